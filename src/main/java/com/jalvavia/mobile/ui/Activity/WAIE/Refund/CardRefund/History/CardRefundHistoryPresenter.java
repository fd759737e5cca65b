/*
 * Sends the refund history and refund cancel requests for the history screen and reports back
 * through the View contract. Both post a REFUND message through ApiService with the caller's
 * request code, show the progress dialog until the callback, and treat a result above zero as
 * success. The operation value is passed back to the view unchanged. The dialog and ApiService are
 * built from the activity in the constructor, so one presenter serves one screen.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.Refund.CardRefund.History;

import android.app.Dialog;

import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.data.model.MessageType;
import com.jalvavia.mobile.data.model.CardRefundHistory;
import com.jalvavia.mobile.data.model.TransactionResult;
import com.jalvavia.mobile.data.network.ApiService;
import com.jalvavia.mobile.data.network.LoadCallback;
import com.jalvavia.mobile.utility.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class CardRefundHistoryPresenter implements ICardRefundHistoryContract.UserActionsListener {

    Dialog progressDialog;
    ICardRefundHistoryContract.View initialView;
    ApiService apiService;

    CardRefundHistoryPresenter(CardRefundHistoryActivity initialView) {
        // Both requests share this one dialog: each shows it and dismisses it on its own reply.
        this.progressDialog = Utils.showLoadingDialog(initialView);
        this.apiService = new ApiService(initialView);
        this.initialView = initialView;
    }


    /**
     * Sends CUSTID, REFUNDTYPE and SERVICETYPE, then parses the response as a JSON list of
     * CardRefundHistory.
     */
    private void processCardRefundHistory(Customer customer, String refundType, String serviceType, final int requestCode, final int operation) {
        progressDialog.show();

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("CUSTID", customer.getId());
        jsonObject.addProperty("REFUNDTYPE", refundType);
        jsonObject.addProperty("SERVICETYPE", serviceType);

        apiService.processPostData(MessageType.REFUND, jsonObject, requestCode, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult transactionResult) {
                progressDialog.dismiss();
                if (initialView != null) {
                    // Above zero means success: result 1 parses Response as rows, while result 0
                    // or below shows Response itself as the failure message.
                    if (transactionResult.getResult() > 0) {
                        try {
                            Gson gson = new Gson();
                            // The TypeToken subclass carries the List<CardRefundHistory> element
                            // type past erasure so Gson builds typed rows.
                            Type listType = new TypeToken<List<CardRefundHistory>>() {
                            }.getType();
                            List<CardRefundHistory> listCardRefundHistories = gson.fromJson(transactionResult.getResponse(), listType);
                            initialView.onLoadedCardRefundHistory(listCardRefundHistories, operation);
                        } catch (Exception e) {
                            // A Response that is not a JSON list makes Gson throw, and the
                            // exception message becomes the failure message.
                            initialView.onLoadedFailure(e.getMessage());
                        }
                    } else initialView.onLoadedFailure(transactionResult.getResponse());
                }
            }

            @Override
            public void onFailure(String message) {
                progressDialog.dismiss();
                initialView.onLoadedFailure(message);
            }
        });
    }

    /**
     * Sends CUSTID and REFUNDREQID as the same REFUND message; only the result code of the answer
     * is read, never its Response on success.
     */
    private void processCardRefundCancel(Customer customer, String reqID, int requestCode,final int operation) {
        progressDialog.show();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("CUSTID", customer.getId());
        jsonObject.addProperty("REFUNDREQID", reqID);

        apiService.processPostData(MessageType.REFUND, jsonObject, requestCode, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult transactionResult) {
                progressDialog.dismiss();
                if (initialView != null) {
                    if (transactionResult.getResult() > 0) {
                        try {
                            // Inside the try, an exception thrown while the view updates its list
                            // is reported to the view as a failure message.
                            initialView.onLoadedSuccess(operation);
                        } catch (Exception e) {
                            initialView.onLoadedFailure(e.getMessage());
                        }
                    } else initialView.onLoadedFailure(transactionResult.getResponse());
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
    public void prepareCardRefundHistory(Customer customer, String refundType, String serviceType, int requestCode, int operation) {
        // Both prepare methods pass their arguments unchanged to the private request methods.
        processCardRefundHistory(customer, refundType,serviceType,requestCode, operation);
    }

    @Override
    public void prepareCardRefundCancel(Customer customer, String reqID, int requestCode, int operation) {
        processCardRefundCancel(customer, reqID, requestCode,operation);
    }

}
