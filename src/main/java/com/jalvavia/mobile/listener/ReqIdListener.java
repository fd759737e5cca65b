/*
 * Single-method callback that is handed a partner number string through getReqID.
 */
package com.jalvavia.mobile.listener;

public interface ReqIdListener {
    void getReqID(String partnerNo);
}
