/*
 * Sends fleet lookup, update and terminate requests for the fleet details screen and reports each
 * outcome back to the view. Each method shows a single loading dialog shared by all calls, builds
 * a JSON body from the customer and its arguments, and posts it through ApiService with the
 * caller's request code. The callback dismisses the dialog and turns the TransactionResult into a
 * view call. A positive result counts as success, and lookup responses are parsed by Gson into
 * lists; any other result, a parse error or a transport failure reaches onLoadedFailure with the
 * unchanged operationType.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Fleet.FleetDetails;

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

public class FleetFragmentDetailsPresenter implements IFleetDetailsFragmentContract.UserActionsListener {

    /**
     * Receives every result; the onSuccess handlers skip their work when it is null.
     */
    IFleetDetailsFragmentContract.View mView;
    ApiService apiService;

    /**
     * Created once and reused: each request calls show and its callback calls dismiss, so with two
     * requests in flight the first reply closes the dialog for both.
     */
    private final Dialog progressDialog;

    /**
     * The fragment supplies the context for the dialog and for ApiService, and is also the view
     * that receives results.
     */
    FleetFragmentDetailsPresenter(FleetDetailsFragment fleetDetailsFragment) {
        progressDialog = Utils.showLoadingDialog(fleetDetailsFragment.getContext());
        apiService = new ApiService(fleetDetailsFragment.getContext());
        mView = fleetDetailsFragment;
    }

    @Override
    public void prepareDivision(Customer customer, String typeID, final int requestCode, final int operationType) {
        progressDialog.show();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("CUSTID", customer.getId());
        jsonObject.addProperty("TYPEID", typeID);

        apiService.processPostData(MessageType.LOOKUPS, jsonObject, requestCode, new LoadCallback() {
            @Override
            public void onSuccess(final TransactionResult transactionResult) {
                progressDialog.dismiss();

                if (mView != null) {
                    // A result above zero means the response holds JSON to parse; otherwise the
                    // response string itself is passed to the view as the error.
                    if (transactionResult.getResult() > 0) {
                        try {
                            Gson gson = new Gson();
                            // The anonymous TypeToken subclass keeps the generic List<Fleet> type,
                            // which Gson needs to build Fleet elements instead of generic maps.
                            Type mType = new TypeToken<List<Fleet>>() {
                            }.getType();
                            List<Fleet> lookups = gson.fromJson(transactionResult.getResponse(), mType);
                            mView.onLoadSuccessFleet(lookups, operationType);
                        } catch (Exception e) {

                            mView.onLoadedFailure(e.getMessage(), operationType);
                        }
                    } else {
                        mView.onLoadedFailure(transactionResult.getResponse(), operationType);
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                // Transport errors dismiss the dialog and report the error text with the same
                // operationType.
                progressDialog.dismiss();
                mView.onLoadedFailure(error, operationType);
            }
        });
    }

    @Override
    public void prepareBranch(Customer customer, String typeId, String parentID, final int requestCode, final int operationType) {
        progressDialog.show();


        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("CUSTID", customer.getId());
        jsonObject.addProperty("TYPEID", typeId);
        jsonObject.addProperty("PARENTID", parentID);

        apiService.processPostData(MessageType.LOOKUPS, jsonObject, requestCode, new LoadCallback() {
            @Override
            public void onSuccess(final TransactionResult transactionResult) {
                progressDialog.dismiss();
                if (mView != null) {
                    if (transactionResult.getResult() > 0) {
                        try {
                            Gson gson = new Gson();
                            Type mType = new TypeToken<List<Fleet>>() {
                            }.getType();
                            List<Fleet> lookups = gson.fromJson(transactionResult.getResponse(), mType);
                            mView.onLoadSuccessFleet(lookups, operationType);
                        } catch (Exception e) {

                            mView.onLoadedFailure(e.getMessage(), operationType);
                        }
                    } else {
                        mView.onLoadedFailure(transactionResult.getResponse(), operationType);
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                progressDialog.dismiss();
                mView.onLoadedFailure(error, operationType);
            }
        });
    }

    @Override
    public void prepareLooksUp(Customer customer, String typeID, final int requestCode, final int operationType) {
        progressDialog.show();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("CUSTID", customer.getId());
        jsonObject.addProperty("TYPEID", typeID);

        apiService.processPostData(MessageType.LOOKUPS, jsonObject, requestCode, new LoadCallback() {
            @Override
            public void onSuccess(final TransactionResult transactionResult) {
                progressDialog.dismiss();

                if (mView != null) {
                    if (transactionResult.getResult() > 0) {
                        try {
                            Gson gson = new Gson();
                            Type mType = new TypeToken<List<Lookups>>() {
                            }.getType();
                            List<Lookups> lookups = gson.fromJson(transactionResult.getResponse(), mType);
                            mView.onLoadSuccessLooksUp(lookups, operationType);
                        } catch (Exception e) {

                            mView.onLoadedFailure(e.getMessage(), operationType);
                        }
                    } else {
                        mView.onLoadedFailure(transactionResult.getResponse(), operationType);
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                progressDialog.dismiss();
                mView.onLoadedFailure(error, operationType);
            }
        });
    }

    @Override
    public void prepareUpdate(Customer customer, Fleet fleet, final int requestCode, final int operationType) {
        progressDialog.show();
        JsonObject jsonObject = new JsonObject();

        jsonObject.addProperty("CUSTID", customer.getId());
        jsonObject.addProperty("SERIALID", fleet.getSerialId());
        jsonObject.addProperty("SERIALCODE", fleet.getSerialCode());
        jsonObject.addProperty("SERVICESTATUS", fleet.getServiceStatues());
        jsonObject.addProperty("TRANSFERDATE", fleet.getTransferDate());
        jsonObject.addProperty("VEHICLETYPE", fleet.getVehicleType());
        jsonObject.addProperty("PLATENO", fleet.getPlateNo());
        jsonObject.addProperty("UNIQUEFIELD", fleet.getUniqueField());
        jsonObject.addProperty("DRIVER", fleet.getDriver());
        jsonObject.addProperty("FUELTYPE", fleet.getFuelType());
        jsonObject.addProperty("DIVISION", fleet.getDivision());
        jsonObject.addProperty("BRANCH", fleet.getBranch());
        jsonObject.addProperty("DEPTNO", fleet.getDeptNo());
        jsonObject.addProperty("OPERATION", fleet.getOperation());
        jsonObject.addProperty("QUOTATYPE", fleet.getQuotaType());
        jsonObject.addProperty("QUOTAVALUE", fleet.getQuotaValue());
        jsonObject.addProperty("QUOTACLASS", fleet.getQuotaClass());
        // JsonObject holds one value per key, so this second CUSTID replaces the customer id
        // written above and the body sends the fleet's own customer id.
        jsonObject.addProperty("CUSTID", fleet.getCustID());
        jsonObject.addProperty("ISOFFLINE", fleet.getIsOffLine());
        jsonObject.addProperty("OFFLINELIMIT", fleet.getIsOffLineLimit());
        jsonObject.addProperty("SERVICEPW", fleet.getServicePW());
        jsonObject.addProperty("FILLINGDAYS", fleet.getFillingDays());
        jsonObject.addProperty("TANK_NO", fleet.getTankNo());
        jsonObject.addProperty("COMPLAINTJOBID", fleet.getComplaintJobId());
        jsonObject.addProperty("PENDINGPLATE", fleet.getPendingPlate());
        jsonObject.addProperty("REFUNDREQID", fleet.getReforderId());
        jsonObject.addProperty("INSTDATE", fleet.getInsDate());
        jsonObject.addProperty("STATIONS", fleet.getStations());



        apiService.processPostData(MessageType.FLEET, jsonObject, requestCode, new LoadCallback() {
            @Override
            public void onSuccess(final TransactionResult transactionResult) {
                progressDialog.dismiss();

                if (mView != null) {
                    if (transactionResult.getResult() > 0) {
                        // The try catches exceptions thrown by the view's success handler and
                        // reports them as a failure for the same operation.
                        try {
                            mView.onLoadedSuccess(operationType);
                        } catch (Exception e) {

                            mView.onLoadedFailure(e.getMessage(), operationType);
                        }
                    } else {
                        mView.onLoadedFailure(transactionResult.getResponse(), operationType);
                    }
                }

            }

            @Override
            public void onFailure(String error) {
                progressDialog.dismiss();
                mView.onLoadedFailure(error, operationType);
            }
        });

    }

    @Override
    public void prepareTerminate(Customer customer, String serialId, final int requestCode, final int operationType) {
        progressDialog.show();
        JsonObject jsonObject = new JsonObject();

        jsonObject.addProperty("CUSTID", customer.getId());
        jsonObject.addProperty("SERIALID", serialId);


        apiService.processPostData(MessageType.FLEET, jsonObject, requestCode, new LoadCallback() {
            @Override
            public void onSuccess(final TransactionResult transactionResult) {
                progressDialog.dismiss();

                if (mView != null) {
                    if (transactionResult.getResult() > 0) {
                        try {
                            mView.onLoadedSuccess(operationType);
                        } catch (Exception e) {

                            mView.onLoadedFailure(e.getMessage(), operationType);
                        }
                    } else {
                        mView.onLoadedFailure(transactionResult.getResponse(), operationType);
                    }
                }

            }

            @Override
            public void onFailure(String error) {
                progressDialog.dismiss();
                mView.onLoadedFailure(error, operationType);
            }
        });
    }

}
