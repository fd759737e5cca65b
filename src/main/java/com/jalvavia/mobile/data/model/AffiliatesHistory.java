/*
 * Holds one affiliation-request row as Gson maps it from the JSON keys named in each
 * @SerializedName. Every field is a String, so a key missing from the row leaves its field null.
 * The getters and setters pass values through unchanged.
 */
package com.jalvavia.mobile.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * A company-affiliation request row (AFFILIATE). STATE "N" marks a request that can still be
 * cancelled.
 */
public class AffiliatesHistory {

    /**
     * A JSON number or string under REQID both end up here as text, because Gson's String handling
     * reads numbers as their digits.
     */
    @SerializedName("REQID")
    private String reqId;

    @SerializedName("REQDATE")
    private String reqDate;

    @SerializedName("CUSTOMER")
    private String customer;

    /**
     * The Java name keeps the underscore used by getReq_desc and setReq_desc, but only the key
     * REQ_DESC decides what Gson reads.
     */
    @SerializedName("REQ_DESC")
    private String req_desc;

    @SerializedName("STATUS")
    private String status;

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

    public String getCustomer() {
        return customer;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public String getReq_desc() {
        return req_desc;
    }

    public void setReq_desc(String req_desc) {
        this.req_desc = req_desc;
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
