/*
 * Turns a login request into a CUSTOMER post through ApiService and reports the outcome to the
 * login screen. prepareCustomer shows a loading dialog and sends the credentials; the callback
 * hides the dialog and either parses the response into customers for onLoadedCustomer or passes a
 * message to onLoadedFailure.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.WaieMenu.Login;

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

public class LoginActivityPresenter implements ILoginContract.UserActionsListener {
    ApiService IApiService;

    /**
     * Created once for the screen, then shown and hidden around each request.
     */
    private final Dialog progressDialog;
    ILoginContract.View initialView;

    public LoginActivityPresenter(LoginActivity mInitialView) {
        progressDialog = Utils.showLoadingDialog(mInitialView);
        IApiService = new ApiService(mInitialView);
        initialView = mInitialView;
    }

    @Override
    public void prepareCustomer(String userName, String password, int isActive ) {
        // Request body with the keys EMAILID and PASSWORD, filled from the trimmed form values.
        JsonObject USER_INFO = new JsonObject();
        USER_INFO.addProperty("EMAILID", userName);
        USER_INFO.addProperty("PASSWORD", password);


        progressDialog.show();
        IApiService.processPostData(MessageType.CUSTOMER, USER_INFO,isActive, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult transactionResult) {

                // The dialog is dismissed only inside this check.
                if (initialView != null) {
                    progressDialog.dismiss();

                    // A positive result means the response is a JSON array of customers; zero or
                    // below means the response text is itself the error message passed on.
                    if (transactionResult.getResult() > 0) {

                        try {
                            Gson gson = new Gson();
                            Type type = new TypeToken<List<Customer>>() {
                            }.getType();
                            List<Customer> listCustomer = gson.fromJson(transactionResult.getResponse(), type);

                            initialView.onLoadedCustomer(listCustomer);


                        } catch (Exception ex) {
                            // Catches malformed JSON as well as any exception thrown by
                            // onLoadedCustomer, reporting each one with its message.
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
