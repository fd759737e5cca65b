/*
 * Callback pair for session creation: onSuccess receives both the new session id and the order id,
 * and onError receives the failure.
 */
package com.jalvavia.mobile.listener;

public interface CreateSessionCallback {
    void onSuccess(String sessionId, String orderId);
    void onError(Throwable throwable);
}
