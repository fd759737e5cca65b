/*
 * Defines the two-way contract for the tag order history screen: the view gets a loaded list, a
 * success signal after a cancel, or a failure message, and the actions listener starts history
 * queries and order cancellations.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.Order.TagOrderHistory;

import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.data.model.TagOrderHistory;

import java.util.List;

public interface ITagOrderHistoryContract {

    interface View {
        void onLoadedSuccess(int RequestType);

        void onLoadedFailure(String Message);

        void onLoadedOrderHistory(List<TagOrderHistory> historyList,int RequestType);

    }

    interface UserActionsListener {

        void prepareOrderHistory(Customer customer,String ORDERTYPE,String ORDERID,String ORDERFROM,String ORDERTO,String STATUS,String PAIDFROM,String PAIDTO,String SERVICETYPE,int RequestType,int operationType);
        void prepareOrderCancel(String orderId,int RequestType,int operationType);

    }
}
