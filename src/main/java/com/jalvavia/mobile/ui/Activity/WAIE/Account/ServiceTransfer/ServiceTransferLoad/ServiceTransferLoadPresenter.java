/*
 * Fetches, approves or denies one service transfer request and reports the result to the load
 * screen. Each call shows the loading dialog made in the constructor, posts a JSON body under
 * MessageType.TRANSFER with the caller's reqCode, and dismisses the dialog in either callback.
 * When the result count is positive, the response is parsed as a list of TransferLoad and passed
 * back with the unchanged resultCode. Otherwise the response text, or the parse error's message,
 * goes to onLoadedFailure.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.Account.ServiceTransfer.ServiceTransferLoad;

import android.app.Dialog;

import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.data.model.MessageType;
import com.jalvavia.mobile.data.model.TransactionResult;
import com.jalvavia.mobile.data.model.TransferLoad;
import com.jalvavia.mobile.data.network.ApiService;
import com.jalvavia.mobile.data.network.LoadCallback;
import com.jalvavia.mobile.utility.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class ServiceTransferLoadPresenter implements IServiceTransferLoadContract.UserActionsListener {
    ApiService apiService;
    IServiceTransferLoadContract.View initialView;
    Dialog progressDialog;

    public ServiceTransferLoadPresenter(ServiceTransferLoadActivity context) {
        progressDialog = Utils.showLoadingDialog(context);
        apiService = new ApiService(context);
        initialView = context;
    }

    @Override
    public void loadServiceTransferRequest(Customer customer, String transferReqId, int reqCode, final int resultCode) {
        progressDialog.show();
        JsonObject result = new JsonObject();
        result.addProperty("REQID", transferReqId);
        // Approve (21) and deny (26) requests also carry the customer and user
        if (reqCode == 21||reqCode == 26){
            result.addProperty("CUSTID", customer.getId());
            result.addProperty("USERID", customer.getEmail());
        }
        apiService.processPostData(MessageType.TRANSFER, result, reqCode, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult transactionResult) {
                progressDialog.dismiss();
                if (initialView != null) {
                    if (transactionResult.getResult() > 0) {
                        try {
                            Gson gson = new Gson();
                            Type listType = new TypeToken<List<TransferLoad>>() {
                            }.getType();
                            // Approve and deny replies go through the same list parsing, so a
                            // reply that is not a JSON array of TransferLoad ends in
                            // onLoadedFailure even when the result count is positive.
                            List<TransferLoad> trlist = gson.fromJson(transactionResult.getResponse(), listType);
                            initialView.onLoadedSuccessServiceTransferHistory(trlist, resultCode);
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
