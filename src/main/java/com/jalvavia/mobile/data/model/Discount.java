/*
 * Holds one discount row read from JSON: two bound values, two price values and a service charge,
 * each mapped by @SerializedName to an upper-case key and kept as a String.
 */
package com.jalvavia.mobile.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable without a serialVersionUID, so changing the field set changes the derived id and
 * breaks reading older serialized copies.
 */
public class Discount implements Serializable {

    /**
     * Every value stays as the text received. Any comparison or arithmetic needs parsing first,
     * and a null or non-numeric string makes Double.parseDouble throw.
     */
    @SerializedName("VOL_FROM")
    private String volFrom;

    @SerializedName("VOL_TO")
    private String volTo;

    @SerializedName("PRICE_E_TAG")
    private String priceETag;

    @SerializedName("PRICE_S_CARD")
    private String priceSCard;

    @SerializedName("SERVICE_CHARGE")
    private String serviceCharge;

    public String getVolFrom() {
        return volFrom;
    }

    public void setVolFrom(String volFrom) {
        this.volFrom = volFrom;
    }

    public String getVolTo() {
        return volTo;
    }

    public void setVolTo(String volTo) {
        this.volTo = volTo;
    }

    public String getPriceETag() {
        return priceETag;
    }

    public void setPriceETag(String priceETag) {
        this.priceETag = priceETag;
    }

    public String getPriceSCard() {
        return priceSCard;
    }

    public void setPriceSCard(String priceSCard) {
        this.priceSCard = priceSCard;
    }

    public String getServiceCharge() {
        return serviceCharge;
    }

    public void setServiceCharge(String serviceCharge) {
        this.serviceCharge = serviceCharge;
    }
}
