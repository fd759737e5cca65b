/*
 * Sends department lookup requests for DepartmentFragment and turns the replies into view
 * callbacks. Each method shows the shared progress dialog, builds a JSON body for
 * MessageType.LOOKUPS, posts it through ApiService and dismisses the dialog in both callbacks. A
 * reply with a positive result code is parsed as a JSON array of Lookups and passed to
 * onLoadedSuccess. Any other reply, a parse error or a network failure goes to onLoadedFailure.
 * The processType string, parsed to an int, tells the view which operation the reply belongs to.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Settings.OrganizationLevel.Departmant;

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

public class DeparmentPresenter implements IDeparmentContract.UserActionsListener {
    /**
     * Created once in the constructor and reused by every request, so overlapping requests share
     * one dialog and the first reply to arrive dismisses it.
     */
    Dialog progressDialog;
    IDeparmentContract.View view;
    ApiService apiService;

    public DeparmentPresenter(DepartmentFragment view) {
        // Reads the fragment's activity and context here, so the fragment must already be
        // attached; DepartmentFragment builds its presenter in onCreate.
        progressDialog = Utils.showLoadingDialog(view.getActivity());
        apiService = new ApiService(view.getContext());
        this.view = view;
    }


    @Override
    public void getLookups(String typeId, Customer customer, String parentId, final String processType) {

        progressDialog.show();
        JsonObject jsonParam = new JsonObject();
        jsonParam.addProperty("TYPEID", typeId);
        jsonParam.addProperty("CUSTID", customer.getId());

        // PARENTID is sent for every processType except "0"; the fragment always calls this with
        // "1" and the selected branch code.
        if (!processType.equals("0")) {
            jsonParam.addProperty("PARENTID", parentId);
        }

        // The request code given to ApiService is fixed at 4 here; the view is routed by
        // processType instead, which is "1" for the list load.
        apiService.processPostData(MessageType.LOOKUPS, jsonParam, 4, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult result) {
                progressDialog.dismiss();

                if (view != null) {

                    // A positive result means the response holds the JSON list; otherwise the
                    // response text itself is shown as the error message.
                    if (result.getResult() > 0) {
                        try {

                            Gson gson = new Gson();
                            // The anonymous TypeToken subclass keeps the generic type
                            // List<Lookups>, which Gson needs to build Lookups objects rather than
                            // plain maps.
                            Type listType = new TypeToken<List<Lookups>>() {
                            }.getType();

                            List<Lookups> lookups = (List<Lookups>) gson.fromJson(result.getResponse(), listType);
                            view.onLoadedSuccess(lookups, Integer.parseInt(processType));


                        } catch (Exception e) {
                            view.onLoadedFailure(e.getMessage(), Integer.parseInt(processType));

                        }
                    } else {
                        view.onLoadedFailure(result.getResponse(), Integer.parseInt(processType));
                    }


                }
            }

            @Override
            public void onFailure(String errorMessage) {
                progressDialog.dismiss();
                if (view != null)
                    view.onLoadedFailure(errorMessage, Integer.parseInt(processType));
            }
        });

    }


    /**
     * Adds, deletes or updates a lookup depending on processType ("2", "3" or "4" from the
     * fragment); all six fields are always sent, including an empty TYPECODE on add.
     */
    @Override
    public void processesLookups(String typeId, final Customer customer, String typeCode, String typeDesc, String typeDescAr, final String parentId, final String processType, int requestCode) {
        progressDialog.show();
        JsonObject jsonParam = new JsonObject();
        jsonParam.addProperty("TYPEID", typeId);
        jsonParam.addProperty("CUSTID", customer.getId());
        jsonParam.addProperty("TYPECODE", typeCode);
        jsonParam.addProperty("TYPEDESC", typeDesc);
        jsonParam.addProperty("TYPEDESCAR", typeDescAr);
        jsonParam.addProperty("PARENTID", parentId);


        // Unlike getLookups, the caller's requestCode is passed through: 0 for add, 2 for delete
        // and 1 for edit.
        apiService.processPostData(MessageType.LOOKUPS, jsonParam, requestCode, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult result) {
                progressDialog.dismiss();
                if (view != null) {
                    if (result.getResult() > 0) {
                        try {

                            Gson gson = new Gson();
                            Type listType = new TypeToken<List<Lookups>>() {
                            }.getType();

                            List<Lookups> lookups = (List<Lookups>) gson.fromJson(result.getResponse(), listType);

                            // An empty processType maps to 0, which matches no case in
                            // DepartmentFragment's callbacks; any other value must parse as an
                            // int.
                            if (processType.equals(""))
                                view.onLoadedSuccess(lookups, 0);
                            else {
                                view.onLoadedSuccess(lookups, Integer.parseInt(processType));
                            }


                        } catch (Exception e) {
                            view.onLoadedFailure(e.getMessage(), processType.equals("") ? 0 : Integer.parseInt(processType));

                        }
                    } else {
                        view.onLoadedFailure(result.getResponse(), processType.equals("") ? 0 : Integer.parseInt(processType));
                    }
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                progressDialog.dismiss();
                if (view != null)
                    view.onLoadedFailure(errorMessage, processType.equals("") ? 0 : Integer.parseInt(processType));
            }
        });
    }

}
