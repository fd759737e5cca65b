/*
 * Carries one refund-request row. Gson fills its four String fields from their JSON keys.
 * isVisible is transient, so Gson neither reads nor writes it; it starts at 0 on every new row and
 * changes only when a caller sets it.
 */
package com.jalvavia.mobile.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * A card refund request row (REFUND).
 */
public class CardRefundHistory {

    @SerializedName("REQID")
    private String reqId;

    @SerializedName("REQDATE")
    private String reqDate;

    @SerializedName("STATUS")
    private String status;

    /**
     * STATE does not set isVisible in this class. Code that shows or hides the cancel button has
     * to derive the flag and call setIsVisible itself.
     */
    @SerializedName("STATE")
    private String state;

    /**
     * UI state only: View.VISIBLE or View.INVISIBLE of the row's cancel button (0 = visible).
     */
    private transient int isVisible;

    public String getReqId() {
        return reqId;
    }

    public void setReqId(String reqId) {
        this.reqId = reqId;
    }

    public String getReqDate() {
        return reqDate;
    }

    public void setReqDate(String reqDate) {
        this.reqDate = reqDate;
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

    public int getIsVisible() {
        return isVisible;
    }

    public void setIsVisible(int isVisible) {
        this.isVisible = isVisible;
    }
}
