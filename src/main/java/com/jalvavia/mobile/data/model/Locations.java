package com.jalvavia.mobile.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * A sales office or installation centre (LOCATIONS). LOCATIONTYPE is "SALES OFFICE" or
 * "INSTALLATION CENTERS"; PLACE is the city the list is grouped by.
 */
public class Locations {

    @SerializedName("LOCATIONTYPE")
    private String locationType;

    @SerializedName("PLACE")
    private String place;

    private int locationId;

    public String getLocationType() {
        return locationType;
    }

    public void setLocationType(String locationType) {
        this.locationType = locationType;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public int getLocationId() {
        return locationId;
    }

    public void setLocationId(int locationId) {
        this.locationId = locationId;
    }
}
