/*
 * Sends fleet state changes to the server for the info screen and reports each outcome back to its
 * view. Each of the five request methods builds a JSON body keyed by the customer id and fleet
 * serial id, adds any extra fields, and posts it with MessageType.FLEET and the caller's module
 * id. All of them share one loading dialog, shown before the post and dismissed in both callbacks.
 * All of them map the reply the same way: a positive result becomes onLoadedSuccess with the
 * caller's operation type, and anything else becomes onLoadedFailure.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.Fleet.ShowInfo;

import android.app.Dialog;

import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.data.model.MessageType;
import com.jalvavia.mobile.data.model.TransactionResult;
import com.jalvavia.mobile.data.network.ApiService;
import com.jalvavia.mobile.data.network.LoadCallback;
import com.jalvavia.mobile.utility.Utils;
import com.google.gson.JsonObject;

public class ShowActivityPresenter implements IShowInfoActivityContract.UserActionsListener {
    IShowInfoActivityContract.View mView;
    ApiService apiService;
    /**
     * One dialog instance serves every request, so a second request started while one is pending
     * reuses it, and the first reply to arrive dismisses it.
     */
    private final Dialog progressDialog;

    /**
     * Takes the concrete activity because it is the context for the loading dialog and the
     * ApiService as well as the view that receives results.
     */
    ShowActivityPresenter(ShowInfoActivity mView) {
        this.progressDialog = Utils.showLoadingDialog(mView);
        this.apiService = new ApiService(mView);
        this.mView = mView;
    }

    @Override
    public void prepareDeactive(Customer customer, String serialId, int moduleId, int operationtype) {
        progressDialog.show();
        JsonObject jsonParams = new JsonObject();
        jsonParams.addProperty("CUSTID", customer.getId());
        jsonParams.addProperty("SERIALID", serialId);

        // moduleId is forwarded untouched to processPostData; the activity picks it per action.
        apiService.processPostData(MessageType.FLEET, jsonParams, moduleId, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult response) {
                progressDialog.dismiss();
                if (mView != null) {
                    // A result above zero counts as success: for example, 1 calls
                    // onLoadedSuccess(operationtype), while 0 or -1 shows the server's response
                    // text through onLoadedFailure.
                    if (response.getResult() > 0) {
                        // If the view throws while applying the success, the exception message is
                        // shown as a failure instead of escaping the callback.
                        try {
                            mView.onLoadedSuccess(operationtype);
                        } catch (Exception e) {
                            mView.onLoadedFailure(e.getMessage());
                        }
                    } else {
                        mView.onLoadedFailure(response.getResponse());
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                progressDialog.dismiss();
                // Transport or request errors arrive here as a plain message and are shown the
                // same way as a rejected result.
                mView.onLoadedFailure(error);
            }
        });
    }

    @Override
    public void prepareActivate(Customer customer, String serialId, int moduleId, int operationtype) {
        progressDialog.show();
        JsonObject jsonParams = new JsonObject();
        jsonParams.addProperty("CUSTID", customer.getId());
        jsonParams.addProperty("SERIALID", serialId);

        // Same body as deactivation; only the module id and operation type supplied by the caller
        // tell the two requests apart.
        apiService.processPostData(MessageType.FLEET, jsonParams, moduleId, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult response) {
                progressDialog.dismiss();
                if (mView != null) {
                    if (response.getResult() > 0) {
                        try {
                            mView.onLoadedSuccess(operationtype);
                        } catch (Exception e) {
                            mView.onLoadedFailure(e.getMessage());
                        }
                    } else {
                        mView.onLoadedFailure(response.getResponse());
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                progressDialog.dismiss();
                mView.onLoadedFailure(error);
            }
        });
    }


    @Override
    public void prepareCancelComplaint(Customer customer, String serialId, int moduleId, int operationtype) {
        progressDialog.show();
        JsonObject jsonParams = new JsonObject();
        jsonParams.addProperty("CUSTID", customer.getId());
        jsonParams.addProperty("SERIALID", serialId);

        // Same body again; the cancel-complaint request differs only in the caller's module id and
        // operation type.
        apiService.processPostData(MessageType.FLEET, jsonParams, moduleId, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult response) {
                progressDialog.dismiss();
                if (mView != null) {
                    if (response.getResult() > 0) {
                        try {
                            mView.onLoadedSuccess(operationtype);
                        } catch (Exception e) {
                            mView.onLoadedFailure(e.getMessage());
                        }
                    } else {
                        mView.onLoadedFailure(response.getResponse());
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                progressDialog.dismiss();
                mView.onLoadedFailure(error);
            }
        });
    }

    @Override
    public void prepareChangePlate(Customer customer, String serialId, String newplate, String email, int moduleId, int operationtype) {
        progressDialog.show();
        JsonObject jsonParams = new JsonObject();
        jsonParams.addProperty("CUSTID", customer.getId());
        jsonParams.addProperty("SERIALID", serialId);
        // NEWPLATE carries the plate typed by the user and EMAILID the email stored on the fleet.
        jsonParams.addProperty("NEWPLATE", newplate);
        jsonParams.addProperty("EMAILID", email);

        apiService.processPostData(MessageType.FLEET, jsonParams, moduleId, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult response) {
                progressDialog.dismiss();
                if (mView != null) {
                    if (response.getResult() > 0) {
                        try {
                            mView.onLoadedSuccess(operationtype);
                        } catch (Exception e) {
                            mView.onLoadedFailure(e.getMessage());
                        }
                    } else {
                        mView.onLoadedFailure(response.getResponse());
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                progressDialog.dismiss();
                mView.onLoadedFailure(error);
            }
        });
    }

    @Override
    public void prepareCancelChangePlate(Customer customer, String serialId, String complaintjobid, String remark, String action, int moduleId, int operationtype) {
        progressDialog.show();
        JsonObject jsonParams = new JsonObject();
        jsonParams.addProperty("CUSTID", customer.getId());
        jsonParams.addProperty("SERIALID", serialId);
        // Arguments go under keys that differ from their names: remark is sent as COMPLAINTTYPE
        // and action as REMARKS. The activity passes empty strings for all three.
        jsonParams.addProperty("COMPLAINTJOBID", complaintjobid);
        jsonParams.addProperty("COMPLAINTTYPE", remark);
        jsonParams.addProperty("REMARKS", action);

        apiService.processPostData(MessageType.FLEET, jsonParams, moduleId, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult response) {
                progressDialog.dismiss();
                if (mView != null) {
                    if (response.getResult() > 0) {
                        try {
                            mView.onLoadedSuccess(operationtype);
                        } catch (Exception e) {
                            mView.onLoadedFailure(e.getMessage());
                        }
                    } else {
                        mView.onLoadedFailure(response.getResponse());
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                progressDialog.dismiss();
                mView.onLoadedFailure(error);
            }
        });
    }

}
