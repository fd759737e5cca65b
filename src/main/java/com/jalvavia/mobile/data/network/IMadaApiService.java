/*
 * Contract for a card gateway payment flow: creating a session for an amount and order, updating
 * it with a GatewayMap, checking 3-D Secure enrollment and completing it, each answering through
 * its own callback. Later steps take a session id, and the last two also take the order id.
 */
package com.jalvavia.mobile.data.network;

import com.jalvavia.mobile.listener.Check3DSecureEnrollmentCallback;
import com.jalvavia.mobile.listener.CompleteSessionCallback;
import com.jalvavia.mobile.listener.CreateSessionCallback;
import com.mastercard.gateway.android.sdk.GatewayCallback;
import com.mastercard.gateway.android.sdk.GatewayMap;

public interface IMadaApiService {

    void createSession(String amount, String mOrderId, CreateSessionCallback callback);

    void updateSession(String amount, String mSessionId, GatewayMap request, GatewayCallback callback);

    void check3dsEnrollment(String amount, String mSessionId, String mOrderId, String version, Check3DSecureEnrollmentCallback callback);

    void completeSession(String amount, String mSessionId, String mOrderId, String toString, CompleteSessionCallback callback);

    /**
     * Unlike the callback-based steps, these return plain strings directly.
     */
    String checkTransaction(String mTransactionId);

    String getResponseText();
    String getRequestText();
}
