/*
 * Holds one entry of the PLATENOS array, filled by Gson from PLATE_NO and SERIALID.
 */
package com.jalvavia.mobile.ui.Activity.DigitalCoupon.Home.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DCFleets {
    /**
     * Both fields start empty, so a missing key reads "" while an explicit JSON null reads null.
     */
    @SerializedName("PLATE_NO")
    @Expose
    public String PlateNo ="";
    @SerializedName("SERIALID")
    @Expose
    public String SerialID ="";
    public String getPlateNo() {
        return PlateNo;
    }

    public void setPlateNo(String plateNo) {
        PlateNo = plateNo;
    }

    public String getSerialID() {
        return SerialID;
    }

    public void setSerialID(String serialID) {
        SerialID = serialID;
    }
}
