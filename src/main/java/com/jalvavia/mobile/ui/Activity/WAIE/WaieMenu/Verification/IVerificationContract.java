package com.jalvavia.mobile.ui.Activity.WAIE.WaieMenu.Verification;

import com.jalvavia.mobile.data.model.Customer;

/**
 * Contract between the account activation screen and its presenter.
 */
public interface IVerificationContract {
    interface UserActionsListener {
        /**
         * Sends the activation code the backend issued for this customer, for the backend to check.
         */
        void prepareVerification(Customer customer, String activationCode, int requestType);
    }

    interface View {
        void onLoadedSuccess();

        void onLoadedFailure(String message);
    }
}
