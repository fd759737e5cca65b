/*
 * Maps one JSON object to fields through Gson, with each field bound to an upper-case key by
 * @SerializedName and marked by @Expose for Gson setups that only handle exposed fields. Every
 * value is a String except PLATENOS, which becomes a list of DCFleets objects. The getters and
 * setters only read and write the fields, with no checks or conversion.
 */
package com.jalvavia.mobile.ui.Activity.DigitalCoupon.Verification.Model;

import com.jalvavia.mobile.ui.Activity.DigitalCoupon.Home.Model.DCFleets;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DCDriver {

    @SerializedName("DC_MOBILENO")
    @Expose
    private String dcMobileno;
    @SerializedName("PLATENO")
    @Expose
    private String plateno;
    /**
     * VALID is kept as raw text, so any yes/no or numeric meaning must be parsed by the caller.
     */
    @SerializedName("VALID")
    @Expose
    private String valid;
    /**
     * Stays null when the JSON lacks PLATENOS, so callers must check for null before iterating.
     */
    @SerializedName("PLATENOS")
    @Expose
    private List<DCFleets> platenos = null;
    @SerializedName("CUST_ID")
    @Expose
    private String custid;
    @SerializedName("SERIALID")
    @Expose
    private String serialID;
    @SerializedName("NAME")
    @Expose
    private String custName;

    /**
     * DC_OTP and TOKENID are plain strings too, read and written as received.
     */
    @SerializedName("DC_OTP")
    @Expose
    private String dcOTP;


    @SerializedName("TOKENID")
    @Expose
    private String tokenID;


    public String getCustid() {
        return custid;
    }

    public void setCustid(String custid) {
        this.custid = custid;
    }

    public String getDcMobileno() {
        return dcMobileno;
    }

    public void setDcMobileno(String dcMobileno) {
        this.dcMobileno = dcMobileno;
    }

    public String getPlateno() {
        return plateno;
    }

    public void setPlateno(String plateno) {
        this.plateno = plateno;
    }

    public String getValid() {
        return valid;
    }

    public void setValid(String valid) {
        this.valid = valid;
    }

    public List<DCFleets> getPlatenos() {
        return platenos;
    }

    public void setPlatenos(List<DCFleets> platenos) {
        this.platenos = platenos;
    }

    public String getTokenID() {
        return tokenID;
    }

    public void setTokenID(String tokenID) {
        this.tokenID = tokenID;
    }

    public String getSerialID() {
        return serialID;
    }

    public void setSerialID(String serialID) {
        this.serialID = serialID;
    }

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public String getDcOTP() {
        return dcOTP;
    }

    public void setDcOTP(String dcOTP) {
        this.dcOTP = dcOTP;
    }
}
