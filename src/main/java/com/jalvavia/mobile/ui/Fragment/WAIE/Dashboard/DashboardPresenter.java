/*
 * Sends customer lookups and account-closing requests for the dashboard through ApiService and
 * passes the outcome to an IDashboardContract.View. Each request shows the progress dialog, posts
 * a JSON body keyed by the customer id under a MessageType, and both callback branches dismiss the
 * dialog first. A result code above zero counts as success. Any other code, a parse exception or a
 * transport failure reaches the view as onLoadedFailure, and the view is called only when
 * initialView is non-null.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Dashboard;

import android.app.Activity;
import android.app.Dialog;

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

public class DashboardPresenter implements IDashboardContract.UserActionsListener {

    /**
     * Created once in the constructor and reused, so every request shows and dismisses this same
     * dialog.
     */
    Dialog progressDialog;

    IDashboardContract.View initialView;

    ApiService apiService;

    /**
     * Takes the fragment's host activity for both the dialog and the ApiService, so the fragment
     * must be attached when this runs.
     */
    public DashboardPresenter(DashboardFragment dashboardFragment) {
        progressDialog = Utils.showLoadingDialog(dashboardFragment.getActivity());
        apiService = new ApiService(dashboardFragment.getActivity());
    }

    public DashboardPresenter(Activity activity) {
        progressDialog = Utils.showLoadingDialog(activity);
        apiService = new ApiService(activity);
    }

    @Override
    public void prepareCustomer(Customer customer, int requestCode, int operationType) {
        progressDialog.show();

        JsonObject requestData = new JsonObject();
        requestData.addProperty("CUSTID", customer.getId());
        apiService.processPostData(MessageType.CUSTOMER, requestData, requestCode, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult result) {
                progressDialog.dismiss();
                if (initialView != null) {
                    if (result.getResult() > 0) {
                        try {
                            Gson gson = new Gson();
                            // The anonymous TypeToken subclass keeps the List<Customer> element
                            // type, so Gson builds Customer objects rather than generic maps.
                            Type customerType = new TypeToken<List<Customer>>() {
                            }.getType();
                            List<Customer> responseModel = gson.fromJson(result.getResponse(), customerType);
                            // operationType comes back unchanged so the view can tell which of its
                            // actions this list answers.
                            initialView.onLoadedCustomer(responseModel, operationType);
                        } catch (Exception e) {
                            initialView.onLoadedFailure(e.getMessage());
                        }
                    } else {
                        // With a result code of zero or below, the response body itself becomes
                        // the failure text.
                        initialView.onLoadedFailure(result.getResponse());
                    }
                }
            }

            @Override
            public void onFailure(String message) {
                progressDialog.dismiss();
                if (initialView != null) {
                    initialView.onLoadedFailure(message);
                }
            }
        });
    }

    @Override
    public void prepareCloseAccount(Customer customer, int requestCode, int operationType) {
        progressDialog.show();

        JsonObject requestData = new JsonObject();
        requestData.addProperty("CUSTID", customer.getId());
        requestData.addProperty("CLOSEREQID", customer.getClosingReQid());
        
        apiService.processPostData(MessageType.CLOSING, requestData, requestCode, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult result) {
                progressDialog.dismiss();
                if (initialView != null) {
                    if (result.getResult() > 0) {
                        try {
                            // Success carries no data; the try only catches exceptions thrown by
                            // the view's own handler and reports them as a failure.
                            initialView.onLoadedSuccess();
                        } catch (Exception e) {
                            initialView.onLoadedFailure(e.getMessage());
                        }
                    } else {
                        initialView.onLoadedFailure(result.getResponse());
                    }
                }
            }

            @Override
            public void onFailure(String message) {
                progressDialog.dismiss();
                if (initialView != null) {
                    initialView.onLoadedFailure(message);
                }
            }
        });
    }
}
