/*
 * Holds a payment card's holder name, number, expiry, security code and total amount as plain
 * strings with pass-through accessors. Its fields are all Strings, so Java serialization copies
 * the whole object.
 */
package com.jalvavia.mobile.data.model;

import java.io.Serializable;

/**
 * Card details entered for a Mada payment, passed between the card steps as a bundle extra.
 */
public class Mada implements Serializable {

    private String holderName;

    private String cardNumber;

    /**
     * The expiry is kept exactly as entered. Nothing here checks its format or whether it lies in
     * the past.
     */
    private String expireDate;

    private String cvv;

    /**
     * The total is text. Any code that charges it or shows it formatted has to parse it first.
     */
    private String totalAmount;

    public String getHolderName() {
        return holderName;
    }

    public void setHolderName(String holderName) {
        this.holderName = holderName;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public String getCvv() {
        return cvv;
    }

    public void setCvv(String cvv) {
        this.cvv = cvv;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }
}
