/*
 * Mutable event payload holding a Customer, a VAT total, an amount total and reference numbers.
 * The totals and reference numbers are Strings stored exactly as set, so any numeric parsing or
 * formatting is left to whoever reads them.
 */
package com.jalvavia.mobile.eventbus.WAIE.Refund;

import com.jalvavia.mobile.data.model.Customer;

public class DebitNoteEvent {
    /**
     * Kept as text; nothing checks that it parses as a number.
     */
    private String totalVat;
    private String totalAmount;
    /**
     * A single String, so multiple reference numbers have to be packed into it by the caller.
     */
    private String refNos;
    private Customer customer;

    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public String getTotalVat() {
        return totalVat;
    }

    public void setTotalVat(String totalVat) {
        this.totalVat = totalVat;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getRefNos() {
        return refNos;
    }

    public void setRefNos(String refNos) {
        this.refNos = refNos;
    }
}
