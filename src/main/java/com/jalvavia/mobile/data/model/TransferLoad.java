/*
 * Gson binds each vehicle of a pending transfer from its plate, serial, tank and sender keys, all
 * kept as strings. A key missing from the JSON leaves its field null.
 */
package com.jalvavia.mobile.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * A vehicle offered in a pending service transfer (TRANSFER).
 */
public class TransferLoad {

    @SerializedName("PLATENO")
    private String plateNo;

    /**
     * Kept as a String, so leading zeros or letters in the serial survive parsing.
     */
    @SerializedName("SERIALID")
    private String serialId;

    @SerializedName("TANK_NO")
    private String tankNo;

    /**
     * Sender of the transfer as the server gave it; nothing here checks it against the logged-in
     * customer.
     */
    @SerializedName("FROMCUSTOMER")
    private String fromCustomer;

    public String getPlateNo() {
        return plateNo;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public String getSerialId() {
        return serialId;
    }

    public void setSerialId(String serialId) {
        this.serialId = serialId;
    }

    public String getTankNo() {
        return tankNo;
    }

    public void setTankNo(String tankNo) {
        this.tankNo = tankNo;
    }

    public String getFromCustomer() {
        return fromCustomer;
    }

    public void setFromCustomer(String fromCustomer) {
        this.fromCustomer = fromCustomer;
    }
}
