/*
 * Runs the close-account screen's two server calls and reports each outcome to the view.
 * getLookups fetches banks and closing reasons in one LOOKUPS request. closeAccount builds the
 * CLOSING payload from the form values, the fragment's effective date field and the customer's
 * registration type. Both calls share one loading dialog: it is shown before the request and
 * dismissed first in each callback, before the view gets a result or a message.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Account.CloseAccount;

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

/**
 * Loads the banks and closing reasons (LOOKUPS 4) and sends the closing request (CLOSING 0). One
 * loading dialog is shared by both calls.
 */
public class CloseAccountPresenter implements ICloseAccountFragmentContract.UserActionsListener {
    ApiService apiService;
    Dialog progressDialog;
    /**
     * initialView and fragment are the same object, seen once as the contract and once as the
     * concrete fragment; the latter is used only for its effective date field.
     */
    ICloseAccountFragmentContract.View initialView;
    CloseAccountFragment fragment;

    CloseAccountPresenter(CloseAccountFragment view) {
        // The dialog is created once, from the fragment's current activity, and reused by every
        // call.
        progressDialog = Utils.showLoadingDialog(view.getActivity());
        apiService = new ApiService(view.getContext());
        initialView = view;
        fragment = view;
    }

    @Override
    public void getLookups() {
        progressDialog.show();
        JsonObject jsonObject = new JsonObject();
        // One request for both lists; the view splits the reply by getType().
        jsonObject.addProperty("TYPEID", "WAIEBANK,ACCTCLOS");

        // The 4 passed here is also handed to the view as pos in onLoadedSuccessLookups.
        apiService.processPostData(MessageType.LOOKUPS, jsonObject, 4, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult result) {
                progressDialog.dismiss();
                if (initialView != null) {
                    // A result above zero means success, and the response holds a JSON array of
                    // lookups. Zero or below passes the response text to onLoadedFailure as the
                    // message.
                    if (result.getResult() > 0) {
                        try {
                            Gson gson = new Gson();
                            // TypeToken keeps the List<Lookups> generic type that Gson needs; a
                            // malformed reply throws here and becomes onLoadedFailure with the
                            // exception message.
                            Type type = new TypeToken<List<Lookups>>() {
                            }.getType();
                            List<Lookups> lookups = gson.fromJson(result.getResponse(), type);
                            initialView.onLoadedSuccessLookups(lookups, 4);
                        } catch (Exception e) {
                            initialView.onLoadedFailure(e.getMessage());
                        }
                    } else {
                        initialView.onLoadedFailure(result.getResponse());
                    }
                }
            }

            @Override
            public void onFailure(String message) {
                // The dialog is dismissed before the null check, so it closes even when no view is
                // set.
                progressDialog.dismiss();
                if (initialView != null)
                    initialView.onLoadedFailure(message);
            }
        });
    }

    @Override
    public void closeAccount(Customer customer, String remark, String reason, String bank, String accountName, String iban, String imgBank,
                             String imgComReg, String imgIqama) {
        progressDialog.show();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("CUSTID", customer.getId());
        jsonObject.addProperty("REASON", reason);
        jsonObject.addProperty("REMARKS", remark);
        // The effective date is picked on the form but is no argument of the contract, so it is
        // read from the fragment's field.
        jsonObject.addProperty("EFFECTIVEDATE", fragment.etEffectiveDate.getText().toString().trim());
        jsonObject.addProperty("BANK", bank);
        jsonObject.addProperty("ACCTNAME", accountName);
        jsonObject.addProperty("IBAN", iban);
        jsonObject.addProperty("PICBNKLT", imgBank);
        // The format fields are fixed to JPEG; nothing here inspects the image data.
        jsonObject.addProperty("PICBNFMT", "JPEG");
        // The fragment requires the commercial registration for "C" and the iqama for "I".
        switch (customer.getRegType()) {
            case "C":
                jsonObject.addProperty("PICCMREG", imgComReg);
                jsonObject.addProperty("PICCMFMT", "JPEG");
                break;
            case "I":
                jsonObject.addProperty("PICIQAMA", imgIqama);
                jsonObject.addProperty("PICIQFMT", "JPEG");
                break;
        }

        // No parsing on success: the response string goes straight to onLoadedSuccessClosing.
        apiService.processPostData(MessageType.CLOSING, jsonObject, 0, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult result) {
                progressDialog.dismiss();
                if (initialView != null) {
                    if (result.getResult() > 0) {
                        // The try guards only the view's own handler; an exception there is
                        // reported through onLoadedFailure.
                        try {
                            initialView.onLoadedSuccessClosing(result.getResponse());
                        } catch (Exception e) {
                            initialView.onLoadedFailure(e.getMessage());
                        }
                    } else {
                        initialView.onLoadedFailure(result.getResponse());
                    }
                }
            }

            @Override
            public void onFailure(String message) {
                progressDialog.dismiss();
                if (initialView != null)
                    initialView.onLoadedFailure(message);
            }
        });
    }
}
