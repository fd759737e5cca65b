/*
 * Carries one record exchanged as JSON: several dozen string fields, mapped by @SerializedName to
 * upper-case keys, cover organisation, vehicle, quota, transfer and service-status data. It also
 * has a public selection flag and an unannotated e-mail field. Any field whose key is absent stays
 * null, and the class converts nothing, so values reach callers exactly as parsed.
 */
package com.jalvavia.mobile.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable with no serialVersionUID, so any field change alters the derived id and stops older
 * serialized Fleet objects from being read back.
 */
public class Fleet implements Serializable {
    /**
     * DIVISION and BRANCH have separate name fields, DIVISIONNAME and BRANCHNAME. The class does
     * not keep each pair in step: a setter changes only its own field.
     */
    @SerializedName("DIVISION")
    private String division;
    @SerializedName("BRANCH")
    private String branch;
    @SerializedName("DEPARTMENTNAME")
    private String deptName;

    @SerializedName("BRANCHNAME")
    private String branchName;
    @SerializedName("DIVISIONNAME")
    private String divisionName;

    @SerializedName("CUSTID")
    private String custID;
    /**
     * This field is not transient, so Java serialization of a Fleet includes it, and the same
     * holds for the SERVICEPW field.
     */
    @SerializedName("CUSTPASSWORD")
    private String custPassword;
    /**
     * PLATE and PLATENO are separate keys stored in separate fields, and neither value is derived
     * from the other.
     */
    @SerializedName("PLATE")
    private String plate;
    @SerializedName("DRIVER")
    private String driver;
    @SerializedName("PLATENO")
    private String plateNo;
    @SerializedName("SERIALID")
    private String serialId;
    @SerializedName("SERIALCODE")
    private String serialCode;
    @SerializedName("PARENTID")
    private String parentId;
    @SerializedName("TYPECODE")
    private String typeCode;


    /**
     * FUELTYPENAME and VEHICLETYPENAME sit beside FUELTYPE and VEHICLETYPE, which are declared
     * further down. Filling one of these fields does not fill its partner.
     */
    @SerializedName("FUELTYPENAME")
    private String fuelTypeName;

    @SerializedName("VEHICLETYPENAME")
    private String vehicleTypeName;

    /**
     * The Java spelling quata differs from QUOTA in the key. Gson matches only the annotation
     * string, so the field can be renamed freely but the string cannot.
     */
    @SerializedName("QUOTATYPENAME")
    private String quataTypeName;

    @SerializedName("QUOTACLASSNAME")
    private String quataClassName;

    private String emailId;

    public String getQuataTypeName() {
        return quataTypeName;
    }

    public void setQuataTypeName(String quataTypeName) {
        this.quataTypeName = quataTypeName;
    }

    public String getQuataClassName() {
        return quataClassName;
    }

    public void setQuataClassName(String quataClassName) {
        this.quataClassName = quataClassName;
    }

    public String getFuelTypeName() {
        return fuelTypeName;
    }

    public void setFuelTypeName(String fuelTypeName) {
        this.fuelTypeName = fuelTypeName;
    }

    public String getVehicleTypeName() {
        return vehicleTypeName;
    }

    public void setVehicleTypeName(String vehicleTypeName) {
        this.vehicleTypeName = vehicleTypeName;
    }

    /**
     * Field declarations resume after some accessors. Java accepts fields anywhere in the class
     * body, and Gson finds them by reflection wherever they sit.
     */
    @SerializedName("FILLINGDAYS")
    private String fillingDays;
    @SerializedName("OPERATION")
    private String operation;
    @SerializedName("STATIONS")
    private String stations;
    @SerializedName("FUELTYPE")
    private String fuelType;
    @SerializedName("VEHICLETYPE")
    private String vehicleType;
    @SerializedName("TANK_NO")
    private String tankNo;
    /**
     * The field is named insDate but is read from INSTDATE. The date is kept as the raw string,
     * with no parsing or format check here.
     */
    @SerializedName("INSTDATE")
    private String insDate;
    @SerializedName("QUOTAVALUE")
    private String quotaValue;
    @SerializedName("QUOTACLASS")
    private String quotaClass;

    @SerializedName("OPERATIONNAME")
    private String operationName;

    @SerializedName("COMPLAINTJOBID")
    private String complaintJobId;
    /**
     * PAGENO is also kept as text, so code that pages through results must parse it before doing
     * arithmetic.
     */
    @SerializedName("PAGENO")
    private String pageNo;

    @SerializedName("TYPEID")
    private String typeId;
    @SerializedName("TYPEDESC")
    private String typeDesc;
    /**
     * Despite the is prefix, these two fields hold the raw strings from OFFLINELIMIT and
     * ISOFFLINE, not booleans, and their getters are named getIsOffLineLimit and getIsOffLine.
     */
    @SerializedName("OFFLINELIMIT")
    private String isOffLineLimit;
    @SerializedName("ISOFFLINE")
    private String isOffLine;
    @SerializedName("SHOW")
    private String show;
    @SerializedName("SERVICETYPE")
    private String serviceType;
    @SerializedName("DEPTNO")
    private String deptNo;

    @SerializedName("REFORDERID")
    private String reforderId;
    @SerializedName("SERVICEPW")
    private String servicePW;
    @SerializedName("UNIQUEFIELD")
    private String uniqueField;
    @SerializedName("TRANSFERREQID")
    private String transferRequId;
    @SerializedName("TRANSFERDATE")
    private String transferDate;
    @SerializedName("PENDINGPLATE")
    private String pendingPlate;

    /**
     * serviceStatues is read from SERVICESTATUS, and its accessors follow the field's spelling:
     * getServiceStatues and setServiceStatues.
     */
    @SerializedName("SERVICESTATUS")
    private String serviceStatues;


    @SerializedName("SERVICESTATUSNAME")
    private String serviceStatusName;

    /**
     * Public and unannotated, so code can change it directly, and Gson reads and writes it under
     * the key selected. As a primitive it starts false and is written on every serialization, even
     * when false.
     */
    public boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getCustPassword() {
        return custPassword;
    }

    public void setCustPassword(String custPassword) {
        this.custPassword = custPassword;
    }

    public String getServiceStatusName() {
        return serviceStatusName;
    }

    public void setServiceStatusName(String serviceStatusName) {
        this.serviceStatusName = serviceStatusName;
    }

    public String getDivisionName() {
        return divisionName;
    }

    public void setDivisionName(String divisionName) {
        this.divisionName = divisionName;
    }

    public String getOperationName() {
        return operationName;
    }

    public void setOperationName(String operationName) {
        this.operationName = operationName;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public String getComplaintJobId() {
        return complaintJobId;
    }

    public void setComplaintJobId(String complaintJobId) {
        this.complaintJobId = complaintJobId;
    }

    public String getPendingPlate() {
        return pendingPlate;
    }

    public void setPendingPlate(String pendingPlate) {
        this.pendingPlate = pendingPlate;
    }

    public String getStations() {
        return stations;
    }

    public void setStations(String stations) {
        this.stations = stations;
    }

    public String getInsDate() {
        return insDate;
    }

    public void setInsDate(String insDate) {
        this.insDate = insDate;
    }

    public String getTankNo() {
        return tankNo;
    }

    public void setTankNo(String tankNo) {
        this.tankNo = tankNo;
    }

    /**
     * These accessors refer to quotaType, which is declared below them. Java resolves field names
     * across the whole class body, so the order compiles.
     */
    public String getQuotaType() {
        return quotaType;
    }

    public void setQuotaType(String quotaType) {
        this.quotaType = quotaType;
    }

    public String getQuotaClass() {
        return quotaClass;
    }

    public void setQuotaClass(String quotaClass) {
        this.quotaClass = quotaClass;
    }

    /**
     * Mapped from QUOTATYPE. Although it sits between methods, it is ordinary instance state like
     * the other fields.
     */
    @SerializedName("QUOTATYPE")
    private String quotaType;

    public String getQuotaValue() {
        return quotaValue;
    }

    public void setQuotaValue(String quotaValue) {
        this.quotaValue = quotaValue;
    }

    /**
     * Returns the raw text, so a caller testing this flag must compare strings; the class gives
     * its values no meaning.
     */
    public String getIsOffLine() {
        return isOffLine;
    }

    public void setIsOffLine(String isOffLine) {
        this.isOffLine = isOffLine;
    }

    public String getIsOffLineLimit() {
        return isOffLineLimit;
    }

    public void setIsOffLineLimit(String isOffLineLimit) {
        this.isOffLineLimit = isOffLineLimit;
    }

    public String getServicePW() {
        return servicePW;
    }

    public void setServicePW(String servicePW) {
        this.servicePW = servicePW;
    }

    public String getFillingDays() {
        return fillingDays;
    }

    public void setFillingDays(String fillingDays) {
        this.fillingDays = fillingDays;
    }

    public String getUniqueField() {
        return uniqueField;
    }

    public void setUniqueField(String uniqueField) {
        this.uniqueField = uniqueField;
    }

    public String getDeptNo() {
        return deptNo;
    }

    public void setDeptNo(String deptNo) {
        this.deptNo = deptNo;
    }

    public String getTransferDate() {
        return transferDate;
    }

    public void setTransferDate(String transferDate) {
        this.transferDate = transferDate;
    }

    public String getSerialCode() {
        return serialCode;
    }

    public void setSerialCode(String serialCode) {
        this.serialCode = serialCode;
    }

    public String getSerialId() {
        return serialId;
    }

    public void setSerialId(String serialId) {
        this.serialId = serialId;
    }

    public String getReforderId() {
        return reforderId;
    }

    public void setReforderId(String reforderId) {
        this.reforderId = reforderId;
    }

    public String getTransferRequId() {
        return transferRequId;
    }

    public void setTransferRequId(String transferRequId) {
        this.transferRequId = transferRequId;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getFuelType() {
        return fuelType;
    }

    public void setFuelType(String fuelType) {
        this.fuelType = fuelType;
    }

    public String getShow() {
        return show;
    }

    public void setShow(String show) {
        this.show = show;
    }

    public String getPageNo() {
        return pageNo;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public String getDivision() {
        return division;
    }

    public void setDivision(String division) {
        this.division = division;
    }

    public String getBranch() {
        return branch;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public String getPlate() {
        return plate;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getCustID() {
        return custID;
    }

    public void setCustID(String custID) {
        this.custID = custID;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public String getTypeDesc() {
        return typeDesc;
    }

    public void setTypeDesc(String typeDesc) {
        this.typeDesc = typeDesc;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public String getDriver() {
        return driver;
    }

    public void setDriver(String driver) {
        this.driver = driver;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public String getServiceStatues() {
        return serviceStatues;
    }

    public void setServiceStatues(String serviceStatues) {
        this.serviceStatues = serviceStatues;
    }
}
