/*
 * Loads the pick lists for the fuel consumption report screen and submits the report request.
 * Every public method follows the same path: it shows the shared progress dialog, builds a JSON
 * body and hands it to ApiService, and its LoadCallback dismisses the dialog and passes the
 * outcome to the view. A reply counts as success only when its result code is above zero; the
 * response text is then parsed with Gson into a typed list, or, for the report, not parsed at all.
 * A zero or negative code, a parse error or a transport failure reaches the view through
 * onLoadedFailure, and the caller's tag comes back unchanged so the view can tell which control a
 * list belongs to.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.Reports.FuelConsumptionByCustomer;

import android.app.Dialog;

import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.data.model.Fleet;
import com.jalvavia.mobile.data.model.Lookups;
import com.jalvavia.mobile.data.model.MessageType;
import com.jalvavia.mobile.data.model.Station;
import com.jalvavia.mobile.data.model.TransactionResult;
import com.jalvavia.mobile.data.network.ApiService;
import com.jalvavia.mobile.data.network.LoadCallback;
import com.jalvavia.mobile.utility.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class FuelConsumptionByCustomerPresenter implements IFuelComsumptionByCustomerContract.UserActionsListener {

    /**
     * One dialog is shared by all requests, so when two requests overlap, the first callback to
     * arrive dismisses it while the other is still pending.
     */
    Dialog progressDialog;
    /**
     * The success callbacks check this for null before delivering anything to the view.
     */
    IFuelComsumptionByCustomerContract.View initialView;
    ApiService apiService;

    /**
     * The activity serves as the dialog owner, as the ApiService argument and as the View, so it
     * must implement IFuelComsumptionByCustomerContract.View for the assignment below to compile.
     */
    public FuelConsumptionByCustomerPresenter(FuelConsumptionByCustomerActivity view) {

        this.progressDialog = Utils.showLoadingDialog(view);
        this.apiService = new ApiService(view);
        initialView = view;
    }

    /**
     * Requests the customer's fleet list, posted as FLEET with only CUSTID in the body. The
     * customer must be non-null: getId runs after the dialog is shown, so a null customer throws
     * before any callback exists to dismiss it.
     */
    @Override
    public void preparePlate(Customer selected, int messageId, int tag) {

        progressDialog.show();

        // prepare json object for api requests
        JsonObject requestObject = new JsonObject();
        requestObject.addProperty("CUSTID", selected.getId());

        apiService.processPostData(MessageType.FLEET, requestObject, messageId, new LoadCallback() {

            @Override
            public void onSuccess(TransactionResult object) {

                progressDialog.dismiss();
                if (initialView != null) {

                    // A result code above zero means success; zero or negative means the server
                    // refused, and its response text is shown as the failure message.
                    if (object.getResult() > 0) {
                        try {

                            Gson gson = new Gson();
                            // The anonymous TypeToken subclass keeps the generic List<Fleet> type
                            // at runtime, so Gson builds Fleet elements instead of generic maps.
                            Type listType = new TypeToken<List<Fleet>>() {
                            }.getType();

                            List<Fleet> data = gson.fromJson(object.getResponse(), listType);
                            initialView.onLoadedSuccessFleet(data, tag);

                        } catch (Exception exp) {
                            // This catches malformed JSON from Gson as well as exceptions thrown
                            // by the view's own handler, and the message passed on may be null.
                            initialView.onLoadedFailure(exp.getMessage());
                        }

                    } else {

                        initialView.onLoadedFailure(object.getResponse());
                    }
                }

            }

            // Transport-level failure reported by ApiService; the dialog is closed before the
            // error text goes to the view.
            @Override
            public void onFailure(String errorMessage) {

                progressDialog.dismiss();
                initialView.onLoadedFailure(errorMessage);
            }
        });

    }

    /**
     * Posts the same LOOKUPS request as prepareLooksUp, with CUSTID and siteId as TYPEID, but
     * parses the reply as Fleet objects and delivers it through onLoadedSuccessFleet. The view
     * tells it apart from the plate list only by the tag.
     */
    @Override
    public void prepareDivision(Customer selected, String siteId, int messageId, int tag) {

        progressDialog.show();

        // prepare json object for api requests
        JsonObject requestObject = new JsonObject();
        requestObject.addProperty("CUSTID", selected.getId());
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
     * Fetches one lookup category for the customer, chosen by siteId sent as TYPEID. For example,
     * a call with tag 3 returns through onLoadedSuccessLooksUp(list, 3), which lets one view
     * callback fill several controls.
     */
    @Override
    public void prepareLooksUp(Customer selected, String siteId, int messageId, int tag) {

        progressDialog.show();

        // prepare json object for api requests
        JsonObject requestObject = new JsonObject();
        requestObject.addProperty("CUSTID", selected.getId());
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
     * Loads the station list with a GET request that carries no body and no customer, so it does
     * not depend on the current selection.
     */
    @Override
    public void prepareStation(int messageId) {

        progressDialog.show();

        // messageId is not passed to ApiService here; it only comes back to the view as the tag
        // argument of onLoadedSuccessStation.
        apiService.processGetData(MessageType.STN_LOCATOR, new LoadCallback() {

            @Override
            public void onSuccess(TransactionResult object) {

                progressDialog.dismiss();
                if (initialView != null) {

                    if (object.getResult() > 0) {
                        try {

                            Gson gson = new Gson();
                            Type listType = new TypeToken<List<Station>>() {
                            }.getType();

                            List<Station> data = gson.fromJson(object.getResponse(), listType);
                            initialView.onLoadedSuccessStation(data, messageId);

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
     * Submits the report with the chosen filters. Each list argument is sent as given under its
     * LIST_ key, and a null string becomes JSON null in the body because JsonObject.addProperty
     * maps null to JsonNull.
     */
    @Override
    public void prepareFuelConsumptionReport(Customer selCustomer,
                                             String reportType,
                                             String dateFrom,
                                             String groupByPlate,
                                             String connStatus,
                                             String listPlate,
                                             String listDivision,
                                             String listBranch,
                                             String listDepartment,
                                             String listStation,
                                             String listDriver,
                                             String listFuelType,
                                             String listServiceType,
                                             String listVehicleType, int messageId, int tag) {

        progressDialog.show();

        // prepare json object for api requests
        JsonObject requestObject = new JsonObject();

        requestObject.addProperty("ReportType", reportType);
        requestObject.addProperty("CUSTID", selCustomer.getId());
        requestObject.addProperty("PeriodFrom", dateFrom);
        requestObject.addProperty("GroupByPlate", groupByPlate);
        requestObject.addProperty("ConnectionStatus", connStatus);
        requestObject.addProperty("LIST_PLATENO", listPlate);
        requestObject.addProperty("LIST_DIVISION", listDivision);
        requestObject.addProperty("LIST_BRANCH", listBranch);
        requestObject.addProperty("LIST_DEPARTMENT", listDepartment);
        requestObject.addProperty("LIST_STATION", listStation);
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

                            // The reply body is not parsed; success only tells the view that the
                            // report request went through, and the try block guards the view's own
                            // handler.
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
