/*
 * Sends the fleet complaint and fleet info requests as JSON posts through ApiService and reports
 * the results back to the view. Each request shows the one loading dialog created in the
 * constructor and dismisses it in both callbacks. A positive transaction result counts as success.
 * Otherwise the server's response text, a transport error or a thrown exception's message goes to
 * onLoadedFailure. The operationType argument is not sent; it is only passed back to the view so
 * the view can tell the two calls apart.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.Fleet.Report;

import android.app.Dialog;

import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.data.model.Fleet;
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

public class ReportActivityPresenter implements IReportActivityContract.UserActionsListener {
    IReportActivityContract.View mView;
    ApiService apiService;
    private final Dialog progressDialog;

    /**
     * Takes the activity itself because both the loading dialog and ApiService are built from it,
     * and stores it only through the View interface.
     */
    ReportActivityPresenter( ReportActivity mView) {
        this.progressDialog = Utils.showLoadingDialog(mView);
        apiService = new ApiService(mView);
        this.mView = mView;
    }
    @Override
    public void prepareReport(Customer customer, String serialId, String complaintJobId,String complaintType,String remarks, int processCode, int operationType) {
        progressDialog.show();
        JsonObject jo = new JsonObject();
        jo.addProperty("CUSTID", customer.getId());
        jo.addProperty("SERIALID",serialId);
        jo.addProperty("COMPLAINTJOBID",complaintJobId);
        jo.addProperty("COMPLAINTTYPE",complaintType);
        jo.addProperty("REMARK",remarks);
        apiService.processPostData(MessageType.FLEET,jo, processCode, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult transactionResult) {
                progressDialog.dismiss();
                if (mView != null) {
                    if (transactionResult.getResult() > 0) {
                        // An exception thrown by the view's success handler, including one from
                        // the chained info request, is caught and shown as a failure message.
                        try {
                            mView.onLoadedSuccess(operationType);
                        } catch (Exception e) {
                            mView.onLoadedFailure(e.getMessage());
                        }
                    } else {
                        mView.onLoadedFailure(transactionResult.getResponse());
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                progressDialog.dismiss();
                mView.onLoadedFailure(error);
            }
        });
    }
    @Override
    public void prepareShowInfo(Customer customer, String pageNo, String serialId, int processCode, int operationType) {
        progressDialog.show();
        JsonObject jo = new JsonObject();
        jo.addProperty("CUSTID", customer.getId());
        // The page number is sent as a string, for example "1" from ReportActivity.
        jo.addProperty("PAGENO",pageNo);
        jo.addProperty("SERIALID",serialId);
        apiService.processPostData(MessageType.FLEET,jo, processCode, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult transactionResult) {
                progressDialog.dismiss();
                if (mView != null) {
                    if (transactionResult.getResult() > 0) {
                        try {
                            Gson gson = new Gson();
                            // A TypeToken is needed because a class literal cannot carry the List
                            // element type. The response string is parsed as a JSON array of
                            // Fleet.
                            Type collectionType = new TypeToken<List<Fleet>>() {}.getType();
                            List<Fleet> fleetList = gson.fromJson(transactionResult.getResponse(),collectionType);
                            mView.onLoadSuccessFleet(fleetList, operationType);
                        } catch (Exception e) {
                            // Malformed JSON or a failure inside onLoadSuccessFleet lands here and
                            // is shown through onLoadedFailure.
                            mView.onLoadedFailure(e.getMessage());
                        }
                    } else {
                        mView.onLoadedFailure(transactionResult.getResponse());
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                progressDialog.dismiss();
                mView.onLoadedFailure(error);
            }
        });
    }
}
