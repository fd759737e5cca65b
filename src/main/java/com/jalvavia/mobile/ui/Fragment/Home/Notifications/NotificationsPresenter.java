/*
 * Loads notifications for a customer and hands the result to the notifications view.
 * prepareNotification shows a progress dialog and posts a JSON body with the customer id through
 * ApiService. In the callback it dismisses the dialog. It then either parses the response as a
 * JSON list of Notification objects or passes an error text to the view.
 */
package com.jalvavia.mobile.ui.Fragment.Home.Notifications;

import android.app.Dialog;

import com.jalvavia.mobile.data.model.MessageType;
import com.jalvavia.mobile.data.model.Notification;
import com.jalvavia.mobile.data.model.TransactionResult;
import com.jalvavia.mobile.data.network.ApiService;
import com.jalvavia.mobile.data.network.LoadCallback;
import com.jalvavia.mobile.utility.Utils;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.List;

public class NotificationsPresenter implements INotificationsContract.UserActionsListener {

    INotificationsContract.View view;
    ApiService apiService;
    /**
     * Created once in the constructor from the fragment's context; each load shows it and both
     * callbacks dismiss it.
     */
    private final Dialog progressDialog;


    public NotificationsPresenter(NotificationsFragment notificationsFragment) {
        this.view = notificationsFragment;
        // Needs the fragment's context, so the presenter must be built while the fragment is
        // attached.
        this.progressDialog = Utils.showLoadingDialog(notificationsFragment.getContext());
        this.apiService = new ApiService(notificationsFragment.getContext());
    }

    @Override
    public void prepareNotification(String customerNo) {
        progressDialog.show();
        JsonObject dataObject = new JsonObject();
        // The body carries the id under the key CUSTID, e.g. {"CUSTID":"0"} when the fragment
        // passes "0".
        dataObject.addProperty("CUSTID", customerNo);
        apiService.processPostData(
                MessageType.NOTIFICATION,
                dataObject,
                4,
                new LoadCallback() {
                    @Override
                    public void onSuccess(TransactionResult transactionResult) {
                        progressDialog.dismiss();
                        if (view != null) {
                            // A result above zero counts as success, and the response then holds
                            // the JSON list; for zero or below, the response text itself is shown
                            // as the error message.
                            if (transactionResult.getResult() > 0) {
                                try {
                                    Gson gson = new Gson();
                                    // The anonymous TypeToken subclass keeps the generic
                                    // List<Notification> type, so Gson builds Notification objects
                                    // rather than untyped maps.
                                    Type listType = new TypeToken<List<Notification>>() {
                                    }.getType();
                                    List<Notification> arrayList = gson.fromJson(transactionResult.getResponse(), listType);
                                    view.onLoadedSuccess(arrayList);
                                } catch (Exception ex) {
                                    // Both a malformed response and an exception thrown by the
                                    // view's success handler end here, and the exception message
                                    // becomes the dialog text.
                                    view.onLoadedFailure(ex.getMessage());
                                }
                            } else {
                                view.onLoadedFailure(transactionResult.getResponse());
                            }
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        progressDialog.dismiss();
                        // The error text from ApiService goes to the view unchanged.
                        view.onLoadedFailure(errorMsg);
                    }
                }

        );
    }




}
