/*
 * Carries one record from a JSON response, which Gson fills by matching each @SerializedName key
 * to its field; callers then read and change it through the paired getters and setters. Most
 * values are kept as text, several loosely typed keys are Object, the two reserve fields are
 * primitive doubles and the balance is a boxed Double. The Java type of each field therefore
 * decides what a missing or null key turns into. The PLATENOS array becomes a list of DCFleets.
 */
package com.jalvavia.mobile.ui.Activity.DigitalCoupon.Home.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * With no declared constructor the class gets a default one, which Gson calls, so the field
 * initializers below take effect before any key is applied.
 */
public class DCDetails {
    @SerializedName("CUST_ID")
    @Expose
    private String custId;
    @SerializedName("NAME")
    @Expose
    private String custName;
    /**
     * Object-typed fields take whatever JSON type arrives: Gson stores a string as String, any
     * number as Double, an object as a map, an array as a list and null as null, so a reader must
     * check the type before casting.
     */
    @SerializedName("DC_GUID")
    @Expose
    private Object dcGuid;
    @SerializedName("DC_MOBILENO")
    @Expose
    private String dcMobileno;
    @SerializedName("PLATENO")
    @Expose
    private String plateno;
    @SerializedName("FUELTYPE")
    @Expose
    private String fueltype;
    /**
     * Quota values are Strings; Gson also accepts a bare JSON number here and keeps its text, for
     * example 25 becomes "25", so arithmetic needs an explicit parse.
     */
    @SerializedName("DC_REMQUOTAVALUE")
    @Expose
    private String dcRemquotavalue;

    @SerializedName("SERIALID")
    @Expose
    private String serialid;
    /**
     * The second quota set, DC_REMQUOTAVALUE2, DC_QUOTAVALUE2 and RSV_QUOTA2, is all String,
     * unlike RSV_QUOTA, which is a double.
     */
    @SerializedName("DC_REMQUOTAVALUE2")
    @Expose
    private String dcRemquotavalue2;

    @SerializedName("DC_QUOTAVALUE2")
    @Expose
    private String dcQuotavalue2;
    @SerializedName("RSV_QUOTA2")
    @Expose
    private String rsvQuota2;
    /**
     * The StationInfoList key is stored in fillDayStatus as a single String, not as a list of
     * StationInfo.
     */
    @SerializedName("StationInfoList")
    @Expose
    private String fillDayStatus;

    @SerializedName("DC_QUOTAVALUE")
    @Expose
    private String dcQuotavalue;
    @SerializedName("DC_STATIONS")
    @Expose
    private String dcStations;
    @SerializedName("ACCTTYPE")
    @Expose
    private Object accttype;
    /**
     * Primitive doubles start at 0.0; Gson skips a JSON null for a primitive field and leaves a
     * missing key alone, so both cases read back as 0.0.
     */
    @SerializedName("RSV_QUOTA")
    @Expose
    private double rsvQuota = 0.0;
    @SerializedName("RSV_QTY")
    @Expose
    private double rsvQty=0.0;
    @SerializedName("RSV_TYPE")
    @Expose
    private Object rsvType;
    @SerializedName("VALID")
    @Expose
    private String valid;
    @SerializedName("DEVICEID")
    @Expose
    private Object deviceid;
    @SerializedName("PROD_CODE")
    @Expose
    private Object prodCode;
    @SerializedName("SERVICE_TYPE")
    @Expose
    private String serviceType;
    @SerializedName("SUBSERVICE_TYPE")
    @Expose
    private Object subserviceType;
    @SerializedName("COMPANY_NAME")
    @Expose
    private Object companyName;
    @SerializedName("QTY")
    @Expose
    private Object qty;
    @SerializedName("PRICE")
    @Expose
    private Object price;
    @SerializedName("SERVICE_CODE")
    @Expose
    private Object serviceCode;
    @SerializedName("QUOTACLASS")
    @Expose
    private String quotaClass;
    @SerializedName("QTY_TYPE")
    @Expose
    private Object qtyType;
    /**
     * dcType starts as an empty string, so a record without DC_TYPE reads "", but an explicit JSON
     * null replaces it with null.
     */
    @SerializedName("DC_TYPE")
    @Expose
    private String dcType = "";
    /**
     * PLATENOS becomes a list of DCFleets built element by element; when the key is absent the
     * field stays null rather than an empty list.
     */
    @SerializedName("PLATENOS")
    @Expose
    private List<DCFleets> plateList = null;
    @SerializedName("UNITPRICE")
    @Expose
    private String unitprice;
    /**
     * custBal is a boxed Double, so it is null when CUST_BAL is missing or null, and unboxing it
     * then throws NullPointerException.
     */
    @SerializedName("CUST_BAL")
    @Expose
    private Double custBal;



    public String getDcType() {
        return dcType;
    }

    public void setDcType(String dcType) {
        this.dcType = dcType;
    }

    public String getCustId() {
        return custId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }


    public Object getDcGuid() {
        return dcGuid;
    }

    public void setDcGuid(Object dcGuid) {
        this.dcGuid = dcGuid;
    }

    public String getDcMobileno() {
        return dcMobileno;
    }

    public void setDcMobileno(String dcMobileno) {
        this.dcMobileno = dcMobileno;
    }

    public String getPlateno() {
        return plateno;
    }

    public void setPlateno(String plateno) {
        this.plateno = plateno;
    }

    public String getFueltype() {
        return fueltype;
    }

    public void setFueltype(String fueltype) {
        this.fueltype = fueltype;
    }

    public String getDcRemquotavalue() {
        return dcRemquotavalue;
    }

    public void setDcRemquotavalue(String dcRemquotavalue) {
        this.dcRemquotavalue = dcRemquotavalue;
    }

    public String getDcQuotavalue() {
        return dcQuotavalue;
    }

    public void setDcQuotavalue(String dcQuotavalue) {
        this.dcQuotavalue = dcQuotavalue;
    }

    public String getDcStations() {
        return dcStations;
    }

    public void setDcStations(String dcStations) {
        this.dcStations = dcStations;
    }

    public Object getAccttype() {
        return accttype;
    }

    public void setAccttype(Object accttype) {
        this.accttype = accttype;
    }

    /**
     * Returns 0.0 rather than null when RSV_QUOTA was missing.
     */
    public double getRsvQuota() {
        return rsvQuota;
    }

    public void setRsvQuota(double rsvQuota) {
        this.rsvQuota = rsvQuota;
    }

    public Object getRsvType() {
        return rsvType;
    }

    public void setRsvType(Object rsvType) {
        this.rsvType = rsvType;
    }

    public String getValid() {
        return valid;
    }

    public void setValid(String valid) {
        this.valid = valid;
    }

    public Object getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(Object deviceid) {
        this.deviceid = deviceid;
    }

    public Object getProdCode() {
        return prodCode;
    }

    public void setProdCode(Object prodCode) {
        this.prodCode = prodCode;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public Object getSubserviceType() {
        return subserviceType;
    }

    public void setSubserviceType(Object subserviceType) {
        this.subserviceType = subserviceType;
    }

    public Object getCompanyName() {
        return companyName;
    }

    public void setCompanyName(Object companyName) {
        this.companyName = companyName;
    }

    public Object getQty() {
        return qty;
    }

    public void setQty(Object qty) {
        this.qty = qty;
    }

    public Object getPrice() {
        return price;
    }

    public void setPrice(Object price) {
        this.price = price;
    }

    public Object getServiceCode() {
        return serviceCode;
    }

    public void setServiceCode(Object serviceCode) {
        this.serviceCode = serviceCode;
    }

    public Object getQtyType() {
        return qtyType;
    }

    public void setQtyType(Object qtyType) {
        this.qtyType = qtyType;
    }

    public String getQuotaClass() {
        return quotaClass;
    }

    public void setQuotaClass(String quotaClass) {
        this.quotaClass = quotaClass;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this record.
     */
    public List<DCFleets> getPlateList() {
        return plateList;
    }

    public void setPlateList(List<DCFleets> plateList) {
        this.plateList = plateList;
    }

    public String getUnitprice() {
        return unitprice;
    }

    public void setUnitprice(String unitprice) {
        this.unitprice = unitprice;
    }

    public Double getCustBal() {
        return custBal;
    }

    public void setCustBal(Double custBal) {
        this.custBal = custBal;
    }

    public String getSerialid() {
        return serialid;
    }

    public void setSerialid(String serialid) {
        this.serialid = serialid;
    }

    public String getFillDayStatus() {
        return fillDayStatus;
    }

    public void setFillDayStatus(String fillDayStatus) {
        this.fillDayStatus = fillDayStatus;
    }

    public String getDcRemquotavalue2() {
        return dcRemquotavalue2;
    }

    public void setDcRemquotavalue2(String dcRemquotavalue2) {
        this.dcRemquotavalue2 = dcRemquotavalue2;
    }

    public String getDcQuotavalue2() {
        return dcQuotavalue2;
    }

    public void setDcQuotavalue2(String dcQuotavalue2) {
        this.dcQuotavalue2 = dcQuotavalue2;
    }

    public String getRsvQuota2() {
        return rsvQuota2;
    }

    public void setRsvQuota2(String rsvQuota2) {
        this.rsvQuota2 = rsvQuota2;
    }

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public double getRsvQty() {
        return rsvQty;
    }

    public void setRsvQty(double rsvQty) {
        this.rsvQty = rsvQty;
    }
}
