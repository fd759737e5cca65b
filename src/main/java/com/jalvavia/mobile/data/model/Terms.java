/*
 * Holds one TERMS entry as a single text string bound by Gson; a missing key leaves it null.
 */
package com.jalvavia.mobile.data.model;

import com.google.gson.annotations.SerializedName;

public class Terms {

    @SerializedName("TERMS")
    private String terms;

    public String getTerms() {
        return terms;
    }

    public void setTerms(String terms) {
        this.terms = terms;
    }
}
