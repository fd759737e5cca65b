/*
 * Declares both sides of the login exchange: the credential check the screen requests, and the
 * callbacks that report the customer lookup back to it.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.WaieMenu.Login;

import com.jalvavia.mobile.data.model.Customer;

import java.util.List;

public interface ILoginContract {

    interface UserActionsListener {
        void prepareCustomer(String userName, String password,int isActive);
    }

    interface View {
        void onLoadedFailure(String message);

        void onLoadedCustomer(List<Customer> customerList);

    }
}
