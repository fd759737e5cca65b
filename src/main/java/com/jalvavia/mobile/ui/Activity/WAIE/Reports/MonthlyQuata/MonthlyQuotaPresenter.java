/*
 * Loads the plate, division and lookup pick lists for the monthly quota variance report and
 * submits the report request. Each method shows the shared progress dialog, posts a JSON body
 * through ApiService and, in its LoadCallback, dismisses the dialog before passing the result to
 * the view. Lists are parsed with Gson only when the result code is above zero. A lower code, a
 * parse error or a transport failure reaches the view as onLoadedFailure, and the caller's tag is
 * echoed back unchanged.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.Reports.MonthlyQuata;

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

public class MonthlyQuotaPresenter implements IMonthlyQuotaContract.UserActionsListener {

    /**
     * Shared by every request; when calls overlap, the first reply closes it while the others are
     * still waiting.
     */
    Dialog progressDialog;
    IMonthlyQuotaContract.View initialView;
    ApiService apiService;

    /**
     * The activity is used as the dialog owner, as the ApiService argument and as the View, so it
     * has to implement IMonthlyQuotaContract.View.
     */
    public MonthlyQuotaPresenter(MonthlyQuotaVarianceSummaryActivity view) {

        this.progressDialog = Utils.showLoadingDialog(view);
        this.apiService = new ApiService(view);
        initialView = view;
    }

    /**
     * Posts a FLEET request carrying only CUSTID. The customer must be non-null, since getId runs
     * after the dialog is shown and a null would throw with no callback left to dismiss it.
     */
    @Override
    public void preparePlate(Customer customer, int messageId, int tag) {

        progressDialog.show();

        // prepare json object for api requests
        JsonObject requestObject = new JsonObject();

        requestObject.addProperty("CUSTID", customer.getId());

        apiService.processPostData(MessageType.FLEET, requestObject, messageId, new LoadCallback() {

            @Override
            public void onSuccess(TransactionResult object) {

                progressDialog.dismiss();
                if (initialView != null) {

                    // Zero or negative result codes are failures, and the server's response text
                    // becomes the message.
                    if (object.getResult() > 0) {
                        try {

                            Gson gson = new Gson();
                            // TypeToken preserves the List<Fleet> element type for Gson at
                            // runtime; without it the elements would come back as generic maps.
                            Type listType = new TypeToken<List<Fleet>>() {
                            }.getType();

                            List<Fleet> data = gson.fromJson(object.getResponse(), listType);
                            initialView.onLoadedSuccessFleet(data, tag);

                        } catch (Exception exp) {
                            // Reached by malformed JSON or by an exception inside the view's
                            // handler; exp.getMessage may be null.
                            initialView.onLoadedFailure(exp.getMessage());
                        }

                    } else {

                        initialView.onLoadedFailure(object.getResponse());
                    }
                }

            }

            // Called for transport failures, after which the view receives only the error text.
            @Override
            public void onFailure(String errorMessage) {

                progressDialog.dismiss();
                initialView.onLoadedFailure(errorMessage);
            }
        });

    }

    /**
     * Sends the same LOOKUPS request as prepareLooksUp, with siteId as TYPEID, but reads the reply
     * as Fleet objects and hands it to onLoadedSuccessFleet. The tag is what distinguishes it from
     * the plate list.
     */
    @Override
    public void prepareDivision(Customer customer, String siteId, int messageId, int tag) {

        progressDialog.show();

        // prepare json object for api requests
        JsonObject requestObject = new JsonObject();
        requestObject.addProperty("CUSTID", customer.getId());
        requestObject.addProperty("TYPEID", siteId);

        apiService.processPostData(MessageType.LOOKUPS, requestObject, messageId, new LoadCallback() {

            @Override
            public void onSuccess(TransactionResult object) {

                progressDialog.dismiss();

                if (initialView != null) {

                    if (object.getResult() > 0) {
                        try {

                            Gson gson = new Gson();
                            Type listType = new TypeToken<List<Fleet>>() {
                            }.getType();

                            List<Fleet> data = gson.fromJson(object.getResponse(), listType);
                            initialView.onLoadedSuccessFleet(data, tag);

                        } catch (Exception exp) {
                            initialView.onLoadedFailure(exp.getMessage());
                        }

                    } else {

                        initialView.onLoadedFailure(object.getResponse());
                    }
                }

            }

            @Override
            public void onFailure(String errorMessage) {

                progressDialog.dismiss();
                initialView.onLoadedFailure(errorMessage);
            }
        });

    }

    /**
     * siteId picks the lookup category. A call with tag 2 ends in onLoadedSuccessLooksUp(list, 2),
     * so the view can route several lookup lists through one callback.
     */
    @Override
    public void prepareLooksUp(Customer customer, String siteId, int messageId, int tag) {

        progressDialog.show();

        // prepare json object for api requests
        JsonObject requestObject = new JsonObject();
        requestObject.addProperty("CUSTID", customer.getId());
        requestObject.addProperty("TYPEID", siteId);

        apiService.processPostData(MessageType.LOOKUPS, requestObject, messageId, new LoadCallback() {

            @Override
            public void onSuccess(TransactionResult object) {

                progressDialog.dismiss();
                if (initialView != null) {

                    if (object.getResult() > 0) {
                        try {

                            Gson gson = new Gson();
                            Type listType = new TypeToken<List<Lookups>>() {
                            }.getType();

                            List<Lookups> data = gson.fromJson(object.getResponse(), listType);
                            initialView.onLoadedSuccessLooksUp(data, tag);

                        } catch (Exception exp) {
                            initialView.onLoadedFailure(exp.getMessage());
                        }

                    } else {

                        initialView.onLoadedFailure(object.getResponse());
                    }
                }

            }

            @Override
            public void onFailure(String errorMessage) {

                progressDialog.dismiss();
                initialView.onLoadedFailure(errorMessage);
            }
        });
    }

    /**
     * Sends the report filters with PeriodTo as the only date. Each list string goes under its
     * LIST_ key, and addProperty writes a null argument as JSON null.
     */
    @Override
    public void prepareMonthlyQuataVarianceReport(Customer customer,
                                                  String reportType,
                                                  String periodTo,
                                                  String listPlate,
                                                  String listDivision,
                                                  String listBranch,
                                                  String listDepartment,
                                                  String listDriver,
                                                  String listFuelType,
                                                  String listServiceType,
                                                  String listVehicleType, int messageId, int tag) {

        progressDialog.show();

        // prepare json object for api requests
        JsonObject requestObject = new JsonObject();

        requestObject.addProperty("ReportType", reportType);
        requestObject.addProperty("CUSTID", customer.getId());
        requestObject.addProperty("PeriodTo", periodTo);
        requestObject.addProperty("LIST_PLATENO", listPlate);
        requestObject.addProperty("LIST_DIVISION", listDivision);
        requestObject.addProperty("LIST_BRANCH", listBranch);
        requestObject.addProperty("LIST_DEPARTMENT", listDepartment);
        requestObject.addProperty("LIST_DRIVER", listDriver);
        requestObject.addProperty("LIST_FUELTYPE", listFuelType);
        requestObject.addProperty("LIST_SERVICETYPE", listServiceType);
        requestObject.addProperty("LIST_VEHICLETYPE", listVehicleType);

        apiService.processPostData(MessageType.REPORTS, requestObject, messageId, new LoadCallback() {

            @Override
            public void onSuccess(TransactionResult object) {

                progressDialog.dismiss();
                if (initialView != null) {

                    if (object.getResult() > 0) {
                        try {

                            // The response body is ignored on success; the view is only told that
                            // the request went through.
                            initialView.onLoadedSuccess();

                        } catch (Exception exp) {
                            initialView.onLoadedFailure(exp.getMessage());
                        }

                    } else {

                        initialView.onLoadedFailure(object.getResponse());
                    }
                }

            }

            @Override
            public void onFailure(String errorMessage) {

                progressDialog.dismiss();
                initialView.onLoadedFailure(errorMessage);
            }
        });
    }
}
