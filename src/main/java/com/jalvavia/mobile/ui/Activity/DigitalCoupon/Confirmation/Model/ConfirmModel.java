/*
 * Plain holder for a transaction code and a confirmation flag, exposed both as public fields and
 * through getters and setters.
 */
package com.jalvavia.mobile.ui.Activity.DigitalCoupon.Confirmation.Model;

public class ConfirmModel {
    public String TRX_CODE;
    public String CONF;

    public String getTRX_CODE() {
        return TRX_CODE;
    }

    public void setTRX_CODE(String TRX_CODE) {
        this.TRX_CODE = TRX_CODE;
    }

    public String getCONF() {
        return CONF;
    }

    public void setCONF(String CONF) {
        this.CONF = CONF;
    }
}
