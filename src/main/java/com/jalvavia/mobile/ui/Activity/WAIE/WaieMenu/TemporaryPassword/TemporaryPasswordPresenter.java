/*
 * Turns a new password into a CUSTOMER post request and maps the backend's reply onto the view's
 * success and failure callbacks. The activity passed to the constructor supplies the loading
 * dialog and the ApiService, and it is also the view. Each prepareTemporaryPassword call shows the
 * dialog and sends CUSTID, EMAILID, the stored password as OLDPASSWORD and the new PASSWORD.
 * Whichever callback answers dismisses the dialog before reporting.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.WaieMenu.TemporaryPassword;

import android.app.Dialog;

import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.data.model.MessageType;
import com.jalvavia.mobile.data.model.TransactionResult;
import com.jalvavia.mobile.data.network.ApiService;
import com.jalvavia.mobile.data.network.LoadCallback;
import com.jalvavia.mobile.utility.Utils;
import com.google.gson.JsonObject;

/**
 * Sends the password change (CUSTOMER, the same request as ChangePasswordPresenter) with the
 * temporary password as the old one, and reports the outcome to the view.
 */
public class TemporaryPasswordPresenter implements ITemporaryPasswordContract.UserActionsListener {

    ITemporaryPasswordContract.View view;
    ApiService apiService;
    Dialog progressDialog;

    public TemporaryPasswordPresenter(TemporaryPasswordActivity context) {
        progressDialog = Utils.showLoadingDialog(context);
        apiService = new ApiService(context);
        this.view = context;
    }

    @Override
    public void prepareTemporaryPassword(Customer customer, final String newPassword, int requestType) {
        // The dialog is shown before the request and dismissed first in both callbacks, so it
        // covers the whole round trip.
        progressDialog.show();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("CUSTID", customer.getId());
        jsonObject.addProperty("EMAILID", customer.getEmail());
        // LoginActivity stores the password typed at sign-in, which is the temporary one.
        jsonObject.addProperty("OLDPASSWORD", customer.getPassword());
        jsonObject.addProperty("PASSWORD", newPassword);

        apiService.processPostData(MessageType.CUSTOMER, jsonObject, requestType, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult result) {
                progressDialog.dismiss();
                if (view != null) {
                    // Only a positive result counts as success. A result of 1 passes newPassword
                    // to the view, while 0 or a negative value passes the backend's response text
                    // as the failure message.
                    if (result.getResult() > 0) {
                        // If the view throws while handling success, the exception's message is
                        // reported as a failure instead.
                        try {
                            view.onLoadedSuccess(newPassword);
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
