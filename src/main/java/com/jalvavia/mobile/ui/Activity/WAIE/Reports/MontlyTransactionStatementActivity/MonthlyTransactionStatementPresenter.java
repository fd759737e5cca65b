/*
 * Sends a monthly transaction statement report request for a customer and passes the outcome back
 * to the activity. The constructor builds a loading dialog and an ApiService from the same
 * activity. Each prepare call shows that dialog and posts the report parameters as one JSON
 * object. The callback dismisses the dialog before calling onLoadedSuccess or onLoadedFailure on
 * the view.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.Reports.MontlyTransactionStatementActivity;

import android.app.Dialog;

import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.data.model.MessageType;
import com.jalvavia.mobile.data.model.TransactionResult;
import com.jalvavia.mobile.data.network.ApiService;
import com.jalvavia.mobile.data.network.LoadCallback;
import com.jalvavia.mobile.utility.Utils;
import com.google.gson.JsonObject;

public class MonthlyTransactionStatementPresenter implements IMonthlyTransactionContract.UserActionsListener {

    IMonthlyTransactionContract.View initialView;
    ApiService apiService;
    Dialog progressDialog;

    public MonthlyTransactionStatementPresenter(MonthlyTransactionStatementActivity initialView) {
        progressDialog = Utils.showLoadingDialog(initialView);
        apiService = new ApiService(initialView);
        this.initialView = initialView;
    }

    @Override
    public void prepareMonthlyTransactionStatementReport(Customer customer, String reportType, String periodFrom, String periodTo,
                                                         String isSummary, String groupBy, String status, final int requestCode) {
        progressDialog.show();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("ReportType", reportType);
        jsonObject.addProperty("IsSummary", isSummary);
        jsonObject.addProperty("CUSTID", customer.getId());
        jsonObject.addProperty("PeriodFrom", periodFrom);
        jsonObject.addProperty("PeriodTo", periodTo);
        jsonObject.addProperty("GroupByPlate", groupBy);
        jsonObject.addProperty("ConnectionStatus", status);
        jsonObject.addProperty("EMAILID", customer.getEmail());
        // The request is posted under MessageType.REPORTS with the caller's requestCode passed
        // through unchanged. The anonymous callback closes over progressDialog and initialView, so
        // both must stay set until the response arrives.
        apiService.processPostData(MessageType.REPORTS, jsonObject, requestCode, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult result) {
                progressDialog.dismiss();
                if (initialView != null) {
                    // A result greater than zero counts as success, while zero or a negative value
                    // sends the server's response text to onLoadedFailure. An exception thrown
                    // inside the view's success handler is also turned into a failure message
                    // instead of escaping the callback.
                    if (result.getResult() > 0) {
                        try {
                            initialView.onLoadedSuccess();
                        } catch (Exception e) {
                            initialView.onLoadedFailure(e.getMessage());
                        }
                    } else
                        initialView.onLoadedFailure(result.getResponse());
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
