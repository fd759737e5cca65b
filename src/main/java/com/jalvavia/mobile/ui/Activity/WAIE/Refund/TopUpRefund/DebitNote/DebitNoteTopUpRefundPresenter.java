/*
 * Turns the activity's requests into two API posts, a bank lookup and a refund submission, and
 * reports the outcome through IRefundDebitNoteContract.View. One loading dialog, created in the
 * constructor, is shown when a request starts and dismissed in every callback path. A response
 * result above 0 counts as success. Otherwise the response text, or the message of an exception
 * thrown while handling success, is passed to onLoadedFailure.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.Refund.TopUpRefund.DebitNote;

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

public class DebitNoteTopUpRefundPresenter implements IRefundDebitNoteContract.UserActionsListener {
    Dialog progressDialog;
    IRefundDebitNoteContract.View initialView;
    ApiService apiService;

    /**
     * Takes the concrete activity and uses it as the context for the loading dialog and
     * ApiService, and as the view for callbacks.
     */
    DebitNoteTopUpRefundPresenter(DebitNoteTopUpRefund initialView) {
        this.progressDialog = Utils.showLoadingDialog(initialView);
        this.apiService = new ApiService(initialView);
        this.initialView = initialView;

    }

    /**
     * Builds the refund JSON; every image format field is "JPEG", matching the activity's JPEG
     * re-encoding. Only the document image for the customer's registration type is added: "C" adds
     * the commercial registration picture, "I" the iqama picture, and any other type neither. The
     * bank letter is always added.
     */
    private void processDebitNote(Customer customer, String refundType, String reason, String refundOption, String bank, String accountName, String iban, String refNos, String comRegImage, String iqamaImage, String bankLetterImage, String servicetype) {
        progressDialog.show();
        JsonObject p = new JsonObject();
        p.addProperty("CUSTID", customer.getId());
        p.addProperty("REFUNDTYPE", refundType);
        p.addProperty("REASON", reason);
        p.addProperty("REFUNDOPTION", refundOption);
        p.addProperty("BANK", bank);
        p.addProperty("ACCTNAME", accountName);
        p.addProperty("IBAN", iban);
        p.addProperty("REFNOS", refNos);
        p.addProperty("SERVICETYPE", servicetype);
        p.addProperty("PICBNKLT", bankLetterImage);
        p.addProperty("PICBNFMT", "JPEG");

        switch (customer.getRegType()) {
            case "C":
                p.addProperty("PICCMREG", comRegImage);
                p.addProperty("PICCMFMT", "JPEG");
                break;
            case "I":
                p.addProperty("PICIQAMA", iqamaImage);
                p.addProperty("PICIQFMT", "JPEG");
                break;
        }

        // A result above 0 means success, and 0 or below passes the response text on as the error.
        // An exception thrown by the view's success handler is also reported as a failure.
        apiService.processPostData(MessageType.REFUND, p, 0, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult result) {
                progressDialog.dismiss();
                if (initialView != null) {
                    int status = result.getResult();
                    if (status > 0) {
                        try {
                            initialView.onLoadedSuccessDebitNote(result.getResponse());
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
                if (initialView != null) initialView.onLoadedFailure(message);
            }
        });
    }

    /**
     * Requests the lookups with type id WAIEBANK and parses the response into a list of Lookups
     * with Gson. A parse error is reported through onLoadedFailure with the exception's message.
     */
    private void processLookups() {
        progressDialog.show();
        JsonObject p = new JsonObject();
        p.addProperty("TYPEID", "WAIEBANK");
        apiService.processPostData(MessageType.LOOKUPS, p, 4, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult result) {
                progressDialog.dismiss();
                if (initialView != null) {
                    int status = result.getResult();
                    if (status > 0) {
                        try {
                            Gson gson = new Gson();
                            // The anonymous TypeToken subclass keeps the generic List<Lookups>
                            // type, so Gson builds Lookups elements rather than untyped maps.
                            Type type = new TypeToken<List<Lookups>>() {
                            }.getType();
                            List<Lookups> data = gson.fromJson(result.getResponse(), type);
                            initialView.onLoadedSuccessLookups(data);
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
                if (initialView != null) initialView.onLoadedFailure(message);
            }
        });
    }

    @Override
    public void getLookups() {
        processLookups();
    }

    @Override
    public void debitNote(Customer customer, String refundType, String reason, String refundOption, String bank, String accountName, String iban, String refNos, String comRegImage, String iqamaImage, String bankLetterImage, String servicetype) {
        processDebitNote(customer, refundType, reason, refundOption, bank, accountName, iban, refNos, comRegImage, iqamaImage, bankLetterImage, servicetype);
    }
}
