/*
 * Holds one sales record decoded from JSON by Gson, with each @SerializedName key mapped onto a
 * string field. Being Serializable, the whole record can pass through Java serialization.
 */
package com.jalvavia.mobile.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Sales implements Serializable {

    @SerializedName("SALESDATETIME")
    private String salesDateTime;

    /**
     * Volume and amount are kept as text, so any arithmetic needs the caller to parse them and to
     * handle null or unparsable values.
     */
    @SerializedName("VOLUME")
    private String volume;

    @SerializedName("AMOUNT")
    private String amount;

    @SerializedName("STATIONCRMID")
    private String stationCrmid;

    @SerializedName("RFID")
    private String rfid;

    /**
     * OFFLINE is also a string rather than a boolean, so callers compare its text to decide what
     * it means.
     */
    @SerializedName("OFFLINE")
    private String offline;

    public String getSalesDateTime() {
        return salesDateTime;
    }

    public void setSalesDateTime(String salesDateTime) {
        this.salesDateTime = salesDateTime;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getStationCrmid() {
        return stationCrmid;
    }

    public void setStationCrmid(String stationCrmid) {
        this.stationCrmid = stationCrmid;
    }

    public String getRfid() {
        return rfid;
    }

    public void setRfid(String rfid) {
        this.rfid = rfid;
    }

    public String getOffline() {
        return offline;
    }

    public void setOffline(String offline) {
        this.offline = offline;
    }
}
