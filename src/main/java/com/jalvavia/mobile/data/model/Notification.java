/*
 * Holds one notification read from JSON: an integer id, a type, a viewed marker, a document
 * number, a date, and the texts DESC_EN and DESC_AR. It has plain accessors and no logic.
 */
package com.jalvavia.mobile.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Notification implements Serializable {

    /**
     * Gson parses NOTIFYID into this int. If the key is absent or null the field keeps 0, and a
     * fractional or non-numeric value makes parsing throw a JsonSyntaxException.
     */
    @SerializedName("NOTIFYID")
    private int notifyId;

    /**
     * Has no annotation, so Gson fills it only from a key spelled custId; otherwise it stays 0
     * until setCustId is called.
     */
    private int custId;

    @SerializedName("NOTIFYTYPE")
    private String notifyType;

    /**
     * VIEWED is kept as text and the class does not interpret it, so checking whether a
     * notification was viewed means comparing strings.
     */
    @SerializedName("VIEWED")
    private String viewed;

    @SerializedName("DOC_NO")
    private String docNo;

    @SerializedName("NOTIFYDATE")
    private String notifyDate;

    @SerializedName("DESC_EN")
    private String descEN;

    @SerializedName("DESC_AR")
    private String descAR;


    public int getCustId() {
        return custId;
    }

    public void setCustId(int custId) {
        this.custId = custId;
    }

    public int getNotifyId() {
        return notifyId;
    }

    public void setNotifyId(int notifyId) {
        this.notifyId = notifyId;
    }

    public String getNotifyDate() {
        return notifyDate;
    }

    public void setNotifyDate(String notifyDate) {
        this.notifyDate = notifyDate;
    }

    public String getNotifyType() {
        return notifyType;
    }

    public void setNotifyType(String notifyType) {
        this.notifyType = notifyType;
    }

    public String getDocNo() {
        return docNo;
    }

    public void setDocNo(String docNo) {
        this.docNo = docNo;
    }

    public String getDescEN() {
        return descEN;
    }

    public void setDescEN(String descEN) {
        this.descEN = descEN;
    }

    public String getDescAR() {
        return descAR;
    }

    public void setDescAR(String descAR) {
        this.descAR = descAR;
    }

    public String getViewed() {
        return viewed;
    }

    public void setViewed(String viewed) {
        this.viewed = viewed;
    }

}
