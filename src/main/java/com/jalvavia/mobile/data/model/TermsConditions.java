/*
 * Gson builds this from the answer's three arrays, creating one Terms, Discount or Notes object
 * per element. A list whose key is absent stays null rather than empty, so callers check for null
 * before iterating.
 */
package com.jalvavia.mobile.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The TERMS answer for a registration type: terms, volume discount tiers and notes.
 */
public class TermsConditions {

    @SerializedName("TERMS")
    private List<Terms> terms;

    @SerializedName("DISCOUNT")
    private List<Discount> discount;

    @SerializedName("NOTES")
    private List<Notes> notes;

    public List<Terms> getTerms() {
        return terms;
    }

    public void setTerms(List<Terms> terms) {
        this.terms = terms;
    }

    public List<Discount> getDiscount() {
        return discount;
    }

    public void setDiscount(List<Discount> discount) {
        this.discount = discount;
    }

    public List<Notes> getNotes() {
        return notes;
    }

    public void setNotes(List<Notes> notes) {
        this.notes = notes;
    }
}
