/*
 * Callback pair for session completion: onSuccess gets the result string, and onError gets the
 * failure.
 */
package com.jalvavia.mobile.listener;

public interface CompleteSessionCallback {
    void onSuccess(String result);
    void onError(Throwable throwable);
}
