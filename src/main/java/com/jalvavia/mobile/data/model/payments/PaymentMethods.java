/*
 * Plain holder of a code and a display name for one payment choice; with no Gson keys, values come
 * only from the setters and start null.
 */
package com.jalvavia.mobile.data.model.payments;


/**
 * A payment method spinner item.
 */
public class PaymentMethods {

    private String payCode;

    private String payName;

    public String getPayCode() {
        return payCode;
    }

    public void setPayCode(String payCode) {
        this.payCode = payCode;
    }

    public String getPayName() {
        return payName;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }
}
