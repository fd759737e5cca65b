/*
 * Holds one city's numeric id, name and checked flag together with a list of Station objects. It
 * has no Gson annotations and does not implement Serializable.
 */
package com.jalvavia.mobile.data.model;

import java.util.List;

public class City {

    private int cityId;
    public boolean cityIsChecked;
    private String city;
    /**
     * The field name starts with a dotless ı, so it is a different identifier from the
     * itemModelList spelling used by the accessors and the setter parameter. The list is kept by
     * reference and is null until set.
     */
    List<Station> ıtemModelList;


    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public boolean isCityIsChecked() {
        return cityIsChecked;
    }

    public void setCityIsChecked(boolean cityIsChecked) {
        this.cityIsChecked = cityIsChecked;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public List<Station> getItemModelList() {
        return ıtemModelList;
    }

    public void setItemModelList(List<Station> itemModelList) {
        this.ıtemModelList = itemModelList;
    }

}
