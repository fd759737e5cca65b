/*
 * Splits the refund history screen into the callbacks the presenter makes after each request and
 * the actions the view asks of it. onLoadedCardRefundHistory answers a history request,
 * onLoadedSuccess answers a cancel, and onLoadedFailure may answer either.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.Refund.CardRefund.History;

import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.data.model.CardRefundHistory;

import java.util.List;

public interface ICardRefundHistoryContract {
    interface View{
        void onLoadedCardRefundHistory(List<CardRefundHistory>cardRefundHistories, int operation);
        void onLoadedSuccess(int operation);
        void onLoadedFailure(String message);
    }

    interface UserActionsListener{
        void prepareCardRefundHistory(Customer customer, String refundType, String serviceType, int requestCode, int operationType);
        void prepareCardRefundCancel(Customer customer, String reqId, int requestCode,int operationType);
    }
}
