/*
 * Holds one transfer record decoded from JSON by Gson, with @SerializedName fixing each key and
 * every value kept as a string. Being Serializable, it can pass whole through Java serialization.
 */
package com.jalvavia.mobile.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Transfer implements Serializable {

    @SerializedName("FUELTYPE")
    private String fuelType;
    @SerializedName("SERVICESTATUS")
    private String serviceStatus;
    @SerializedName("SERIALID")
    private String serialId;
    @SerializedName("PLATENO")
    private String plateNo;
    @SerializedName("TANK_NO")
    private String tankNo;
    /**
     * Public, unannotated and initialised to false, so each new instance starts unswiped. Gson
     * still includes it under the key swiped and sets it only when that key appears.
     */
    public boolean swiped = false;

    public String getFuelType() {
        return fuelType;
    }

    public void setFuelType(String fuelType) {
        this.fuelType = fuelType;
    }

    public String getServiceStatus() {
        return serviceStatus;
    }

    public void setServiceStatus(String serviceStatus) {
        this.serviceStatus = serviceStatus;
    }

    public String getSerialId() {
        return serialId;
    }

    public void setSerialId(String serialId) {
        this.serialId = serialId;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public String getTankNo() {
        return tankNo;
    }

    public void setTankNo(String tankNo) {
        this.tankNo = tankNo;
    }
}
