/*
 * Maps one card-order row into nine String fields, using the JSON keys in its @SerializedName
 * annotations, and exposes them through pass-through accessors. Counts and amounts stay text, so
 * this class neither parses nor checks any total against another. A key missing from the row
 * leaves its field null.
 */
package com.jalvavia.mobile.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * A card order row (ORDERS); same keys as TagOrderHistory.
 */
public class CardOrderHistory {

    @SerializedName("ORDERID")
    private String orderId;

    @SerializedName("ORDERDATE")
    private String orderDate;

    @SerializedName("PAYTYPE")
    private String payType;

    @SerializedName("QTY")
    private String qty;

    /**
     * ADDLTOPUP maps to addLTopUp. The annotation fixes the JSON key, so the Java field can be
     * renamed without changing what Gson reads or writes.
     */
    @SerializedName("ADDLTOPUP")
    private String addLTopUp;

    /**
     * The field and its accessors spell the total order amount as totorDeramt. Gson still reads
     * the key TOTORDERAMT, so renaming only the Java side keeps the mapping intact.
     */
    @SerializedName("TOTORDERAMT")
    private String totorDeramt;

    @SerializedName("TOTPAYAMT")
    private String totPayAmt;

    @SerializedName("STATUS")
    private String status;

    /**
     * STATE is kept as raw text. Nothing here compares it to a value or turns it into a flag.
     */
    @SerializedName("STATE")
    private String state;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
