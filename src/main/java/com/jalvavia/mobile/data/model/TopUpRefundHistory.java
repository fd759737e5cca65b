/*
 * Gson row for the top-up refund history, with request id, date, status and state bound to their
 * upper-case keys as strings. Unlike the tag refund row, it keeps no view state, so the model
 * holds only what the server sent.
 */
package com.jalvavia.mobile.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * A top-up refund request row (REFUND).
 */
public class TopUpRefundHistory {

    @SerializedName("REQID")
    private String reqId;

    @SerializedName("REQDATE")
    private String reqDate;

    @SerializedName("STATUS")
    private String status;

    /**
     * Text that is null when the key is absent, so comparing with the literal first avoids a
     * NullPointerException.
     */
    @SerializedName("STATE")
    private String state;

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
}
