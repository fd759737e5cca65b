/*
 * Asks the server which pages a customer's role may open and reports the answer to the WAIE menu
 * screen. getUserAuthorize shows a loading dialog and sends a ROLEACCESS request with the
 * customer's role and an auth key; the callback hides the dialog and either parses the response
 * into pages for onLoadedSuccess or passes a message to onLoadedFailure.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.WaieMenu;

import android.app.Dialog;

import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.data.model.MessageType;
import com.jalvavia.mobile.data.model.Page;
import com.jalvavia.mobile.data.model.TransactionResult;
import com.jalvavia.mobile.data.network.ApiService;
import com.jalvavia.mobile.data.network.LoadCallback;
import com.jalvavia.mobile.utility.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class WAIEMenuPresenter implements IWAIEMenuContract.UserActionsListener {
    ApiService apiService;
    Dialog progressDialog;
    IWAIEMenuContract.View initialView;

    public WAIEMenuPresenter(WAIEMenuActivity initialView) {
        progressDialog = Utils.showLoadingDialog(initialView);
        apiService = new ApiService(initialView);
        this.initialView = initialView;
    }

    @Override
    public void getUserAuthorize(Customer customer, String authKey) {
        progressDialog.show();

        apiService.processGetUserAuth(MessageType.ROLEACCESS, customer.getRole(), authKey, new LoadCallback() {

            @Override
            public void onSuccess(TransactionResult transactionResult) {
                // Unlike the login presenter, the dialog is dismissed before the view check, so it
                // closes even when no view is attached.
                progressDialog.dismiss();
                if (initialView != null) {

                    // A positive result means the response is a JSON array of pages; otherwise the
                    // response text is the error message. Exceptions from parsing or from
                    // onLoadedSuccess itself are reported through onLoadedFailure.
                    if (transactionResult.getResult() > 0) {

                        try {
                            Gson gson = new Gson();
                            Type type = new TypeToken<List<Page>>(){}.getType();
                            List<Page> listPages = gson.fromJson(transactionResult.getResponse(), type);
                            initialView.onLoadedSuccess(listPages);

                        } catch (Exception ex) {
                            initialView.onLoadedFailure(ex.getMessage());
                        }
                    } else {
                        initialView.onLoadedFailure(transactionResult.getResponse());
                    }
                }

            }

            @Override
            public void onFailure(String message) {
                // Transport failures close the dialog and pass the message straight to the screen.
                progressDialog.dismiss();
                initialView.onLoadedFailure(message);
            }
        });
    }

}
