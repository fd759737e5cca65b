/*
 * Sends a forgot-password request for an e-mail address and tells the view the outcome. One
 * loading dialog is made in the constructor and reused: each prepareVerificationForgetPassword
 * call shows it, and both callbacks dismiss it before the view is notified. A result above zero
 * counts as success; any other result, or a network failure, goes to onLoadedFailure.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.WaieMenu.VerificationForgetPassword;

import android.app.Dialog;

import com.jalvavia.mobile.data.model.MessageType;
import com.jalvavia.mobile.data.model.TransactionResult;
import com.jalvavia.mobile.data.network.ApiService;
import com.jalvavia.mobile.data.network.LoadCallback;
import com.jalvavia.mobile.utility.Utils;
import com.google.gson.JsonObject;

public class VerificationForgetPasswordPresenter implements IVerificationForgetPasswordContract.UserActionsListener {

    IVerificationForgetPasswordContract.View view;
    ApiService apiService;
    Dialog progressDialog;



    public VerificationForgetPasswordPresenter(VerificationForgetPasswordActivity context) {
        // Created once per presenter, so repeated sends reuse the same dialog.
        progressDialog = Utils.showLoadingDialog(context);
        apiService = new ApiService(context);
        this.view = context;

    }

    @Override
    public void prepareVerificationForgetPassword(String email, int requestType) {
        progressDialog.show();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("EMAILID", email);

        apiService.processPostData(MessageType.CUSTOMER, jsonObject, requestType, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult result) {
                progressDialog.dismiss();
                // With no view attached the dialog is still dismissed but nothing is reported.
                if (view != null) {


                    /*---------
                     * success call api **/
                    if (result.getResult() > 0) {

                        // An exception thrown while the view handles success is turned into a
                        // failure report carrying that exception's message.
                        try {
                            /*---------
                             * notifying view about data loading success  **/
                            view.onLoadedSuccess();

                        } catch (Exception e) {
                            /*---------
                             * notifying view about data loading failure  **/
                            view.onLoadedFailure(e.getMessage());
                        }
                    } else {
                        /*---------
                         * notifying view about data loading failure  **/
                        view.onLoadedFailure(result.getResponse());
                    }
                }
            }

            @Override
            public void onFailure(String message) {
                progressDialog.dismiss();
                /*---------
                 * notifying view about data loading failure  **/
                view.onLoadedFailure(message);
            }
        });

    }

}
