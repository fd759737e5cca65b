/*
 * Turns the view's requests into POST calls to ApiService under MessageType.ORDERS and reports the
 * outcome back through the View contract. History responses are parsed from JSON into
 * TagOrderHistory objects, sorted newest first by order date, then handed over with the operation
 * type; cancel responses only signal success. A single loading dialog, created with the presenter,
 * is shown before each request and dismissed in either callback. A result above zero counts as
 * success, and otherwise the response text becomes the failure message.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.Order.TagOrderHistory;

import android.app.Dialog;

import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.data.model.MessageType;
import com.jalvavia.mobile.data.model.TagOrderHistory;
import com.jalvavia.mobile.data.model.TransactionResult;
import com.jalvavia.mobile.data.network.ApiService;
import com.jalvavia.mobile.data.network.LoadCallback;
import com.jalvavia.mobile.utility.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class TagOrderHistoryActivityPresenter implements ITagOrderHistoryContract.UserActionsListener {

    /**
     * The activity, held only as the contract view; onSuccess checks it for null before any
     * callback.
     */
    ITagOrderHistoryContract.View initialView;
    /**
     * Shared by both requests, so overlapping calls share one dialog and the first callback to
     * finish dismisses it.
     */
    Dialog progressDialog;
    ApiService apiService;

    TagOrderHistoryActivityPresenter(TagOrderHistoryActivity tagOrderHistoryActivity){
        this.progressDialog = Utils.showLoadingDialog(tagOrderHistoryActivity);
        this.apiService = new ApiService(tagOrderHistoryActivity);
        this.initialView = tagOrderHistoryActivity;
    }

    @Override
    public void prepareOrderHistory(Customer customer, String ORDERTYPE, String ORDERID, String ORDERFROM, String ORDERTO, String STATUS, String PAIDFROM, String PAIDTO, String SERVICETYPE, int RequestType, int operationType) {
        progressDialog.show();
        JsonObject postData = new JsonObject();
        // Each filter is sent as given, so the activity's empty strings go out as empty values;
        // CUSTID comes from customer.getId().
        postData.addProperty("CUSTID",customer.getId());
        postData.addProperty("ORDERTYPE",ORDERTYPE);
        postData.addProperty("ORDERID",ORDERID);
        postData.addProperty("ORDERFROM",ORDERFROM);
        postData.addProperty("ORDERTO",ORDERTO);
        postData.addProperty("STATUS",STATUS);
        postData.addProperty("PAIDFROM",PAIDFROM);
        postData.addProperty("PAIDTO",PAIDTO);
        postData.addProperty("SERVICETYPE",SERVICETYPE);
        // RequestType goes to ApiService unchanged; operationType is only echoed back to the view.
        apiService.processPostData(MessageType.ORDERS, postData, RequestType, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult transactionResult) {
                progressDialog.dismiss();
                if (initialView != null) {
                    // Zero or negative means failure, and the response text is passed on as the
                    // message.
                    if (transactionResult.getResult() > 0) {
                        try {
                            Gson gson = new Gson();
                            Type type = new TypeToken<List<TagOrderHistory>>(){}.getType();
                            List<TagOrderHistory> responseData = gson.fromJson(transactionResult.getResponse(), type);
                            // Day/month/year with a 24-hour time; one instance is made per
                            // response and used only by the comparator below.
                            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                            // newest orders first
                            Collections.sort(responseData, new Comparator<TagOrderHistory>() {
                                @Override
                                public int compare(TagOrderHistory tagOrderHistory, TagOrderHistory t1) {
                                    // Both default to the current time. If the first parse fails,
                                    // the second is skipped, both stay "now" and the pair compares
                                    // equal; if only the second fails, that row sorts as if it
                                    // were dated now.
                                    Date date1 = new Date();
                                    Date date2 = new Date();
                                    try {
                                        date1 = sdf.parse(tagOrderHistory.getOrderDate());
                                        date2 = sdf.parse(t1.getOrderDate());
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }

                                    // Arguments are reversed for descending order: comparing a row
                                    // dated day 1 with one dated day 5 gives day5.compareTo(day1)
                                    // > 0, so the day-5 row comes first.
                                    return date2.compareTo(date1);
                                }
                            });
                            initialView.onLoadedOrderHistory(responseData, operationType);
                        } catch (Exception e) {
                            initialView.onLoadedFailure(e.getMessage());
                        }
                    } else {
                        initialView.onLoadedFailure(transactionResult.getResponse());
                    }
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                progressDialog.dismiss();
                // The ApiService error text is passed on unchanged.
                initialView.onLoadedFailure(errorMessage);
            }
        });
    }

    @Override
    public void prepareOrderCancel(String orderId, int RequestType,int operationType) {
        progressDialog.show();
        JsonObject postData = new JsonObject();
        // Only ORDERID is sent; both requests post under MessageType.ORDERS and differ only in
        // body and RequestType.
        postData.addProperty("ORDERID",orderId);

        apiService.processPostData(MessageType.ORDERS, postData, RequestType, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult transactionResult) {
                progressDialog.dismiss();
                if (initialView != null) {
                    if (transactionResult.getResult() > 0) {
                        try {
                            // Success carries no order data; the view marks the row using the id
                            // it stored itself.
                            initialView.onLoadedSuccess(operationType);
                        } catch (Exception e) {
                            initialView.onLoadedFailure(e.getMessage());
                        }
                    } else {
                        initialView.onLoadedFailure(transactionResult.getResponse());
                    }
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                progressDialog.dismiss();
                initialView.onLoadedFailure(errorMessage);
            }
        });

    }
}
