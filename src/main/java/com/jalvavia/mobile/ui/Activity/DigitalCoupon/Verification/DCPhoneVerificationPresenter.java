/*
 * Looks up a driver by mobile number and hands the decoded DCDriver back to the verification
 * screen. The constructor creates the loading dialog and ApiService from the activity and keeps
 * the activity as the view. drivervalidation shows the dialog, posts DC_MOBILENO, and the callback
 * dismisses it before reporting. A positive result code with a non-empty customer id is success;
 * every other outcome on that path goes to onLoadedFailure.
 */
package com.jalvavia.mobile.ui.Activity.DigitalCoupon.Verification;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.jalvavia.mobile.data.model.MessageType;
import com.jalvavia.mobile.data.model.TransactionResult;
import com.jalvavia.mobile.data.network.ApiService;
import com.jalvavia.mobile.data.network.LoadCallback;
import com.jalvavia.mobile.ui.Activity.DigitalCoupon.Verification.Model.DCDriver;
import com.jalvavia.mobile.utility.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class DCPhoneVerificationPresenter implements IDCPhoneVerificationContract.UserActionsListener {
    ApiService apiService;
    IDCPhoneVerificationContract.View initialView;
    Dialog progressDialog;
    Context myContext;

    DCPhoneVerificationPresenter(DCPhoneVerification initialView) {
        // The dialog is built from the activity, so the presenter must be created after the
        // activity's content view is set.
        progressDialog = Utils.showLoadingDialog(initialView);
        this.myContext = initialView.getApplicationContext();
        this.apiService = new ApiService(initialView.getApplicationContext());
        this.initialView = initialView;
    }

    @Override
    public void drivervalidation(String DC_MOBILENO, String WF_USERID) {
        progressDialog.show();

        JsonObject postDataParams = new JsonObject();
        postDataParams.addProperty("DC_MOBILENO", DC_MOBILENO);
        // The request body holds only DC_MOBILENO, e.g. {"DC_MOBILENO":"966512345678"}.
        apiService.processPostData(MessageType.DC_DRIVER, postDataParams, 4, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult transactionResult) {
                progressDialog.dismiss();
                if (initialView != null) {

                    // Only a positive result code leads to parsing; otherwise the response text is
                    // reported as the failure message.
                    if (transactionResult.getResult() > 0) {
                        try{
                            Gson gson = new Gson();
                            Type type = new TypeToken<DCDriver>() {}.getType();
                            // The response is decoded as one JSON object into DCDriver; an array
                            // or malformed text throws and goes to the catch below.
                            DCDriver response = gson.fromJson(transactionResult.getResponse(), type);
                            Log.d("Tra Result",transactionResult.getResponse());
                            // A missing or empty customer id counts as "Error" even though the
                            // call itself succeeded.
                            if (response.getCustid() != null && !"".equals(response.getCustid())) {
                                initialView.onLoadedSuccess(response);
                            } else {
                                initialView.onLoadedFailure("Error");
                            }
                        }catch (Exception e){
                            // Any decoding exception reaches the view, with its message as the
                            // failure text.
                            initialView.onLoadedFailure(e.getMessage());
                        }
                    } else {
                        initialView.onLoadedFailure(transactionResult.getResponse());

                    }
                }
            }

            @Override
            public void onFailure(String err) {
                // A transport error shows a toast only, so the view's failure handler does not run
                // and the activity keeps its locked inputs and countdown.
                progressDialog.dismiss();
                Toast.makeText(myContext, "Error : " + err, Toast.LENGTH_LONG).show();
            }
        });
    }
}
