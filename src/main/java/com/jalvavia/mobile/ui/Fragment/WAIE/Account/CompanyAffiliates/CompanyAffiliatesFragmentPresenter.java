/*
 * Sends a company affiliation request from the affiliates screen and reports the outcome.
 * prepareAffiliates shows the loading dialog and posts the customer id, email, reason and Base64
 * document. On reply it dismisses the dialog and calls the view's success or failure callback.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Account.CompanyAffiliates;

import android.app.Dialog;

import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.data.model.MessageType;
import com.jalvavia.mobile.data.model.TransactionResult;
import com.jalvavia.mobile.data.network.ApiService;
import com.jalvavia.mobile.data.network.LoadCallback;
import com.jalvavia.mobile.utility.Utils;
import com.google.gson.JsonObject;

/**
 * Sends the affiliation request (AFFILIATE) and reports back to the view.
 */
public class CompanyAffiliatesFragmentPresenter implements ICompanyAffiliatesFragmentContract.UserActionsListener {
    ICompanyAffiliatesFragmentContract.View initialView;
    Dialog progressDialog;
    ApiService apiService;

    /**
     * The loading dialog is made once from the fragment's activity and reused for each request.
     */
    CompanyAffiliatesFragmentPresenter(CompanyAffliatesFragment view) {
        progressDialog = Utils.showLoadingDialog(view.getActivity());
        apiService = new ApiService(view.getContext());
        initialView = view;
    }

    @Override
    public void prepareAffiliates(Customer customer, String customerFile, String email, String reason, int trackInt, final int operationType) {
        progressDialog.show();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("CUSTID", customer.getId());
        jsonObject.addProperty("EMAILID", email);
        jsonObject.addProperty("REASON", reason);
        // The supporting document, re-encoded as JPEG by the fragment.
        jsonObject.addProperty("CUSTFILE", customerFile);
        jsonObject.addProperty("CUSTFILEFMT", "JPEG");

        // trackInt is passed through unchanged; the fragment sends 0.
        apiService.processPostData(MessageType.AFFILIATE, jsonObject, trackInt, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult result) {
                progressDialog.dismiss();
                if (initialView != null) {
                    // A result above zero counts as success and echoes the caller's operationType
                    // back, which is 1 from the fragment. Otherwise the response text becomes the
                    // failure message.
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
                // Network failures also dismiss the dialog before the view shows the message.
                progressDialog.dismiss();
                initialView.onLoadedFailure(message);
            }
        });
    }
}
