/*
 * Mutable event payload with the same Customer, VAT total, amount total and reference-number
 * fields as the debit-note event, plus a reason string. Every field is a plain reference that
 * stays null until its setter is called.
 */
package com.jalvavia.mobile.eventbus.WAIE.Refund;

import com.jalvavia.mobile.data.model.Customer;

public class DialogRefundSuccessEvent {
    private Customer customer;
    private String totalVat;
    /**
     * This is the only field the debit-note event lacks; it is free text with no validation.
     */
    private String reason;
    private String totalAmount;
    /**
     * Stored as one String, as in the debit-note event.
     */
    private String refNos;

    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getRefNos() {
        return refNos;
    }

    public void setRefNos(String refNos) {
        this.refNos = refNos;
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
}
