/*
 * Runs the affiliate requests for the history screen and reports the results to the view contract.
 * Each prepare method shows the shared progress dialog and builds a JSON body with the customer
 * id, plus the request id for a cancel. It then posts the body through ApiService under
 * MessageType.AFFILIATE with the given company code. The callback dismisses the dialog first, then
 * treats a result above zero as success and anything else as a failure whose message is the
 * response text. The caller's operation type is passed back unchanged, so the view can tell which
 * call finished.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.Account.Affiliates.CurrentAffliates;

import android.app.Dialog;

import androidx.annotation.NonNull;

import com.jalvavia.mobile.data.model.AffiliatesHistory;
import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.data.model.MessageType;
import com.jalvavia.mobile.data.model.TransactionResult;
import com.jalvavia.mobile.data.network.ApiService;
import com.jalvavia.mobile.data.network.LoadCallback;
import com.jalvavia.mobile.utility.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class CurrentCompanyAffiliatesHistoryPresenter implements ICurrentCompanyAffiliatesHistoryContract.UserActionsListener {

    Dialog progressDialog;
    ApiService apiService;
    ICurrentCompanyAffiliatesHistoryContract.View initialView;
    CurrentCompanyAffiliatesHistoryPresenter(@NonNull CurrentAffiliatesHistoryActivity initialView){
        // One dialog is created per presenter and reused by every request. Each call shows it, and
        // each callback path dismisses it.
        this.progressDialog= Utils.showLoadingDialog(initialView);
        this.apiService=new ApiService(initialView);
        this.initialView=initialView;
    }

    @Override
    public void prepareCurrentAffiliates(Customer mCustomer,int companyCode, final int operationType) {
        progressDialog.show();
        JsonObject param=new JsonObject();
        // mCustomer must not be null. The activity passes whatever customer it holds at that
        // moment.
        param.addProperty("CUSTID", mCustomer.getId());
        apiService.processPostData(MessageType.AFFILIATE, param,companyCode, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult response) {
                progressDialog.dismiss();

                if (initialView != null) {
                    // For example, a result of 1 parses the response as a list, while 0 or a
                    // negative value hands the response text to onLoadedFailure as the error
                    // message.
                    if (response.getResult() > 0) {
                        try {
                            Gson gson = new Gson();
                            // The anonymous TypeToken subclass keeps the generic element type at
                            // runtime, so Gson builds AffiliatesHistory objects rather than
                            // untyped maps.
                            Type listType = new TypeToken<List<AffiliatesHistory>>() {}.getType();
                            List<AffiliatesHistory> listItems = gson.fromJson(response.getResponse(), listType);
                            initialView.onLoadedAffiliates(listItems, operationType);
                        } catch (Exception e) {
                            // Any parsing error, such as a response that is not a JSON array, is
                            // reported as a failure with the exception's message.
                            initialView.onLoadedFailure(e.getMessage());
                        }
                    } else {
                        initialView.onLoadedFailure(response.getResponse());
                    }
                }
            }
            @Override
            public void onFailure(String errorMessage) {
                progressDialog.dismiss();
                initialView.onLoadedFailure(errorMessage);

            }
        });
    }

    @Override
    public void prepareCurrentCancel(Customer mCustomer, String reqId,int companyCode, final int operationType) {
        progressDialog.show();
        JsonObject param=new JsonObject();
        param.addProperty("CUSTID", mCustomer.getId());
        // This is the same call as the list request with the request id added. Success carries no
        // data, only the operation type.
        param.addProperty("REQID", reqId);
        apiService.processPostData(MessageType.AFFILIATE, param,companyCode, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult response) {
                progressDialog.dismiss();

                if (initialView != null) {
                    if (response.getResult() > 0) {
                        try {
                            initialView.onLoadedSuccess(operationType);
                        } catch (Exception e) {
                            initialView.onLoadedFailure(e.getMessage());
                        }
                    } else {
                        initialView.onLoadedFailure(response.getResponse());
                    }
                }
            }
            @Override
            public void onFailure(String errorMessage) {
                progressDialog.dismiss();
                initialView.onLoadedFailure(errorMessage);

            }
        });
    }
}
