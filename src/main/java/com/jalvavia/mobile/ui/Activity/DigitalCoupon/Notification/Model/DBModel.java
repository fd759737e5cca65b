/*
 * Holds one notification row as five strings, each starting as an empty string so a getter returns
 * "" rather than null until its setter runs; a setter given null stores null. NotificationHistory
 * fills amount, product, status and date from the database, and DataAdapter reads them to build
 * each list row.
 */
package com.jalvavia.mobile.ui.Activity.DigitalCoupon.Notification.Model;

/**
 * The type Db model.
 */
public class DBModel {
    private String ServiceType = "";
    private String Amount = "";
    private String Sys_date = "";
    private String Product = "";
    /**
     * Filled from the "confirmation" column; DataAdapter shows "Y" as Confirmed and "N" as
     * Rejected, and sets no status text for any other value.
     */
    private String status = "";

    public String getServiceType() {
        return ServiceType;
    }

    public void setServiceType(String serviceType) {
        ServiceType = serviceType;
    }


    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getSys_date() {
        return Sys_date;
    }

    public void setSys_date(String sys_date) {
        Sys_date = sys_date;
    }

    public String getProduct() {
        return Product;
    }

    public void setProduct(String product) {
        Product = product;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }


}
