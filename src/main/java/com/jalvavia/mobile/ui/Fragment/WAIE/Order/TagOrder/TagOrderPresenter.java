/*
 * Builds order requests for tag purchases under several payment types, posts each to ApiService
 * under MessageType.ORDERS, and reports the outcome to the fragment's view callbacks while one
 * shared progress dialog is shown and dismissed. Many payment types take two steps: a prepare
 * method first registers the order with request code 25 and generates its payment reference. That
 * reference is stored in instance fields and in static fields of ConstantData, TagOrderFragment or
 * TopUpFragment, and the OTP and completion methods read it back later, so the prepare call has to
 * run first. The Mada path also creates a gateway session and opens a hosted checkout page.
 * Completion methods parse the reply as a list of Orders and pass the first one to the view with a
 * numeric view code.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Order.TagOrder;

import android.app.Activity;
import android.app.Dialog;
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
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.mastercard.gateway.android.sdk.GatewayMap;

import java.lang.reflect.Type;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TagOrderPresenter implements IOrderFragmentContract.UserActionsListener {
    /**
     * View that every callback reports to; some callbacks check it for null and drop the result,
     * others call it directly.
     */
    IOrderFragmentContract.View initialView;
    Activity activity;
    /**
     * One dialog for all requests, built once from the fragment context; each request method shows
     * it and its callbacks dismiss it.
     */
    Dialog progressDialog;
    TagOrderFragment tagOrderFragment2;
    ApiService apiService;
    MadaApiService madaApiService;
    /**
     * Most recently generated payment reference. createPayJson reads it, so each prepare method
     * assigns it before building JSONREQS; every method that generates a reference overwrites it,
     * including the completion methods.
     */
    private String orderId;
    /**
     * Body of the most recent prepare request, replaced by each prepare call.
     */
    private JsonObject prepareJsonData;
    /**
     * Amount that createPayJson writes as order.amount; each prepare method sets it just before
     * building JSONREQS.
     */
    private String totalAmount;
    private String secureID;
    /**
     * Set with api_version only when the gateway session is created in prepareMada; the checkout
     * page embeds this id.
     */
    private String session_id;
    private String api_version;

    /**
     * Takes the context for the dialog and ApiService, the activity for toasts and for starting
     * checkout, and the fragment itself as the view. The fragment has to be attached, because
     * getContext and getActivity return null before that.
     */
    public TagOrderPresenter(TagOrderFragment fragmentContract) {
        progressDialog = Utils.showLoadingDialog(fragmentContract.getContext());
        activity = fragmentContract.getActivity();
        apiService = new ApiService(fragmentContract.getContext());
        initialView = fragmentContract;
        madaApiService = new MadaApiService();
        tagOrderFragment2 = new TagOrderFragment();
    }

    @Override
    public void prepareOrder(Customer customer, String pay_type, String qty, String processType) {
        // Request code 5 with an empty reference, so processTagOrder decides whether to generate
        // one.
        processTagOrder(customer, pay_type, qty, processType, 5, "");
    }

    @Override
    public void addOrder(Customer customer, String pay_type, String qty, String processType, String payRef) {
        // Request code 0 with the caller's reference, which processTagOrder sends unchanged when
        // it is not empty.
        processTagOrder(customer, pay_type, qty, processType, 0, payRef);
    }

    @Override
    public void prepareMada(String customerID, String amount, String topupamount, String qty, String finalTotalAmount) {
        orderId = UUID.randomUUID().toString();
        // The first 11 characters of a UUID are 8 hex digits, a hyphen and 2 more digits. For
        // example, "3f2a9c1b-7d4e-..." gives "3f2a9c1b-7d", then "3f2a9c1b7d", and then the
        // 11-character reference "A3F2A9C1B7D".
        orderId = "A" + orderId.substring(0, 11).replace("-", "").toUpperCase();
        prepareJsonData = new JsonObject();
        prepareJsonData.addProperty("CUSTID", customerID);
        prepareJsonData.addProperty("PAYREFNO", orderId);
        prepareJsonData.addProperty("PAYTYPE", "D");
        totalAmount = finalTotalAmount;
        // createPayJson reads orderId and totalAmount, so both must be assigned above this line;
        // its JSON text is stored as a string property inside the outer body.
        prepareJsonData.addProperty("JSONREQS", createPayJson());
        prepareJsonData.addProperty("ORDERTYPE", "SERVICE");
        prepareJsonData.addProperty("QTY", qty);
        prepareJsonData.addProperty("SERIALID", "");
        prepareJsonData.addProperty("SERVICETYPE", "T");

        // The dialog stays up through both the registration and the session request, and is
        // dismissed only in a session callback or a failure branch.
        progressDialog.show();
        final String madaOrderId = orderId;
        final JsonObject madaJsonData = prepareJsonData;

        apiService.processPostData(MessageType.ORDERS, prepareJsonData, 25, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult transactionResult) {
                // A result above zero counts as an accepted registration; otherwise the response
                // text becomes the failure message.
                if (transactionResult.getResult() > 0) {
                    try {

                        // The session amount comes from finalTotalAmount, not from the amount
                        // parameters. The order id and body are captured when the registration is
                        // sent, so a later prepare call does not change which order they use.
                        madaApiService.createSession(finalTotalAmount, madaOrderId, new CreateSessionCallback() {
                            @Override
                            public void onSuccess(String session, String apiVersion) {
                                // Stored before the page is built because the page text reads
                                // session_id.
                                session_id = session;
                                api_version = apiVersion;
                                progressDialog.dismiss();

                                // Hosted checkout page that opens the payment lightbox for this session
                                String printCurrentLocationJS;
                                // The script calls Checkout.showLightbox() as it finishes, so the
                                // lightbox opens as soon as the page loads. Cancelling calls
                                // android.goBack(), so the page relies on its web view exposing an
                                // object under that name. Errors are only written to the console.
                                printCurrentLocationJS = "<html><head>" +
                                        "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">" +
                                        "<script type=\"application/javascript\"" +
                                        "src=\"" + Utils.MADA_URL + "/checkout/version/57/checkout.js\" data-error=\"errorCallback\"" +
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
                                        "id: '" + session_id + "' " +
                                        " }, " +
                                        "interaction: {" +
                                        "merchant: {" +
                                        "name: 'Fuel Merchant', " +
                                        "email: 'support@merchant.example', " +
                                        "phone: '+966110000000', " +
                                        "logo: 'https://portal.merchant.example/Images/logo.png', " +
                                        "url: 'https://portal.merchant.example', " +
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
                                        "</script>" +
                                        " </head>" +
                                        "<body>" +
                                        "<form >" +
                                        "<input type=\"hidden\" run-in=\"server\" value=\"Pay with Lightbox \"" +
                                        "onclick=\"Checkout.showLightbox();\" />" +
                                        "<input type=\"hidden\" value=\"Pay with Payment Page\" onclick=\"Checkout.showPaymentPage();\" />" +
                                        "</form>" +
                                        "</body>" +
                                        "</html>";
                                // The captured order id and body go along with the page, so the
                                // checkout screen works with the same order data that was posted.
                                Gateway.startHostedCheckoutActivity(activity, printCurrentLocationJS, madaOrderId, madaJsonData);
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                // By this point the order registration has already been accepted
                                // by the server; only the session failed.
                                progressDialog.dismiss();
                                initialView.onLoadedFailure(throwable.getMessage());

                            }
                        });

                    } catch (Exception ex) {
                        // Reports exceptions thrown while starting the session request.
                        progressDialog.dismiss();
                        initialView.onLoadedFailure(ex.getMessage());
                    }
                } else {
                    progressDialog.dismiss();
                    initialView.onLoadedFailure(transactionResult.getResponse());
                }
            }

            @Override
            public void onFailure(String error) {
                progressDialog.dismiss();
                // Transport failure of the registration itself.
                initialView.onLoadedFailure(error);
            }
        });
    }

    @Override
    public void prepareMokafa(String customerID, String amount, String topupamount, String qty, String firstName, String lastName, String depositTo) {
        // Same reference format as in prepareMada, for example "A3F2A9C1B7D".
        orderId = UUID.randomUUID().toString();
        orderId = "A" + orderId.substring(0, 11).replace("-", "").toUpperCase();
        // Static, so that the twelve-argument TagOrderMokafaa can send this same reference as
        // PAYREFNO when the order completes.
        TagOrderFragment.G_PAYREFNO = orderId;

        prepareJsonData = new JsonObject();
        prepareJsonData.addProperty("CUSTID", customerID);
        // The reference is already upper case, so this call leaves it unchanged.
        prepareJsonData.addProperty("PAYREFNO", orderId.toUpperCase());
        prepareJsonData.addProperty("PAYTYPE", "J");
        // The caller passes the order total in the firstName slot.
        totalAmount = firstName;
        prepareJsonData.addProperty("JSONREQS", createPayJson());
        prepareJsonData.addProperty("ORDERTYPE", "SERVICE");
        prepareJsonData.addProperty("QTY", qty);
        prepareJsonData.addProperty("SERIALID", "");
        prepareJsonData.addProperty("SERVICETYPE", "T");
        prepareJsonData.addProperty("DEPOSITTO", depositTo);

        // The flag is added only when ALRAJHIPRO equals "Y" in either case; otherwise the key is
        // left out of the body.
        if (ConstantData.ALRAJHIPRO.equalsIgnoreCase("Y"))
            prepareJsonData.addProperty("IS_MOKAFA50", "Y");

        progressDialog.show();

        apiService.processPostData(MessageType.ORDERS, prepareJsonData, 25, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult transactionResult) {
                if (transactionResult.getResult() > 0) {
                    try {

                        Customer customer = new Customer();
                        customer.setId(customerID);

                        // Success only notifies the view; this reply is not parsed into an order.
                        initialView.onMokafaLoadedSuccess();

                        progressDialog.dismiss();
                    } catch (Exception ex) {
                        progressDialog.dismiss();
                        initialView.onLoadedFailure(ex.getMessage());
                    }
                } else {
                    progressDialog.dismiss();
                    initialView.onLoadedFailure(transactionResult.getResponse());
                }
            }

            @Override
            public void onFailure(String error) {
                progressDialog.dismiss();
                initialView.onLoadedFailure(error);
            }
        });
    }

    @Override
    public void prepareQitaf(String customerID, String amount, String amount2, String qty, String topupamount, String paytype) {
        // Unlike the other prepare methods, the dialog is shown before the body is built.
        progressDialog.show();
        orderId = UUID.randomUUID().toString();
        orderId = "A" + orderId.substring(0, 11).replace("-", "").toUpperCase();
        // Shared statics that GetQitafOTP, processQitaf and processANB read back, so the OTP and
        // completion requests carry the same reference as this registration.
        ConstantData.PAYREFNO = orderId;
        // The deposit reference is the full 36-character UUID text, hyphens included, not the
        // shortened form.
        String DEPOSIT_TO = UUID.randomUUID().toString();
        ConstantData.DEPOSIT_TO = DEPOSIT_TO;

        prepareJsonData = new JsonObject();
        prepareJsonData.addProperty("CUSTID", customerID);
        prepareJsonData.addProperty("PAYREFNO", orderId);
        prepareJsonData.addProperty("PAYTYPE", paytype);
        // The session JSON amount is the top-up amount, the same value sent as TOPUPAMT.
        totalAmount = topupamount;
        prepareJsonData.addProperty("JSONREQS", createPayJson());
        prepareJsonData.addProperty("ORDERTYPE", "SERVICE");
        prepareJsonData.addProperty("SERVICETYPE", "T");
        prepareJsonData.addProperty("TOPUPAMT", topupamount);
        prepareJsonData.addProperty("QTY", qty);
        prepareJsonData.addProperty("DEPOSITTO", DEPOSIT_TO);

        apiService.processPostData(MessageType.ORDERS, prepareJsonData, 25, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult transactionResult) {
                if (transactionResult.getResult() > 0) {
                    try {

                        Customer customer = new Customer();
                        customer.setId(customerID);

                        initialView.OnQitafSuccess();

                        progressDialog.dismiss();
                    } catch (Exception ex) {
                        progressDialog.dismiss();
                        // Exceptions and rejected results go to OnQitafFail, while a transport
                        // failure below goes to onLoadedFailure.
                        initialView.OnQitafFail(ex.getMessage());
                    }
                } else {
                    progressDialog.dismiss();
                    initialView.OnQitafFail(transactionResult.getResponse());
                }
            }

            @Override
            public void onFailure(String error) {
                progressDialog.dismiss();
                initialView.onLoadedFailure(error);
            }
        });
    }

    /**
     * Sends whichever references were written last to ConstantData, by prepareQitaf or by the
     * six-argument prepareANB, because both write the same two statics.
     */
    public void GetQitafOTP(String mobileNo) {
        progressDialog.show();
        apiService.processGetQitafOTP(mobileNo, ConstantData.PAYREFNO, ConstantData.DEPOSIT_TO, new LoadCallback() {

            @Override
            public void onSuccess(TransactionResult transactionResult) {
                // Dismissed as soon as any reply arrives, before the result is checked.
                progressDialog.dismiss();
                if (transactionResult.getResult() > 0) {


                    try {


                        initialView.OnQitafOTPSuccess();

                    } catch (Exception ex) {
                        progressDialog.dismiss();
                        initialView.onLoadedFailure(ex.getMessage());
                    }
                } else {
                    progressDialog.dismiss();
                    initialView.onLoadedFailure(transactionResult.getResponse());
                }

            }

            @Override
            public void onFailure(String error) {
                progressDialog.dismiss();
                // A transport failure shows only a toast; the view receives no callback.
                Toast.makeText(activity, "Error : " + error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Completes a Qitaf order with the OTP the user entered. The top-up amount is sent as both
     * TOPUPAMT and AMOUNT, and requestType is passed through as the request code.
     */
    public void processQitaf(Customer customer, String pay_type, String topupamount, String mobileNo, String otp, String processType, int requestType, String qty) {
        progressDialog.show();

        JsonObject json = new JsonObject();
        json.addProperty("CUSTID", customer.getId());
        json.addProperty("ORDERTYPE", "SERVICE");
        json.addProperty("SERVICETYPE", "T");
        json.addProperty("TOPUPAMT", topupamount);
        json.addProperty("AMOUNT", topupamount);
        json.addProperty("PAYTYPE", pay_type);
        // These must match the values used by prepareQitaf and GetQitafOTP, so no prepare call for
        // another order may run in between.
        json.addProperty("PAYREFNO", ConstantData.PAYREFNO);
        json.addProperty("DEPOSITTO", ConstantData.DEPOSIT_TO);
        json.addProperty("MOBILENO", mobileNo);
        json.addProperty("OTP", otp);
        json.addProperty("QTY", qty);

        apiService.processPostData(MessageType.ORDERS, json, requestType, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult transactionResult) {
                progressDialog.dismiss();
                // With no view, the reply is discarded after the dialog is dismissed.
                if (initialView == null)
                    return;

                if (transactionResult.getResult() > 0) {
                    try {
                        // The reply is read as a JSON array of Orders, and only its first element
                        // reaches the view.
                        Type listType = new TypeToken<List<Orders>>() {
                        }.getType();
                        Gson gson = new Gson();

                        List<Orders> list = gson.fromJson(transactionResult.getResponse(), listType);



                        // An empty processType gives view code 0, and "3" gives 3. A value like
                        // "x" throws NumberFormatException, and an empty list makes get(0) throw;
                        // either case ends in the catch below and reaches onLoadedFailure with the
                        // exception's message.
                        if (processType.equals(""))
                            initialView.onLoadedSuccess(list.get(0), 0);
                        else
                            initialView.onLoadedSuccess(list.get(0), Integer.parseInt(processType));

                    } catch (Exception ex) {
                        initialView.onLoadedFailure(ex.getMessage());
                    }
                } else
                    initialView.onLoadedFailure(transactionResult.getResponse());
            }

            @Override
            public void onFailure(String error) {
                progressDialog.dismiss();
                if (initialView != null)
                    initialView.onLoadedFailure(error);
            }
        });

    }

    /**
     * Reports the hosted checkout's result: the order JSON registered by prepareMada, with the
     * gateway's result, is posted again with request code 0; the placed order shows as view code 4.
     */
    public void addMada(JsonObject order) {
        progressDialog.show();
        // Request code 0, the same as addOrder.
        apiService.processPostData(MessageType.ORDERS, order, 0, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult transactionResult) {
                progressDialog.dismiss();
                if (transactionResult.getResult() > 0) {
                    // The reply is read as a JSON array of Orders, and only the first element is
                    // passed on.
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

    /**
     * Posts a tag order under the given request code and maps the reply to a view code in the same
     * way as processQitaf.
     */
    private void processTagOrder(Customer customer, String pay_type, String qty, String processType, int requestCode, String payRef) {
        progressDialog.show();
        String refNo = payRef;
        // A given reference is used as it is. With an empty one, pay types E and C (in either
        // case) send an empty PAYREFNO, and any other type gets a fresh reference that is also
        // stored in orderId. For example, prepareOrder with type "E" sends "" under code 5.
        if (payRef.equals("")) {
            if (pay_type.equalsIgnoreCase("E") || pay_type.equalsIgnoreCase("C"))
                refNo = "";
            else {
                orderId = UUID.randomUUID().toString();
                orderId = "A" + orderId.substring(0, 11).replace("-", "").toUpperCase();
                refNo = orderId;
            }
        }

        JsonObject json = new JsonObject();
        json.addProperty("PAYTYPE", pay_type);
        json.addProperty("CUSTID", customer.getId());
        json.addProperty("SERVICETYPE", "T");
        json.addProperty("ORDERTYPE", "SERVICE");
        // This body spells the quantity key Qty, while the prepare bodies use QTY; JsonObject keys
        // are case-sensitive, so these are two different keys.
        json.addProperty("Qty", qty);
        json.addProperty("PAYREFNO", refNo);

        if (ConstantData.ALRAJHIPRO.equalsIgnoreCase("Y"))
            json.addProperty("IS_MOKAFA50", "Y");

        apiService.processPostData(MessageType.ORDERS, json, requestCode, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult transactionResult) {
                progressDialog.dismiss();
                if (initialView == null)
                    return;

                if (transactionResult.getResult() > 0) {
                    try {
                        Type listType = new TypeToken<List<Orders>>() {
                        }.getType();
                        Gson gson = new Gson();

                        List<Orders> list = gson.fromJson(transactionResult.getResponse(), listType);
                        if (processType.equals(""))
                            initialView.onLoadedSuccess(list.get(0), 0);
                        else
                            initialView.onLoadedSuccess(list.get(0), Integer.parseInt(processType));

                    } catch (Exception ex) {
                        initialView.onLoadedFailure(ex.getMessage());
                    }
                } else
                    initialView.onLoadedFailure(transactionResult.getResponse());
            }

            @Override
            public void onFailure(String error) {
                progressDialog.dismiss();
                if (initialView != null)
                    initialView.onLoadedFailure(error);
            }
        });
    }

    @Override
    public void addMokafaa(Customer customer, String pay_type, String topupamount, String qty, String processType, String depositTo, String transactionId, String transactionDate, String mobileNo, String accessToken, JsonObject rbcaRequest, JsonObject rbcaResult, String otp, String totalAmount) {

    }

    @Override
    public void prepareOTP(String customerID, String paid_type, String amount, String amount1, String qty, String paytype) {

    }

    /**
     * Completes a Mokafa order that carries the RBCA request and result. A fresh reference is
     * generated here and sent as PAYREFNO. The reply is mapped to a view code the same way as in
     * processQitaf.
     */
    public void TagOrderMokafaa(Customer customer, String pay_type, String topupamount, String qty, String processType, int requestType, String PAYREFNO, String depositTo, String transactionId, String transactionDate, String mobileNo, String accessToken, JsonObject rbcaRequest, JsonObject rbcaResult, String otp, String totalAmount) {
        progressDialog.show();
        orderId = UUID.randomUUID().toString();
        orderId = "A" + orderId.substring(0, 11).replace("-", "").toUpperCase();
        Gson gson = new GsonBuilder().create();
        String rbcaRequest_send = gson.toJson(rbcaRequest);
        JsonObject json = new JsonObject();
        json.addProperty("SERVICETYPE", "T");
        json.addProperty("ORDERTYPE", "SERVICE");
        // JsonObject.addProperty replaces an existing key, so the Qty set again below is the value
        // that is sent.
        json.addProperty("Qty", String.valueOf(qty));
        json.addProperty("CUSTID", customer.getId());
        json.addProperty("TOPUPAMT", topupamount);

        json.addProperty("Qty", qty);
        json.addProperty("PAYTYPE", pay_type);
        json.addProperty("PAYREFNO", orderId);
        json.addProperty("DEPOSITTO", depositTo);
        json.addProperty("TRANSACTIONID", transactionId);
        json.addProperty("TRANSACTIONDATE", transactionDate);
        json.addProperty("MOBILENO", mobileNo);
        json.addProperty("ACCESSTOKEN", accessToken);
        // Both RBCA objects are serialized to JSON text and sent as string properties, not as
        // nested objects.
        json.addProperty("RBCA_REQ", gson.toJson(rbcaRequest));
        json.addProperty("RBCA_RST", gson.toJson(rbcaResult));
        json.addProperty("OTP", otp);
        json.addProperty("AMOUNT", totalAmount);

        // Same optional flag rule as in prepareMokafa.
        if (ConstantData.ALRAJHIPRO.equalsIgnoreCase("Y"))
            json.addProperty("IS_MOKAFA50", "Y");

        apiService.processPostData(MessageType.ORDERS, json, requestType, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult transactionResult) {
                progressDialog.dismiss();
                if (initialView == null)
                    return;

                if (transactionResult.getResult() > 0) {
                    try {
                        Type listType = new TypeToken<List<Orders>>() {
                        }.getType();
                        Gson gson = new Gson();

                        List<Orders> list = gson.fromJson(transactionResult.getResponse(), listType);



                        if (processType.equals(""))
                            initialView.onLoadedSuccess(list.get(0), 0);
                        else
                            initialView.onLoadedSuccess(list.get(0), Integer.parseInt(processType));

                    } catch (Exception ex) {
                        initialView.onLoadedFailure(ex.getMessage());
                    }
                } else
                    initialView.onLoadedFailure(transactionResult.getResponse());
            }

            @Override
            public void onFailure(String error) {
                progressDialog.dismiss();
                if (initialView != null)
                    initialView.onLoadedFailure(error);
            }
        });
    }

    /**
     * Completes a Mokafa order without the RBCA data, using the reference that prepareMokafa
     * stored. The reference generated just below is kept only in orderId and is not placed in the
     * body.
     */
    public void TagOrderMokafaa(Customer customer, String pay_type, String topupamount, String qty, String processType, int requestType, String PAYREFNO, String depositTo, String mobileNo, String accessToken, String otp, String totalAmount) {
        progressDialog.show();
        orderId = UUID.randomUUID().toString();
        orderId = "A" + orderId.substring(0, 11).replace("-", "").toUpperCase();
        JsonObject json = new JsonObject();
        json.addProperty("SERVICETYPE", "T");
        json.addProperty("ORDERTYPE", "SERVICE");
        json.addProperty("Qty", qty);
        // This replaces the Qty added on the line above with the same text.
        json.addProperty("Qty", String.valueOf(qty));
        json.addProperty("CUSTID", customer.getId());
        json.addProperty("TOPUPAMT", topupamount);
        json.addProperty("PAYTYPE", pay_type);
        // Read from the static that prepareMokafa sets, so prepareMokafa must have run first for
        // this order.
        json.addProperty("PAYREFNO", TagOrderFragment.G_PAYREFNO);
        json.addProperty("DEPOSITTO", depositTo);
        json.addProperty("MOBILENO", mobileNo);
        json.addProperty("ACCESSTOKEN", accessToken);
        json.addProperty("OTP", otp);
        json.addProperty("AMOUNT", totalAmount);

        if (ConstantData.ALRAJHIPRO.equalsIgnoreCase("Y"))
            json.addProperty("IS_MOKAFA50", "Y");

        apiService.processPostData(MessageType.ORDERS, json, requestType, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult transactionResult) {
                progressDialog.dismiss();
                if (initialView == null)
                    return;

                if (transactionResult.getResult() > 0) {
                    try {
                        Type listType = new TypeToken<List<Orders>>() {
                        }.getType();
                        Gson gson = new Gson();

                        List<Orders> list = gson.fromJson(transactionResult.getResponse(), listType);



                        if (processType.equals(""))
                            initialView.onLoadedSuccess(list.get(0), 0);
                        else
                            initialView.onLoadedSuccess(list.get(0), Integer.parseInt(processType));

                    } catch (Exception ex) {
                        initialView.onLoadedFailure(ex.getMessage());
                    }
                } else
                    initialView.onLoadedFailure(transactionResult.getResponse());
            }

            @Override
            public void onFailure(String error) {
                progressDialog.dismiss();
                if (initialView != null)
                    initialView.onLoadedFailure(error);
            }
        });
    }

    /**
     * Builds the checkout-session request as JSON text from the current orderId and totalAmount.
     * The same reference fills order.id, order.reference and transaction.reference, and the
     * currency is fixed to SAR.
     */
    private String createPayJson() {
        // The dotted keys are GatewayMap key paths, so values such as order.amount are nested
        // under an order object when serialized.
        GatewayMap payMap = new GatewayMap()
                .set("apiOperation", "CREATE_CHECKOUT_SESSION")
                .set("interaction.operation", "PURCHASE")
                .set("interaction.returnUrl", "android://result")
                .set("order.amount", totalAmount)
                .set("order.currency", "SAR")
                .set("order.id", orderId)
                .set("order.reference", orderId)
                .set("transaction.reference", orderId);

        Gson gson = new GsonBuilder().create();
        return gson.toJson(payMap);
    }

    /**
     * Completes an ANB order with the OTP, the access token and the OTP token. The reply is mapped
     * to a view code the same way as in processQitaf.
     */
    public void processANB(Customer customer, String pay_type, String topupamount, String mobileNo, String otp, String processType, int requestType, String accessToken, String otpToken, String qty) {
        progressDialog.show();

        JsonObject json = new JsonObject();
        json.addProperty("SERVICETYPE", "T");
        json.addProperty("ORDERTYPE", "SERVICE");
        json.addProperty("Qty", String.valueOf(qty));
        json.addProperty("CUSTID", customer.getId());
        json.addProperty("TOPUPAMT", topupamount);
        json.addProperty("AMOUNT", topupamount);
        // References from the last write to ConstantData, normally by the six-argument prepareANB,
        // so they match the ones GetANBOTP sent.
        json.addProperty("PAYREFNO", ConstantData.PAYREFNO);
        json.addProperty("DEPOSITTO", ConstantData.DEPOSIT_TO);
        json.addProperty("OTP_TOKEN", otpToken);
        json.addProperty("MOBILENO", mobileNo);
        json.addProperty("OTP", otp);
        json.addProperty("ACCESSTOKEN", accessToken);
        // PAYTYPE is always N in this body, whatever pay type the caller holds.
        json.addProperty("PAYTYPE", "N");

        apiService.processPostData(MessageType.ORDERS, json, requestType, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult transactionResult) {
                progressDialog.dismiss();
                if (initialView == null)
                    return;

                if (transactionResult.getResult() > 0) {
                    try {
                        Type listType = new TypeToken<List<Orders>>() {
                        }.getType();
                        Gson gson = new Gson();

                        List<Orders> list = gson.fromJson(transactionResult.getResponse(), listType);



                        if (processType.equals(""))
                            initialView.onLoadedSuccess(list.get(0), 0);
                        else
                            initialView.onLoadedSuccess(list.get(0), Integer.parseInt(processType));

                    } catch (Exception ex) {
                        initialView.onLoadedFailure(ex.getMessage());
                    }
                } else
                    initialView.onLoadedFailure(transactionResult.getResponse());
            }

            @Override
            public void onFailure(String error) {
                progressDialog.dismiss();
                if (initialView != null)
                    initialView.onLoadedFailure(error);
            }
        });

    }

    /**
     * Registers an ANB order under a caller-supplied deposit reference. The order reference uses
     * the first 10 UUID characters, so "3f2a9c1b-7d4e-..." becomes "3f2a9c1b-7", then "3f2a9c1b7",
     * and finally "A3F2A9C1B7A", which is still 11 characters.
     */
    public void prepareANB(String customerID, String amount, String amount2, String qty, String topupamount, String paytype, String depositTo) {
        orderId = UUID.randomUUID().toString();
        orderId = "A" + orderId.substring(0, 10).replace("-", "").toUpperCase() + "A";
        // Static that TagOrderANB reads back as PAYREFNO, so this prepare call must come before
        // TagOrderANB.
        TopUpFragment.G_PAYREFNO = orderId;

        prepareJsonData = new JsonObject();
        prepareJsonData.addProperty("CUSTID", customerID);
        prepareJsonData.addProperty("PAYREFNO", orderId.toUpperCase());
        prepareJsonData.addProperty("PAYTYPE", "N");
        totalAmount = topupamount;
        prepareJsonData.addProperty("JSONREQS", createPayJson());
        prepareJsonData.addProperty("ORDERTYPE", "SERVICE");
        prepareJsonData.addProperty("SERVICETYPE", "T");
        prepareJsonData.addProperty("QTY", qty);
        prepareJsonData.addProperty("TOPUPAMT", topupamount);
        prepareJsonData.addProperty("DEPOSITTO", depositTo);

        // Debug log of the reference, sent under the tag "Pre PAYREFNO".
        Log.d("Pre PAYREFNO", orderId.toUpperCase());
        progressDialog.show();

        apiService.processPostData(MessageType.ORDERS, prepareJsonData, 25, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult transactionResult) {
                if (transactionResult.getResult() > 0) {
                    try {

                        Customer customer = new Customer();
                        customer.setId(customerID);

                        // Success only notifies the view; this reply is not parsed.
                        initialView.onANBLoadedSuccess();

                        progressDialog.dismiss();
                    } catch (Exception ex) {
                        progressDialog.dismiss();
                        initialView.onLoadedFailure(ex.getMessage());
                    }
                } else {
                    progressDialog.dismiss();
                    initialView.onLoadedFailure(transactionResult.getResponse());
                }
            }

            @Override
            public void onFailure(String error) {
                progressDialog.dismiss();
                initialView.onLoadedFailure(error);
            }
        });
    }

    /**
     * Registers an ANB order in the same way as prepareQitaf. It uses a fresh deposit UUID and
     * writes both references to the same ConstantData statics, so whichever prepare method ran
     * last decides what GetANBOTP and processANB send.
     */
    public void prepareANB(String customerID, String amount, String amount2, String qty, String topupamount, String paytype) {
        orderId = UUID.randomUUID().toString();
        orderId = "A" + orderId.substring(0, 11).replace("-", "").toUpperCase();
        ConstantData.PAYREFNO = orderId;
        String DEPOSIT_TO = UUID.randomUUID().toString();
        ConstantData.DEPOSIT_TO = DEPOSIT_TO;

        prepareJsonData = new JsonObject();
        prepareJsonData.addProperty("CUSTID", customerID);
        prepareJsonData.addProperty("PAYREFNO", orderId);
        prepareJsonData.addProperty("QTY", qty);
        prepareJsonData.addProperty("PAYTYPE", paytype);
        totalAmount = topupamount;
        prepareJsonData.addProperty("JSONREQS", createPayJson());
        prepareJsonData.addProperty("ORDERTYPE", "SERVICE");
        prepareJsonData.addProperty("SERVICETYPE", "T");
        prepareJsonData.addProperty("TOPUPAMT", topupamount);
        prepareJsonData.addProperty("DEPOSITTO", DEPOSIT_TO);

        progressDialog.show();
        apiService.processPostData(MessageType.ORDERS, prepareJsonData, 25, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult transactionResult) {
                if (transactionResult.getResult() > 0) {
                    try {

                        Customer customer = new Customer();
                        customer.setId(customerID);

                        // Success goes to OnANBSuccess, while exceptions and rejected results use
                        // the Qitaf failure callback.
                        initialView.OnANBSuccess();

                        progressDialog.dismiss();
                    } catch (Exception ex) {
                        progressDialog.dismiss();
                        initialView.OnQitafFail(ex.getMessage());
                    }
                } else {
                    progressDialog.dismiss();
                    initialView.OnQitafFail(transactionResult.getResponse());
                }
            }

            @Override
            public void onFailure(String error) {
                progressDialog.dismiss();
                initialView.onLoadedFailure(error);
            }
        });
    }

    /**
     * Requests the ANB OTP with the references held in ConstantData. This method does not show the
     * dialog, but its failure branches still dismiss it.
     */
    public void GetANBOTP(String mobileNo) {
        apiService.processGetANBfOTP(mobileNo, ConstantData.PAYREFNO, ConstantData.DEPOSIT_TO, new LoadCallback() {

            @Override
            public void onSuccess(TransactionResult transactionResult) {
                // Both tokens start empty and are filled only when the reply parses.
                String ACCESS_TOKEN = "", OTP_TOKEN = "";
                if (transactionResult.getResult() > 0) {


                    try {
                        // Tokens are read from the first element of a JSON array. If parsing
                        // fails, the error is reported through onLoadedFailure.
                        JSONArray jsonArray = new JSONArray(transactionResult.getResponse());
                        JSONObject jObj = jsonArray.getJSONObject(0);
                        // getString throws JSONException if a key is missing, which ends in the
                        // catch below.
                        ACCESS_TOKEN = jObj.getString("ACCESS_TOKEN");
                        OTP_TOKEN = jObj.getString("OTP_TOKEN");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        initialView.onLoadedFailure(e.getMessage());
                        return;
                    }

                    try {
                        // Hands both tokens to the view; processANB takes an access token and an
                        // OTP token as parameters for the completion request.
                        initialView.OnANBOTPSuccess(ACCESS_TOKEN, OTP_TOKEN);

                    } catch (Exception ex) {
                        progressDialog.dismiss();
                        initialView.onLoadedFailure(ex.getMessage());
                    }
                } else {
                    progressDialog.dismiss();
                    initialView.onLoadedFailure(transactionResult.getResponse());
                }

            }

            @Override
            public void onFailure(String error) {
                // A transport failure shows only a toast; the view receives no callback.
                Toast.makeText(activity, "Error : " + error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Completes an ANB order with the reference that the seven-argument prepareANB stored in
     * TopUpFragment. The reference generated just below is kept only in orderId. This body carries
     * no SERVICETYPE or quantity key.
     */
    public void TagOrderANB(Customer customer, String pay_type, String topupamount, String processType, int requestType, String PAYREFNO, String depositTo, String mobileNo, String accessToken, String otp, String totalAmount) {
        progressDialog.show();
        orderId = UUID.randomUUID().toString();
        orderId = "A" + orderId.substring(0, 10).replace("-", "").toUpperCase() + "A";
        JsonObject json = new JsonObject();
        json.addProperty("CUSTID", customer.getId());
        json.addProperty("ORDERTYPE", "SERVICE");
        json.addProperty("TOPUPAMT", topupamount);
        json.addProperty("PAYTYPE", pay_type);
        // Read from the static set by the seven-argument prepareANB, so that call has to come
        // first.
        json.addProperty("PAYREFNO", TopUpFragment.G_PAYREFNO);
        json.addProperty("DEPOSITTO", depositTo);
        json.addProperty("MOBILENO", mobileNo);
        json.addProperty("ACCESSTOKEN", accessToken);
        json.addProperty("OTP", otp);
        json.addProperty("AMOUNT", totalAmount);

        apiService.processPostData(MessageType.ORDERS, json, requestType, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult transactionResult) {
                progressDialog.dismiss();
                if (initialView == null)
                    return;

                if (transactionResult.getResult() > 0) {
                    try {
                        Type listType = new TypeToken<List<Orders>>() {
                        }.getType();
                        Gson gson = new Gson();

                        List<Orders> list = gson.fromJson(transactionResult.getResponse(), listType);



                        // An empty processType gives view code 0, and any other value is parsed as
                        // an int. A parse failure or an empty list is caught and reported through
                        // onLoadedFailure.
                        if (processType.equals(""))
                            initialView.onLoadedSuccess(list.get(0), 0);
                        else
                            initialView.onLoadedSuccess(list.get(0), Integer.parseInt(processType));

                    } catch (Exception ex) {
                        initialView.onLoadedFailure(ex.getMessage());
                    }
                } else
                    initialView.onLoadedFailure(transactionResult.getResponse());
            }

            @Override
            public void onFailure(String error) {
                progressDialog.dismiss();
                if (initialView != null)
                    initialView.onLoadedFailure(error);
            }
        });
    }
}
