package com.jalvavia.mobile.eventbus.WAIE.Account;

/**
 * Holds one request row (id, date, status, description, quantity) for the request detail dialog.
 * detailType tells the dialog which kind of request it shows, e.g. "Affiliates".
 */
public class RequestDetailEvent {
    private String reqID;
    private String reqDate;
    private String status;
    private String reqDesc;
    private String qty;
    private String detailType;

    public String getReqID() {
        return reqID;
    }

    public void setReqID(String reqID) {
        this.reqID = reqID;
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

    public String getReqDesc() {
        return reqDesc;
    }

    public void setReqDesc(String reqDesc) {
        this.reqDesc = reqDesc;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getDetailType() {
        return detailType;
    }

    public void setDetailType(String detailType) {
        this.detailType = detailType;
    }
}
