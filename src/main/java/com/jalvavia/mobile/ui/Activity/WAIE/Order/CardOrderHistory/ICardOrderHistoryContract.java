/*
 * Pairs the order-history presenter with its screen: UserActionsListener takes load and cancel
 * requests, each with a request code and an operationType, and View receives the loaded list, a
 * success signal or a failure message, with operationType handed back to the success and list
 * callbacks.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.Order.CardOrderHistory;

import com.jalvavia.mobile.data.model.CardOrderHistory;
import com.jalvavia.mobile.data.model.Customer;

import java.util.List;

public interface ICardOrderHistoryContract {
    interface UserActionsListener {
        void prepareOrderHistory(
                Customer customer,
                String orderType,
                String orderId,
                String dateFrom,
                String dateTo,
                String status,
                String amountFrom,
                String amountTo,
                String state,
                int reqCode,
                int operationType
        );

        void prepareOrderCancel(
                String orderId,
                int reqCode,
                int operationType
        );
    }

    interface View {
        void onLoadedSuccess(int operationType);

        void onLoadedFailure(String message);

        void onLoadedOrderHistory(List<CardOrderHistory> order, int operationType);
    }
}
