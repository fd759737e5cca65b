/*
 * Sends the top-up history and cancel requests for the history screen and reports the results
 * through the contract's View. Both requests follow the same path: show the shared progress
 * dialog, build a JsonObject payload, post it with MessageType.ORDERS and the caller's request
 * type, then dismiss the dialog in whichever callback runs. A result code above zero counts as
 * success. History responses are parsed into TopUpHistory rows and sorted newest first before they
 * reach the view.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.TopUp;

import android.app.Dialog;

import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.data.model.MessageType;
import com.jalvavia.mobile.data.model.TopUpHistory;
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

public class TopUpHistoryActivityPresenter implements ITopUpHistoryContract.UserActionsListener{
    /**
     * One dialog serves every request: it is shown at the start of each call and dismissed in both
     * callbacks.
     */
    Dialog progressDialog;
    ApiService apiService;
    ITopUpHistoryContract.View initialView;
    TopUpHistoryActivityPresenter(TopUpHistoryActivity view){
        // Built once from the activity, which also serves as the ApiService context and as the
        // view.
        progressDialog = Utils.showLoadingDialog(view);
        apiService = new ApiService(view);
        initialView = view;
    }

    @Override
    public void prepareTopUpHistory(Customer customer, String orderType, String orderID, String orderFromDate, String orderToDate,
                                    String status, String paidFromDate, String paidToDate,int reqType, int operationType) {
        progressDialog.show();

        // Every filter is sent as given, empty strings included, under fixed upper-case keys.
        JsonObject paramObject = new JsonObject();
        paramObject.addProperty("CUSTID", customer.getId());
        paramObject.addProperty("ORDERTYPE", orderType);
        paramObject.addProperty("ORDERID",orderID);
        paramObject.addProperty("ORDERFROM",orderFromDate);
        paramObject.addProperty("ORDERTO",orderToDate);
        paramObject.addProperty("STATUS",status);
        paramObject.addProperty("PAIDFROM",paidFromDate);
        paramObject.addProperty("PAIDTO",paidToDate);

        apiService.processPostData(MessageType.ORDERS, paramObject, reqType, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult result) {
                progressDialog.dismiss();
                if (initialView != null) {
                    // Above zero, the response is read as the row list; zero or below passes the
                    // response text to the view as the error message.
                    if (result.getResult() > 0) {
                        // Any exception from parsing, sorting or the view's own callback ends in
                        // onLoadedFailure with the exception's message.
                        try {
                            Gson gson = new Gson();
                            Type listType = new TypeToken<List<TopUpHistory>>() {
                            }.getType();
                            List<TopUpHistory> listTopUpHistories = gson.fromJson(result.getResponse(), listType);

                            // Order dates must match day/month/year with 24-hour time, or the
                            // comparator falls back as below.
                            SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                            // Sort List by order date, newest first
                            Collections.sort(listTopUpHistories, new Comparator<TopUpHistory>() {
                                @Override
                                public int compare(TopUpHistory o1, TopUpHistory o2) {
                                    Date date1 = new Date();
                                    Date date2 = new Date();
                                    // When a parse throws, parsing stops there, and any date not
                                    // yet parsed keeps the time at which this comparison began.
                                    try {
                                        date1 = df.parse(o1.getOrderDate());
                                        date2 = df.parse(o2.getOrderDate());
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    // Reversed comparison: the result is positive when o2 is
                                    // later, so the later order is placed first.
                                    return date2.compareTo(date1);
                                }
                            });
                            initialView.onLoadedTopUpHistory(listTopUpHistories, operationType);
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
                initialView.onLoadedFailure(message);
            }
        });
    }

    @Override
    public void prepareTopUpCancel(String orderID, int reqType, int operationType) {
        progressDialog.show();
        JsonObject paramObject = new JsonObject();
        // The payload carries only the order id; it goes to the same message type as the history
        // load, with the caller's request type.
        paramObject.addProperty("ORDERID", orderID);

        apiService.processPostData(MessageType.ORDERS, paramObject, reqType, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult result) {
                progressDialog.dismiss();
                if (initialView != null) {
                    if (result.getResult() > 0) {
                        try {
                            // No response body is parsed; success only tells the view to update
                            // the row being cancelled.
                            initialView.onLoadedSuccess(operationType);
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
                initialView.onLoadedFailure(message);
            }
        });
    }
}
