/*
 * Pairs the verification screen's two result callbacks with the presenter's single lookup action,
 * implemented by the activity and DCPhoneVerificationPresenter.
 */
package com.jalvavia.mobile.ui.Activity.DigitalCoupon.Verification;

import com.jalvavia.mobile.ui.Activity.DigitalCoupon.Verification.Model.DCDriver;

public interface IDCPhoneVerificationContract
{
        interface View
        {
            void onLoadedSuccess(DCDriver data);

            void onLoadedFailure(String adminLoginFailed);
        }

interface UserActionsListener
{
    void drivervalidation(String DC_MOBILENO, String WF_USERID);
}
}
