/*
 * Builds JSON request bodies for the fleet filter screen, posts them through ApiService and turns
 * each reply into a typed list for the view. Every public method takes the same path: show the
 * shared loading dialog, fill a JsonObject from its arguments, and post it with a message type and
 * the caller's requestCode. In the callback it dismisses the dialog and hands either a parsed list
 * or an error text to mView. The operationType argument is never sent; it is only carried through
 * the callback so the view can tell which request a reply belongs to.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Fleet.FleetFilter;

import android.app.Dialog;

import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.data.model.Fleet;
import com.jalvavia.mobile.data.model.Lookups;
import com.jalvavia.mobile.data.model.MessageType;
import com.jalvavia.mobile.data.model.Orders;
import com.jalvavia.mobile.data.model.TransactionResult;
import com.jalvavia.mobile.data.network.ApiService;
import com.jalvavia.mobile.data.network.LoadCallback;
import com.jalvavia.mobile.utility.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Keeps no per-request state: everything a reply needs is captured by the anonymous callback as
 * final locals, so several requests can be in flight at once.
 */
public class FleetFragmentPresenter implements IFleetFragmentContract.UserActionsListener {
    ApiService apiService;
    IFleetFragmentContract.View mView;
    /**
     * One dialog is shared by every request, so when two requests overlap, the first reply to
     * arrive dismisses it while the other is still pending.
     */
    private final Dialog progressDialog;

    /**
     * The fragment must have a context when this runs, because both the dialog and ApiService are
     * built from it here; the fragment itself is kept as the view.
     */
    FleetFragmentPresenter(FleetFragment fleetFragment){
        progressDialog = Utils.showLoadingDialog(fleetFragment.getContext());
        apiService = new ApiService(fleetFragment.getContext());
        mView = fleetFragment;
    }

    @Override
    public void prepareDivision(Customer customer, String ty,final int requestCode, final int operationType) {
        progressDialog.show();
        JsonObject jsonObject = new JsonObject();
        // Gson's addProperty stores a null String as JSON null, so an unset argument is still sent
        // as a key with a null value.
        jsonObject.addProperty("CUSTID",customer.getId());
        jsonObject.addProperty("TYPEID",ty);
        apiService.processPostData(MessageType.LOOKUPS, jsonObject,requestCode, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult transactionResult) {
                progressDialog.dismiss();
                // When mView is null the reply is dropped after the dialog has been closed.
                if (mView != null) {
                    // A positive result code means the response holds a JSON array; zero or a
                    // negative code means the response string is an error text, which is passed on
                    // unchanged, e.g. result 0 with response "No data" reaches onLoadedFailure as
                    // "No data".
                    if (transactionResult.getResult()>0){
                        try {
                            Gson gson =new Gson();
                            // The anonymous TypeToken subclass keeps the element type List<Fleet>
                            // at runtime, which a plain List.class would lose to erasure.
                            Type userListType = new TypeToken<List<Fleet>>(){}.getType();
                            List<Fleet> dataList =gson.fromJson(transactionResult.getResponse(), userListType);
                            mView.onLoadSuccessFleet(dataList,operationType);
                        } catch (Exception ex) {
                            mView.onLoadedFailure(ex.getMessage(),operationType);
                        }
                    }else {
                        mView.onLoadedFailure(transactionResult.getResponse(),operationType);
                    }
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                progressDialog.dismiss();
                mView.onLoadedFailure(errorMessage,operationType);
            }
        });
    }

    @Override
    public void prepareBranch(Customer customer, String ty,String Parent,final int requestCode, final int operationType) {
        progressDialog.show();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("CUSTID",customer.getId());
        jsonObject.addProperty("TYPEID",ty);
        jsonObject.addProperty("PARENTID",Parent);
        apiService.processPostData(MessageType.LOOKUPS, jsonObject,requestCode, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult transactionResult) {
                progressDialog.dismiss();
                if (mView != null) {
                    if (transactionResult.getResult()>0){
                        try {
                            Gson gson =new Gson();
                            Type userListType = new TypeToken<List<Fleet>>(){}.getType();
                            List<Fleet> dataList =gson.fromJson(transactionResult.getResponse(), userListType);
                            mView.onLoadSuccessFleet(dataList,operationType);
                        } catch (Exception ex) {
                            mView.onLoadedFailure(ex.getMessage(),operationType);
                        }
                    }else {
                        mView.onLoadedFailure(transactionResult.getResponse(),operationType);
                    }
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                progressDialog.dismiss();
                mView.onLoadedFailure(errorMessage,operationType);
            }
        });
    }

    @Override
    public void prepareOrder(Customer customer, String ordertype, String orderid,
                             String orderfrom, String orderto, String status, String paidfrom,
                             String paidto, String servicetype, final int requestCode, final int operationType) {
        progressDialog.show();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("CUSTID",customer.getId());
        jsonObject.addProperty("ORDERTYPE",ordertype);
        jsonObject.addProperty("ORDERID",orderid);
        jsonObject.addProperty("ORDERFROM",orderfrom);
        jsonObject.addProperty("ORDERTO",orderto);
        jsonObject.addProperty("STATUS",status);
        jsonObject.addProperty("PAIDFROM",paidfrom);
        jsonObject.addProperty("PAIDTO",paidto);
        jsonObject.addProperty("SERVICETYPE",servicetype);
        apiService.processPostData(MessageType.ORDERS, jsonObject,requestCode, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult transactionResult) {
                progressDialog.dismiss();
                if (mView != null) {
                    if (transactionResult.getResult()>0){
                        try {
                            Gson gson =new Gson();
                            Type userListType = new TypeToken<List<Orders>>(){}.getType();
                            List<Orders> dataList =gson.fromJson(transactionResult.getResponse(), userListType);
                            mView.onLoadSuccessOrder(dataList,operationType);
                        } catch (Exception ex) {
                            mView.onLoadedFailure(ex.getMessage(),operationType);
                        }
                    }else {
                        mView.onLoadedFailure(transactionResult.getResponse(),operationType);
                    }
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                progressDialog.dismiss();
                mView.onLoadedFailure(errorMessage,operationType);
            }
        });

    }

    @Override
    public void prepareLooksUp(Customer customer, String type,final int requestCode, final int operationType) {
        progressDialog.show();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("CUSTID",customer.getId());
        jsonObject.addProperty("TYPEID",type);
        apiService.processPostData(MessageType.LOOKUPS, jsonObject,requestCode, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult transactionResult) {
                progressDialog.dismiss();
                if (mView != null) {
                    if (transactionResult.getResult()>0){
                        try {
                            Gson gson =new Gson();
                            Type userListType = new TypeToken<List<Lookups>>(){}.getType();
                            List<Lookups> dataList =gson.fromJson(transactionResult.getResponse(), userListType);
                            mView.onLoadSuccessLooksUp(dataList,operationType);
                        } catch (Exception ex) {
                            mView.onLoadedFailure(ex.getMessage(),operationType);
                        }
                    }else {
                        mView.onLoadedFailure(transactionResult.getResponse(),operationType);
                    }
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                progressDialog.dismiss();
                mView.onLoadedFailure(errorMessage,operationType);
            }
        });
    }

    @Override
    public void prepareItems(Customer customer, String division, String branch,
                             String deptname, String operation, String driver, String plateno,
                             String reforderid, String transferreq, String vehicletype,
                             String fueltype, String show, String servicetype, String pageNo, String servicestatus,
                             final int requestCode, final int operationType) {
        progressDialog.show();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("CUSTID",customer.getId());
        jsonObject.addProperty("DIVISION",division);
        jsonObject.addProperty("BRANCH",branch);
        jsonObject.addProperty("DEPTNAME",deptname);
        jsonObject.addProperty("OPERATION",operation);
        jsonObject.addProperty("DRIVER",driver);
        jsonObject.addProperty("PLATENO",plateno);
        jsonObject.addProperty("REFORDERID",reforderid);
        // The key is TRANSFERREQID while the parameter is transferreq; the server field name must
        // stay as written.
        jsonObject.addProperty("TRANSFERREQID",transferreq);
        jsonObject.addProperty("VEHICLETYPE",vehicletype);
        jsonObject.addProperty("FUELTYPE",fueltype);
        jsonObject.addProperty("SHOW",show);
        jsonObject.addProperty("PAGENO",pageNo);
        jsonObject.addProperty("SERVICESTATUS",servicestatus);
        jsonObject.addProperty("SERVICETYPE",servicetype);
        apiService.processPostData(MessageType.FLEET, jsonObject,requestCode, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult transactionResult) {
                progressDialog.dismiss();
                if (mView != null) {
                    if (transactionResult.getResult()>0){
                        try {
                            Gson gson =new Gson();
                            Type userListType = new TypeToken<List<Fleet>>(){}.getType();
                            List<Fleet> dataList =gson.fromJson(transactionResult.getResponse(), userListType);
                            mView.onLoadSuccessFleet(dataList,operationType);
                        } catch (Exception ex) {
                            mView.onLoadedFailure(ex.getMessage(),operationType);
                        }
                    }else {
                        mView.onLoadedFailure(transactionResult.getResponse(),operationType);
                    }
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                progressDialog.dismiss();
                mView.onLoadedFailure(errorMessage,operationType);
            }
        });
    }

    @Override
    public void prepareShowInfo(Customer customer,String pageno,String serialid,
                                final int requestCode, final int operationType) {
        progressDialog.show();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("CUSTID",customer.getId());
        jsonObject.addProperty("PAGENO",pageno);
        jsonObject.addProperty("SERIALID",serialid);
        apiService.processPostData(MessageType.FLEET, jsonObject,requestCode, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult transactionResult) {
                progressDialog.dismiss();
                if (mView != null) {
                    if (transactionResult.getResult()>0){
                        try {
                            Gson gson =new Gson();
                            Type userListType = new TypeToken<List<Fleet>>(){}.getType();
                            List<Fleet> dataList =gson.fromJson(transactionResult.getResponse(), userListType);
                            mView.onLoadSuccessFleet(dataList,operationType);
                        } catch (Exception ex) {
                            mView.onLoadedFailure(ex.getMessage(),operationType);
                        }
                    }else {
                        mView.onLoadedFailure(transactionResult.getResponse(),operationType);
                    }
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                progressDialog.dismiss();
                mView.onLoadedFailure(errorMessage,operationType);
            }
        });

    }


}
