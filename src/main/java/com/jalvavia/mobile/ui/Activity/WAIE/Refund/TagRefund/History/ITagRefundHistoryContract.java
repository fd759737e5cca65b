/*
 * Contract between the tag refund history screen and its presenter. The view receives a loaded
 * history list, a cancel confirmation or an error message, and the listener starts a history load
 * or a request cancellation. In the presenter shown, the operation value passed in comes back to
 * the view unchanged.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.Refund.TagRefund.History;

import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.data.model.TagRefundHistory;

import java.util.List;

public interface ITagRefundHistoryContract {
    interface View{
        void onLoadedTagRefundHistory(List<TagRefundHistory>tagRefundHistories, int operation);
        void onLoadedSuccess(int operation);
        void onLoadedFailure(String message);
    }

    interface UserActionsListener{
        void prepareTagRefundHistory(Customer customer, String refundType, String serviceType, int requestCode, int operationType);
        void prepareTagRefundCancel(Customer customer, String reqId, int requestCode,int operationType);
    }
}
