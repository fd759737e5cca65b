/*
 * Holds one row of item, quantity, price and total strings that InvAdapter copies into its four
 * text views.
 */
package com.jalvavia.mobile.ui.Activity.DigitalCoupon.Home.Model;

public class InvDetails {
    /**
     * All four fields start as empty strings, so a row with nothing set shows blank text.
     */
    public String Item = "";
    public String QTY = "";
    public String Price = "";

    public String getItem() {
        return Item;
    }

    public void setItem(String item) {
        Item = item;
    }

    public String getQTY() {
        return QTY;
    }

    public void setQTY(String QTY) {
        this.QTY = QTY;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public String getTotal() {
        return Total;
    }

    public void setTotal(String total) {
        Total = total;
    }

    /**
     * Declared after its accessors, which Java allows; field order does not affect access.
     */
    public String Total = "";

}
