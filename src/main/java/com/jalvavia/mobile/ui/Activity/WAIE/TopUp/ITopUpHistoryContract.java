/*
 * Defines the contract between the top-up history screen and its presenter: the view asks for a
 * filtered history load or for a cancel by order id, and the presenter answers through the three
 * View callbacks, passing operationType back unchanged.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.TopUp;

import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.data.model.TopUpHistory;

import java.util.List;

public interface ITopUpHistoryContract {
    interface UserActionsListener {
        void prepareTopUpHistory(Customer customer, String orderType, String orderId, String orderFrom,
                                 String orderTo, String status, String paidFrom, String paidTo,
                                 int requestType, int operationType);

        void prepareTopUpCancel(String orderId, int requestType, int operationType);
    }

    interface View {
        void onLoadedSuccess(int operationType);

        void onLoadedFailure(String message);

        void onLoadedTopUpHistory(List<TopUpHistory> listTopUpHistories, int operationType);

    }
}
