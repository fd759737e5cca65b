// Stand-in for the Mastercard Gateway Android SDK's Gateway3DSecureCallback (not served), plain, for
// local runs and tests.
package com.mastercard.gateway.android.sdk;

public interface Gateway3DSecureCallback {
    void on3DSecureComplete(GatewayMap result);

    void on3DSecureCancel();
}
