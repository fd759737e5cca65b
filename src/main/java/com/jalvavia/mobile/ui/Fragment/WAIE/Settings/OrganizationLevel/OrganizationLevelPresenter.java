/*
 * Sends lookup requests for the organization-level screen and reports the results back to its
 * view. getLookups fetches a level's entries, and processesLookups submits one entry with a
 * request type chosen by the caller. Both post a LOOKUPS JSON payload through ApiService while a
 * shared loading dialog is shown. A positive result code means the response is a JSON array parsed
 * into Lookups; otherwise the response text, the transport error or the parse exception's message
 * goes to onLoadedFailure. Every outcome is tagged with the numeric process type.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Settings.OrganizationLevel;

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

public class OrganizationLevelPresenter implements IOrganizationLevelFragmentContract.UserActionsListener {

    IOrganizationLevelFragmentContract.View view;
    ApiService apiService;
    Dialog progressDialog;

    /**
     * Needs the fragment attached, because both the loading dialog and the ApiService are built
     * from its activity and context.
     */
    public OrganizationLevelPresenter(OrganizationLevelFragment view) {
        progressDialog = Utils.showLoadingDialog(view.getActivity());
        apiService = new ApiService(view.getContext());
        this.view = view;
    }

    @Override
    public void getLookups(String TypeId, Customer customer, String ParentId, String processType) {
        // One dialog serves every request; each callback path dismisses it before checking the
        // view, so it closes even when no view is set.
        progressDialog.show();
        //create payload
        JsonObject payload = new JsonObject();
        payload.addProperty("TYPEID", TypeId);
        payload.addProperty("CUSTID", customer.getId());
        // For process type "0" the payload carries no PARENTID; any other value includes it.
        if (!processType.equals("0"))
            payload.addProperty("PARENTID", ParentId);

        // Uses a fixed request type 4, whereas processesLookups takes its request type from the
        // caller.
        apiService.processPostData(MessageType.LOOKUPS, payload, 4, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult result) {
                progressDialog.dismiss();
                if (view != null) {
                    // processType must be a decimal integer string, because it is parsed on every
                    // success and failure path.
                    if (result.getResult() > 0) {
                        try {
                            Gson gson = new Gson();
                            // The anonymous TypeToken subclass keeps List<Lookups> as the target
                            // type, which a plain class literal would lose to erasure.
                            Type type = new TypeToken<List<Lookups>>() {
                            }.getType();
                            List<Lookups> list = gson.fromJson(result.getResponse(), type);
                            view.onLoadedSuccess(list, Integer.parseInt(processType));
                        } catch (Exception ex) {
                            // A response that is not a valid Lookups array ends here, with the
                            // exception's message.
                            view.onLoadedFailure(ex.getMessage(), Integer.parseInt(processType));
                        }


                    } else
                        view.onLoadedFailure(result.getResponse(), Integer.parseInt(processType));
                }
            }

            @Override
            public void onFailure(String message) {
                progressDialog.dismiss();
                if (view != null)
                    view.onLoadedFailure(message, Integer.parseInt(processType));
            }
        });

    }

    @Override
    public void processesLookups(String TypeId, Customer customer, String TypeCode, String TypeDesc, String TypeDescAr, String ParentId, String processType, int requestType) {
        progressDialog.show();
        //create payload
        JsonObject payload = new JsonObject();
        payload.addProperty("TYPEID", TypeId);
        payload.addProperty("CUSTID", customer.getId());
        payload.addProperty("TYPECODE", TypeCode);
        payload.addProperty("TYPEDESC", TypeDesc);
        payload.addProperty("TYPEDESCAR", TypeDescAr);
        // PARENTID is always sent here, even when empty handling is left to the server, unlike in
        // getLookups.
        payload.addProperty("PARENTID", ParentId);
        apiService.processPostData(MessageType.LOOKUPS, payload, requestType, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult result) {
                progressDialog.dismiss();
                if (view != null) {
                    if (result.getResult() > 0) {
                        try {
                            Gson gson = new Gson();
                            Type type = new TypeToken<List<Lookups>>() {
                            }.getType();
                            List<Lookups> list = gson.fromJson(result.getResponse(), type);
                            // An empty process type is reported as 0; any other value is parsed,
                            // so "2" becomes 2.
                            if (processType.equals(""))
                                view.onLoadedSuccess(list, 0);
                            else
                                view.onLoadedSuccess(list, Integer.parseInt(processType));
                        } catch (Exception ex) {
                            view.onLoadedFailure(ex.getMessage(), processType.equals("") ? 0 : Integer.parseInt(processType));
                        }


                    } else
                        view.onLoadedFailure(result.getResponse(), processType.equals("") ? 0 : Integer.parseInt(processType));
                }
            }

            @Override
            public void onFailure(String message) {
                progressDialog.dismiss();
                if (view != null)
                    view.onLoadedFailure(message, processType.equals("") ? 0 : Integer.parseInt(processType));
            }
        });
    }
}
