/*
 * Sends refund requests for the tag refund screen and passes the results to the view through
 * IRefundFragmentContract.View. Each method shows the one loading dialog made in the constructor,
 * builds a JSON body, posts it as a REFUND message through ApiService and dismisses the dialog in
 * whichever callback arrives. prepareRefund parses the reply into Refund rows and returns them
 * with a feature number taken from processType. addRefund only reports success, with feature 2.
 * Server results of zero or less and parse errors reach the view as failure messages.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Refund.TagRefund;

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

public class TagRefundPresenter implements IRefundFragmentContract.UserActionsListener {
    ApiService apiService;
    IRefundFragmentContract.View initialView;
    Dialog progressDialog;

    /**
     * The loading dialog is created once here and is shown and dismissed around every request this
     * presenter sends.
     */
    TagRefundPresenter(TagRefundFragment tagRefundSupport){
        progressDialog = Utils.showLoadingDialog(tagRefundSupport.getActivity() );
        apiService = new ApiService(tagRefundSupport.getContext());
        initialView = tagRefundSupport;
    }

    @Override
    public void prepareRefund(Customer customer, String RefundType, String ServiceType, final String processType) {
        progressDialog.show();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("CUSTID",customer.getId());
        jsonObject.addProperty("REFUNDTYPE",RefundType);
        jsonObject.addProperty("SERVICETYPE",ServiceType);
        final int response = 5;

        apiService.processPostData(MessageType.REFUND, jsonObject, response, new LoadCallback() {

            @Override
            public void onSuccess(TransactionResult result) {
                progressDialog.dismiss();
                if(initialView != null){
                    // Only a positive result counts as success; zero or less passes the response
                    // text to the view as the failure message.
                    if (result.getResult() > 0) {
                        try {
                            Gson gson = new Gson();
                            // The Guava TypeToken captures List<Refund>, so Gson builds Refund
                            // objects rather than generic maps.
                            Type listType = new TypeToken<List<Refund>>() {}.getType();
                            List<Refund> sessionList = gson.fromJson(result.getResponse(), listType);
                            // An empty processType maps to feature 0. Any other value goes through
                            // Integer.parseInt, so "1" gives feature 1, and a non-numeric value
                            // throws and ends in the catch as a failure message.
                            if(processType.equals(""))
                                 initialView.onLoadedSuccess(sessionList,0);
                            else
                                 initialView.onLoadedSuccess(sessionList,Integer.parseInt(processType));
                        } catch (Exception e) {
                            initialView.onLoadedFailure(e.getMessage());
                        }
                    } else
                        initialView.onLoadedFailure(result.getResponse());

                }
            }

            @Override
            public void onFailure(String errorMessage) {
                // The dialog is dismissed before the view check, so it does not stay on screen
                // after a network failure.
                progressDialog.dismiss();
                if(initialView != null)
                    initialView.onLoadedFailure(errorMessage);
            }
        });
    }
    @Override
    public void addRefund(Customer customer, String RefundType,String Reason,String RefundOption,String ServiceType,String RefNos) {
        progressDialog.show();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("CUSTID",customer.getId());
        jsonObject.addProperty("REFUNDTYPE",RefundType);
        jsonObject.addProperty("REASON",Reason);
        jsonObject.addProperty("REFUNDOPTION",RefundOption);
        jsonObject.addProperty("SERVICETYPE",ServiceType);
        jsonObject.addProperty("REFNOS",RefNos);
        final int response = 0;
        apiService.processPostData(MessageType.REFUND, jsonObject, response, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult result) {
                progressDialog.dismiss();
                if(initialView != null){
                    if (result.getResult() > 0) {
                        try {
                            // No rows are parsed on success: the view gets a null list with
                            // feature 2, so its onLoadedSuccess has to accept null for that
                            // feature.
                            initialView.onLoadedSuccess(null,2);
                        } catch (Exception e) {
                            initialView.onLoadedFailure(e.getMessage());
                        }
                    } else
                        initialView.onLoadedFailure(result.getResponse());

                }
            }

            @Override
            public void onFailure(String errorMessage) {
                progressDialog.dismiss();
                if(initialView != null)
                    initialView.onLoadedFailure(errorMessage);
            }
        });
    }

}
