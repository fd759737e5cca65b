/*
 * Holds one setting row. Three fields are filled from the JSON keys TYPECODE, SETTING and
 * CUST_AVAIL, and two more have no JSON annotations and are set through their setters.
 */
package com.jalvavia.mobile.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EmailSettingModel implements Serializable {

    @SerializedName("TYPECODE")
    @Expose
    private String typecode;

    @SerializedName("SETTING")
    @Expose
    private String setting;

    @SerializedName("CUST_AVAIL")
    @Expose
    private String custAvail;

    private String selectedSetting;

    private String custID;



    public String getTypecode() {
        return typecode;
    }

    public void setTypecode(String typecode) {
        this.typecode = typecode;
    }

    public String getSetting() {
        return setting;
    }

    public void setSetting(String setting) {
        this.setting = setting;
    }

    public String getCustAvail() {
        return custAvail;
    }

    public void setCustAvail(String custAvail) {
        this.custAvail = custAvail;
    }

    public String getCustID() {
        return custID;
    }

    public void setCustID(String custID) {
        this.custID = custID;
    }

    public String getSelectedSetting() {
        return selectedSetting;
    }

    public void setSelectedSetting(String selectedSetting) {
        this.selectedSetting = selectedSetting;
    }

}
