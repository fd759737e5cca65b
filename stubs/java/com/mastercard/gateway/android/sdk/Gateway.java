// Stand-in for the Mastercard Gateway Android SDK's Gateway (not served), plain, for local runs and
// tests. A billing service is not rebuilt here: it answers UNPAID. updateSession (which puts the
// card details on a payment session) calls back onError on the main thread: the card was not
// accepted and no payment was made.
// Test switch: Gateway.paid is a plain static flag, false (unpaid) by default. Only test code may set
// it to true; then updateSession calls back onSuccess with the session marked updated.
// No start, setting or app code sets it.
package com.mastercard.gateway.android.sdk;

import android.os.Handler;
import android.os.Looper;

public class Gateway {
    public enum Region {
        MTF, ASIA_PACIFIC
    }

    /** Test-only switch: false answers unpaid (the default); only tests may set it to true. */
    public static boolean paid = false;

    private Region region;
    private String merchantId;

    public Gateway setRegion(Region region) {
        this.region = region;
        return this;
    }

    public Region getRegion() {
        return region;
    }

    public Gateway setMerchantId(String merchantId) {
        this.merchantId = merchantId;
        return this;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void updateSession(String sessionId, String apiVersion, GatewayMap payload, GatewayCallback callback) {
        final boolean accepted = paid;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (accepted) {
                callback.onSuccess(new GatewayMap().set("session.id", sessionId).set("session.updateStatus", "SUCCESSFUL"));
            } else {
                callback.onError(new Exception("The card was not accepted: no payment was made"));
            }
        });
    }
}
