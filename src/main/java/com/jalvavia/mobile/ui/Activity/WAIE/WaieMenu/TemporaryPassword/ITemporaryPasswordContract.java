package com.jalvavia.mobile.ui.Activity.WAIE.WaieMenu.TemporaryPassword;

import com.jalvavia.mobile.data.model.Customer;

/**
 * Contract between the temporary-password screen and its presenter.
 */
public interface ITemporaryPasswordContract {
    interface UserActionsListener {
        /**
         * Replaces the customer's temporary password (the one signed in with) by newPassword.
         */
        void prepareTemporaryPassword(Customer customer, String newPassword, int requestType);
    }

    interface View {
        void onLoadedSuccess(String newPassword);

        void onLoadedFailure(String message);
    }
}
