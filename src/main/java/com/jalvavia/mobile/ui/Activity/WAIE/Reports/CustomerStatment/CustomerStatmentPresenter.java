/*
 * Turns the activity's report choices into a JSON request and passes the outcome back to the view.
 * Each call shows the single progress dialog made in the constructor, posts the body with the
 * REPORTS message type, and dismisses the dialog in whichever callback runs before calling
 * onLoadedSuccess or onLoadedFailure.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.Reports.CustomerStatment;

import android.app.Dialog;

import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.data.model.MessageType;
import com.jalvavia.mobile.data.model.TransactionResult;
import com.jalvavia.mobile.data.network.ApiService;
import com.jalvavia.mobile.data.network.LoadCallback;
import com.jalvavia.mobile.utility.Utils;
import com.google.gson.JsonObject;

public class CustomerStatmentPresenter implements ICustomerStatment.UserActionsListener {
    ApiService apiService;
    ICustomerStatment.View initialView;
    Dialog progressDialog;

    public CustomerStatmentPresenter(CustomerStatment initialView) {
        // The loading dialog is built once and reused for every request, so it exists before
        // PrepareCustomerStatment can be called.
        progressDialog = Utils.showLoadingDialog(initialView);
        this.apiService = new ApiService(initialView);
        this.initialView = initialView;
    }


    @Override
    public void PrepareCustomerStatment(Customer customer, String ReportType, String PeriodFrom,
                                        String IsSummary,String GroupByPlate,String ConnectionStatus,int RequestType) {
        progressDialog.show();
        // Customer id and email come from the Customer object; the other fields are passed through
        // unchanged.
        JsonObject body = new JsonObject();
        body.addProperty("ReportType", ReportType);
        body.addProperty("CUSTID", customer.getId());
        body.addProperty("PeriodFrom", PeriodFrom);
        body.addProperty("IsSummary", IsSummary);
        body.addProperty("GroupByPlate", GroupByPlate);
        body.addProperty("ConnectionStatus", ConnectionStatus);
        body.addProperty("EMAILID", customer.getEmail());

        apiService.processPostData(MessageType.REPORTS, body,RequestType, new LoadCallback() {
                    @Override
                    public void onSuccess(TransactionResult result) {
                        progressDialog.dismiss();
                        if (initialView != null)
                            if (result.getResult() > 0) {
                                try {
                                    initialView.onLoadedSuccess();
                                } catch (Exception e) {
                                    // If the view throws while handling success, its exception
                                    // message is shown as a failure instead.
                                    initialView.onLoadedFailure(e.getMessage());
                                }
                            } else {
                                initialView.onLoadedFailure(result.getResponse());
                            }
                    }

                    @Override
                    public void onFailure(String message) {
                        progressDialog.dismiss();
                        initialView.onLoadedFailure(message);
                    }
                }
        );
    }
}
