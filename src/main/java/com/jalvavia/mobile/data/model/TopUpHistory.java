/*
 * Holds one top-up history entry decoded from JSON by Gson, with @SerializedName fixing each wire
 * key and every value, amounts and dates included, kept as a string. A public isChecked flag sits
 * beside the data and is read and written directly as a field. compareTo orders entries by the raw
 * orderDate text, so a natural-order sort arranges them by that string.
 */
package com.jalvavia.mobile.data.model;

import com.google.gson.annotations.SerializedName;

public class TopUpHistory implements Comparable<TopUpHistory>{

    @SerializedName("ORDERTYPE")
    private String orderType;

    @SerializedName("ORDERID")
    private String orderId;

    @SerializedName("ORDERFROM")
    private String orderFrom;

    @SerializedName("ORDERTO")
    private String orderTo;

    @SerializedName("STATUS")
    private String status;

    @SerializedName("PAIDFROM")
    private String paidfrom;

    @SerializedName("PAIDTO")
    private String paidTo;

    @SerializedName("SERVICETYPE")
    private String serviceType;

    @SerializedName("ORDERDATE")
    private String orderDate;

    /**
     * ADDLTOPUP, TOTORDERAMT and TOTPAYAMT hold figures as text, so parse them before any
     * arithmetic and expect null when a key is absent.
     */
    @SerializedName("ADDLTOPUP")
    private String addLTopUp;

    @SerializedName("TOTORDERAMT")
    private String totorDeramt;

    @SerializedName("TOTPAYAMT")
    private String totPayAmt;

    @SerializedName("PAYTYPE")
    private String payType;

    @SerializedName("CUSTID")
    private String custId;

    /**
     * STATE and ISORDERCLEAR are plain strings, and callers decide their meaning by comparing the
     * text.
     */
    @SerializedName("STATE")
    private String state;
    @SerializedName("ISORDERCLEAR")
    private String isOrderClear;

    /**
     * This field is not annotated, so Gson writes and reads it under the key isChecked; it stays
     * false when the JSON lacks that key.
     */
    public boolean isChecked;

    public String getCustId() {
        return custId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderFrom() {
        return orderFrom;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setOrderFrom(String orderFrom) {
        this.orderFrom = orderFrom;
    }

    public String getOrderTo() {
        return orderTo;
    }

    public void setOrderTo(String orderTo) {
        this.orderTo = orderTo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPaidfrom() {
        return paidfrom;
    }

    public void setPaidfrom(String paidfrom) {
        this.paidfrom = paidfrom;
    }

    public String getPaidTo() {
        return paidTo;
    }

    public void setPaidTo(String paidTo) {
        this.paidTo = paidTo;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getAddLTopUp() {
        return addLTopUp;
    }

    public void setAddLTopUp(String addLTopUp) {
        this.addLTopUp = addLTopUp;
    }

    public String getTotorDeramt() {
        return totorDeramt;
    }

    public void setTotorDeramt(String totorDeramt) {
        this.totorDeramt = totorDeramt;
    }

    public String getTotPayAmt() {
        return totPayAmt;
    }

    public void setTotPayAmt(String totPayAmt) {
        this.totPayAmt = totPayAmt;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getIsOrderClear() {
        return isOrderClear;
    }

    public void setIsOrderClear(String isOrderClear) {
        this.isOrderClear = isOrderClear;
    }

    /**
     * Sorting is lexicographic on the date text: "12" sorts before "3" because '1' precedes '3',
     * so chronological order holds only for fixed-width text with the largest unit first. A null
     * date on either side yields 0, which ranks the pair as equal. A null argument throws
     * NullPointerException at alerts.getOrderDate().
     */
    @Override
    public int compareTo(TopUpHistory alerts) {

        if (this.getOrderDate() == null || alerts.getOrderDate() == null) {
            return 0;
        }
        return this.getOrderDate().compareTo(alerts.getOrderDate());
    }
}
