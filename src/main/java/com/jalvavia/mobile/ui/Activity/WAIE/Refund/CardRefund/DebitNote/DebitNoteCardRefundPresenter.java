/*
 * Turns the activity's refund input into JSON requests and relays server replies back to the
 * activity's View callbacks. Both requests share one progress dialog, which is shown before
 * posting and dismissed in every success or failure callback. A reply counts as success only when
 * getResult() is greater than zero; otherwise its response text goes to onLoadedFailure. Lookup
 * replies are parsed with Gson into a Lookups list, and any exception thrown while handling a
 * success reply is also routed to onLoadedFailure.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.Refund.CardRefund.DebitNote;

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

public class DebitNoteCardRefundPresenter implements IRefundDebitNoteContract.UserActionsListener {


    ApiService apiService;
    Dialog progressDialog;
    IRefundDebitNoteContract.View initialView;

    /**
     * Creates the loading dialog and API service from the activity, and keeps it as the only
     * target for results.
     */
    DebitNoteCardRefundPresenter(DebitNoteCardRefund mainView) {
        this.progressDialog = Utils.showLoadingDialog(mainView);
        this.apiService = new ApiService(mainView);
        this.initialView = mainView;
    }



    /**
     * Builds one JSON object from the arguments; the bank letter is always included, and the
     * identity image is chosen by the customer's registration type.
     */
    private void processDebitNote(Customer customer, final String refundType, final String reason,
                                  final String refundOption, final String bank, final String accountName,
                                  final String iban, final String refnos, final String comReg,
                                  final String iqama, String uplBank, final String flag){
        progressDialog.show();
        JsonObject jsonData = new JsonObject();
        jsonData.addProperty("CUSTID", customer.getId());
        jsonData.addProperty("REFUNDTYPE", refundType);
        jsonData.addProperty("REASON", reason);
        jsonData.addProperty("REFUNDOPTION", refundOption);
        jsonData.addProperty("BANK", bank);
        jsonData.addProperty("ACCTNAME", accountName);
        jsonData.addProperty("IBAN", iban);
        jsonData.addProperty("REFNOS", refnos);
        jsonData.addProperty("SERVICETYPE", flag);
        jsonData.addProperty("PICBNKLT", uplBank);
        // Format tags are fixed to "JPEG" because the activity always re-encodes picked images as
        // JPEG.
        jsonData.addProperty("PICBNFMT", "JPEG");

        // Only "C" and "I" add an identity image; any other type sends the request without one,
        // and the unused comReg or iqama argument is ignored.
        switch (customer.getRegType()){
            case "C":
                jsonData.addProperty("PICCMREG", comReg);
                jsonData.addProperty("PICCMFMT", "JPEG");
                break;

            case "I":
                jsonData.addProperty("PICIQAMA", iqama);
                jsonData.addProperty("PICIQFMT", "JPEG");
                break;
        }

        apiService.processPostData(MessageType.REFUND, jsonData, 0, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult transactionResult) {
                progressDialog.dismiss();
                if (initialView != null) {
                    // Exceptions thrown inside the view's success handler are caught here and
                    // shown as a failure message instead of leaving the callback.
                    if (transactionResult.getResult() > 0){
                        try {
                            initialView.onLoadedSuccessDebitNote(transactionResult.getResponse());
                        } catch (Exception ex){
                            initialView.onLoadedFailure(ex.getMessage());
                        }
                    } else {
                        initialView.onLoadedFailure(transactionResult.getResponse());
                    }
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                progressDialog.dismiss();
                if (initialView != null) {
                    initialView.onLoadedFailure(errorMessage);
                }
            }
        });
    }




    private void processLookups(){
        progressDialog.show();
        JsonObject jsonData = new JsonObject();
        // Asks for the lookup set named "WAIEBANK"; the reply is the bank list shown in the
        // activity's dialog.
        jsonData.addProperty("TYPEID", "WAIEBANK");

        apiService.processPostData(MessageType.LOOKUPS, jsonData, 4, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult transactionResult) {
                progressDialog.dismiss();
                if (initialView != null) {
                    if (transactionResult.getResult() > 0){
                        try {
                            Gson gson = new Gson();
                            Type type = new TypeToken<List<Lookups>>(){}.getType();
                            // Parses the response text as a JSON array into Lookups objects; a
                            // parse error lands in the catch below and is shown as a failure.
                            List<Lookups> result = gson.fromJson(transactionResult.getResponse(), type);
                            initialView.onLoadedSuccessLookups(result);
                        } catch (Exception ex){
                            initialView.onLoadedFailure(ex.getMessage());
                        }
                    } else {
                        initialView.onLoadedFailure(transactionResult.getResponse());
                    }
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                progressDialog.dismiss();
                if (initialView != null) {
                    initialView.onLoadedFailure(errorMessage);
                }
            }
        });
    }



    @Override
    public void getLookups() {
        processLookups();
    }

    @Override
    public void debitNote(Customer customer, String refundType, String reason, String refundOption,
                          String bank, String accountName, String iban, String refnos,
                          String comReg, String iqama, String uplBank,
                          String flag) {

        processDebitNote(customer, refundType, reason, refundOption, bank, accountName, iban, refnos,
                comReg, iqama, uplBank, flag);

    }


}
