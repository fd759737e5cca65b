/*
 * Holds the text of a NOTES key as Gson reads it. The field is null when the key is absent.
 */
package com.jalvavia.mobile.data.model;

import com.google.gson.annotations.SerializedName;

public class Notes {

    @SerializedName("NOTES")
    private String notes;

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }
}
