/*
 * Sends card refund requests and passes their results to the refund screen. Each call builds a
 * JSON body from the customer id and the given refund fields, shows the shared loading dialog, and
 * posts the body through ApiService under MessageType.REFUND. Both callbacks close the dialog
 * before they report to the view. prepareRefund turns a positive result into a list of Refund
 * rows, tagged with the action code taken from processType. addRefund reports success with no rows
 * and action 2.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Refund.CardRefund;

import android.app.Dialog;

import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.data.model.MessageType;
import com.jalvavia.mobile.data.model.Refund;
import com.jalvavia.mobile.data.model.TransactionResult;
import com.jalvavia.mobile.data.network.ApiService;
import com.jalvavia.mobile.data.network.LoadCallback;
import com.jalvavia.mobile.ui.Fragment.WAIE.Refund.IRefundFragmentContract;
import com.jalvavia.mobile.utility.Utils;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.List;

public class CardRefundPresenter implements IRefundFragmentContract.UserActionsListener {

    IRefundFragmentContract.View initialView;
    /**
     * Built once in the constructor and reused by every request, so one dialog is shown and
     * dismissed per call.
     */
    Dialog progressDialog;
    ApiService apiService;

    /**
     * The fragment must be attached when this runs, because the loading dialog and ApiService are
     * built from its activity and context.
     */
    CardRefundPresenter(CardRefundFragment initialView) {
        this.progressDialog = Utils.showLoadingDialog(initialView.getActivity());
        this.apiService = new ApiService(initialView.getContext());
        this.initialView = initialView;
    }

    @Override
    public void prepareRefund(Customer customer, String refundType, String serviceType, String processType) {
        progressDialog.show();
        JsonObject jsonObjectReq = new JsonObject();
        jsonObjectReq.addProperty("CUSTID", customer.getId());
        jsonObjectReq.addProperty("REFUNDTYPE", refundType);
        jsonObjectReq.addProperty("SERVICETYPE", serviceType);

        apiService.processPostData(MessageType.REFUND, jsonObjectReq, 5, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult transactionResult) {
                progressDialog.dismiss();
                if (initialView != null){
                    // A result above zero means the response holds a JSON array of Refund rows;
                    // otherwise the response text itself is shown as the error.
                    if (transactionResult.getResult() > 0) {
                        try {
                            Gson gson = new Gson();
                            // The anonymous TypeToken subclass captures the generic List<Refund>
                            // type, which Gson needs in order to build typed Refund elements
                            // rather than untyped maps.
                            Type listType = new TypeToken<List<Refund>>() {
                            }.getType();
                            List<Refund> list = gson.fromJson(transactionResult.getResponse(), listType);

                            // An empty processType becomes action 0, and "1" becomes action 1.
                            // Text that is not a number throws NumberFormatException, which the
                            // catch below reports as a failure.
                            if (processType.equals("")){
                                initialView.onLoadedSuccess(list, 0);
                            }else {
                                initialView.onLoadedSuccess(list, Integer.parseInt(processType));
                            }

                        } catch (Exception e) {
                            // Malformed JSON and a bad processType both end here, so the view gets
                            // the exception message instead of a crash.
                            initialView.onLoadedFailure(e.getMessage());
                        }
                    } else {
                        initialView.onLoadedFailure(transactionResult.getResponse());
                    }
                }
            }

            @Override
            public void onFailure(String errorText) {
                progressDialog.dismiss();
                if (initialView != null){
                    initialView.onLoadedFailure(errorText);
                }
            }
        });

    }

    /**
     * Posts the chosen rows for refund: refNos carries their ids, together with the reason and the
     * refund option.
     */
    @Override
    public void addRefund(Customer customer, String refundType, String reason,
                          String refundOption, String serviceType, String refNos) {
        progressDialog.show();
        JsonObject jsonObjectReq = new JsonObject();
        jsonObjectReq.addProperty("CUSTID", customer.getId());
        jsonObjectReq.addProperty("REFUNDTYPE", refundType);
        jsonObjectReq.addProperty("REASON", reason);
        jsonObjectReq.addProperty("REFUNDOPTION", refundOption);
        jsonObjectReq.addProperty("SERVICETYPE", serviceType);
        jsonObjectReq.addProperty("REFNOS", refNos);

        apiService.processPostData(MessageType.REFUND, jsonObjectReq, 0, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult transactionResult) {
                progressDialog.dismiss();
                if (initialView != null){
                    if (transactionResult.getResult() > 0) {
                        try {
                            // The view receives null data with action 2, so its handler for action
                            // 2 must not read the list.
                            initialView.onLoadedSuccess(null, 2);

                        } catch (Exception e) {
                            initialView.onLoadedFailure(e.getMessage());
                        }
                    } else {
                        initialView.onLoadedFailure(transactionResult.getResponse());
                    }
                }
            }

            @Override
            public void onFailure(String errorText) {
                // The dialog is closed first, so the error the view shows is not left behind the
                // spinner.
                progressDialog.dismiss();
                if (initialView != null){
                    initialView.onLoadedFailure(errorText);
                }
            }
        });
    }
}
