/*
 * Extends the partner-number callback with a method that receives the bill number, branch, partner
 * number, app request number and hash date as strings.
 */
package com.jalvavia.mobile.listener;

public interface RequestListener extends ReqIdListener{
    void getRequestDetail(String billNoStr, String branchStr, String partnerNoStr, String appRequestNoStr, String hashDateStr);
}
