// Stand-in for the Mastercard Gateway Android SDK's GatewayCallback (not served), plain, for local
// runs and tests.
package com.mastercard.gateway.android.sdk;

public interface GatewayCallback {
    void onSuccess(GatewayMap response);

    void onError(Throwable throwable);
}
