/*
 * Connects the confirmation fragment to ApiService: it posts the customer record and fetches terms
 * and conditions, reporting each result back through the view callbacks. A loading dialog is built
 * once in the constructor and shown only around the customer post. Both requests treat a positive
 * result code as success and pass the response text on as the failure message otherwise.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.SignUp.Confirmation;

import android.app.Dialog;

import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.data.model.MessageType;
import com.jalvavia.mobile.data.model.TermsConditions;
import com.jalvavia.mobile.data.model.TransactionResult;
import com.jalvavia.mobile.data.network.ApiService;
import com.jalvavia.mobile.data.network.LoadCallback;
import com.jalvavia.mobile.utility.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class ConfirmationPresenter implements  IConfirmationContract.UserActionsListener{

    ApiService apiService;
    IConfirmationContract.View initialView;
    Dialog progressDialog;
    /**
     * Requires the fragment to have a context; the same loading dialog and ApiService serve every
     * later request.
     */
    public ConfirmationPresenter(ConfirmationFragment initialView) {
        progressDialog=Utils.showLoadingDialog(initialView.getContext());
        apiService =new ApiService(initialView.getContext());
        this.initialView=initialView;
    }

    @Override
    public void prepareConfirmation(String object, int classId) {
        // Shown before the request and dismissed in both callbacks.
        progressDialog.show();
        JsonParser jsonParser=new JsonParser();
        // The JSON string from the view is parsed back into a JsonObject because processPostData
        // takes the object form.
        JsonObject obj=jsonParser.parse(object).getAsJsonObject();
        apiService.processPostData(MessageType.CUSTOMER, obj, classId, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult transaction) {
                progressDialog.dismiss();
                if (initialView != null) {
                    // A result of zero or less counts as a refusal and its response text becomes
                    // the failure message; an exception thrown by onLoadedSuccess is reported
                    // through onLoadedFailure with its message.
                    if (transaction.getResult()>0) {
                        try {
                            initialView.onLoadedSuccess();
                        } catch (Exception e) {
                            initialView.onLoadedFailure(e.getMessage());
                        }
                    } else
                        initialView.onLoadedFailure(transaction.getResponse());
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                progressDialog.dismiss();
                initialView.onLoadedFailure(errorMsg);
            }
        });
    }


    private void prepareTerms(Customer customer) {

        // Terms are requested by the customer's registration type only, without the loading
        // dialog.
        apiService.processGetTermsData(MessageType.TERMS, customer.getRegType(), new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult transaction) {
                if (initialView != null) {
                    if (transaction.getResult()>0) {
                        try {
                            Gson gson = new Gson();
                            // The TypeToken for the non-generic TermsConditions resolves to that
                            // class itself, so the whole response is read as one object.
                            Type listType = new TypeToken<TermsConditions>() {}.getType();
                            // A response that does not parse is logged and reported as a
                            // failure instead of showing the dialog.
                            TermsConditions td = gson.fromJson(transaction.getResponse(), listType);

                             initialView.onLoadedSuccessTerms(td);
                        } catch (Exception e) {
                             e.printStackTrace();
                             initialView.onLoadedFailure(e.getMessage());
                        }
                    } else
                        initialView.onLoadedFailure(transaction.getResponse());
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                if (initialView != null)
                    initialView.onLoadedFailure(errorMsg);
            }
        });

    }

    @Override
    public void getTerms(Customer customer) {
        // Delegates directly; the view learns the outcome only through its callbacks.
        prepareTerms(customer);
    }
}
