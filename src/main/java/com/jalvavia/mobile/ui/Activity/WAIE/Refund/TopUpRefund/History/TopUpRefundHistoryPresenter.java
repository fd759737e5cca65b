/*
 * Sends the refund history and refund cancel requests for a customer and reports each outcome to
 * the history view. Each call shows one shared loading dialog, builds a JSON body with the
 * customer id and one other field, posts it under the REFUND message type with the caller's
 * request code, and dismisses the dialog in both callbacks. A positive result means success:
 * history responses are parsed from JSON into rows, while cancels only report success; otherwise
 * the response text goes to onLoadedFailure.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.Refund.TopUpRefund.History;

import android.app.Dialog;

import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.data.model.MessageType;
import com.jalvavia.mobile.data.model.TopUpRefundHistory;
import com.jalvavia.mobile.data.model.TransactionResult;
import com.jalvavia.mobile.data.network.ApiService;
import com.jalvavia.mobile.data.network.LoadCallback;
import com.jalvavia.mobile.utility.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class TopUpRefundHistoryPresenter implements ITopUpRefundHistoryContract.UserActionsListener {

  Dialog progressDialog;
  ITopUpRefundHistoryContract.View initialView;
  ApiService apiService;

  TopUpRefundHistoryPresenter(TopUpRefundHistoryActivity initialView) {
    // Created once here and reused for every request, so overlapping calls share one dialog and
    // the first reply dismisses it.
    this.progressDialog = Utils.showLoadingDialog(initialView);
    apiService = new ApiService(initialView);
    this.initialView = initialView;
  }

  @Override
  public void prepareTopUpRefundHistory(Customer customer, String refundType, final int requestCode, final int operationType) {
    progressDialog.show();
    JsonObject jsonObject = new JsonObject();
    jsonObject.addProperty("CUSTID", customer.getId());
    jsonObject.addProperty("REFUNDTYPE", refundType);
    apiService.processPostData(MessageType.REFUND, jsonObject, requestCode, new LoadCallback() {
      @Override
      public void onSuccess(TransactionResult result) {
        progressDialog.dismiss();

        if (initialView != null) {
          // A result of zero or less is treated as a failure, and the response text becomes the
          // message shown to the user.
          if (result.getResult() > 0) {
            try {
              Gson gson = new Gson();
              // The TypeToken keeps the List element type, which Gson needs to build
              // TopUpRefundHistory objects; a malformed body throws and is reported with the
              // exception message.
              Type type = new TypeToken<List<TopUpRefundHistory>>() {
              }.getType();

              List<TopUpRefundHistory> lsRefundHistorry = gson.fromJson(result.getResponse(), type);
              initialView.onLoadedTopUpRefundHistory(lsRefundHistorry, operationType);

            } catch (Exception e) {
              initialView.onLoadedFailure(e.getMessage());
            }
          } else {
            initialView.onLoadedFailure(result.getResponse());
          }
        }
      }

      @Override
      public void onFailure(String message) {
        progressDialog.dismiss();
        initialView.onLoadedFailure(message);
      }
    });
  }

  @Override
  public void prepareTopUpRefundCancel(Customer customer, String refReq, final int requestCode, final int operationType) {
    progressDialog.show();
    JsonObject jsonObject = new JsonObject();
    jsonObject.addProperty("CUSTID", customer.getId());
    // Same request shape as the history call but with REFUNDREQID in place of REFUNDTYPE;
    // operationType is passed back unchanged to onLoadedSuccess.
    jsonObject.addProperty("REFUNDREQID", refReq);
    apiService.processPostData(MessageType.REFUND, jsonObject, requestCode, new LoadCallback() {
      @Override
      public void onSuccess(TransactionResult result) {
        progressDialog.dismiss();

        if (initialView != null) {
          if (result.getResult() > 0) {
            try {
              initialView.onLoadedSuccess(operationType);


            } catch (Exception e) {
              initialView.onLoadedFailure(e.getMessage());
            }
          } else {
            initialView.onLoadedFailure(result.getResponse());
          }
        }
      }

      @Override
      public void onFailure(String message) {
        progressDialog.dismiss();
        initialView.onLoadedFailure(message);
      }
    });
  }
}
