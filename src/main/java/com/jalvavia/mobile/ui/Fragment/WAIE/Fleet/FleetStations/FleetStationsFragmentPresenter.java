/*
 * Presenter for the fleet stations screen. It loads the station list from ApiService and turns it
 * into a list of distinct cities, and it posts fleet update or terminate requests. Each outcome
 * goes back to the view through the contract's callbacks. All three network calls share the one
 * progress dialog built in the constructor: each call shows it before the request, and whichever
 * callback arrives dismisses it. MESSAGE_TYPE never changes what the presenter does; it is handed
 * back unchanged with every success or failure so the view can tell which request finished.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Fleet.FleetStations;

import android.app.Dialog;

import com.jalvavia.mobile.data.model.City;
import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.data.model.Fleet;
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
import java.util.ArrayList;
import java.util.List;

public class FleetStationsFragmentPresenter implements IFleetStationsFragmentContract.UserActionsListener {

    /**
     * Held as the contract interface, so the presenter reaches the view only through
     * onLoadedSuccess, onLoadedFailure and onLoadSuccessStation.
     */
    IFleetStationsFragmentContract.View mView;
    ApiService apiService;
    /**
     * Built once from the fragment's activity and reused by every request, so overlapping requests
     * share one show and dismiss state and the first response to arrive hides it.
     */
    private final Dialog progressDialog;

    FleetStationsFragmentPresenter(FleetStationsFragment stationsFragment) {
        progressDialog = Utils.showLoadingDialog(stationsFragment.getActivity());
        apiService = new ApiService(stationsFragment.getContext());
        mView = stationsFragment;
    }

    /**
     * Seeds the city list with the first station's city, then appends each station's city not yet
     * present, compared with equals, so cities keep their order of first appearance. Example:
     * stations in cities A, B, A, C give [A, B, C]; the first station matches the seed and adds
     * nothing. When stations is null the view still gets onLoadSuccessStation, with an empty city
     * list and a null station list.
     */
    @Override
    public void listCity(List<Station> stations) {
        List<City> cities = new ArrayList<>();
        if (stations != null) {
            City city = new City();
            city.setCity(stations.get(0).getCity());
            cities.add(city);

            // collect each distinct city once
            for (int i = 0; i < stations.size(); i++) {
                // chk turns true when this station's city is already in cities; the inner scan is
                // linear, so when every city differs the pass grows with the square of the station
                // count.
                boolean chk = false;
                for (int j = 0; j < cities.size(); j++) {
                    if (cities.get(j).getCity().equals(stations.get(i).getCity())) {
                        chk = true;
                        break;
                    }
                }
                if (!chk) {
                    City city2 = new City();
                    city2.setCity(stations.get(i).getCity());
                    // Cities added in the loop start unchecked.
                    city2.setCityIsChecked(false);
                    cities.add(city2);
                }
            }

        }
        mView.onLoadSuccessStation(cities, stations);
    }

    /**
     * Requests the station list for the given station and operation type. On a positive result it
     * parses the response JSON into Station objects and hands them to listCity. A parsed list of
     * size zero ends the request without any view callback, though the dialog is still dismissed.
     * A result of zero or below, or any exception while parsing or building cities, becomes
     * onLoadedFailure carrying the raw response text.
     */
    @Override
    public void prepareStation(String stationType, String operationType, int MESSAGE_TYPE) {
        progressDialog.show();
        // The message type is fixed to STN_LOCATOR here; only the two type strings vary per call.
        apiService.processFleetStationListOnly(MessageType.STN_LOCATOR, stationType, operationType,
                new LoadCallback() {
                    @Override
                    public void onSuccess(TransactionResult result) {
                        progressDialog.dismiss();
                        // The dialog is dismissed before this check, so it never stays on screen,
                        // while view callbacks are skipped when no view is held.
                        if (mView != null) {
                            if (result.getResult() > 0) {
                                try {
                                    Gson gson = new Gson();
                                    // The anonymous TypeToken subclass keeps the List<Station>
                                    // element type, which Gson needs to build Station objects
                                    // rather than generic maps.
                                    Type listType = new TypeToken<List<Station>>() {
                                    }.getType();
                                    List<Station> listStations = gson.fromJson(result.getResponse(), listType);
                                    if (listStations.size() > 0) {
                                        listCity(listStations);
                                    }
                                } catch (Exception e) {
                                    mView.onLoadedFailure(result.getResponse(), MESSAGE_TYPE);
                                }
                            } else {
                                mView.onLoadedFailure(result.getResponse(), MESSAGE_TYPE);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        progressDialog.dismiss();
                        // Transport failures go straight to the view with the callback's error
                        // message.
                        mView.onLoadedFailure(errorMessage, MESSAGE_TYPE);
                    }
                });
    }

    /**
     * Flattens the fleet record into a JSON object with upper-case keys and adds the selected
     * stations under STATIONS. It posts the object as a FLEET message, with the caller's type
     * passed through to processPostData. A positive result reports onLoadedSuccess; otherwise the
     * server response goes to onLoadedFailure.
     */
    @Override
    public void prepareUpdate(Customer customer, Fleet fleet, String stations, int type, int MESSAGE_TYPE) {
        progressDialog.show();
        JsonObject object = new JsonObject();
        object.addProperty("CUSTID", customer.getId());
        object.addProperty("SERIALID", fleet.getSerialId());
        object.addProperty("SERIALCODE", fleet.getSerialCode());
        object.addProperty("SERVICESTATUS", fleet.getServiceStatues());
        object.addProperty("TRANSFERDATE", fleet.getTransferDate());
        object.addProperty("VEHICLETYPE", fleet.getVehicleType());
        object.addProperty("PLATENO", fleet.getPlateNo());
        object.addProperty("UNIQUEFIELD", fleet.getUniqueField());
        object.addProperty("DRIVER", fleet.getDriver());
        object.addProperty("FUELTYPE", fleet.getFuelType());
        object.addProperty("DIVISION", fleet.getDivision());
        object.addProperty("BRANCH", fleet.getBranch());
        object.addProperty("DEPTNO", fleet.getDeptNo());
        object.addProperty("OPERATION", fleet.getOperation());
        object.addProperty("QUOTATYPE", fleet.getQuotaType());
        object.addProperty("QUOTAVALUE", fleet.getQuotaValue());
        object.addProperty("QUOTACLASS", fleet.getQuotaClass());
        object.addProperty("CUSTID", fleet.getCustID());
        object.addProperty("ISOFFLINE", fleet.getIsOffLine());
        object.addProperty("OFFLINELIMIT", fleet.getIsOffLineLimit());
        object.addProperty("SERVICEPW", fleet.getServicePW());
        object.addProperty("FILLINGDAYS", fleet.getFillingDays());
        object.addProperty("TANK_NO", fleet.getTankNo());
        object.addProperty("COMPLAINTJOBID", fleet.getComplaintJobId());
        object.addProperty("PENDINGPLATE", fleet.getPendingPlate());
        object.addProperty("REFUNDREQID", fleet.getReforderId());
        object.addProperty("INSTDATE", fleet.getInsDate());
        // stations arrives as one string already built by the caller and is sent as is.
        object.addProperty("STATIONS", stations);
        apiService.processPostData(MessageType.FLEET, object, type,
                new LoadCallback() {
                    @Override
                    public void onSuccess(TransactionResult result) {
                        progressDialog.dismiss();
                        if (mView != null) {
                            if (result.getResult() > 0) {
                                // If the view's own success handler throws, its exception message
                                // is reported as a failure for the same MESSAGE_TYPE.
                                try {
                                    mView.onLoadedSuccess(MESSAGE_TYPE);
                                } catch (Exception e) {
                                    mView.onLoadedFailure(e.getMessage(), MESSAGE_TYPE);
                                }
                            } else {
                                mView.onLoadedFailure(result.getResponse(), MESSAGE_TYPE);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        progressDialog.dismiss();
                        mView.onLoadedFailure(errorMessage, MESSAGE_TYPE);
                    }
                });
    }


    /**
     * Posts a FLEET message holding only the customer id and serial id, using the same type
     * pass-through and result handling as prepareUpdate.
     */
    @Override
    public void prepareTerminate(Customer customer, String serialId, int type, int MESSAGE_TYPE) {

        progressDialog.show();
        JsonObject object = new JsonObject();
        object.addProperty("CUSTID", customer.getId());
        object.addProperty("SERIALID", serialId);
        apiService.processPostData(MessageType.FLEET, object, type,
                new LoadCallback() {
                    @Override
                    public void onSuccess(TransactionResult result) {
                        progressDialog.dismiss();
                        if (mView != null) {
                            if (result.getResult() > 0) {
                                try {
                                    mView.onLoadedSuccess(MESSAGE_TYPE);
                                } catch (Exception e) {
                                    mView.onLoadedFailure(e.getMessage(), MESSAGE_TYPE);
                                }
                            } else {
                                mView.onLoadedFailure(result.getResponse(), MESSAGE_TYPE);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        progressDialog.dismiss();
                        mView.onLoadedFailure(errorMessage, MESSAGE_TYPE);
                    }
                });

    }
}
