/*
 * Splits the change-password screen into the call the view makes on its presenter and the two
 * results the presenter sends back to the view.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Settings.ChangePassword;

import com.jalvavia.mobile.data.model.Customer;

public interface IChangePasswordFragmentContract {
    interface UserActionsListener {
        void changePassword(Customer customer, String oldPassword, String newPassword, String processType);
    }

    interface View {
        void onLoadedSuccess(Customer customer, int requestType);

        void onLoadedFailure(String errorMessage);
    }
}
