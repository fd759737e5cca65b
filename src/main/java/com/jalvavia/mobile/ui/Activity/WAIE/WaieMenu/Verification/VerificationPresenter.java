/*
 * Sends the customer's id and e-mail, with the typed ACTIVATIONCODE, as a CUSTOMER post request
 * and maps the reply onto the view's callbacks. The activity passed to the constructor supplies
 * the loading dialog and the ApiService, and it is also the view. Each prepareVerification call
 * shows the dialog, and both callbacks dismiss it before reporting.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.WaieMenu.Verification;

import android.app.Dialog;

import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.data.model.MessageType;
import com.jalvavia.mobile.data.model.TransactionResult;
import com.jalvavia.mobile.data.network.ApiService;
import com.jalvavia.mobile.data.network.LoadCallback;
import com.jalvavia.mobile.utility.Utils;
import com.google.gson.JsonObject;

/**
 * Sends the activation code (CUSTOMER) and reports the outcome to the view.
 */
public class VerificationPresenter implements IVerificationContract.UserActionsListener {

    IVerificationContract.View view;
    ApiService apiService;
    Dialog progressDialog;

    public VerificationPresenter(VerificationActivity context) {
        progressDialog = Utils.showLoadingDialog(context);
        apiService = new ApiService(context);
        this.view = context;
    }

    @Override
    public void prepareVerification(Customer customer, String activationCode, int requestType) {
        progressDialog.show();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("CUSTID", customer.getId());
        jsonObject.addProperty("EMAILID", customer.getEmail());
        // VerificationActivity sends the code here only after trimming it and checking that it is
        // not empty.
        jsonObject.addProperty("ACTIVATIONCODE", activationCode);

        apiService.processPostData(MessageType.CUSTOMER, jsonObject, requestType, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult result) {
                progressDialog.dismiss();
                if (view != null) {
                    // A positive result means the code was accepted: 1 calls onLoadedSuccess,
                    // while 0 or below passes the backend's response text to onLoadedFailure.
                    if (result.getResult() > 0) {
                        // If the view throws while handling success, the exception's message is
                        // shown as a failure instead.
                        try {
                            view.onLoadedSuccess();
                        } catch (Exception e) {
                            view.onLoadedFailure(e.getMessage());
                        }
                    } else {
                        view.onLoadedFailure(result.getResponse());
                    }
                }
            }

            @Override
            public void onFailure(String message) {
                progressDialog.dismiss();
                view.onLoadedFailure(message);
            }
        });
    }
}
