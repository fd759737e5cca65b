/*
 * Gson binds each allowed item from the coupon answer, with one string field per upper-case key.
 * ITEM_TYPE separates products from services, and PRICE stays text, so callers parse it before any
 * sum. Every field also has @Expose, which only matters for a Gson instance built to skip
 * unannotated fields.
 */
package com.jalvavia.mobile.ui.Activity.DigitalCoupon.Home.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** A product or service (ITEM_TYPE "P" or "S") a vehicle may buy with a non-fuel coupon. */
public class DCItems {

    @SerializedName("COMPANY_CODE")
    @Expose
    private String companyCode;
    /**
     * Has a getter but no setter, so outside Gson it stays as parsed, or null if the key was
     * absent.
     */
    @SerializedName("COMPANY_NAME")
    @Expose
    private String companyName;
    @SerializedName("ITEM_CODE")
    @Expose
    private String itemCode;
    @SerializedName("ITEM_DESC")
    @Expose
    private String itemDesc;
    @SerializedName("ITEM_TYPE")
    @Expose
    private String itemType;
    /**
     * Parsing is left to callers, e.g. "12.50" gives 12.5 with Double.parseDouble, while null or
     * empty text throws.
     */
    @SerializedName("PRICE")
    @Expose
    private String price;

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getItemDesc() {
        return itemDesc;
    }

    public void setItemDesc(String itemDesc) {
        this.itemDesc = itemDesc;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
