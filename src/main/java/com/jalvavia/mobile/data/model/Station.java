/*
 * Maps one station record of the locator answer through Gson, with one field per JSON key. STN_NO
 * is read as an int, while every other server value, coordinates and prices included, stays a
 * String for callers to parse or show. The public stationIsChecked flag has no upper-case key, so
 * it starts false on each parsed object and list code sets it through its setter or reads the
 * field directly.
 */
package com.jalvavia.mobile.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * A fuel station (STN_LOCATOR). SERVICES holds 9 comma-separated 0/1 flags: WAIE, mosque, car
 * services, food, car rental, ATM, petrol 91, petrol 95, diesel. LATITUDE and LONGITUDE are
 * decimal strings; the prices are shown as given.
 */
public class Station {

    /**
     * Typed int, so a missing STN_NO leaves 0 and a non-numeric value makes Gson fail the whole
     * parse.
     */
    @SerializedName("STN_NO")
    private int stationCode;

    @SerializedName("STN_NAME")
    private String name;

    @SerializedName("CITY")
    private String city;

    @SerializedName("AREA")
    private String area;

    /**
     * A reader splitting on commas gets the nine flags by position, e.g. "1,0,0,1,0,1,1,1,0" gives
     * index 0 set and index 8 clear.
     */
    @SerializedName("SERVICES")
    private String services;

    /**
     * Coordinates stay strings, and Double.parseDouble throws on null or non-numeric text, so
     * check them before building a map position.
     */
    @SerializedName("LATITUDE")
    private String latitude;

    @SerializedName("LONGITUDE")
    private String longitude;

    @SerializedName("PETROL91")
    private String petrol91;

    @SerializedName("PETROL95")
    private String petrol95;

    @SerializedName("DIESEL")
    private String diesel;

    /**
     * UI flag: picked in the fleet station list.
     */
    public boolean stationIsChecked;

    public int getStationCode() {
        return stationCode;
    }

    public void setStationCode(int stationCode) {
        this.stationCode = stationCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getServices() {
        return services;
    }

    public void setServices(String services) {
        this.services = services;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getPetrol91() {
        return petrol91;
    }

    public void setPetrol91(String petrol91) {
        this.petrol91 = petrol91;
    }

    public String getPetrol95() {
        return petrol95;
    }

    public void setPetrol95(String petrol95) {
        this.petrol95 = petrol95;
    }

    public String getDiesel() {
        return diesel;
    }

    public void setDiesel(String diesel) {
        this.diesel = diesel;
    }

    /**
     * This is the flag's only accessor; no getter exists, so readers use the public field.
     */
    public void setStationIsChecked(boolean stationIsChecked) {
        this.stationIsChecked = stationIsChecked;
    }
}
