/*
 * Sends transfer-history queries and cancellation requests to the server and reports the outcome
 * to the history screen. Both methods build a JSON body, show the loading dialog made in the
 * constructor, post the body through ApiService under MessageType.TRANSFER with the caller's
 * reqCode, and dismiss the dialog in either callback. A positive result count means success; any
 * other count sends the server's response text to the view as the failure message. The caller's
 * resultCode is passed back unchanged, so the view can tell which request answered.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.Account.ServiceTransfer.ServiceTransferHistory;

import android.app.Dialog;

import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.data.model.MessageType;
import com.jalvavia.mobile.data.model.ServiceTransferHistory;
import com.jalvavia.mobile.data.model.TransactionResult;
import com.jalvavia.mobile.data.network.ApiService;
import com.jalvavia.mobile.data.network.LoadCallback;
import com.jalvavia.mobile.utility.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class ServiceTransferHistoryPresenter implements IServiceTransferHistoryContract.UserActionsListener {
    ApiService apiService;
    IServiceTransferHistoryContract.View initialView;
    /**
     * Built once per presenter and reused by every request, so each call shows and then dismisses
     * this same dialog.
     */
    Dialog progressDialog;

    /**
     * The activity is the context for the dialog and ApiService and also the view that receives
     * results, so the presenter keeps it for its whole life.
     */
    public ServiceTransferHistoryPresenter(ServiceTransferHistoryActivity context) {
        progressDialog = Utils.showLoadingDialog(context);
        apiService = new ApiService(context);
        initialView = context;
    }

    @Override
    public void prepareServiceTransferHistory(Customer customer, String custId, String dateFrom, String dateTo, String status, String trType, int reqCode,
                                              final int resultCode) {
        progressDialog.show();
        JsonObject result = new JsonObject();
        result.addProperty("CUSTID", customer.getId());
        // REQID carries the custId argument, while CUSTID comes from the customer object.
        result.addProperty("REQID", custId);
        result.addProperty("REQFROM", dateFrom);
        result.addProperty("REQTO", dateTo);
        result.addProperty("STATUS", status);
        // The trType argument is sent under the SERIALIDS key.
        result.addProperty("SERIALIDS", trType);
        apiService.processPostData(MessageType.TRANSFER, result, reqCode, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult transactionResult) {
                progressDialog.dismiss();
                if (initialView != null) {
                    // For example, a result of 0 skips parsing and the response text itself
                    // becomes the failure message, while a result of 1 parses the response as a
                    // JSON array of history entries.
                    if (transactionResult.getResult() > 0) {
                        try {
                            Gson gson = new Gson();
                            Type listType = new TypeToken<List<ServiceTransferHistory>>() {
                            }.getType();
                            List<ServiceTransferHistory> trlist = gson.fromJson(transactionResult.getResponse(), listType);
                            initialView.onLoadedServiceTransferHistory(trlist, resultCode);
                        } catch (Exception ex) {
                            initialView.onLoadedFailure(ex.getMessage());
                        }
                    } else {
                        initialView.onLoadedFailure(transactionResult.getResponse());
                    }
                }
            }

            @Override
            public void onFailure(String mess) {
                progressDialog.dismiss();
                initialView.onLoadedFailure(mess);
            }
        });
    }

    @Override
    public void prepareServiceTransferHistoryCancelled(Customer customer, String transferReqId, int reqCode, final int resultCode) {
        progressDialog.show();
        JsonObject result = new JsonObject();
        result.addProperty("CUSTID", customer.getId());
        result.addProperty("REQID", transferReqId);
        // The customer's email is sent as the user id.
        result.addProperty("USERID", customer.getEmail());
        apiService.processPostData(MessageType.TRANSFER, result, reqCode, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult transactionResult) {
                progressDialog.dismiss();
                if (initialView != null) {
                    if (transactionResult.getResult() > 0) {
                        try {
                            // A cancellation reply is not parsed, so only the result count decides
                            // success.
                            initialView.onLoadedSuccess(resultCode);
                        } catch (Exception ex) {
                            initialView.onLoadedFailure(ex.getMessage());
                        }
                    } else {
                        initialView.onLoadedFailure(transactionResult.getResponse());
                    }
                }
            }

            @Override
            public void onFailure(String mess) {
                progressDialog.dismiss();
                initialView.onLoadedFailure(mess);
            }
        });
    }
}
