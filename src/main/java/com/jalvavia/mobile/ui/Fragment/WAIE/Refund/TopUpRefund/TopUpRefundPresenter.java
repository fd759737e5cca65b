/*
 * Loads the customer's top-up refund rows for TopUpRefundFragment. prepareRefund forwards to
 * processRefund, which shows the loading dialog made in the constructor and posts a REFUND message
 * with the customer id and refund type. On reply it either parses a list of Refund rows for the
 * view or reports a failure message. The dialog is dismissed in both callbacks before the view is
 * told.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Refund.TopUpRefund;

import android.app.Dialog;

import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.data.model.MessageType;
import com.jalvavia.mobile.data.model.Refund;
import com.jalvavia.mobile.data.model.TransactionResult;
import com.jalvavia.mobile.data.network.ApiService;
import com.jalvavia.mobile.data.network.LoadCallback;
import com.jalvavia.mobile.utility.Utils;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.List;

public class TopUpRefundPresenter implements ITopUpRefundFragmentContract.UserActionsListener{
    ApiService apiService;
    ITopUpRefundFragmentContract.View initialView;
    Dialog progressDialog;

    TopUpRefundPresenter(TopUpRefundFragment topUpRefundFragment){
        progressDialog = Utils.showLoadingDialog(topUpRefundFragment.getActivity() );
        apiService = new ApiService(topUpRefundFragment.getContext());
        initialView = topUpRefundFragment;
    }

    @Override
    public void prepareRefund(Customer customer, String RefundType, String ServiceType) {
       // ServiceType is passed on as processType, so it is not sent to the server but comes back
       // as the feature number: the fragment's "1" yields feature 1.
       processRefund(customer, RefundType,ServiceType,5);

    }

    private void processRefund(Customer customer, String RefundType,final String processType,int response) {

        progressDialog.show();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("CUSTID",customer.getId());
        jsonObject.addProperty("REFUNDTYPE",RefundType);

        apiService.processPostData(MessageType.REFUND, jsonObject, response, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult result) {
                progressDialog.dismiss();
                if(initialView != null){
                    // Only a positive result counts as success; otherwise the response text is
                    // shown as the error.
                    if (result.getResult() > 0) {
                        try {
                            Gson gson = new Gson();
                            Type listType = new TypeToken<List<Refund>>() {}.getType();
                            List<Refund> sessionList = gson.fromJson(result.getResponse(), listType);

                            // An empty processType gives feature 0. Anything else goes through
                            // Integer.parseInt, and a non-numeric value ends in the catch as a
                            // failure message.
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
                progressDialog.dismiss();
                if(initialView != null)
                    initialView.onLoadedFailure(errorMessage);
            }
        });
    }


}
