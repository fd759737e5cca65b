/*
 * Sends the users screen's network requests and reports the results to the fragment through
 * IUsersFragmentContract.View. Each call shows the shared loading dialog, posts a JSON body with
 * MessageType.CUSTOMER through ApiService, and dismisses the dialog in both the success and the
 * failure callback. A result above zero counts as success. A result of zero or less, a transport
 * error or an exception goes to onLoadedFailure with code 1 for listing and 3 for deleting, which
 * matches the fragment's branches.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Settings.Users;

import android.app.Dialog;

import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.data.model.MessageType;
import com.jalvavia.mobile.data.model.TransactionResult;
import com.jalvavia.mobile.data.model.User;
import com.jalvavia.mobile.data.network.ApiService;
import com.jalvavia.mobile.data.network.LoadCallback;
import com.jalvavia.mobile.utility.Utils;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.List;

public class UsersPresenter implements IUsersFragmentContract.UserActionsListener {
    Dialog progressDialog;
    ApiService apiService;
    IUsersFragmentContract.View initialView;

    /**
     * Needs a fragment already attached to its activity, because the loading dialog and ApiService
     * are built from that activity and context; the fragment creates the presenter in
     * onCreateView.
     */
    UsersPresenter(UsersFragment initialView) {
        this.progressDialog = Utils.showLoadingDialog(initialView.getActivity());
        this.apiService = new ApiService(initialView.getContext());
        this.initialView = initialView;
    }

    /**
     * processType sets the request code handed to onLoadedSuccess, while requestCode goes to
     * ApiService. For example, "" gives 0 and "5" gives 5, while "x" throws NumberFormatException,
     * which the catch turns into a code 1 failure.
     */
    private void processGetUsers(Customer customer, final String processType, int requestCode) {
        progressDialog.show();

        JsonObject data = new JsonObject();
        data.addProperty("CUSTID", customer.getId());

        apiService.processPostData(MessageType.CUSTOMER, data, requestCode, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult result) {
                progressDialog.dismiss();
                if (initialView != null) {
                    if (result.getResult() > 0) {
                        try {
                            Gson gson = new Gson();
                            // The anonymous TypeToken subclass keeps the List<User> element type
                            // at run time, which Gson needs in order to build User objects rather
                            // than plain maps.
                            Type listType = new TypeToken<List<User>>() {
                            }.getType();
                            List<User> users = gson.fromJson(result.getResponse(), listType);
                            if (processType.equals("")) {
                                initialView.onLoadedSuccess(users, 0);
                            } else {
                                initialView.onLoadedSuccess(users, Integer.parseInt(processType));

                            }
                        } catch (Exception ex) {
                            // The try also covers exceptions thrown inside the fragment's
                            // onLoadedSuccess, so those are reported as load failures too.
                            ex.printStackTrace();
                            initialView.onLoadedFailure(ex.getMessage(), 1);
                        }
                    } else {
                        initialView.onLoadedFailure(result.getResponse(), 1);
                    }
                }
            }


            @Override
            public void onFailure(String errorMsg) {
                progressDialog.dismiss();
                if (initialView != null) {
                    initialView.onLoadedFailure(errorMsg, 1);
                }
            }
        });
    }

    private void processDeleteUsers(Customer customer, User user, final String processType, int requestCode) {
        progressDialog.show();

        // The delete body names the user only by email, alongside the customer id.
        JsonObject data = new JsonObject();
        data.addProperty("CUSTID", customer.getId());
        data.addProperty("EMAILID", user.getEmail());

        apiService.processPostData(MessageType.CUSTOMER, data, requestCode, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult result) {
                progressDialog.dismiss();
                if (initialView != null) {
                    if (result.getResult() > 0) {
                        try {
                            // Both branches pass the server's response text on unchanged, so
                            // processType does not change the outcome here; an exception from the
                            // fragment's handler becomes a code 3 failure.
                            if (processType.equals("")) {
                                initialView.onLoadedSuccessDeleteProcess(result.getResponse());
                            } else {
                                initialView.onLoadedSuccessDeleteProcess(result.getResponse());

                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            initialView.onLoadedFailure(ex.getMessage(), 3);
                        }
                    } else {
                        initialView.onLoadedFailure(result.getResponse(), 3);
                    }
                }
            }


            @Override
            public void onFailure(String errorMsg) {
                progressDialog.dismiss();
                if (initialView != null) {
                    initialView.onLoadedFailure(errorMsg, 3);
                }
            }
        });
    }

    @Override
    public void getUser(Customer customer, String requestCode) {
        // The caller's requestCode becomes processType, and 23 is the ApiService request code for
        // the list call.
        processGetUsers(customer, requestCode, 23);
    }


    @Override
    public void deleteUser(Customer customer, User user, String requestCode) {
        // processType is fixed to "2" and the caller's requestCode is not used; 24 is the
        // ApiService request code for deletion.
        processDeleteUsers(customer, user, "2", 24);
    }


}
