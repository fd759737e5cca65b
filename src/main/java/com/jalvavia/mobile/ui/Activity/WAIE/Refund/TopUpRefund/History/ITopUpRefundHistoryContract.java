/*
 * Declares both sides of the refund history screen: the view receives loaded rows, a cancel
 * success or a failure message, and the listener starts the history load or a cancel request.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.Refund.TopUpRefund.History;

import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.data.model.TopUpRefundHistory;

import java.util.List;

public interface ITopUpRefundHistoryContract {
  interface View {


    void onLoadedSuccess(int operationType);

    void onLoadedFailure(String message);

    void onLoadedTopUpRefundHistory(List<TopUpRefundHistory> listTopUpRefundHistory, int operationType);


  }

  interface UserActionsListener {
    void prepareTopUpRefundHistory(Customer customer, String refundType, int intService, int operationType);

    void prepareTopUpRefundCancel(Customer customer, String refReq, int intService, int operationType);
  }

}
