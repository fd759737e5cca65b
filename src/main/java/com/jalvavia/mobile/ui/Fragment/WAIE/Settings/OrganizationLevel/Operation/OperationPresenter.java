/*
 * Builds JSON requests for the LOOKUPS message, sends them through ApiService and reports each
 * outcome to the view with the caller's process string parsed to an int. getLookups loads one
 * type's lookups for a customer, and processesLookups sends a code and descriptions with a request
 * id the caller chooses. Both show one shared progress dialog before sending and dismiss it in
 * either callback. A positive result count is success, and the response text is then parsed as a
 * Lookups list. Otherwise, or when parsing throws, the response text or the exception message goes
 * to onLoadedFailure.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Settings.OrganizationLevel.Operation;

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

import java.lang.reflect.Type;
import java.util.List;

public class   OperationPresenter  implements IOperationContract.UserActionsListener {
     IOperationContract.View view;
     ApiService apiService;
     Dialog progressDialog;

    /**
     * Built in the fragment's onCreate; the loading dialog and the ApiService take the fragment's
     * activity and context at that point.
     */
    public OperationPresenter(OperationFragment view) {
        this.progressDialog = Utils.showLoadingDialog(view.getActivity());
        this.apiService = new ApiService(view.getContext());
        this.view = view;
    }

    @Override
    public void getLookups(String typeId, Customer customer, String parentId, String process) {
        // A single progress dialog serves every request and is dismissed in each callback.
        progressDialog.show();
        JsonObject obj = new JsonObject();
        obj.addProperty("TYPEID", typeId);
        obj.addProperty("CUSTID",customer.getId());
        // Process "0" sends no PARENTID; the fragment passes "1", so its loads are filtered by
        // department.
        if(!process.equals("0")){
        obj.addProperty("PARENTID",parentId);
        }
        // Loads always use request id 4, whatever the process.
        apiService.processPostData(MessageType.LOOKUPS, obj, 4, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult response) {
                progressDialog.dismiss();
                // Results are delivered only while view is non-null.
                if (view != null) {
                    // A positive result means the response holds a JSON array of lookups;
                    // otherwise the response text itself is passed on as the error message.
                    if (response.getResult() > 0) {
                        try {
                            final Gson gson = new Gson();
                            Type token = new TypeToken<List<Lookups>>() {
                            }.getType();
                            List<Lookups> organizationLevelList = gson.fromJson(response.getResponse(), token);
                            // process must be a numeric string; it returns as the int code that
                            // selects the fragment's case.
                            view.onLoadedSuccess(organizationLevelList, Integer.parseInt(process));
                        } catch (Exception e) {
                            view.onLoadedFailure(e.getMessage(), Integer.parseInt(process));
                        }


                    } else {
                        view.onLoadedFailure(response.getResponse(), Integer.parseInt(process));
                    }
                }


            }

            @Override
            public void onFailure(String errorMessage) {
                progressDialog.dismiss();
                if (view != null) {
                    view.onLoadedFailure(errorMessage, Integer.parseInt(process));
                }
            }
        });
    }

    @Override
    public void processesLookups(String typeId, Customer customer, String typeCode, String typeDesc, String typeDescAr,
                                 String parentId, String process,int requestid) {
        progressDialog.show();
        JsonObject obj = new JsonObject();
        obj.addProperty("TYPEID", typeId);
        obj.addProperty("CUSTID",customer.getId());
        // All six fields are sent for add, edit and delete alike; the fragment sends an empty type
        // code for add.
        obj.addProperty("TYPECODE", typeCode);
        obj.addProperty("TYPEDESC",typeDesc);
        obj.addProperty("TYPEDESCAR",typeDescAr);
        obj.addProperty("PARENTID",parentId);
        // requestid is passed through unchanged; the fragment uses 0 for add, 1 for edit and 2 for
        // delete.
        apiService.processPostData(MessageType.LOOKUPS, obj, requestid, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult response) {
                progressDialog.dismiss();
                if (view != null) {
                    if (response.getResult() > 0) {
                        try {
                            final Gson gson = new Gson();
                            Type token = new TypeToken<List<Lookups>>() {
                            }.getType();
                            // The response is parsed as a list even though the fragment ignores it
                            // for processes 2 to 4, so a response Gson cannot read as a list is
                            // reported as a failure.
                            List<Lookups> organizationLevelList = gson.fromJson(response.getResponse(), token);
                            // An empty process maps to 0 on success and on every failure path.
                            if(process.equals(""))
                                view.onLoadedSuccess(organizationLevelList,0);
                            else
                                view.onLoadedSuccess(organizationLevelList, Integer.parseInt(process));
                        } catch (Exception e) {
                            view.onLoadedFailure(e.getMessage(), process.equals("") ? 0 : Integer.parseInt(process));
                        }


                    } else {
                        view.onLoadedFailure(response.getResponse(), process.equals("") ? 0 : Integer.parseInt(process));
                    }
                }


            }

            @Override
            public void onFailure(String errorMessage) {
                progressDialog.dismiss();
                if (view != null) {
                    view.onLoadedFailure(errorMessage, process.equals("") ? 0 : Integer.parseInt(process));
                }
            }
        });
    }
}
