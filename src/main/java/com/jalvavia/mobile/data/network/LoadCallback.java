/*
 * Receives the outcome of each ApiService request: a TransactionResult or an error message.
 */
package com.jalvavia.mobile.data.network;

import com.jalvavia.mobile.data.model.TransactionResult;

public interface LoadCallback {
    void onSuccess(TransactionResult result);

    void onFailure(String getMessage);
}
