/*
 * Maps an order row from its JSON keys through @SerializedName, with every value held as a String,
 * and adds a public selected flag that the app sets itself. The accessors pass values through
 * unchanged. No field is derived from another here, so TOTAL is not computed from QTY, RATE, VAT
 * and TOPUP, and callers cannot rely on them agreeing. selected is neither transient nor
 * annotated, so Gson treats it like any other field.
 */
package com.jalvavia.mobile.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * An order quote or receipt row (ORDERS). Amounts and counts are numeric strings.
 */
public class Orders {

    /**
     * ORDERID and ORDERNO are separate keys, and nothing here links them, so code matching orders
     * has to use one of them consistently.
     */
    @SerializedName("ORDERID")
    private String orderId;

    @SerializedName("ORDERNO")
    private String orderNo;

    @SerializedName("ORDERDATE")
    private String orderDate;

    @SerializedName("CUSTOMER")
    private String customer;

    @SerializedName("PAYMENTTYPE")
    private String paymentType;

    /**
     * PAYMENTTOTAL is a separate key from TOTAL further down. This class does not reconcile the
     * two.
     */
    @SerializedName("PAYMENTTOTAL")
    private String paymentTotal;

    @SerializedName("STATUS")
    private String status;

    /**
     * The IBAN is kept as sent. No format or checksum test happens in this class.
     */
    @SerializedName("IBANNO")
    private String ibanNo;

    /**
     * QTY arrives as text, and a missing key leaves null rather than zero.
     */
    @SerializedName("QTY")
    private String qty;

    /**
     * QTY_SUCCESS_TABLE is a second count kept beside QTY, also as text. No relation between the
     * two is enforced here.
     */
    @SerializedName("QTY_SUCCESS_TABLE")
    private String qty_success_table;

    /**
     * Rate, VAT, top-up and total are all text. Any sum of them needs parsing first, and each may
     * be null when its key is absent.
     */
    @SerializedName("RATE")
    private String rate;

    @SerializedName("VAT")
    private String vat;

    @SerializedName("TOPUP")
    private String topup;

    @SerializedName("TOTAL")
    private String total;

    /**
     * UI flag: picked in the fleet filter.
     */
    public boolean selected;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getCustomer() {
        return customer;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public String getPaymentTotal() {
        return paymentTotal;
    }

    public void setPaymentTotal(String paymentTotal) {
        this.paymentTotal = paymentTotal;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIbanNo() {
        return ibanNo;
    }

    public void setIbanNo(String ibanNo) {
        this.ibanNo = ibanNo;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getQty_success_table() {
        return qty_success_table;
    }

    public void setQty_success_table(String qty_success_table) {
        this.qty_success_table = qty_success_table;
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

    public String getTopup() {
        return topup;
    }

    public void setTopup(String topup) {
        this.topup = topup;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
