/*
 * Fetches and cancels affiliate requests for one customer through ApiService and reports each
 * outcome to the view. Both calls show the shared progress dialog, post a JSON body with CUSTID
 * under MessageType.AFFILIATE and the caller's request type, and dismiss the dialog in either
 * callback. A result above 0 counts as success: the list call parses the response with Gson into
 * AffiliatesHistory rows, and the cancel call just reports success. Otherwise the response text, a
 * parse error message or a transport message goes to onLoadedFailure, while operationType is
 * passed through unchanged.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.Account.Affiliates.AffiliatesRequest;

import android.app.Dialog;

import com.jalvavia.mobile.data.model.AffiliatesHistory;
import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.data.model.MessageType;
import com.jalvavia.mobile.data.model.TransactionResult;
import com.jalvavia.mobile.data.network.ApiService;
import com.jalvavia.mobile.data.network.LoadCallback;
import com.jalvavia.mobile.ui.Activity.WAIE.Account.Affiliates.CurrentAffliates.ICurrentCompanyAffiliatesHistoryContract;
import com.jalvavia.mobile.utility.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class CompanyAffiliatesHistoryPresenter implements ICurrentCompanyAffiliatesHistoryContract.UserActionsListener {
    ApiService apiService;
    /**
     * Created once in the constructor and shared by both calls, which show it on start and dismiss
     * it in both callbacks.
     */
    Dialog progressDialog;
    ICurrentCompanyAffiliatesHistoryContract.View initialView;

    /**
     * The activity serves as the dialog's context, ApiService's context and the callback view.
     */
    CompanyAffiliatesHistoryPresenter(CompanyAffiliatesHistoryActivity view) {
        progressDialog = Utils.showLoadingDialog(view);
        apiService = new ApiService(view);
        initialView = view;

    }

    @Override
    public void prepareCurrentAffiliates(Customer customer, int requestType, int operationType) {
        progressDialog.show();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("CUSTID", customer.getId());
        apiService.processPostData(MessageType.AFFILIATE, jsonObject, requestType, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult result) {
                progressDialog.dismiss();
                if (initialView != null) {
                    // For example, a result of 0 or -1 passes the response string itself as the
                    // error message.
                    if (result.getResult() > 0) {
                        try {
                            Gson gson = new Gson();
                            // The anonymous TypeToken keeps the element type, which a plain
                            // List.class would lose, so Gson builds AffiliatesHistory objects.
                            Type type = new TypeToken<List<AffiliatesHistory>>() {
                            }.getType();
                            List<AffiliatesHistory> affiliates = gson.fromJson(result.getResponse(), type);

                            initialView.onLoadedAffiliates(affiliates, operationType);

                        } catch (Exception e) {
                            // A malformed response, or an exception thrown inside
                            // onLoadedAffiliates, ends up here and is shown with the exception's
                            // message.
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
                initialView.onLoadedFailure(message);
            }
        });

    }

    @Override
    public void prepareCurrentCancel(Customer customer, String reqId, int requestType, int operationType) {
        progressDialog.show();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("CUSTID", customer.getId());
        // REQID names the request to cancel; the activity later matches the same id in
        // onLoadedSuccess.
        jsonObject.addProperty("REQID", reqId);
        apiService.processPostData(MessageType.AFFILIATE, jsonObject, requestType, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult result) {
                progressDialog.dismiss();
                if (initialView != null) {
                    if (result.getResult() > 0) {
                        try {
                            initialView.onLoadedSuccess(operationType);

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
                initialView.onLoadedFailure(message);
            }
        });
    }
}
