/*
 * Sends division lookup reads and changes for the fragment through ApiService and reports each
 * reply as a request id parsed from the process type string. Both methods show one shared loading
 * dialog before posting and dismiss it on success or failure. A reply with a positive result is
 * parsed as a JSON list of Lookups and passed to onLoadedSuccess. A non-positive result, a network
 * failure, or any exception thrown while parsing or inside onLoadedSuccess goes to
 * onLoadedFailure.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Settings.OrganizationLevel.Division;

import android.app.Dialog;

import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.data.model.Lookups;
import com.jalvavia.mobile.data.model.MessageType;
import com.jalvavia.mobile.data.model.TransactionResult;
import com.jalvavia.mobile.data.network.ApiService;
import com.jalvavia.mobile.data.network.LoadCallback;
import com.jalvavia.mobile.utility.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class DivisionPresenter implements IDivisionFragmentContract.UserActionsListener {

    ApiService apiService;
    IDivisionFragmentContract.View view;
    /**
     * Created once in the constructor and reused by every request, so requests that overlap share
     * one dialog.
     */
    Dialog progressDialog;

    public DivisionPresenter(DivisionFragment view) {
        progressDialog = Utils.showLoadingDialog(view.getActivity());
        apiService = new ApiService(view.getContext());
        this.view = view;
    }

    @Override
    public void getLookups(final String typeId, Customer customer, String typeCode, final String processType) {
        progressDialog.show();
        JsonObject json = new JsonObject();
        json.addProperty("TYPEID", typeId);
        json.addProperty("CUSTID", customer.getId());
        if (!processType.equals("0")) {
            json.addProperty("PARENTID", typeCode);
        }
        // The 4 is the call id passed to ApiService and is not the id the view receives.
        apiService.processPostData(MessageType.LOOKUPS, json, 4,
                new LoadCallback() {
                    @Override
                    public void onSuccess(TransactionResult data) {
                        progressDialog.dismiss();
                        if (view != null) {
                            if (data.getResult() > 0) {
                                // The try also covers the view callback, so an exception thrown in
                                // onLoadedSuccess is reported to onLoadedFailure with the same id.
                                try {
                                    List<Lookups> lookups = new Gson().fromJson(data.getResponse(), new TypeToken<List<Lookups>>() {
                                    }.getType());
                                    view.onLoadedSuccess(lookups, Integer.parseInt(processType));
                                } catch (Exception e) {
                                    view.onLoadedFailure(e.getMessage(), Integer.parseInt(processType));
                                }
                            } else {
                                view.onLoadedFailure(data.getResponse(), Integer.parseInt(processType));
                            }
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        progressDialog.dismiss();
                        if (view != null) {
                            view.onLoadedFailure(error, Integer.parseInt(processType));
                        }
                    }
                });
    }

    @Override
    public void processesLookups(final String typeId, Customer customer, String typeCode, String typeDesc, String typeDescAr, String parentId, final String processType, int id) {
        progressDialog.show();
        JsonObject json = new JsonObject();
        json.addProperty("TYPEID", typeId);
        json.addProperty("CUSTID", customer.getId());
        json.addProperty("TYPECODE", typeCode);
        json.addProperty("TYPEDESC", typeDesc);
        json.addProperty("TYPEDESCAR", typeDescAr);
        json.addProperty("PARENTID", parentId);
        apiService.processPostData(MessageType.LOOKUPS, json, id,
                new LoadCallback() {
                    @Override
                    public void onSuccess(TransactionResult data) {
                        progressDialog.dismiss();
                        if (view != null) {
                            if (data.getResult() > 0) {
                                try {
                                    List<Lookups> lookups = new Gson().fromJson(data.getResponse(), new TypeToken<List<Lookups>>() {
                                    }.getType());
                                    // Without this check, an empty processType would make
                                    // Integer.parseInt throw, and the catch would report a
                                    // successful reply as a failure.
                                    if (processType.equals("")) {
                                        view.onLoadedSuccess(lookups, 0);
                                    } else {
                                        view.onLoadedSuccess(lookups, Integer.parseInt(processType));
                                    }
                                } catch (Exception e) {
                                    view.onLoadedFailure(e.getMessage(), processType.equals("") ? 0 : Integer.parseInt(processType));
                                }
                            } else {
                                view.onLoadedFailure(data.getResponse(), processType.equals("") ? 0 : Integer.parseInt(processType));
                            }
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        progressDialog.dismiss();
                        if (view != null) {
                            view.onLoadedFailure(error, processType.equals("") ? 0 : Integer.parseInt(processType));
                        }
                    }
                });
    }

}
