/*
 * Defines the two sides of the users screen: the View receives loaded users, a delete result or an
 * error with a request code, and UserActionsListener starts loading or deleting a customer's user.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Settings.Users;

import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.data.model.User;

import java.util.List;

public interface IUsersFragmentContract {
    interface View {
        void onLoadedSuccess(List<User> result, int requestCode);

        void onLoadedSuccessDeleteProcess(String result);

        void onLoadedFailure(String errorMessage, int requestCode);
    }

    interface UserActionsListener {
        void getUser(Customer customer, String requestCode);
        void deleteUser (Customer customer, User user, String requestCode);

    }
}
