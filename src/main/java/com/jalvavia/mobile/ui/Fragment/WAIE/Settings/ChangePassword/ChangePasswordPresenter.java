/*
 * Sends a change-password request for the fragment and reports the outcome back through the view
 * contract. changePassword fixes the request code at 8 and calls processChangePassword. That
 * method shows the loading dialog, builds a JSON body from the customer id, email and both
 * passwords, and posts it with ApiService. Each callback dismisses the dialog first, then either
 * decodes the reply as a customer list or forwards an error text to the view.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Settings.ChangePassword;

import android.app.Dialog;

import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.data.model.MessageType;
import com.jalvavia.mobile.data.model.TransactionResult;
import com.jalvavia.mobile.data.network.ApiService;
import com.jalvavia.mobile.data.network.LoadCallback;
import com.jalvavia.mobile.utility.Utils;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.List;

public class ChangePasswordPresenter implements IChangePasswordFragmentContract.UserActionsListener {
    ApiService apiService;
    IChangePasswordFragmentContract.View initialView;
    Dialog progressDialog;

    ChangePasswordPresenter(ChangePasswordFragment fragment) {
        // The dialog is built once here from the fragment's activity and reused for every request.
        this.progressDialog = Utils.showLoadingDialog(fragment.getActivity());
        apiService = new ApiService(fragment.getContext());
        initialView = (IChangePasswordFragmentContract.View) fragment;

    }

    private void processChangePassword(Customer customer, String oldpassword, String newpassword, final String processType, int requestCode) {
        progressDialog.show();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("CUSTID", customer.getId());
        jsonObject.addProperty("EMAILID", customer.getEmail());
        jsonObject.addProperty("OLDPASSWORD", oldpassword);
        jsonObject.addProperty("PASSWORD", newpassword);

        apiService.processPostData(MessageType.CUSTOMER, jsonObject, requestCode, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult transactionResult) {
                progressDialog.dismiss();
                if (initialView != null) {
                    // A result above zero means success and the response holds a JSON customer
                    // array; zero or less means the response text itself is the error message.
                    if (transactionResult.getResult() > 0) {
                        try {
                            Gson gson = new Gson();
                            Type listType = new TypeToken<List<Customer>>() {
                            }.getType();

                            List<Customer> customers = gson.fromJson(transactionResult.getResponse(), listType);

                            // processType picks the request type handed to the view: empty gives
                            // 0, "3" gives 3.
                            if (processType.equals(""))
                                initialView.onLoadedSuccess(customers.get(0), (int) 0);
                            else
                                initialView.onLoadedSuccess(customers.get(0), Integer.parseInt(processType));

                        } catch (Exception e) {
                            // A JSON parse error, an empty list at customers.get(0) or a
                            // non-numeric processType all land here and reach the view as a
                            // failure carrying the exception message.
                            e.printStackTrace();
                            initialView.onLoadedFailure(e.getMessage());
                        }
                    } else
                        initialView.onLoadedFailure(transactionResult.getResponse());

                }
            }

            @Override
            public void onFailure(String err) {
                progressDialog.dismiss();
                if (initialView != null)
                    initialView.onLoadedFailure(err);
            }
        });
    }


    @Override
    public void changePassword(Customer customer, String oldpassword, String newpassword, String processType) {
        processChangePassword(customer, oldpassword, newpassword, processType, 8);
    }
}
