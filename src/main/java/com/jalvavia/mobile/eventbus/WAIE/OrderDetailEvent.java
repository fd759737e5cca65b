/*
 * Mutable carrier that moves one order history row into the detail dialog, each value as text. The
 * sender copies the row's values in through the setters and the dialog reads them back. Because
 * orderType is the field the dialog branches on, top-up rows and order rows can share this type.
 * Unset fields read as null.
 */
package com.jalvavia.mobile.eventbus.WAIE;

/**
 * Holds one order history row for the order detail dialog. orderType "TOPUP" or "ORDER" selects
 * which rows the dialog shows.
 */
public class OrderDetailEvent {
    private String orderDate;
    private String orderId;
    private String payType;
    /**
     * Amount fields stay text, so a dialog that does arithmetic on them must parse them and handle
     * null.
     */
    private String addlTopUp;
    private String totOrderAmt;
    private String totPayAmt;
    /**
     * Holds whatever text the sender puts here; nothing ties it to an IBAN format.
     */
    private String ibanNo;
    private String status;
    private String qty;
    /**
     * Compared as text, so case matters: "TOPUP" and "topup" are different values.
     */
    private String orderType;

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getAddlTopUp() {
        return addlTopUp;
    }

    public void setAddlTopUp(String addlTopUp) {
        this.addlTopUp = addlTopUp;
    }

    public String getTotOrderAmt() {
        return totOrderAmt;
    }

    public void setTotOrderAmt(String totOrderAmt) {
        this.totOrderAmt = totOrderAmt;
    }

    public String getTotPayAmt() {
        return totPayAmt;
    }

    public void setTotPayAmt(String totPayAmt) {
        this.totPayAmt = totPayAmt;
    }

    public String getIbanNo() {
        return ibanNo;
    }

    public void setIbanNo(String ibanNo) {
        this.ibanNo = ibanNo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }
}
