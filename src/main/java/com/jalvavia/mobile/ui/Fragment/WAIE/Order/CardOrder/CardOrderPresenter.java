/*
 * Turns card-order actions from the order screen into order requests: each method fills a
 * JsonObject, posts it through ApiService under MessageType.ORDERS with a numeric process code,
 * and reports the reply to the view through IOrderFragmentContract.View callbacks. The Qitaf,
 * mada, Mokafa and ANB prepare methods make a fresh payment reference, embed a gateway
 * checkout-session request built by createPayJson, and register the order with code 25. Later OTP
 * fetches and finishing posts read that reference back from static fields in ConstantData,
 * CardOrderFragment or TopUpFragment, so the matching prepare call must come first. All requests
 * share one progress dialog.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Order.CardOrder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.data.model.MessageType;
import com.jalvavia.mobile.data.model.Orders;
import com.jalvavia.mobile.data.model.TransactionResult;
import com.jalvavia.mobile.data.network.ApiService;
import com.jalvavia.mobile.data.network.LoadCallback;
import com.jalvavia.mobile.data.network.MadaApiService;
import com.jalvavia.mobile.listener.CreateSessionCallback;
import com.jalvavia.mobile.ui.Fragment.WAIE.Order.IOrderFragmentContract;
import com.jalvavia.mobile.ui.Fragment.WAIE.TopUp.TopUpFragment;
import com.jalvavia.mobile.utility.ConstantData;
import com.jalvavia.mobile.utility.Gateway;
import com.jalvavia.mobile.utility.Utils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.mastercard.gateway.android.sdk.GatewayMap;

import java.lang.reflect.Type;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter side of the order screen contract. The orderId, totalAmount and prepareJsonData fields
 * are scratch state that every prepare call rewrites, so overlapping prepare calls on one instance
 * overwrite each other's values. Only prepareMada copies what its later callback needs before it
 * posts.
 */
public class CardOrderPresenter implements IOrderFragmentContract.UserActionsListener {

    /**
     * Host activity, captured once in the constructor. The Toasts in the OTP error handlers and
     * the hosted checkout launch both use it.
     */
    Activity activity;
    /**
     * The one loading dialog, made in the constructor. The posting methods show it and their
     * callbacks dismiss it. Because it is a single object, a reply to any request can hide it
     * while another request is still pending.
     */
    Dialog progressDialog;
    /**
     * Target of every result callback. The order-placing handlers skip reporting when it is null;
     * the prepare handlers call it directly.
     */
    IOrderFragmentContract.View initialView;
    /**
     * Built from the fragment's context. Every network call in this class goes through it, except
     * the mada session creation.
     */
    ApiService apiService;

    private final Context context;

    /**
     * Reads the fragment's context twice, once for the dialog and once for ApiService, and its
     * activity once. These stay fixed for the presenter's lifetime, so a presenter keeps using the
     * activity of the fragment it was built with.
     */
    public CardOrderPresenter(CardOrderFragment initialView) {
        progressDialog = Utils.showLoadingDialog(initialView.getContext());
        context = activity;
        activity = initialView.getActivity();
        this.apiService = new ApiService(initialView.getContext());
        this.initialView = initialView;
        madaApiService=new MadaApiService();
        cardOrderFragment2=new CardOrderFragment();
    }

    /**
     * orderId holds the most recently generated payment reference and is read by createPayJson.
     * session_id and api_version are filled in by the mada session callback.
     */
    private String orderId,session_id,api_version,secureID;
    /**
     * Registration body built by the most recent prepare call.
     */
    private JsonObject prepareJsonData;
    /**
     * Creates the gateway checkout session for the mada flow, after the order has been registered.
     */
    MadaApiService madaApiService;
    /**
     * Amount string that createPayJson writes as order.amount. Each prepare method sets it just
     * before it calls createPayJson.
     */
    private String totalAmount;
    /**
     * A separate CardOrderFragment instance made in the constructor. prepareOTP forwards to it
     * rather than to initialView.
     */
    CardOrderFragment cardOrderFragment2;




    /********************************************************************************************************/

    private void processCardOrder(Customer customer, String paytype, String qty,String unitPrice,int ProcType,String PAYREFNO) {
        // Shared body of prepareOrder (process code 5, empty reference) and addOrder (code 0,
        // caller's reference). The dialog is shown here and dismissed first thing in either
        // callback, before the null check on the view.
        progressDialog.show();

        //region Generate order number
        if (PAYREFNO.equals("")) {
            // An empty reference is filled in only for pay types other than E and C, compared
            // ignoring case. Example: the UUID 3f2a9c1b-7d4e-… gives the substring 3f2a9c1b-7d,
            // then 3f2a9c1b7d once the dash is removed, then A3F2A9C1B7D, which is eleven
            // characters. For E or C the reference stays empty. A non-empty PAYREFNO is sent
            // unchanged.
            if (!paytype.equalsIgnoreCase("E") && !paytype.equalsIgnoreCase("C")) {
                orderId = UUID.randomUUID().toString();
                orderId = "A" + orderId.substring(0, 11).replace("-", "").toUpperCase();
                PAYREFNO=orderId;
            } else {
                PAYREFNO="";
            }
        }
        //endregion

        JsonObject json = new JsonObject();
        json.addProperty("PAYTYPE", paytype);
        json.addProperty("CUSTID", customer.getId());
        json.addProperty("SERVICETYPE", "C");
        json.addProperty("ORDERTYPE", "SERVICE");
        // qty is already a String, so String.valueOf only changes a null into the text null.
        json.addProperty("Qty", String.valueOf(qty));
        json.addProperty("PAYREFNO", PAYREFNO);

        apiService.processPostData(MessageType.ORDERS, json, ProcType, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult result) {
                progressDialog.dismiss();
                if (initialView != null) {
                    // A positive result means the server accepted the order. The response is then
                    // a JSON array of Orders, and only its first element is reported.
                    if (result.getResult() > 0) {
                        try {
                            Gson gson = new Gson();
                            // The anonymous TypeToken subclass keeps the List<Orders> type
                            // argument at run time, so Gson builds Orders objects instead of
                            // generic maps.
                            Type materialDigmond = new TypeToken<List<Orders>>() {
                            }.getType();
                            List<Orders> orders = gson.fromJson(result.getResponse(), materialDigmond);
                            Orders orderItem = orders.get(0);
                            // An empty unitPrice reports 0. Any other value must be a plain
                            // integer: "12.50" makes Integer.parseInt throw, and the catch turns
                            // that into a failure carrying the exception message. An empty order
                            // list or an unparsable response ends in the same catch.
                            if(unitPrice.equals("")) {
                                initialView.onLoadedSuccess(orderItem, 0);
                            }
                            else
                            {
                                initialView.onLoadedSuccess(orderItem, Integer.parseInt(unitPrice));
                            }
                        } catch (Exception ex) {
                            initialView.onLoadedFailure(ex.getMessage());
                        }

                    } else {
                        // When the result is not positive, the server's response text itself
                        // becomes the failure message.
                        initialView.onLoadedFailure(result.getResponse());
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                progressDialog.dismiss();
                if (initialView != null) {
                    initialView.onLoadedFailure(error);
                }
            }
        });
    }
    /********************************************************************************************************/
    @Override
    public void prepareOrder(Customer customer, String paytype, String qty,String price) {
        // Posts with process code 5 and an empty reference, so processCardOrder may generate one
        // depending on the pay type.
        processCardOrder(customer, paytype, qty,price, 5, "");
    }
    @Override
    public void addOrder(Customer customer, String paytype, String qty,String price,String PAYREFNO) {
        // Posts with process code 0 and the caller's reference. An empty reference is generated,
        // or kept empty, by the same pay-type rule as in prepareOrder.
        processCardOrder(customer, paytype, qty,price,  0,PAYREFNO);
    }


    /********************************************************************************************************/
    //<editor-fold desc="Add Maked Qitaf">
    @Override
    public void prepareQitaf(String customerId, String docno, String opSalesId, String qty,String totalAmount,String payType) {
        // Registers a Qitaf order and seeds the shared reference for the OTP steps. GetQitafOTP
        // and processQitaf read ConstantData.PAYREFNO and ConstantData.DEPOSIT_TO, so this call
        // must come before them. The dialog stays up until the registration reply.
        progressDialog.show();

        //region Generate order number
        orderId = UUID.randomUUID().toString();
        orderId = "A" + orderId.substring(0, 11).replace("-", "").toUpperCase();
        // Stored statically so that the later OTP request and processQitaf send the same reference
        // without it being passed to them.
        ConstantData.PAYREFNO=orderId;
        // DEPOSIT_TO is a full random UUID string of 36 characters, unlike the shortened
        // eleven-character reference.
        ConstantData.DEPOSIT_TO=UUID.randomUUID().toString();
        //endregion

        //region Insert to orders table
        prepareJsonData = new JsonObject();
        prepareJsonData.addProperty("CUSTID", customerId);
        prepareJsonData.addProperty("PAYREFNO", orderId );
        prepareJsonData.addProperty("PAYTYPE", payType);
        // createPayJson reads the fields orderId and totalAmount, so both must be set before this
        // line.
        this.totalAmount = totalAmount;
        prepareJsonData.addProperty("JSONREQS", createPayJson());
        prepareJsonData.addProperty("ORDERTYPE", "SERVICE");
        prepareJsonData.addProperty("SERVICETYPE", "C");
        // The raw totalAmount string is sent both here and as order.amount inside JSONREQS.
        prepareJsonData.addProperty("TOPUPAMT", totalAmount);
        prepareJsonData.addProperty("QTY", qty);
        prepareJsonData.addProperty("DEPOSITTO", ConstantData.DEPOSIT_TO);

        // Process code 25 is the code every gateway prepare method uses to register the order
        // before payment.
        apiService.processPostData(MessageType.ORDERS, prepareJsonData, 25, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult result) {
                if (result.getResult() > 0) {
                    try {
                        Customer customer = new Customer();
                        customer.setId(customerId);

                        // Success only tells the view to go on to the OTP step; the response body
                        // is not parsed.
                        initialView.OnQitafSuccess();

                        progressDialog.dismiss();
                    } catch (Exception ex) {
                        progressDialog.dismiss();
                        initialView.OnQitafFail(ex.getMessage());
                    }

                } else {
                    progressDialog.dismiss();
                    // A non-positive result reports the server's response text through
                    // OnQitafFail.
                    initialView.OnQitafFail(result.getResponse());
                }
            }

            @Override
            public void onFailure(String error) {
                progressDialog.dismiss();
                // A transport failure goes to onLoadedFailure, not OnQitafFail, so the view
                // receives it on the general failure path.
                initialView.onLoadedFailure(error);
            }
        });

        //endregion
    }
    //</editor-fold>


    /********************************************************************************************************/
    //<editor-fold desc="Qitaf OTP">
    public void GetQitafOTP(String getQitaf_mobileNo) {

        // Fetch otp
        apiService.processGetQitafOTP(getQitaf_mobileNo, ConstantData.PAYREFNO, ConstantData.DEPOSIT_TO, new LoadCallback() {
            // Sends the mobile number together with the reference and deposit id that prepareQitaf
            // stored. This method shows no dialog itself. Its error branches dismiss the shared
            // dialog, and a transport failure only shows a short Toast.
            @Override
            public void onSuccess(TransactionResult result) {
                if (result.getResult() > 0) {
                    try {

                        // On success the view is told the OTP went out; the dialog is left as it
                        // is.
                        initialView.OnQitafOTPSuccess();

                    } catch (Exception ex) {
                        progressDialog.dismiss();
                        initialView.onLoadedFailure(ex.getMessage());
                    }

                } else {
                    progressDialog.dismiss();
                    initialView.onLoadedFailure(result.getResponse());
                }
            }

            @Override
            public void onFailure(String error) {
                // Uses the activity captured at construction. The view receives no failure
                // callback on this path.
                Toast.makeText(activity,"Error : "+error,Toast.LENGTH_SHORT).show();
            }
        });
    }
    //</editor-fold>



        /********************************************************************************************************/

    @Override
    public void prepareMada(String customerId, String AccName, String Bank,String qty,String finalTotalAmount) {

        //region Generate order number
        orderId = UUID.randomUUID().toString();
        // The session callback below uses copies of orderId and prepareJsonData captured when the
        // registration is sent, so a later prepare call does not change what reaches the checkout.
        orderId = "A" + orderId.substring(0, 11).replace("-", "").toUpperCase();
        //endregion

        //region Insert to orders table
        prepareJsonData = new JsonObject();

        // Registers a mada order with pay type D and process code 25. Once the server accepts it,
        // the method creates a gateway session for the same reference and amount and opens the
        // hosted checkout page.
        prepareJsonData.addProperty("CUSTID", customerId);
        prepareJsonData.addProperty("PAYREFNO", orderId );
        prepareJsonData.addProperty("PAYTYPE", "D");
        // Must be set before the createPayJson call below, which reads it together with orderId.
        totalAmount = finalTotalAmount;
        prepareJsonData.addProperty("JSONREQS", createPayJson());
        prepareJsonData.addProperty("ORDERTYPE", "SERVICE");
        prepareJsonData.addProperty("QTY", qty);
        // SERIALID is sent as an empty string on this path.
        prepareJsonData.addProperty("SERIALID", "");
        prepareJsonData.addProperty("SERVICETYPE", "C");

        // The dialog stays up through both requests. Whichever callback ends the chain dismisses
        // it.
        progressDialog.show();
        final String madaOrderId = orderId;
        final JsonObject madaJsonData = prepareJsonData;

        // The same code-25 registration as in the other prepare methods. The session step runs
        // only inside its success branch.
        apiService.processPostData(MessageType.ORDERS, prepareJsonData, 25, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult result) {
                if (result.getResult() > 0) {

                    try {
                        // The session is requested only after the order row exists, using
                        // finalTotalAmount and the captured madaOrderId. As a result, the gateway
                        // session and the registered order carry the same reference and amount.
                        madaApiService.createSession(finalTotalAmount, madaOrderId, new CreateSessionCallback() {
                            @Override
                            public void onSuccess(String session_id,String api_version) {
                                // Kept on the presenter. The page below uses the callback's
                                // session_id parameter directly.
                                CardOrderPresenter.this.session_id = session_id;
                                CardOrderPresenter.this.api_version=api_version;
                                progressDialog.dismiss();

                                //region Prepare mada website
                                String htmlPage = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">" +
                                        "<script type=\"application/javascript\"" +
                                        "src=\"" + Utils.MADA_URL + "/checkout/version/57/checkout.js\" " +
                                        "data-error=\"errorCallback\"" +
                                        "data-cancel=\"cancelCallback\">" +
                                        "</script>" +
                                        "<script type=\"text/javascript\">" +
                                        "function errorCallback(error) {" +
                                        "console.log(JSON.stringify(error));" +
                                        "} " +
                                        "function cancelCallback() {" +
                                        "android.goBack();" +
                                        "}" +
                                        "function completeCallback() {" +
                                        "console.log('Payment Complete');" +
                                        "}" +
                                        "Checkout.configure({" +
                                        "merchant: '" + Utils.MADA_MID + "', " +
                                        "order: { " +
                                        "description: 'Amount', " +
                                        "}, " +
                                        "session: { " +
                                        "id: '" + session_id + "'  " +
                                        "}, " +
                                        "interaction: {" +
                                        "merchant: {" +
                                        "name: 'Fuel Portal', " +
                                        "email: 'support@merchant.example', " +
                                        "phone: '+966110000000', " +
                                        "logo: 'https://portal.example/Images/logo.png', " +
                                        "url: 'https://portal.example', " +
                                        "address: { " +
                                        "line1: 'Riyadh', " +
                                        "line2: 'KSA' " +
                                        "} " +
                                        "}," +
                                        "displayControl: {" +
                                        "billingAddress: 'HIDE', " +
                                        "customerEmail: 'HIDE', " +
                                        "orderSummary: 'SHOW', " +
                                        "paymentConfirmation: 'HIDE', " +
                                        "paymentTerms: 'HIDE', " +
                                        "}, " +
                                        "}, " +
                                        "});" +
                                        "Checkout.showLightbox();" +
                                        "</script> " +
                                        "</head>" +
                                        "<body>" +
                                        "<form ><input type=\"hidden\" run-in=\"server\" value=\"Pay with Lightbox \"" +
                                        "onclick=\"Checkout.showLightbox();\" />" +
                                        "<input type=\"hidden\" value=\"Pay with Payment Page\" onclick=\"Checkout.showPaymentPage();\" />" +
                                        "</form>" +
                                        "</body></html>";
                                //endregion

                                 //region Start the HostedCheckout Activity from Gateway SDK
                                Gateway.startHostedCheckoutActivity(activity, htmlPage, madaOrderId, madaJsonData);
                                //endregion

                            }

                            @Override
                            public void onError(Throwable throwable) {
                                progressDialog.dismiss();
                                // A session error reaches the view through onLoadedFailure, the
                                // same path as a rejected registration. The throwable's message
                                // may be null.
                                initialView.onLoadedFailure(throwable.getMessage());
                            }
                        });


                    } catch (Exception ex) {
                        // Catches exceptions thrown synchronously while the session request is
                        // being started.
                        progressDialog.dismiss();
                        initialView.onLoadedFailure(ex.getMessage());
                    }

                } else {
                    progressDialog.dismiss();
                    initialView.onLoadedFailure(result.getResponse());
                }
            }

            @Override
            public void onFailure(String error) {
                progressDialog.dismiss();
                initialView.onLoadedFailure(error);
            }
        });

        //endregion
    }





    /********************************************************************************************************/
    //<editor-fold desc="Add Maked Qitaf with OTPM">
    public void processQitaf(Customer customer, String paytype, String amount,String docno,String savedOTP,String unitPrice, int ProcType, String qty) {
        // Final Qitaf post, carrying the OTP the user entered. It reads the reference and deposit
        // id from ConstantData instead of generating them, so the expected order is prepareQitaf,
        // then GetQitafOTP, then this call. If the six-argument prepareANB ran in between, its
        // values are sent instead.
        progressDialog.show();

        JsonObject json = new JsonObject();
        json.addProperty("CUSTID", customer.getId());
        json.addProperty("ORDERTYPE", "SERVICE");
        json.addProperty("SERVICETYPE", "C");
        // The same amount is sent as both TOPUPAMT and AMOUNT.
        json.addProperty("TOPUPAMT",amount);
        json.addProperty("AMOUNT",amount);
        json.addProperty("PAYTYPE", paytype);
        json.addProperty("PAYREFNO", ConstantData.PAYREFNO);
        json.addProperty("DEPOSITTO", ConstantData.DEPOSIT_TO);
        // docno is sent as the mobile number.
        json.addProperty("MOBILENO",docno);
        json.addProperty("OTP",savedOTP);
        json.addProperty("QTY", qty);

        apiService.processPostData(MessageType.ORDERS, json, ProcType, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult result) {
                progressDialog.dismiss();
                if (initialView != null) {
                    if (result.getResult() > 0) {
                        try {
                            Gson gson = new Gson();
                            // Guava's TypeToken also captures List<Orders> at run time. Gson
                            // accepts any java.lang.reflect.Type, so this works like the Gson
                            // TypeToken used in processCardOrder.
                            Type materialDigmond = new com.google.common.reflect.TypeToken<List<Orders>>() {
                            }.getType();
                            List<Orders> orders = gson.fromJson(result.getResponse(), materialDigmond);
                            Orders orderItem = orders.get(0);
                            // Same unitPrice rule as in processCardOrder: empty gives 0, and a
                            // non-integer ends in the catch.
                            if(unitPrice.equals("")) {
                                initialView.onLoadedSuccess(orderItem, 0);
                            }
                            else
                            {
                                initialView.onLoadedSuccess(orderItem, Integer.parseInt(unitPrice));
                            }
                        } catch (Exception ex) {
                            initialView.onLoadedFailure(ex.getMessage());
                        }

                    } else {
                        initialView.onLoadedFailure(result.getResponse());
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                progressDialog.dismiss();
                if (initialView != null) {
                    initialView.onLoadedFailure(error);
                }
            }
        });
    }
    //</editor-fold>


    /********************************************************************************************************/
    //<editor-fold desc="Add mokafa card">
    @Override
    public void prepareMokafa(String OPSales, String Serial_No, String Card_No, String qty,String totalamount,String otpToken,String DEPOSITTO) {

        //region Generate order number
        orderId = UUID.randomUUID().toString();
        // Registers a Mokafa order with pay type J and process code 25. The reference has the same
        // eleven-character, A-prefixed form traced in processCardOrder.
        orderId = "A" + orderId.substring(0, 11).replace("-", "").toUpperCase();
        // Published on CardOrderFragment.G_PAYREFNO for the twelve-argument CardOrderMokafaa and
        // CardOrderANB, which send it in place of the id they generate. The seven-argument
        // prepareANB writes the same field, so whichever runs later wins.
        CardOrderFragment.G_PAYREFNO=orderId.toUpperCase();
        //endregion

        //region Insert to orders table
        prepareJsonData = new JsonObject();
        // OPSales is sent as the customer id.
        prepareJsonData.addProperty("CUSTID", OPSales);
        prepareJsonData.addProperty("PAYREFNO", orderId.toUpperCase() );
        prepareJsonData.addProperty("PAYTYPE", "J");
        totalAmount = totalamount;
        prepareJsonData.addProperty("JSONREQS", createPayJson());
        prepareJsonData.addProperty("ORDERTYPE", "SERVICE");
        prepareJsonData.addProperty("QTY", qty);
        prepareJsonData.addProperty("SERIALID", "");
        prepareJsonData.addProperty("SERVICETYPE", "C");
        // Unlike in prepareQitaf, the deposit id comes from the caller and is not stored in
        // ConstantData.
        prepareJsonData.addProperty("DEPOSITTO",DEPOSITTO);

        progressDialog.show();

        apiService.processPostData(MessageType.ORDERS, prepareJsonData, 25, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult result) {
                if (result.getResult() > 0) {
                    try {

                        progressDialog.dismiss();
                        // Success only signals the view; the body is not parsed.
                        initialView.onMokafaLoadedSuccess();

                    } catch (Exception ex) {
                        progressDialog.dismiss();
                        initialView.onLoadedFailure(ex.getMessage());
                    }

                } else {
                    progressDialog.dismiss();
                    initialView.onLoadedFailure(result.getResponse());
                }
            }

            @Override
            public void onFailure(String error) {
                progressDialog.dismiss();
                initialView.onLoadedFailure(error);
            }
        });

        //endregion
    }
    //</editor-fold>


    @Override
    public void prepareOTP(String custID, String docno, String accessToken, String RegNo, String adkNo, String PAYREFNUM) {
        // Forwards straight to the CardOrderFragment made in the constructor, not to initialView.
        cardOrderFragment2.ValidationOTP(custID,docno,accessToken,RegNo,adkNo,PAYREFNUM);
    }


    /**
     * Final ANB service-order post, carrying the user's OTP and access token. It sends
     * CardOrderFragment.G_PAYREFNO, which the seven-argument prepareANB or prepareMokafa set, so
     * one of those must run first. The orderId generated at the top only replaces the field.
     */
    public void CardOrderANB(Customer customer, String paytype, String amount, String qty,String unitPrice,int ProcType,String PAYREFNO,String depositto,String mobileNo,String ACCESS_TOKEN,String OTP,String DueAmount) {
        progressDialog.show();

        orderId = UUID.randomUUID().toString();
        orderId = "A" + orderId.substring(0, 11).replace("-", "").toUpperCase();

        JsonObject json = new JsonObject();
        json.addProperty("SERVICETYPE", "C");
        json.addProperty("ORDERTYPE", "SERVICE");
        json.addProperty("Qty", String.valueOf(qty));
        json.addProperty("CUSTID", customer.getId());
        json.addProperty("TOPUPAMT", amount);
        json.addProperty("PAYTYPE", paytype);
        json.addProperty("PAYREFNO", CardOrderFragment.G_PAYREFNO);
        json.addProperty("DEPOSITTO", depositto);
        json.addProperty("MOBILENO", mobileNo);
        json.addProperty("ACCESSTOKEN", ACCESS_TOKEN);
        json.addProperty("OTP", OTP);
        // DueAmount is sent as AMOUNT, while amount is sent as TOPUPAMT.
        json.addProperty("AMOUNT", DueAmount);

        apiService.processPostData(MessageType.ORDERS, json, ProcType, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult result) {
                progressDialog.dismiss();
                if (initialView != null) {
                    if (result.getResult() > 0) {
                        try {
                            Gson gson = new Gson();
                            Type materialDigmond = new com.google.common.reflect.TypeToken<List<Orders>>() {
                            }.getType();
                            List<Orders> orders = gson.fromJson(result.getResponse(), materialDigmond);
                            Orders orderItem = orders.get(0);
                            if(unitPrice.equals("")) {
                                initialView.onLoadedSuccess(orderItem, 0);
                            }
                            else
                            {
                                initialView.onLoadedSuccess(orderItem, Integer.parseInt(unitPrice));
                            }
                        } catch (Exception ex) {
                            initialView.onLoadedFailure(ex.getMessage());
                        }

                    } else {
                        initialView.onLoadedFailure(result.getResponse());
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                progressDialog.dismiss();
                if (initialView != null) {
                    initialView.onLoadedFailure(error);
                }
            }
        });
    }


    /**
     * Mokafa post that carries two caller-built JSON objects along with the transaction id and
     * date. Unlike the twelve-argument overload, it sends the orderId generated here as PAYREFNO.
     */
    public void CardOrderMokafaa(Customer customer, String paytype, String amount, String qty,String unitPrice,int ProcType,String PAYREFNO,String depositto,String transID,String transDate,String mobileNo,String ACCESS_TOKEN,JsonObject bodyforrbcaRequest,JsonObject rbcaRESTAPI,String OTP,String rbcaPaymentAmount) {
        progressDialog.show();

        //region Generate order number
        orderId = UUID.randomUUID().toString();
        orderId = "A" + orderId.substring(0, 11).replace("-", "").toUpperCase();
        //endregion

        Gson gsonc = new GsonBuilder().create();
        gsonc.toJson(bodyforrbcaRequest);

        JsonObject json = new JsonObject();
        json.addProperty("SERVICETYPE", "C");
        json.addProperty("ORDERTYPE", "SERVICE");
        json.addProperty("Qty", String.valueOf(qty));
        json.addProperty("CUSTID", customer.getId());
        json.addProperty("TOPUPAMT", amount);
        json.addProperty("PAYTYPE",paytype);
        json.addProperty("PAYREFNO",orderId);
        json.addProperty("DEPOSITTO", depositto);
        json.addProperty("TRANSACTIONID",transID);
        json.addProperty("TRANSACTIONDATE",transDate);
        json.addProperty("MOBILENO", mobileNo);
        json.addProperty("ACCESSTOKEN", ACCESS_TOKEN);
        // Both objects are serialized to JSON text and stored as string properties, so the server
        // receives them as escaped strings, not as nested objects.
        json.addProperty("RBCA_REQ", gsonc.toJson(bodyforrbcaRequest));
        json.addProperty("RBCA_RST", gsonc.toJson(rbcaRESTAPI));
        json.addProperty("OTP", OTP);
        // rbcaPaymentAmount is sent as AMOUNT, alongside amount as TOPUPAMT.
        json.addProperty("AMOUNT", rbcaPaymentAmount);

        apiService.processPostData(MessageType.ORDERS, json, ProcType, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult result) {
                progressDialog.dismiss();
                if (initialView != null) {
                    if (result.getResult() > 0) {
                        try {
                            Gson gson = new Gson();
                            Type materialDigmond = new com.google.common.reflect.TypeToken<List<Orders>>() {
                            }.getType();
                            List<Orders> orders = gson.fromJson(result.getResponse(), materialDigmond);
                            Orders orderItem = orders.get(0);
                            if(unitPrice.equals("")) {
                                initialView.onLoadedSuccess(orderItem, 0);
                            }
                            else
                            {
                                initialView.onLoadedSuccess(orderItem, Integer.parseInt(unitPrice));
                            }
                        } catch (Exception ex) {
                            initialView.onLoadedFailure(ex.getMessage());
                        }

                    } else {
                        initialView.onLoadedFailure(result.getResponse());
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                progressDialog.dismiss();
                if (initialView != null) {
                    initialView.onLoadedFailure(error);
                }
            }
        });
    }


    /**
     * Mokafa post without the transaction fields. It sends CardOrderFragment.G_PAYREFNO, the value
     * prepareMokafa stored, so prepareMokafa must come before it. The orderId generated here only
     * refreshes the field.
     */
    public void CardOrderMokafaa(Customer customer, String paytype, String amount, String qty,String unitPrice,int ProcType,String PAYREFNO,String depositto,String mobileNo,String ACCESS_TOKEN,String OTP,String rbcaPaymentAmount) {
        progressDialog.show();

        //region Generate order number

        orderId = UUID.randomUUID().toString();
        orderId = "A" + orderId.substring(0, 11).replace("-", "").toUpperCase();


        //endregion

        JsonObject json = new JsonObject();
        json.addProperty("SERVICETYPE", "C");
        json.addProperty("ORDERTYPE", "SERVICE");
        json.addProperty("Qty", String.valueOf(qty));
        json.addProperty("CUSTID", customer.getId());
        json.addProperty("TOPUPAMT", amount);
        json.addProperty("PAYTYPE",paytype);
        json.addProperty("PAYREFNO", CardOrderFragment.G_PAYREFNO);
        json.addProperty("DEPOSITTO", depositto);
        json.addProperty("MOBILENO", mobileNo);
        json.addProperty("ACCESSTOKEN", ACCESS_TOKEN);
        json.addProperty("OTP", OTP);
        json.addProperty("AMOUNT", rbcaPaymentAmount);

        apiService.processPostData(MessageType.ORDERS, json, ProcType, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult result) {
                progressDialog.dismiss();
                if (initialView != null) {
                    if (result.getResult() > 0) {
                        try {
                            Gson gson = new Gson();
                            Type materialDigmond = new com.google.common.reflect.TypeToken<List<Orders>>() {
                            }.getType();
                            List<Orders> orders = gson.fromJson(result.getResponse(), materialDigmond);
                            Orders orderItem = orders.get(0);
                            if(unitPrice.equals("")) {
                                initialView.onLoadedSuccess(orderItem, 0);
                            }
                            else
                            {
                                initialView.onLoadedSuccess(orderItem, Integer.parseInt(unitPrice));
                            }
                        } catch (Exception ex) {
                            initialView.onLoadedFailure(ex.getMessage());
                        }

                    } else {
                        initialView.onLoadedFailure(result.getResponse());
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                progressDialog.dismiss();
                if (initialView != null) {
                    initialView.onLoadedFailure(error);
                }
            }
        });
    }


    @Override
    public void addMokafaa(Customer customer, String paytype, String amount, String qty, String unitPrice, String PAYREFNO, String depositto, String transID, String transDate, String mobileNo, JsonObject input, JsonObject output, String OTP, String GeneratedAmount) {

    }


    /********************************************************************************************************/



    private String createPayJson() {
        //region Make Designed JSON
        GatewayMap requestGatewayMap = new GatewayMap()
                .set("apiOperation", "CREATE_CHECKOUT_SESSION")
                .set("interaction.operation", "PURCHASE")
                .set("interaction.returnUrl", "android://result")
                .set("order.amount", totalAmount)
                .set("order.currency", "SAR")
                .set("order.id", orderId)
                .set("order.reference", orderId)
                .set("transaction.reference", orderId);

        // GatewayMap treats dotted keys as paths, so the map nests into apiOperation, interaction,
        // order and transaction objects. For totalAmount 150 and orderId A3F2A9C1B7D, Gson writes
        // an order object with amount "150", currency SAR and id A3F2A9C1B7D. The same orderId
        // also fills order.reference and transaction.reference. Callers store the resulting text
        // as the JSONREQS string property.
        Gson g = new GsonBuilder().create();
        return g.toJson(requestGatewayMap);
        //endregion
    }


    /**
     * Requests an ANB OTP for the mobile number. It uses the reference and deposit id in
     * ConstantData that the six-argument prepareANB or prepareQitaf last wrote. Like GetQitafOTP,
     * it shows no dialog, and a transport failure only shows a Toast.
     */
    public void GetANBOTP(String mobileNo) {

        // Fetch otp
        apiService.processGetANBfOTP(mobileNo,  ConstantData.PAYREFNO, ConstantData.DEPOSIT_TO, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult result) {
                if (result.getResult() > 0) {

                    String access_token="",otp_token="";
                    try {
                        // A positive result carries a JSON array whose first object must hold
                        // ACCESS_TOKEN and OTP_TOKEN. An empty array or a missing key throws
                        // JSONException.
                        JSONArray jsonArray=new JSONArray(result.getResponse());
                        JSONObject childJSONObject=jsonArray.getJSONObject(0);
                        access_token=childJSONObject.getString("ACCESS_TOKEN");
                        otp_token=childJSONObject.getString("OTP_TOKEN");
                    } catch (JSONException e) {
                        // If parsing fails, the error is reported through onLoadedFailure.
                        e.printStackTrace();
                        initialView.onLoadedFailure(e.getMessage());
                        // Returning here keeps OnANBOTPSuccess from being called with the empty
                        // default tokens.
                        return;
                    }

                    try {

                        // Both tokens are handed to the view together in one call.
                        initialView.OnANBOTPSuccess(access_token,otp_token);

                    } catch (Exception ex) {
                        progressDialog.dismiss();
                        initialView.onLoadedFailure(ex.getMessage());
                    }

                } else {
                    progressDialog.dismiss();
                    initialView.onLoadedFailure(result.getResponse());
                }
            }

            @Override
            public void onFailure(String error) {
                Toast.makeText(activity,"Error : "+error,Toast.LENGTH_SHORT).show();
            }
        });
    }



    /**
     * Top-up variant of the ANB post: ORDERTYPE is TOPUP, and no SERVICETYPE or quantity is sent.
     * The reference comes from TopUpFragment.G_PAYREFNO, not from the orderId generated below.
     */
    public void CardOrderANB(Customer customer, String paytype, String amount,String unitPrice,int ProcType,String PAYREFNO,String depositto,String mobileNo,String ACCESS_TOKEN,String OTP,String DueAmount) {
        progressDialog.show();

        orderId = UUID.randomUUID().toString();
        // Ten characters are taken here instead of eleven, and an A is appended. Example:
        // 3f2a9c1b-7d… gives 3f2a9c1b-7, then 3f2a9c1b7, then A3F2A9C1B7A, which is still eleven
        // characters.
        orderId = "A" + orderId.substring(0, 10).replace("-", "").toUpperCase()+"A";

        JsonObject json = new JsonObject();
        json.addProperty("CUSTID", customer.getId());
        json.addProperty("ORDERTYPE", "TOPUP");
        json.addProperty("TOPUPAMT", amount);
        json.addProperty("PAYTYPE", paytype);
        json.addProperty("PAYREFNO", TopUpFragment.G_PAYREFNO);
        json.addProperty("DEPOSITTO", depositto);
        json.addProperty("MOBILENO", mobileNo);
        json.addProperty("ACCESSTOKEN", ACCESS_TOKEN);
        json.addProperty("OTP", OTP);
        json.addProperty("AMOUNT", DueAmount);

        apiService.processPostData(MessageType.ORDERS, json, ProcType, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult result) {
                progressDialog.dismiss();
                if (initialView != null) {
                    if (result.getResult() > 0) {
                        try {
                            Gson gson = new Gson();
                            Type materialDigmond = new com.google.common.reflect.TypeToken<List<Orders>>() {
                            }.getType();
                            List<Orders> orders = gson.fromJson(result.getResponse(), materialDigmond);
                            Orders orderItem = orders.get(0);
                            if(unitPrice.equals("")) {
                                initialView.onLoadedSuccess(orderItem, 0);
                            }
                            else
                            {
                                initialView.onLoadedSuccess(orderItem, Integer.parseInt(unitPrice));
                            }
                        } catch (Exception ex) {
                            initialView.onLoadedFailure(ex.getMessage());
                        }

                    } else {
                        initialView.onLoadedFailure(result.getResponse());
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                progressDialog.dismiss();
                if (initialView != null) {
                    initialView.onLoadedFailure(error);
                }
            }
        });
    }




    /********************************************************************************************************/
    //<editor-fold desc="Add Maked ANB">
    public void prepareANB(String customerId, String AccName, String Bank,String qty,String totalAmount,String payType,String depositto) {

        //region Generate order number
        orderId = UUID.randomUUID().toString();
        // Same 11-character form ending in "A" as in the eleven-argument CardOrderANB. It is
        // stored in CardOrderFragment.G_PAYREFNO for the twelve-argument CardOrderANB to send.
        orderId = "A" + orderId.substring(0, 10).replace("-", "").toUpperCase()+"A";
        CardOrderFragment.G_PAYREFNO=orderId;
        //endregion

        //region Insert to orders table
        prepareJsonData = new JsonObject();

        // Registers an ANB service order with pay type N and process code 25. The deposit id comes
        // from the caller.
        prepareJsonData.addProperty("CUSTID", customerId);
        prepareJsonData.addProperty("PAYREFNO", orderId.toUpperCase() );
        prepareJsonData.addProperty("PAYTYPE", "N");
        this.totalAmount = totalAmount;
        prepareJsonData.addProperty("JSONREQS", createPayJson());
        prepareJsonData.addProperty("ORDERTYPE", "SERVICE");
        prepareJsonData.addProperty("SERVICETYPE", "C");
        prepareJsonData.addProperty("QTY", qty);
        // totalAmount is sent raw as TOPUPAMT, and through createPayJson as order.amount.
        prepareJsonData.addProperty("TOPUPAMT", totalAmount);
        prepareJsonData.addProperty("DEPOSITTO", depositto);

        // Logs the reference under the tag Pre PAYREFNO.
        Log.d("Pre PAYREFNO",orderId.toUpperCase());

        progressDialog.show();

        apiService.processPostData(MessageType.ORDERS, prepareJsonData, 25, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult result) {
                if (result.getResult() > 0) {
                    try {
                        Customer customer = new Customer();
                        customer.setId(customerId);

                        // Success only signals the view; the response is not parsed.
                        initialView.onANBLoadedSuccess();

                        progressDialog.dismiss();
                    } catch (Exception ex) {
                        progressDialog.dismiss();
                        initialView.onLoadedFailure(ex.getMessage());
                    }

                } else {
                    progressDialog.dismiss();
                    initialView.onLoadedFailure(result.getResponse());
                }
            }

            @Override
            public void onFailure(String error) {
                progressDialog.dismiss();
                initialView.onLoadedFailure(error);
            }
        });

        //endregion
    }
    //</editor-fold>




    public void prepareANB(String customerId, String Serial_No, String Express_No, String qty, String totalamount, String payType) {

        //region Generate order number
        orderId = UUID.randomUUID().toString();
        // Registers an ANB top-up with ORDERTYPE TOPUP and the caller's payType. Like
        // prepareQitaf, it publishes the reference and a fresh 36-character deposit id in
        // ConstantData for GetANBOTP, so running it after prepareQitaf replaces the Qitaf values.
        orderId = "A" + orderId.substring(0, 11).replace("-", "").toUpperCase();
        ConstantData.PAYREFNO=orderId;
        ConstantData.DEPOSIT_TO=UUID.randomUUID().toString();
        //endregion

        //region Insert to orders table
        prepareJsonData = new JsonObject();
        prepareJsonData.addProperty("CUSTID", customerId);
        prepareJsonData.addProperty("PAYREFNO", orderId);
        prepareJsonData.addProperty("PAYTYPE", payType);
        totalAmount = totalamount;
        prepareJsonData.addProperty("JSONREQS", createPayJson());
        prepareJsonData.addProperty("ORDERTYPE", "TOPUP");
        prepareJsonData.addProperty("TOPUPAMT", totalamount);
        prepareJsonData.addProperty("DEPOSITTO", ConstantData.DEPOSIT_TO);

        progressDialog.show();

        apiService.processPostData(MessageType.ORDERS, prepareJsonData, 25, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult result) {
                if (result.getResult() > 0) {
                    try {
                        Customer customer = new Customer();
                        customer.setId(customerId);

                        // Success goes to OnANBSuccess. A rejected registration or an exception is
                        // reported through OnQitafFail, and a transport failure through
                        // onLoadedFailure.
                        initialView.OnANBSuccess();

                        progressDialog.dismiss();
                    } catch (Exception ex) {
                        progressDialog.dismiss();
                        initialView.OnQitafFail(ex.getMessage());
                    }

                } else {
                    progressDialog.dismiss();
                    initialView.OnQitafFail(result.getResponse());
                }
            }

            @Override
            public void onFailure(String error) {
                progressDialog.dismiss();
                initialView.onLoadedFailure(error);
            }
        });

        //endregion
    }


    /**
     * Reports the hosted checkout's result: the order JSON registered by prepareMada, with the
     * gateway's result, is posted again with request code 0; the placed order shows as view code 4.
     */
    public void addMada(JsonObject order) {
        progressDialog.show();
        // The order object is posted exactly as given; no fields are added here.
        apiService.processPostData(MessageType.ORDERS, order, 0, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult transactionResult) {
                progressDialog.dismiss();
                if (transactionResult.getResult() > 0) {
                    // Unlike the other order handlers, there is no try here. An unparsable
                    // response or an empty list throws out of onSuccess instead of reaching
                    // onLoadedFailure.
                    List<Orders> list = new Gson().fromJson(transactionResult.getResponse(), new TypeToken<List<Orders>>() {
                    }.getType());
                    initialView.onLoadedSuccess(list.get(0), 4);
                } else
                    initialView.onLoadedFailure(transactionResult.getResponse());
            }

            @Override
            public void onFailure(String error) {
                progressDialog.dismiss();
                initialView.onLoadedFailure(error);
            }
        });
    }
}
