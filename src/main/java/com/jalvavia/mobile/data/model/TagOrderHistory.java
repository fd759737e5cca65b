/*
 * Holds one order-history entry decoded from JSON by Gson, with every wire key set by
 * @SerializedName and every value, amounts and quantity included, stored as a string. A public
 * boolean flag sits beside the data and can be reached directly or through isOrderChecked and
 * setOrderChecked. compareTo gives a natural ordering by the raw orderDate text, so sorting a list
 * of these entries orders them by that string.
 */
package com.jalvavia.mobile.data.model;

import com.google.gson.annotations.SerializedName;

public class TagOrderHistory implements Comparable<TagOrderHistory>{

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
     * The amount fields stay strings even though they hold figures, so summing or comparing them
     * numerically requires the caller to parse them first.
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

    @SerializedName("STATE")
    private String state;

    /**
     * ISORDERCLEAR is kept as text rather than a boolean, and its meaning depends on the string
     * values the JSON sends.
     */
    @SerializedName("ISORDERCLEAR")
    private String isOrderClear;

    @SerializedName("QTY")
    private String qty;

    /**
     * This field is not annotated, so Gson uses the field name isOrderChecked as its key; when
     * that key is missing, the flag keeps its default of false.
     */
    public boolean isOrderChecked;

    public String getState() {
        return state;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getIsOrderClear() {
        return isOrderClear;
    }

    public void setIsOrderClear(String isOrderClear) {
        this.isOrderClear = isOrderClear;
    }

    public boolean isOrderChecked() {
        return isOrderChecked;
    }

    public void setOrderChecked(boolean orderChecked) {
        isOrderChecked = orderChecked;
    }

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

    /**
     * Compares orderDate strings character by character, not as dates: "9" sorts after "10"
     * because '9' follows '1', so chronological order results only when the date text has fixed
     * width with the largest unit first. If either date is null, the entries count as equal and 0
     * is returned. Passing a null entry throws NullPointerException when getOrderDate is called on
     * it.
     */
    @Override
    public int compareTo(TagOrderHistory alerts) {

        if (this.getOrderDate() == null || alerts.getOrderDate() == null) {
            return 0;
        }
        return this.getOrderDate().compareTo(alerts.getOrderDate());
    }
}
