/*
 * Holds one refund request that Gson decodes from and encodes to JSON, with each @SerializedName
 * giving the wire key for a field, so field names can change without touching the JSON. Amounts
 * sit in boxed Double fields and everything else in strings, and the getters and setters only copy
 * values in and out. A separate boolean flag, tied to no annotated key, is kept beside the data.
 * This class is not Serializable, so Java serialization of an instance throws
 * NotSerializableException.
 */
package com.jalvavia.mobile.data.model;

import com.google.gson.annotations.SerializedName;

public class Refund {

    @SerializedName("ORDERID")
    private String orderID;
    @SerializedName("REFUNDTYPE")
    private String refundType;
    @SerializedName("CUSTID")
    private String custId;
    @SerializedName("INVNO")
    private String invNo;
    @SerializedName("ORDERDATE")
    private String orderDate;
    /**
     * This is a boxed Double rather than a double, so a missing or null ADDLTOPUP key stays null,
     * and a caller that unboxes it into a double then gets a NullPointerException; the same holds
     * for vat and rate_disc.
     */
    @SerializedName("ADDLTOPUP")
    private Double addlTopUp;
    @SerializedName("VAT")
    private Double vat;
    @SerializedName("REASON")
    private String reason;
    @SerializedName("REFUNDOPTION")
    private String refundOption;
    @SerializedName("BANK")
    private String bank;
    @SerializedName("PAIDON")
    private String paidOn;
    @SerializedName("ACCTNAME")
    private String acctName;
    @SerializedName("IBAN")
    private String iban;
    @SerializedName("REFNOS")
    private String refNos;
    /**
     * The three image fields hold whatever string the JSON carries under PICCMREG, PICBNKLT and
     * PICIQAMA, and no decoding happens here.
     */
    @SerializedName("PICCMREG")
    private String imgCMREG;
    @SerializedName("PICBNKLT")
    private String imgBNKLT;
    @SerializedName("PICIQAMA")
    private String imgIQAMA;
    @SerializedName("SERIALID")
    private String serialID;
    @SerializedName("SERVICETYPE")
    private String serviceType;
    @SerializedName("PLATENO")
    private String plateNo;
    /**
     * Read from the RATE_DISC key. The underscore is kept in the field and accessor names, so
     * callers must use getRate_disc and setRate_disc.
     */
    @SerializedName("RATE_DISC")
    private Double rate_disc;
    /**
     * Public and unannotated, so direct field access and the accessors below touch the same value.
     * Gson still writes it under the key isOrderChecked and reads it back when that key is
     * present; otherwise it starts false.
     */
    public boolean isOrderChecked;

    /**
     * A method and a field share the name isOrderChecked, which Java allows because fields and
     * methods live in separate namespaces; a call with parentheses reaches this method.
     */
    public boolean isOrderChecked() {
        return isOrderChecked;
    }

    public void setOrderChecked(boolean orderChecked) {
        isOrderChecked = orderChecked;
    }

    public String getCustId() {
        return custId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public String getRefundType() {
        return refundType;
    }

    public void setRefundType(String refundType) {
        this.refundType = refundType;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getInvNo() {
        return invNo;
    }

    public void setInvNo(String invNo) {
        this.invNo = invNo;
    }

    public String getPaidOn() {
        return paidOn;
    }

    public void setPaidOn(String paidOn) {
        this.paidOn = paidOn;
    }

    public Double getAddlTopUp() {
        return addlTopUp;
    }

    public void setAddlTopUp(Double addlTopUp) {
        this.addlTopUp = addlTopUp;
    }

    public Double getVat() {
        return vat;
    }

    public void setVat(Double vat) {
        this.vat = vat;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getRefundOption() {
        return refundOption;
    }

    public void setRefundOption(String refundOption) {
        this.refundOption = refundOption;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getAcctName() {
        return acctName;
    }

    public void setAcctName(String acctName) {
        this.acctName = acctName;
    }

    public String getIban() {
        return iban;
    }

    public void setIban(String iban) {
        this.iban = iban;
    }

    public String getRefNos() {
        return refNos;
    }

    public void setRefNos(String refNos) {
        this.refNos = refNos;
    }

    public String getImgCMREG() {
        return imgCMREG;
    }

    public void setImgCMREG(String imgCMREG) {
        this.imgCMREG = imgCMREG;
    }

    public String getImgBNKLT() {
        return imgBNKLT;
    }

    public void setImgBNKLT(String imgBNKLT) {
        this.imgBNKLT = imgBNKLT;
    }

    public String getImgIQAMA() {
        return imgIQAMA;
    }

    public void setImgIQAMA(String imgIQAMA) {
        this.imgIQAMA = imgIQAMA;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getSerialID() {
        return serialID;
    }

    public void setSerialID(String serialID) {
        this.serialID = serialID;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public Double getRate_disc() {
        return rate_disc;
    }

    public void setRate_disc(Double rate_disc) {
        this.rate_disc = rate_disc;
    }
}
