/*
 * Holds one station's number, name, unit price and COOR text, which Gson fills from the STN_NO,
 * STN_NAME, UNIT_PRICE and COOR keys through the default constructor.
 */
package com.jalvavia.mobile.ui.Activity.DigitalCoupon.Home.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StationInfo {

    @SerializedName("STN_NO")
    @Expose
    private String stnNo;
    @SerializedName("STN_NAME")
    @Expose
    private String stnName;
    @SerializedName("UNIT_PRICE")
    @Expose
    private String unitPrice;

    public String getCoor() {
        return Coor;
    }

    public void setCoor(String coor) {
        Coor = coor;
    }

    /**
     * Only Coor starts as an empty string, so without its key it reads "", while the other three
     * fields stay null when their keys are absent.
     */
    @SerializedName("COOR")
    @Expose
    private String Coor = "";

    public String getStnNo() {
        return stnNo;
    }

    public void setStnNo(String stnNo) {
        this.stnNo = stnNo;
    }

    public String getStnName() {
        return stnName;
    }

    public void setStnName(String stnName) {
        this.stnName = stnName;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

}
