/*
 * Sends debit-note tag refund requests and fetches the bank lookup list, posting each as JSON
 * through ApiService and reporting the outcome to the view. Each public contract method hands off
 * to a private worker. The worker shows the shared progress dialog, fills a JsonObject, posts it,
 * and in the callback dismisses the dialog and calls a success or failure method on the view. A
 * response counts as success only when its result code is above zero; otherwise its response text
 * is passed on as the failure message.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.Refund.TagRefund.DebitNote;

import android.app.Dialog;

import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.data.model.Lookups;
import com.jalvavia.mobile.data.model.MessageType;
import com.jalvavia.mobile.data.model.TransactionResult;
import com.jalvavia.mobile.data.network.ApiService;
import com.jalvavia.mobile.data.network.LoadCallback;
import com.jalvavia.mobile.ui.Activity.WAIE.Refund.IRefundDebitNoteContract;
import com.jalvavia.mobile.utility.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class DebitNoteTagRefundPresenter implements IRefundDebitNoteContract.UserActionsListener {

    /**
     * Created once in the constructor and reused by both requests, so every callback branch must
     * dismiss it after the worker shows it.
     */
    Dialog progressDialog;
    IRefundDebitNoteContract.View initialView;
    ApiService apiService;

    /**
     * The activity is the context for the dialog and ApiService and also the view that receives
     * results.
     */
    DebitNoteTagRefundPresenter(DebitNotTagRefund initialView)
    {
        this.progressDialog = Utils.showLoadingDialog(initialView);
        this.apiService = new ApiService(initialView);
        this.initialView = initialView;
    }

    /**
     * Every picture sent is labelled "JPEG" by the matching format key, and the picture contents
     * arrive here already as strings.
     */
    private void processDebitNote(Customer customer, String refundType, String refundReason, String refundPaymentType, String bankName,
                                  String accountHolderName,String iNumber,String fawryNumber,String comRegFile, String idFile,String bankAuthorization,String serviceType) {
        progressDialog.show();

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("CUSTID", customer.getId());
        jsonObject.addProperty("REFUNDTYPE", refundType);
        jsonObject.addProperty("REASON", refundReason);
        jsonObject.addProperty("REFUNDOPTION", refundPaymentType);
        jsonObject.addProperty("BANK", bankName);
        jsonObject.addProperty("ACCTNAME", accountHolderName);
        jsonObject.addProperty("IBAN", iNumber);
        jsonObject.addProperty("REFNOS", fawryNumber);
        jsonObject.addProperty("SERVICETYPE", serviceType);
        jsonObject.addProperty("PICBNKLT", bankAuthorization);
        jsonObject.addProperty("PICBNFMT", "JPEG");
        // The registration type decides which document picture is added. "C" adds comRegFile under
        // PICCMREG, "I" adds idFile under PICIQAMA, and any other value adds neither. A null type
        // throws NullPointerException here, because Java cannot switch on a null string.
        switch (customer.getRegType()) {
            case "C":
                jsonObject.addProperty("PICCMREG", comRegFile);
                jsonObject.addProperty("PICCMFMT", "JPEG");
                break;
            case "I":
                jsonObject.addProperty("PICIQAMA", idFile);
                jsonObject.addProperty("PICIQFMT", "JPEG");
                break;
        }

        // Request code 0 is passed to ApiService unchanged.
        apiService.processPostData(MessageType.REFUND, jsonObject, 0, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult transactionResult) {
                progressDialog.dismiss();
                if (initialView != null) {
                    // The raw response string goes to the view as is. An exception thrown by the
                    // view while handling it is caught and shown as a failure message instead.
                    if (transactionResult.getResult() > 0) {
                        try {
                            initialView.onLoadedSuccessDebitNote(transactionResult.getResponse());
                        } catch (Exception e) {
                            initialView.onLoadedFailure(e.getMessage());
                        }
                    } else initialView.onLoadedFailure(transactionResult.getResponse());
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

    private void processLookups(){
        progressDialog.show();

        JsonObject object = new JsonObject();
        object.addProperty("TYPEID", "WAIEBANK");

        // Asks for the lookup group named by TYPEID, using request code 4.
        apiService.processPostData(MessageType.LOOKUPS, object, 4, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult transactionResult) {
                progressDialog.dismiss();
                if (initialView != null) {
                    if (transactionResult.getResult() > 0) {
                        try {
                            Gson gson = new Gson();
                            Type listType = new TypeToken<List<Lookups>>() {
                            }.getType();
                            // The response text is parsed as a JSON array of Lookups. A parse
                            // error falls into the catch and reaches the view as a failure
                            // message.
                            List<Lookups> listLookups = gson.fromJson(transactionResult.getResponse(), listType);
                            initialView.onLoadedSuccessLookups(listLookups);
                        } catch (Exception e) {
                            initialView.onLoadedFailure(e.getMessage());
                        }
                    } else initialView.onLoadedFailure(transactionResult.getResponse());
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

    @Override
    public void getLookups() {
        processLookups();
    }

    @Override
    public void debitNote(Customer customer, String refundType, String refundReason, String refundPaymentType, String bankName,String accountHolderName,String iNumber,
                          String fawryNumber,String comRegFile, String idFile,String bankAuthorization, String serviceType) {
        processDebitNote(customer, refundType, refundReason, refundPaymentType, bankName, accountHolderName, iNumber,fawryNumber,comRegFile,
                idFile,bankAuthorization,serviceType);
    }
}
