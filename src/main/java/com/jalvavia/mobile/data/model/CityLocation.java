package com.jalvavia.mobile.data.model;

import java.util.List;

/**
 * Client-side group of Locations in one place (see City for stations).
 */
public class CityLocation {

    private String place;

    private List<Locations> itemModelList;

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public List<Locations> getItemModelList() {
        return itemModelList;
    }

    public void setItemModelList(List<Locations> itemModelList) {
        this.itemModelList = itemModelList;
    }
}
