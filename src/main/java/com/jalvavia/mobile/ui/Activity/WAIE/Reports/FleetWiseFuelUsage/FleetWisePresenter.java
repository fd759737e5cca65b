/*
 * Turns a report request into a JSON body posted through ApiService and maps the outcome onto the
 * view's success or failure callback. One progress dialog, built once in the constructor, is shown
 * before each post and dismissed in both callback branches.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.Reports.FleetWiseFuelUsage;

import android.app.Dialog;

import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.data.model.MessageType;
import com.jalvavia.mobile.data.model.TransactionResult;
import com.jalvavia.mobile.data.network.ApiService;
import com.jalvavia.mobile.data.network.LoadCallback;
import com.jalvavia.mobile.utility.Utils;
import com.google.gson.JsonObject;

public class FleetWisePresenter implements IFleetWiseContract.UserActionsListener {

    ApiService apiService;
    IFleetWiseContract.View initialView;
    Dialog progressDialog;

    public FleetWisePresenter(FleetWiseFuelUsageActivity initialView) {
        this.progressDialog = Utils.showLoadingDialog(initialView);
        this.apiService = new ApiService(initialView);
        this.initialView = initialView;
    }

    @Override
    public void prepareFleetWiseFuelUsage(Customer customer, String reportCode,String fromPeriod, String endPeriod, final int requestType) {
        progressDialog.show();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("ReportType",reportCode);
        jsonObject.addProperty("CUSTID",customer.getId());
        jsonObject.addProperty("PeriodFrom",fromPeriod);
        jsonObject.addProperty("PeriodTo",endPeriod);

        apiService.processPostData(MessageType.REPORTS, jsonObject, requestType, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult aResult) {
                progressDialog.dismiss();
                // A positive result counts as success. Zero or a negative result sends the
                // server's response text to onLoadedFailure. An exception thrown by
                // onLoadedSuccess is reported through onLoadedFailure with its message.
                if (initialView != null) {
                    if (aResult.getResult() > 0)
                        try {
                            initialView.onLoadedSuccess();
                        } catch (Exception e) {
                            initialView.onLoadedFailure(e.getMessage());
                        }
                    else {
                        initialView.onLoadedFailure(aResult.getResponse());
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                // Transport errors skip the result check and go straight to onLoadedFailure.
                progressDialog.dismiss();
                initialView.onLoadedFailure(error);
            }
        });
    }

}
