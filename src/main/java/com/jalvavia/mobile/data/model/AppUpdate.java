package com.jalvavia.mobile.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * The update policy for the running version (DC_APPUPDATE): "MANDATORY", "TERMINATED" or
 * "CURRENT".
 */
public class AppUpdate {

    @SerializedName("RESULT")
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
