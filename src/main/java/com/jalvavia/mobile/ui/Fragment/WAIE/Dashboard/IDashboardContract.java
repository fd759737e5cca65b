/*
 * Pairs the dashboard's request methods with the view callbacks that receive their results: a
 * customer list tagged with operationType, a bare success, or a failure message.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Dashboard;

import com.jalvavia.mobile.data.model.Customer;

import java.util.List;

public interface IDashboardContract {
    interface UserActionsListener {
        void prepareCustomer(Customer customer, int reqCode, int operationType);

        void prepareCloseAccount(Customer customer, int reqCode, int operationType);
    }

    interface View {
        void onLoadedSuccess();

        void onLoadedCustomer(List<Customer> responseModel, int operationType);

        void onLoadedFailure(String response);

    }
}
