package com.jalvavia.mobile.eventbus.WAIE.Order.CardOrder;

import com.jalvavia.mobile.data.model.Customer;

/**
 * Holds a card order quote (quantity, rate, VAT, total, pay type) for the confirmation dialog, as
 * the strings the server sent. orderid is set only for reward payments.
 */
public class DialogCardOrderSuccessEvent {
    private Customer customer;
    private String qty;
    private String rate;
    private String vat;
    private String total;
    private String payType;
    private String orderid;

    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getVat() {
        return vat;
    }

    public void setVat(String vat) {
        this.vat = vat;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }
}
