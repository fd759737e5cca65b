/*
 * Sends the service-transfer screen's requests through ApiService under MessageType.TRANSFER and
 * turns each reply into one contract callback. A plate request carries only the customer id, and
 * its response is parsed as a JSON list of transfers. A transfer request adds serial ids, remarks
 * and the customer's email as the user id. One shared progress dialog is shown before each request
 * and dismissed in either callback.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Account.ServiceTransfer;

import android.app.Dialog;

import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.data.model.MessageType;
import com.jalvavia.mobile.data.model.TransactionResult;
import com.jalvavia.mobile.data.model.Transfer;
import com.jalvavia.mobile.data.network.ApiService;
import com.jalvavia.mobile.data.network.LoadCallback;
import com.jalvavia.mobile.utility.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class ServiceTransferFragmentPresenter implements IServiceTransferFragmentContract.UserActionsListener {
    IServiceTransferFragmentContract.View initialView;
    Dialog progressDialog;
    ApiService apiService;

    /**
     * Built from the fragment's activity and context, so the fragment must already be attached.
     */
    ServiceTransferFragmentPresenter(ServiceTransferFragment view) {
        progressDialog = Utils.showLoadingDialog(view.getActivity());
        apiService = new ApiService(view.getContext());
        initialView = view;
    }

    @Override
    public void preparePlate(final Customer customer, int trackInt, final int opType) {
        progressDialog.show();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("CUSTID", customer.getId());

        apiService.processPostData(MessageType.TRANSFER, jsonObject, trackInt, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult result) {
                progressDialog.dismiss();
                if (initialView != null){
                    // A positive result count means success; otherwise the response text itself is
                    // passed on as the failure message.
                    if (result.getResult() > 0){
                        try {
                            Gson gson = new Gson();
                            // The TypeToken keeps the List<Transfer> element type for Gson. A
                            // malformed response lands in the catch, and its exception message is
                            // reported as the failure.
                            Type listType = new TypeToken<List<Transfer>>() {}.getType();
                            List<Transfer> transferList = gson.fromJson(result.getResponse(), listType);
                            initialView.onLoadedSuccessPlate(transferList, opType);
                        } catch (Exception e) {
                            initialView.onLoadedFailure(e.getMessage());
                        }
                    }else {
                        initialView.onLoadedFailure(result.getResponse());
                    }
                }
            }

            @Override
            public void onFailure(String reason) {
                progressDialog.dismiss();
                initialView.onLoadedFailure(reason);
            }

        });
    }

    @Override
    public void prepareServiceTransfer(final Customer customer, String serialId, String explanation, int trackInt, final int opType) {

        progressDialog.show();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("CUSTID", customer.getId());
        // SERIALIDS is the quoted, comma-joined string already built by the fragment, sent as one
        // value.
        jsonObject.addProperty("SERIALIDS", serialId);
        jsonObject.addProperty("REMARKS", explanation);
        jsonObject.addProperty("USERID", customer.getEmail());

        apiService.processPostData(MessageType.TRANSFER, jsonObject, trackInt, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult result) {
                progressDialog.dismiss();
                if (initialView != null){
                    if (result.getResult() > 0){
                        try {
                            // The operation type is echoed back unchanged so the fragment can tell
                            // a transfer reply apart from a plate load.
                            initialView.onLoadedSuccess(opType);
                        } catch (Exception e) {
                            initialView.onLoadedFailure(e.getMessage());
                        }
                    }else {
                        initialView.onLoadedFailure(result.getResponse());
                    }
                }

            }

            @Override
            public void onFailure(String reason) {
                // Transport failures pass their reason straight to the screen.
                progressDialog.dismiss();
                initialView.onLoadedFailure(reason);
            }
        });

    }
}
