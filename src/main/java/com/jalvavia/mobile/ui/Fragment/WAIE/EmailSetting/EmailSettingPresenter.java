/*
 * Loads and saves a customer's email settings through ApiService for an
 * IEmailSettingContract.View. Both methods post a JSON body to MessageType.EMAILSETTING and show
 * the progress dialog until the callback dismisses it. A result code above zero makes Gson parse
 * the response into EmailSettingM for onLoadedSuccess, while a code of zero or below sends the
 * response text to onLoadedFailure. Parse errors show an error toast.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.EmailSetting;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import com.jalvavia.mobile.data.model.EmailSettingM;
import com.jalvavia.mobile.data.model.MessageType;
import com.jalvavia.mobile.data.model.TransactionResult;
import com.jalvavia.mobile.data.network.ApiService;
import com.jalvavia.mobile.data.network.LoadCallback;
import com.jalvavia.mobile.utility.CustomToast;
import com.jalvavia.mobile.utility.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class EmailSettingPresenter implements IEmailSettingContract.UserActionsListener {

    IEmailSettingContract.View initialView;
    private final Dialog progressDialog;
    ApiService apiService;
    private final Context context;
    Activity activity;


    /**
     * Context, activity, dialog and ApiService all come from the fragment, so it must be attached
     * here; the fragment also becomes the view that receives results.
     */
    public EmailSettingPresenter(EmailSettingFragment getEmailSettFragment) {
        this.context = getEmailSettFragment.getContext();
        this.activity = getEmailSettFragment.getActivity();
        progressDialog = Utils.showLoadingDialog(context);
        apiService = new ApiService(getEmailSettFragment.getContext());
        this.initialView = getEmailSettFragment;
    }

    @Override
    public void prepareEmailSetting(String customerID) {

        JsonObject object = new JsonObject();
        object.addProperty("CUSTID", customerID);

        progressDialog.show();
        // Uses the same message type as updateEmailSetting; only this fixed code of 4 (1 there)
        // and the payload set the two requests apart.
        apiService.processPostData(MessageType.EMAILSETTING, object, 4, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult result) {
                progressDialog.dismiss();
                if (initialView != null) {
                    if (result.getResult() > 0) {
                        try {
                            Gson gson = new Gson();
                            Type type = new TypeToken<EmailSettingM>() {
                            }.getType();
                            EmailSettingM responseModel = gson.fromJson(result.getResponse(), type);
                            initialView.onLoadedSuccess(responseModel);
                        } catch (Exception e) {
                            // A parse failure is reported only by a toast; onLoadedFailure is not
                            // called on this path.
                            e.printStackTrace();
                            CustomToast.toastIconError(context);
                        }
                    } else {
                        initialView.onLoadedFailure(result.getResponse());
                    }
                }

            }

            @Override
            public void onFailure(String message) {
                // Transport failure only dismisses the dialog; the view gets no callback and keeps
                // its current list.
                progressDialog.dismiss();
            }
        });

    }

    @Override
    public void updateEmailSetting(String customerID, String selectedID) {

        JsonObject object = new JsonObject();
        object.addProperty("CUSTID", customerID);
        // Carries the comma-separated codes built by the fragment, such as "A,C", or an empty
        // string when nothing is selected.
        object.addProperty("TYPE_CODE", selectedID);
        progressDialog.show();

        apiService.processPostData(MessageType.EMAILSETTING, object, 1, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult result) {
                progressDialog.dismiss();
                if (initialView != null) {
                    if (result.getResult() > 0) {
                        try {
                            Gson gson = new Gson();
                            Type type = new TypeToken<EmailSettingM>() {
                            }.getType();
                            EmailSettingM responseModel = gson.fromJson(result.getResponse(), type);
                            // The save reply is parsed like a load, so the view redraws from the
                            // returned settings before the success toast appears.
                            initialView.onLoadedSuccess(responseModel);
                            CustomToast.toastIconSuccess(context);
                            Log.d("message ", "Done");
                        } catch (Exception e) {
                            e.printStackTrace();
                            CustomToast.toastIconError(context);
                        }
                    } else {
                        initialView.onLoadedFailure(result.getResponse());
                    }
                }
            }

            @Override
            public void onFailure(String message) {
                progressDialog.dismiss();

            }
        });

    }
}
