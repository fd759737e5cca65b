/*
 * Sends the fleet-limit screen's three server requests (lookup list, fleet update and fleet
 * termination) through ApiService and reports each outcome to the screen's View. Each request
 * first shows the shared progress dialog, and both of its callbacks dismiss it. A positive result
 * code counts as success. Anything else, a caught exception, or a transport error goes to
 * onLoadedFailure. The caller's operationType is handed back untouched, so the View can tell which
 * request answered.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Fleet.FleetLimitInfo;

import android.app.Dialog;

import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.data.model.Fleet;
import com.jalvavia.mobile.data.model.Lookups;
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

public class FleetFragmentLimitInfoPresenter implements
        IFleetLimitInfoFragmentContract.UserActionsListener {

    /**
     * Held as the contract interface, so results reach the screen only through onLoadedSuccess,
     * onLoadedFailure and onLoadSuccessLooksUp; the onSuccess paths skip reporting when it is
     * null.
     */
    IFleetLimitInfoFragmentContract.View mView;

    ApiService apiService;

    /**
     * One dialog serves the presenter's whole lifetime and is shared by all requests: each request
     * calls show and its callback calls dismiss, so with two requests in flight the first answer
     * hides it while the other is still pending.
     */
    private final Dialog progressDialog;

    /**
     * Needs the concrete fragment for its Activity, which the loading dialog is built from, and
     * its Context, which ApiService is built from; the same object is then kept as the View.
     */
    FleetFragmentLimitInfoPresenter(FleetLimitInfoFragment iFleetFragmentInfoView) {
        progressDialog = Utils.showLoadingDialog(iFleetFragmentInfoView.getActivity());
        apiService = new ApiService(iFleetFragmentInfoView.getContext());
        this.mView = iFleetFragmentInfoView;
    }



    @Override
    public void prepareLooksUp(String TypeId, int ActionCode,int operationType) {
        progressDialog.show();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("TYPEID", TypeId);
        // The body carries only TYPEID; ActionCode is passed to ApiService alongside the LOOKUPS
        // message type.
        apiService.processPostData(MessageType.LOOKUPS, jsonObject, ActionCode, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult transactionResult) {
                progressDialog.dismiss();
                if (mView != null) {
                    // A result above zero is success; for zero or a negative value, getResponse
                    // holds the text shown as the failure message.
                    if (transactionResult.getResult() > 0) {
                        try {

                            Gson gson = new Gson();
                            // TypeToken keeps the List<Lookups> element type that erasure would
                            // otherwise lose, so Gson builds Lookups objects rather than generic
                            // maps.
                            Type collectionType = new TypeToken<List<Lookups>>() {
                            }.getType();
                            List<Lookups> details = gson.fromJson(transactionResult.getResponse(), collectionType);
                            mView.onLoadSuccessLooksUp(details,operationType);

                        } catch (Exception exception) {
                            // Reached when the response does not parse as a list of Lookups, or
                            // when onLoadSuccessLooksUp itself throws; the exception message,
                            // which may be null, becomes the failure text.
                            mView.onLoadedFailure(exception.getMessage(),operationType);

                        }
                    } else {
                        mView.onLoadedFailure(transactionResult.getResponse(),operationType);

                    }
                }
            }

            @Override
            public void onFailure(String error) {
                progressDialog.dismiss();
                // The error string from ApiService goes straight to the View with the caller's
                // operationType.
                mView.onLoadedFailure(error,operationType);
            }
        });

    }

    @Override
    public void prepareUpdate(Customer customer, Fleet fleet, int ActionCode, int operationType) {
        progressDialog.show();
        // Keys are the upper-case field names the request body uses; each Fleet getter fills one
        // key.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("CUSTID", customer.getId());
        jsonObject.addProperty("SERIALID",fleet.getSerialId());
        jsonObject.addProperty("SERIALCODE",fleet.getSerialCode());
        jsonObject.addProperty("SERVICESTATUS",fleet.getServiceStatues());
        jsonObject.addProperty("TRANSFERDATE",fleet.getTransferDate());
        jsonObject.addProperty("VEHICLETYPE",fleet.getVehicleType());
        jsonObject.addProperty("PLATENO",fleet.getPlateNo());
        jsonObject.addProperty("UNIQUEFIELD",fleet.getUniqueField());
        jsonObject.addProperty("DRIVER",fleet.getDriver());
        jsonObject.addProperty("FUELTYPE",fleet.getFuelType());
        jsonObject.addProperty("DIVISION",fleet.getDivision());
        jsonObject.addProperty("BRANCH",fleet.getBranch());
        jsonObject.addProperty("DEPTNO",fleet.getDeptNo());
        jsonObject.addProperty("OPERATION",fleet.getOperation());

        jsonObject.addProperty("QUOTATYPE",fleet.getQuotaType());
        jsonObject.addProperty("QUOTAVALUE",fleet.getQuotaValue());
        jsonObject.addProperty("QUOTACLASS",fleet.getQuotaClass());
        jsonObject.addProperty("CUSTID",fleet.getCustID());
        jsonObject.addProperty("ISOFFLINE",fleet.getIsOffLine());
        jsonObject.addProperty("OFFLINELIMIT",fleet.getIsOffLineLimit());
        jsonObject.addProperty("SERVICEPW",fleet.getServicePW());
        jsonObject.addProperty("FILLINGDAYS",fleet.getFillingDays());
        jsonObject.addProperty("TANK_NO",fleet.getTankNo());
        jsonObject.addProperty("COMPLAINTJOBID",fleet.getComplaintJobId());
        jsonObject.addProperty("PENDINGPLATE",fleet.getPendingPlate());
        jsonObject.addProperty("REFUNDREQID",fleet.getReforderId());
        jsonObject.addProperty("INSTDATE",fleet.getInsDate());
        jsonObject.addProperty("STATIONS",fleet.getStations());

        // Update and terminate both post MessageType.FLEET; only the ActionCode and the body
        // differ between them.
        apiService.processPostData(MessageType.FLEET, jsonObject, ActionCode, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult transactionResult) {
                progressDialog.dismiss();
                if (mView != null) {
                    if (transactionResult.getResult() > 0) {
                        // The try wraps only the View call, so an exception thrown by
                        // onLoadedSuccess is reported back as a failure for the same
                        // operationType.
                        try {

                            mView.onLoadedSuccess(operationType);

                        } catch (Exception exception) {
                            mView.onLoadedFailure(exception.getMessage(),operationType);

                        }
                    } else {
                        mView.onLoadedFailure(transactionResult.getResponse(),operationType);

                    }
                }
            }

            @Override
            public void onFailure(String error) {
                progressDialog.dismiss();
                mView.onLoadedFailure(error,operationType);
            }
        });
    }

    /**
     * Posts only the customer id and the serial id; no other Fleet field is sent when terminating.
     */
    @Override
    public void prepareTerminate(Customer customer, String serialID, int ActionCode, int operationType) {
        progressDialog.show();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("CUSTID", customer.getId());
        jsonObject.addProperty("SERIALID",serialID);


        apiService.processPostData(MessageType.FLEET, jsonObject, ActionCode, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult transactionResult) {
                progressDialog.dismiss();
                if (mView != null) {
                    // Same result handling as prepareUpdate: a positive result reports
                    // onLoadedSuccess, otherwise the response text becomes the failure message.
                    if (transactionResult.getResult() > 0) {
                        try {

                            mView.onLoadedSuccess(operationType);

                        } catch (Exception exception) {
                            mView.onLoadedFailure(exception.getMessage(),operationType);

                        }
                    } else {
                        mView.onLoadedFailure(transactionResult.getResponse(),operationType);

                    }
                }
            }

            @Override
            public void onFailure(String error) {
                progressDialog.dismiss();
                mView.onLoadedFailure(error,operationType);
            }
        });
    }
}
