/*
 * Declares the scan confirmation contract: a listener that sends a ConfirmModel, and a view told
 * either of loaded DCDetails or of an error string.
 */
package com.jalvavia.mobile.ui.Activity.DigitalCoupon.Confirmation;

import com.jalvavia.mobile.ui.Activity.DigitalCoupon.Confirmation.Model.ConfirmModel;
import com.jalvavia.mobile.ui.Activity.DigitalCoupon.Home.Model.DCDetails;

public interface IScanConfirmation {
    interface UserActionsListener {

        void sendConfirmation(ConfirmModel model);
    }

    interface View {
        void onLoadedSuccess(DCDetails data);
        void onLoadedFailure(String error);

    }
}
