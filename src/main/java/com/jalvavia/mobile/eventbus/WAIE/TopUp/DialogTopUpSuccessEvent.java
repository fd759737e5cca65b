package com.jalvavia.mobile.eventbus.WAIE.TopUp;

import com.jalvavia.mobile.data.model.Customer;

/**
 * Holds a top-up quote (amount, rate, VAT, pay type) for the confirmation dialog. orderid is set
 * only for reward payments; depoistto is read by the dialog but never filled, so it stays null.
 */
public class DialogTopUpSuccessEvent {
    private Customer customer;
    private String topUpAmount;
    private String rate;
    private String vat;
    private String payType;
    private String orderid;
    private String depoistto;

    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public String getTopUpAmount() {
        return topUpAmount;
    }

    public void setTopUpAmount(String topUpAmount) {
        this.topUpAmount = topUpAmount;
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

    public String getDepoistto() {
        return depoistto;
    }
}
