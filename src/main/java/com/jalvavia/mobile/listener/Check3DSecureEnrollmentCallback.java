/*
 * Callback pair for a 3-D Secure enrollment check: onSuccess receives the gateway's GatewayMap
 * response, and onError receives the failure.
 */
package com.jalvavia.mobile.listener;

import com.mastercard.gateway.android.sdk.GatewayMap;

public interface Check3DSecureEnrollmentCallback {
    void onSuccess(GatewayMap response);
    void onError(Throwable throwable);
}
