/*
 * Sends order-history and order-cancel requests through ApiService and reports back to
 * ICardOrderHistoryContract.View. Both methods show the shared progress dialog, post a JsonObject
 * with MessageType.ORDERS and the caller's request code, and dismiss the dialog in either
 * callback. A result above zero counts as success: history responses are parsed with Gson into
 * CardOrderHistory objects, sorted newest first and handed to the view, while a cancel only
 * signals success. Any other result passes the server's response text to onLoadedFailure.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.Order.CardOrderHistory;

import android.app.Dialog;

import com.jalvavia.mobile.data.model.CardOrderHistory;
import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.data.model.MessageType;
import com.jalvavia.mobile.data.model.TransactionResult;
import com.jalvavia.mobile.data.network.ApiService;
import com.jalvavia.mobile.data.network.LoadCallback;
import com.jalvavia.mobile.utility.Utils;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class CardOrderHistoryActivityPresenter implements ICardOrderHistoryContract.UserActionsListener {
    ICardOrderHistoryContract.View initialView;
    ApiService apiService;
    /**
     * Created once in the constructor and reused, so if two requests overlap, the first dismiss
     * also hides the dialog for the other.
     */
    Dialog progressDialog;

    CardOrderHistoryActivityPresenter(CardOrderHistoryActivity view) {
        progressDialog = Utils.showLoadingDialog(view);
        apiService = new ApiService(view);
        initialView = view;
    }

    @Override
    public void prepareOrderHistory(
            Customer customer,
            String orderType,
            String orderId,
            String dateFrom,
            String dateTo,
            String status,
            String amountFrom,
            String amountTo,
            String state,
            int reqCode,
            int operationType
    ) {
        progressDialog.show();

        JsonObject params = new JsonObject();

        params.addProperty("CUSTID", customer.getId());
        params.addProperty("ORDERTYPE", orderType);
        params.addProperty("ORDERID", orderId);
        params.addProperty("ORDERFROM", dateFrom);
        params.addProperty("ORDERTO", dateTo);
        params.addProperty("STATUS", status);
        params.addProperty("PAIDFROM", amountFrom);
        params.addProperty("PAIDTO", amountTo);
        // The state argument goes under SERVICETYPE; empty strings are still sent, so every key is
        // present in each request.
        params.addProperty("SERVICETYPE", state);


        apiService.processPostData(MessageType.ORDERS, params, reqCode, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult result) {
                progressDialog.dismiss();

                if (initialView != null) {
                    if (result.getResult() > 0) {
                        try {
                            Gson gson = new Gson();
                            Type listType = new TypeToken<List<CardOrderHistory>>() {
                            }.getType();

                            // An empty response parses to null, and sorting null then throws,
                            // which the catch below reports as a failure.
                            List<CardOrderHistory> listCardHistory = gson.fromJson(result.getResponse(), listType);

                            // Shared by the comparator; order dates must match this day/month/year
                            // pattern with seconds, or they fall back to the time of comparison.
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

                            // Newest orders first
                            Collections.sort(listCardHistory, new Comparator<CardOrderHistory>() {
                                @Override
                                public int compare(CardOrderHistory o1, CardOrderHistory o2) {

                                    // Fallbacks kept when parsing fails: such an order compares as
                                    // if placed now and sorts ahead of parsed past dates; if o1
                                    // fails, o2 is not parsed either.
                                    Date date1 = new Date();
                                    Date date2 = new Date();

                                    try {
                                        date1 = simpleDateFormat.parse(o1.getOrderDate());
                                        date2 = simpleDateFormat.parse(o2.getOrderDate());
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }

                                    // Arguments are reversed so later dates come first: for o1 at
                                    // 12:00 and o2 at 10:00 on the same day,
                                    // date2.compareTo(date1) is negative, placing o1 first.
                                    return date2.compareTo(date1);
                                }
                            });

                            initialView.onLoadedOrderHistory(listCardHistory, operationType);
                        } catch (Exception e) {
                            // Also catches exceptions thrown by the view's own
                            // onLoadedOrderHistory, which are then reported through
                            // onLoadedFailure with the exception message.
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
    public void prepareOrderCancel(
            String orderId,
            int reqCode,
            int operationType
    ) {
        progressDialog.show();

        JsonObject params = new JsonObject();

        // Only the order id is sent, under the same MessageType.ORDERS as the history call; the
        // caller's request code (3 from the activity, 4 for history) is the argument that differs.
        params.addProperty("ORDERID", orderId);

        apiService.processPostData(MessageType.ORDERS, params, reqCode, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult result) {
                progressDialog.dismiss();
                if (initialView != null) {
                    if (result.getResult() > 0) {
                        try {
                            // operationType is passed to the view unchanged.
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
