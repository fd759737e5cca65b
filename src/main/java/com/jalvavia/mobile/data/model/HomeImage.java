package com.jalvavia.mobile.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * A home banner image (IMAGES): its date and the image as Base64 text.
 */
public class HomeImage {

    @SerializedName("IMAGEDATE")
    private String date;

    @SerializedName("IMAGE")
    private String imgBase64;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getImgBase64() {
        return imgBase64;
    }

    public void setImgBase64(String imgBase64) {
        this.imgBase64 = imgBase64;
    }
}
