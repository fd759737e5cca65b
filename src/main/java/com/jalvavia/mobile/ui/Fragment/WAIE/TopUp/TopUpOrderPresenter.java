/*
 * Runs the wallet top-up flows for a fragment. Each public method builds a JSON order body, shows
 * one shared loading dialog, posts the body through ApiService under MessageType.ORDERS and
 * reports the outcome to the ITopUpFragmentContract.View it holds. Direct top-ups and the final
 * submit steps parse the reply as a list of Orders and pass the first one on with a numeric
 * process code. The prepare methods register a pending order with message type 25, and its
 * JSONREQS field carries a checkout-session request built by createPayJson. The OTP flows depend
 * on call order: a prepare method stores a payment reference in static fields (ConstantData or
 * TopUpFragment.G_PAYREFNO), and the later OTP and submit methods read it back.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.TopUp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.data.model.MessageType;
import com.jalvavia.mobile.data.model.Orders;
import com.jalvavia.mobile.data.model.TransactionResult;
import com.jalvavia.mobile.data.network.ApiService;
import com.jalvavia.mobile.data.network.LoadCallback;
import com.jalvavia.mobile.data.network.MadaApiService;
import com.jalvavia.mobile.listener.CreateSessionCallback;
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

public class TopUpOrderPresenter implements ITopUpFragmentContract.UserActionsListener {
    /**
     * View that receives every result. The callbacks in processTopUp, processQitaf, processANB,
     * topUpMokafaa and topUpANB check it for null before calling it.
     */
    ITopUpFragmentContract.View initialView;
    ApiService apiService;
    MadaApiService madaApiService;

    /**
     * One loading dialog, built once in the constructor and shared by every request. Each method
     * shows it before posting and each callback path dismisses it, so overlapping requests share
     * one dialog and the first reply to arrive hides it.
     */
    Dialog progressDialog;
    private final Context context;
    /**
     * Body of the latest order registration built by a prepare method. Each call replaces it,
     * which is why prepareMada captures its own reference before the asynchronous reply arrives.
     */
    private JsonObject prepareJsonData;
    /**
     * Scratch order id, overwritten by every prepare method, by topUpMokafaa and topUpANB, and in
     * some paths by processTopUp. createPayJson reads it, so it must be set before the JSONREQS
     * string is built.
     */
    private String orderId;
    /**
     * Amount that createPayJson writes as order.amount. Each prepare method assigns it just before
     * calling createPayJson.
     */
    private String totalAmount;
    /**
     * Filled, together with api_version, from the session that prepareMada's createSession call
     * returns.
     */
    private String session_id;

    Activity activity;
    private String api_version;
    TopUpFragment topUpFragment2;
    private String secureID;

    /**
     * Uses the fragment both as the view for results and as the source of the Activity and Context
     * used for the dialog, ApiService and the checkout launch.
     */
    public TopUpOrderPresenter(TopUpFragment topUpFragment) {
        this.progressDialog = Utils.showLoadingDialog(topUpFragment.getActivity());
        this.context = this.activity;
        this.activity=topUpFragment.getActivity();
        this.topUpFragment2 = new TopUpFragment();
        this.apiService = new ApiService(topUpFragment.getContext());
        this.initialView = topUpFragment;
        this.madaApiService = new MadaApiService();
        new TopUpFragment();
    }

    /**
     * Starts a direct top-up with message type 5 and no existing reference. processTopUp therefore
     * makes a new order id unless the pay type is E or C, in which case PAYREFNO is sent empty.
     */
    @Override
    public void prepareTopUp(Customer customer, String payreffno, String amount, String processType) {
        processTopUp(customer, payreffno, amount, processType, 5, "");
    }


    /**
     * Shared body for prepareTopUp and addTopUp: it sends customer id, amount, pay type and
     * reference as a TOPUP order with the given message type. tranRef must be non-null, because
     * the first check calls equals on it. On a positive result the reply is parsed as a JSON list
     * of Orders, and the first one goes to the view with processType as an int.
     */
    private void processTopUp(Customer customer, String payreffno, String amount, String processType, int messageType, String tranRef) {
        progressDialog.show();

        if (tranRef.equals("")) {   // An empty reference gets a newly generated order id, except for pay types E and C
            // The comparison ignores case, so e or c also keeps the reference empty.
            if (payreffno.equalsIgnoreCase("E") || payreffno.equalsIgnoreCase("C")) {
                tranRef = "";
            } else {
                orderId = UUID.randomUUID().toString();
                // Builds an 11-character id. For a UUID starting 3f2a9c1b-7d4e, the first 10
                // characters are 3f2a9c1b-7. Dropping the dash and upper-casing gives 3F2A9C1B7,
                // and the A prefix and suffix make A3F2A9C1B7A. Canonical UUID text always has its
                // first dash at index 8, so exactly one dash is removed.
                orderId = "A" + orderId.substring(0, 10).replace("-", "").toUpperCase() + "A";
                tranRef = orderId;
            }
        }

        JsonObject json = new JsonObject();
        json.addProperty("CUSTID", customer.getId());
        json.addProperty("ORDERTYPE", "TOPUP");
        json.addProperty("TOPUPAMT", amount);
        json.addProperty("PAYTYPE", payreffno);
        json.addProperty("PAYREFNO", tranRef);
        apiService.processPostData(MessageType.ORDERS , json, messageType, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult response) {
                progressDialog.dismiss();
                if (initialView != null) {
                    // A result above zero means success. Zero or a negative result passes the
                    // reply text itself to onLoadedFailure as the message.
                    if (response.getResult() > 0) {
                        try {
                            Gson gson = new Gson();
                            Type type = new TypeToken<List<Orders>>() {}.getType();
                            List<Orders> ordersList = gson.fromJson(response.getResponse(), type);
                            // An empty list throws IndexOutOfBoundsException here, and malformed
                            // JSON throws from fromJson. Both land in the catch below and reach
                            // the view as a failure message.
                            Orders orders = ordersList.get(0);
                            // An empty processType maps to view code 0. Any other value must parse
                            // as an integer, so "3" gives code 3, while a non-numeric value throws
                            // NumberFormatException and is reported as a failure.
                            if (processType.equals(""))
                                initialView.onLoadedSuccess(orders, 0);
                            else
                                initialView.onLoadedSuccess(orders, Integer.parseInt(processType));


                        } catch (Exception e) {
                            // Exceptions thrown by the view's own onLoadedSuccess also end up
                            // here, so they are reported back as a failure.
                            initialView.onLoadedFailure(e.getMessage());
                        }
                    } else {
                        initialView.onLoadedFailure(response.getResponse());
                    }
                }
            }

            @Override
            public void onFailure(String failMessage) {
                // Transport failures dismiss the dialog before reporting, so it does not stay on
                // screen after a failed request.
                progressDialog.dismiss();
                if (initialView != null)
                    initialView.onLoadedFailure(failMessage);
            }
        });
    }


    @Override
    public void prepareOTP(String jsonReqs, String customerId, String typeID, String amount, String creditCardNum, String paymentType) {

    }

    /**
     * Submits the OTP-confirmed top-up for the flow that prepareQitaf starts. PAYREFNO and
     * DEPOSITTO come from the static ConstantData fields, so prepareQitaf or the six-argument
     * prepareANB must run first in the same process. The amount is sent as both TOPUPAMT and
     * AMOUNT, and reply handling matches processTopUp.
     */
    public void processQitaf(Customer customer, String payType, String amount, String mobileNo, String otp, String processType, int messageType) {

        progressDialog.show();
        JsonObject json = new JsonObject();
        json.addProperty("CUSTID", customer.getId());
        json.addProperty("ORDERTYPE", "TOPUP");
        json.addProperty("TOPUPAMT", amount);
        json.addProperty("AMOUNT", amount);
        json.addProperty("PAYTYPE", payType);
        json.addProperty("PAYREFNO", ConstantData.PAYREFNO);
        json.addProperty("DEPOSITTO", ConstantData.DEPOSIT_TO);
        json.addProperty("MOBILENO", mobileNo);
        json.addProperty("OTP", otp);


        apiService.processPostData(MessageType.ORDERS, json, messageType, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult response) {
                progressDialog.dismiss();
                if (initialView != null) {
                    if (response.getResult() > 0) {
                        try {
                            Gson gson = new Gson();
                            Type type = new TypeToken<List<Orders>>() {}.getType();
                            List<Orders> ordersList = gson.fromJson(response.getResponse(), type);
                            Orders orders = ordersList.get(0);
                            if (processType.equals(""))
                                initialView.onLoadedSuccess(orders, 0);
                            else
                                initialView.onLoadedSuccess(orders, Integer.parseInt(processType));


                        } catch (Exception e) {
                            initialView.onLoadedFailure(e.getMessage());
                        }
                    } else {
                        initialView.onLoadedFailure(response.getResponse());
                    }
                }
            }

            @Override
            public void onFailure(String failMessage) {
                progressDialog.dismiss();
                if (initialView != null)
                    initialView.onLoadedFailure(failMessage);
            }
        });
    }


    /**
     * Same submission as processQitaf with three more fields: ACCESSTOKEN, OTP_TOKEN and the OTP.
     * Those token names match the ACCESS_TOKEN and OTP_TOKEN values GetANBOTP parses and hands to
     * OnANBOTPSuccess. The reference and deposit id again come from ConstantData, so the
     * six-argument prepareANB has to store them first.
     */
    public void processANB(Customer customer, String payType, String amount, String mobileNo, String otp, String processType, int messageType, String accessToken, String otpToken) {

        progressDialog.show();
        JsonObject json = new JsonObject();
        json.addProperty("CUSTID", customer.getId());
        json.addProperty("ORDERTYPE", "TOPUP");
        json.addProperty("TOPUPAMT", amount);
        json.addProperty("AMOUNT", amount);
        json.addProperty("PAYTYPE", payType);
        json.addProperty("PAYREFNO", ConstantData.PAYREFNO);
        json.addProperty("DEPOSITTO", ConstantData.DEPOSIT_TO);
        json.addProperty("OTP_TOKEN", otpToken);
        json.addProperty("MOBILENO", mobileNo);
        json.addProperty("OTP", otp);
        json.addProperty("ACCESSTOKEN", accessToken);


        apiService.processPostData(MessageType.ORDERS, json, messageType, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult response) {
                progressDialog.dismiss();
                if (initialView != null) {
                    if (response.getResult() > 0) {
                        try {
                            Gson gson = new Gson();
                            Type type = new TypeToken<List<Orders>>() {}.getType();
                            List<Orders> ordersList = gson.fromJson(response.getResponse(), type);
                            Orders orders = ordersList.get(0);
                            if (processType.equals(""))
                                initialView.onLoadedSuccess(orders, 0);
                            else
                                initialView.onLoadedSuccess(orders, Integer.parseInt(processType));


                        } catch (Exception e) {
                            initialView.onLoadedFailure(e.getMessage());
                        }
                    } else {
                        initialView.onLoadedFailure(response.getResponse());
                    }
                }
            }

            @Override
            public void onFailure(String failMessage) {
                progressDialog.dismiss();
                if (initialView != null)
                    initialView.onLoadedFailure(failMessage);
            }
        });
    }


    /**
     * Final top-up submit with message type 0. The second argument is sent as PAYTYPE and
     * emdUserId as PAYREFNO. An empty emdUserId falls back to processTopUp's generated id, or
     * stays empty for pay types E and C.
     */
    @Override
    public void addTopUp(Customer customer, String password, String amount, String processType, String emdUserId) {
        processTopUp(customer, password, amount, processType, 0, emdUserId);
    }

    /**
     * Registers a pending card top-up with message type 25, whose JSONREQS holds a
     * checkout-session request. On success it creates a gateway session for the same amount and
     * order id and opens the hosted checkout page. The dialog stays up across both calls and is
     * dismissed only when the session reply or an error arrives.
     */
    @Override
    public void prepareMada(String id, String password, String accountNo, String otpField, String finalTotalAmount, String payType) {
        orderId = UUID.randomUUID().toString();
        // This id form has no suffix. The first 11 UUID characters, e.g. 3f2a9c1b-7d, lose their
        // dash and get the A prefix, giving A3F2A9C1B7D, again 11 characters.
        orderId = "A" + orderId.substring(0, 11).replace("-", "").toUpperCase();
        prepareJsonData = new JsonObject();
        prepareJsonData.addProperty("CUSTID", id);
        prepareJsonData.addProperty("PAYREFNO", orderId);
        prepareJsonData.addProperty("PAYTYPE", payType);
        // totalAmount and orderId must both be set before createPayJson runs, because it reads
        // them to fill order.amount, order.id, order.reference and transaction.reference.
        totalAmount = finalTotalAmount;
        prepareJsonData.addProperty("JSONREQS", createPayJson());
        prepareJsonData.addProperty("ORDERTYPE", "TOPUP");
        prepareJsonData.addProperty("TOPUPAMT", finalTotalAmount);
        progressDialog.show();
        final String madaOrderId = orderId;
        final JsonObject madaJsonData = prepareJsonData;
        // Message type 25 is the value every prepare method uses for the pending registration.
        apiService.processPostData(MessageType.ORDERS, prepareJsonData, 25, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult response) {
                // Only a positive result goes on to session creation; otherwise the reply text
                // becomes the failure message.
                if (response.getResult() > 0) {
                    try {

                        // The order id and body are captured when the registration is sent, so a
                        // later prepare call does not change which order the session and checkout
                        // use.
                        madaApiService.createSession(finalTotalAmount, madaOrderId, new CreateSessionCallback() {
                            @Override
                            public void onSuccess(String sessionId, String apiVersion) {
                                // Kept in fields so the session id and API version outlive the
                                // callback; the page below uses sessionId directly.
                                session_id = sessionId;
                                api_version = apiVersion;
                                progressDialog.dismiss();

                                // The page loads checkout.js from Utils.MADA_URL, configures it
                                // with Utils.MADA_MID and the new session id, and opens the
                                // lightbox as soon as the script runs. Cancelling calls
                                // android.goBack(), so the page relies on a JavaScript object
                                // named android being exposed to it. Errors are only written to
                                // the console.
                                String checkOutJS = "<html>" +
                                        "<head>" +
                                        "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">" +
                                        "<script type=\"application/javascript\"src=\""+Utils.MADA_URL+"/checkout/version/57/checkout.js\" " +
                                        "data-error=\"errorCallback\"" +
                                        "data-cancel=\"cancelCallback\">" +
                                        "</script>" +
                                        "<script type=\"text/javascript\">" +
                                        "function errorCallback(error) " +
                                        "{" +
                                        "console.log(JSON.stringify(error));" +
                                        "} " +
                                        "function cancelCallback() " +
                                        "{" +
                                        "   android.goBack();" +
                                        " }" +
                                        "function completeCallback() " +
                                        "{" +
                                        "console.log('Payment Complete');" +
                                        "}" +
                                        "Checkout.configure({" +
                                            "merchant: '"+Utils.MADA_MID+"', " +
                                            "order: " +
                                                "{" +
                                                " description: 'Sample Fuel', }, " +
                                        "session: { id: '" + sessionId + "' " +
                                        " }, " +
                                        "interaction: {" +
                                        "merchant: {name: 'Sample Fuel', email: 'support@merchant.example', phone: '+966100000000', logo: 'https://portal.fuel.example/Images/logo.png', url: 'https://portal.fuel.example', address: { line1: 'Riyadh', line2: 'KSA' } }," +
                                        "displayControl: {billingAddress: 'HIDE', customerEmail: 'HIDE', orderSummary: 'SHOW', paymentConfirmation: 'HIDE', paymentTerms: 'HIDE', }, " +
                                        "}, " +
                                        "});" +
                                        "Checkout.showLightbox();" +
                                        "</script> " +
                                        "</head><body>" +
                                        "<form >" +
                                        "<input type=\"hidden\" run-in=\"server\" value=\"Pay with Lightbox \"" +
                                        "onclick=\"Checkout.showLightbox();\" /><input type=\"hidden\" value=\"Pay with Payment Page\" " +
                                        "onclick=\"Checkout.showPaymentPage();\" />" +
                                        "</form>" +
                                        "</body>" +
                                        "</html>";

                                // Passes the page, the captured order id and the captured
                                // registration body to Gateway.startHostedCheckoutActivity, along
                                // with the fragment's Activity.
                                Gateway.startHostedCheckoutActivity(activity, checkOutJS, madaOrderId, madaJsonData);

                            }

                            @Override
                            public void onError(Throwable throwable) {
                                // Session errors also end the wait: the dialog is dismissed and
                                // the throwable's message goes to the view.
                                progressDialog.dismiss();

                                initialView.onLoadedFailure(throwable.getMessage());
                            }
                        });

                    } catch (Exception e) {
                        progressDialog.dismiss();

                        initialView.onLoadedFailure(e.getMessage());
                    }
                } else {
                    progressDialog.dismiss();

                    initialView.onLoadedFailure(response.getResponse());
                }
            }

            @Override
            public void onFailure(String failMessage) {
                progressDialog.dismiss();

                initialView.onLoadedFailure(failMessage);
            }
        });
    }

    public class WebAppInterface {
        Context mContext;

        /** Instantiate the interface and set the context. */
        WebAppInterface(Context c) {
            mContext = c;
        }

        /** Show a toast from the web page. */
        @JavascriptInterface
        public void showToast() {
            Toast.makeText(mContext, "Onclick", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Registers a pending top-up with pay type J and the given deposit target. The new reference
     * is also stored in the static TopUpFragment.G_PAYREFNO, which the eleven-argument
     * topUpMokafaa later sends as PAYREFNO, so this call must come before that submit. Success
     * only signals onMokafaLoadedSuccess; no order is parsed.
     */
    @Override
    public void prepareMokafa(String id, String password, String accountNo, String otpField, String finalTotalAmount, String otp, String depositTo) {

        orderId = UUID.randomUUID().toString();
        orderId = "A" + orderId.substring(0, 11).replace("-", "").toUpperCase();
        TopUpFragment.G_PAYREFNO = orderId;
        prepareJsonData = new JsonObject();
        prepareJsonData.addProperty("CUSTID", id);
        prepareJsonData.addProperty("PAYREFNO", orderId.toUpperCase());
        prepareJsonData.addProperty("PAYTYPE", "J");
        totalAmount = finalTotalAmount;
        prepareJsonData.addProperty("JSONREQS", createPayJson());
        prepareJsonData.addProperty("ORDERTYPE", "TOPUP");
        prepareJsonData.addProperty("TOPUPAMT", finalTotalAmount);
        prepareJsonData.addProperty("DEPOSITTO", depositTo);
        Log.d("Pre PAYREFNO", orderId.toUpperCase());

        progressDialog.show();
        apiService.processPostData(MessageType.ORDERS, prepareJsonData, 25, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult response) {
                if (response.getResult() > 0) {
                    try {

                        Customer customer = new Customer();
                        customer.setId(id);
                        // The view is told before the dialog is dismissed. If
                        // onMokafaLoadedSuccess throws, the catch still dismisses the dialog and
                        // reports the message.
                        initialView.onMokafaLoadedSuccess();
                        progressDialog.dismiss();

                    } catch (Exception e) {
                        progressDialog.dismiss();

                        initialView.onLoadedFailure(e.getMessage());
                    }
                } else {
                    progressDialog.dismiss();

                    initialView.onLoadedFailure(response.getResponse());
                }
            }

            @Override
            public void onFailure(String failMessage) {
                progressDialog.dismiss();

                initialView.onLoadedFailure(failMessage);
            }
        });
    }

    /**
     * Seven-argument variant of prepareMokafa: it uses pay type N, the suffixed id form and
     * onANBLoadedSuccess. It writes the same static TopUpFragment.G_PAYREFNO that topUpANB reads.
     * prepareMokafa writes that static too, so whichever ran last decides the reference the later
     * submit sends.
     */
    public void prepareANB(String id, String password, String accountNo, String otpField, String finalTotalAmount, String otp, String depositTo) {

        orderId = UUID.randomUUID().toString();
        // Uses the suffixed id form, e.g. A3F2A9C1B7A from a UUID starting 3f2a9c1b-7, which is
        // still 11 characters.
        orderId = "A" + orderId.substring(0, 10).replace("-", "").toUpperCase() + "A";
        TopUpFragment.G_PAYREFNO = orderId;
        prepareJsonData = new JsonObject();
        prepareJsonData.addProperty("CUSTID", id);
        prepareJsonData.addProperty("PAYREFNO", orderId.toUpperCase());
        prepareJsonData.addProperty("PAYTYPE", "N");    /// N for ANB
        totalAmount = finalTotalAmount;
        prepareJsonData.addProperty("JSONREQS", createPayJson());
        prepareJsonData.addProperty("ORDERTYPE", "TOPUP");
        prepareJsonData.addProperty("TOPUPAMT", finalTotalAmount);
        prepareJsonData.addProperty("DEPOSITTO", depositTo);
        Log.d("Pre PAYREFNO", orderId.toUpperCase());

        progressDialog.show();
        apiService.processPostData(MessageType.ORDERS, prepareJsonData, 25, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult response) {
                if (response.getResult() > 0) {
                    try {

                        Customer customer = new Customer();
                        customer.setId(id);
                        initialView.onANBLoadedSuccess();
                        progressDialog.dismiss();

                    } catch (Exception e) {
                        progressDialog.dismiss();

                        initialView.onLoadedFailure(e.getMessage());
                    }
                } else {
                    progressDialog.dismiss();

                    initialView.onLoadedFailure(response.getResponse());
                }
            }

            @Override
            public void onFailure(String failMessage) {
                progressDialog.dismiss();

                initialView.onLoadedFailure(failMessage);
            }
        });
    }

    /**
     * Full submit that forwards to the fifteen-argument topUpMokafaa with message type 0. It
     * passes through the transaction id and date and the raw request and response objects.
     */
    @Override
    public void addMokafaa(Customer customer, String payreffno, String amount, String processType, String otp, String depositTo, String transactionId, String transactionDate, String mobileNo, String rbcaToken, JsonObject reuqest, JsonObject response, String tranRef, String oAmount) {
        topUpMokafaa(customer, payreffno, amount, processType, 0, otp, depositTo, transactionId, transactionDate, mobileNo, rbcaToken, reuqest, response, tranRef, oAmount);
    }

    /**
     * Shorter submit that forwards to the eleven-argument topUpMokafaa with message type 0. That
     * overload takes its reference from TopUpFragment.G_PAYREFNO.
     */
    @Override
    public void addMokafaa(Customer customer, String payreffno, String amount, String processType, String otp, String depositTo, String mobileNo, String rbcaToken, String tranRef, String oAmount) {
        topUpMokafaa(customer, payreffno, amount, processType, 0, otp, depositTo, mobileNo, rbcaToken, tranRef, oAmount);
    }

    /**
     * Starts an OTP flow. It makes a new reference and a random deposit id and stores both in the
     * static ConstantData fields that GetQitafOTP and processQitaf read, then registers the
     * pending order. A success or a non-positive result goes to OnQitafSuccess or OnQitafFail,
     * while a transport failure goes to onLoadedFailure.
     */
    @Override
    public void prepareQitaf(String id, String password, String accountNo, String otpField, String totalAmount, String paymentType) {

        orderId = UUID.randomUUID().toString();
        orderId = "A" + orderId.substring(0, 11).replace("-", "").toUpperCase();
        ConstantData.PAYREFNO = orderId;
        // DEPOSIT_TO is a full 36-character random UUID string, unlike the shortened 11-character
        // reference.
        ConstantData.DEPOSIT_TO = UUID.randomUUID().toString();
        this.totalAmount = totalAmount;
        prepareJsonData = new JsonObject();
        prepareJsonData.addProperty("CUSTID", id);
        prepareJsonData.addProperty("PAYREFNO", orderId);
        prepareJsonData.addProperty("PAYTYPE", paymentType);
        prepareJsonData.addProperty("JSONREQS", createPayJson());
        prepareJsonData.addProperty("ORDERTYPE", "TOPUP");
        prepareJsonData.addProperty("TOPUPAMT", totalAmount);
        prepareJsonData.addProperty("DEPOSITTO", ConstantData.DEPOSIT_TO);
        progressDialog.show();
        apiService.processPostData(MessageType.ORDERS, prepareJsonData, 25, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult response) {
                if (response.getResult() > 0) {
                    try {

                        Customer customer = new Customer();
                        customer.setId(id);
                        // The dialog is dismissed only after the view call returns. If
                        // OnQitafSuccess throws, the catch dismisses it and reports through
                        // OnQitafFail.
                        initialView.OnQitafSuccess();
                        progressDialog.dismiss();

                    } catch (Exception e) {
                        progressDialog.dismiss();

                        initialView.OnQitafFail(e.getMessage());
                    }
                } else {
                    progressDialog.dismiss();

                    initialView.OnQitafFail(response.getResponse());
                }
            }

            @Override
            public void onFailure(String failMessage) {
                progressDialog.dismiss();

                initialView.onLoadedFailure(failMessage);
            }
        });
    }

    /**
     * Asks the server for an OTP to mobileNo, tied to the reference and deposit id saved by the
     * last prepareQitaf or six-argument prepareANB. A positive result calls OnQitafOTPSuccess. A
     * transport failure appears only as a toast on activity and is not passed to the view.
     */
    public void GetQitafOTP(String mobileNo) {
        progressDialog.show();
        apiService.processGetQitafOTP(mobileNo, ConstantData.PAYREFNO, ConstantData.DEPOSIT_TO, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult response) {
                progressDialog.dismiss();

                if (response.getResult() > 0) {
                    try {

                        initialView.OnQitafOTPSuccess();

                    } catch (Exception e) {
                        progressDialog.dismiss();

                        initialView.onLoadedFailure(e.getMessage());
                    }
                } else {
                    progressDialog.dismiss();

                    initialView.onLoadedFailure(response.getResponse());
                }
            }



            @Override
            public void onFailure(String failMessage) {
                progressDialog.dismiss();

                Toast.makeText(activity, "Error : " + failMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Six-argument variant that mirrors prepareQitaf. It stores the reference and a fresh deposit
     * UUID in ConstantData for GetANBOTP and processANB, then registers the order with the
     * caller's pay type. Success goes to OnANBSuccess and a bad result to OnQitafFail.
     */
    public void prepareANB(String id, String password, String accountNo, String otpField, String totalAmount, String paymentType) {

        orderId = UUID.randomUUID().toString();
        orderId = "A" + orderId.substring(0, 11).replace("-", "").toUpperCase();
        // Writes the same ConstantData fields as prepareQitaf, so only one of these two OTP flows
        // can be pending at a time; the later prepare wins.
        ConstantData.PAYREFNO = orderId;
        ConstantData.DEPOSIT_TO = UUID.randomUUID().toString();
        this.totalAmount = totalAmount;
        prepareJsonData = new JsonObject();
        prepareJsonData.addProperty("CUSTID", id);
        prepareJsonData.addProperty("PAYREFNO", orderId);
        prepareJsonData.addProperty("PAYTYPE", paymentType);
        prepareJsonData.addProperty("JSONREQS", createPayJson());
        prepareJsonData.addProperty("ORDERTYPE", "TOPUP");
        prepareJsonData.addProperty("TOPUPAMT", totalAmount);
        prepareJsonData.addProperty("DEPOSITTO", ConstantData.DEPOSIT_TO);

        progressDialog.show();
        apiService.processPostData(MessageType.ORDERS, prepareJsonData, 25, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult response) {
                if (response.getResult() > 0) {
                    try {

                        Customer customer = new Customer();
                        customer.setId(id);
                        initialView.OnANBSuccess();
                        progressDialog.dismiss();

                    } catch (Exception e) {
                        progressDialog.dismiss();

                        initialView.OnQitafFail(e.getMessage());
                    }
                } else {
                    progressDialog.dismiss();

                    initialView.OnQitafFail(response.getResponse());
                }
            }

            @Override
            public void onFailure(String failMessage) {
                progressDialog.dismiss();

                initialView.onLoadedFailure(failMessage);
            }
        });
    }

    /**
     * Requests an OTP for the reference and deposit id saved in ConstantData. On success it
     * extracts two tokens from the reply and passes them to OnANBOTPSuccess. As in GetQitafOTP, a
     * transport failure is only shown as a toast.
     */
    public void GetANBOTP(String mobileNo) {
        progressDialog.show();
        apiService.processGetANBfOTP(mobileNo, ConstantData.PAYREFNO, ConstantData.DEPOSIT_TO, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult response) {
                progressDialog.dismiss();

                if (response.getResult() > 0) {
                    // Both start empty so they are definitely assigned for the second try block.
                    // Parsing either fills both or returns early.
                    String accessToken ="";
                    String otpToken="";
                    try {
                        // The body is expected to be a JSON array whose first element holds
                        // ACCESS_TOKEN and OTP_TOKEN. An empty array or a missing key throws
                        // JSONException, which is reported through onLoadedFailure.
                        JSONArray ojb1 = new JSONArray(response.getResponse());

                        JSONObject jsonObject =  ojb1.getJSONObject(0);

                        accessToken =jsonObject.getString("ACCESS_TOKEN");
                        otpToken =jsonObject.getString("OTP_TOKEN");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        initialView.onLoadedFailure(e.getMessage());
                        return;
                    }
                    try {
                        // Runs only when parsing succeeded.
                        initialView.OnANBOTPSuccess(accessToken,otpToken);

                    } catch (Exception e) {
                        progressDialog.dismiss();

                        initialView.onLoadedFailure(e.getMessage());
                    }
                } else {
                    progressDialog.dismiss();

                    initialView.onLoadedFailure(response.getResponse());
                }
            }



            @Override
            public void onFailure(String failMessage) {
                progressDialog.dismiss();

                Toast.makeText(activity, "Error : " + failMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private String createPayJson() {

        GatewayMap request = new GatewayMap()
                .set("apiOperation", "CREATE_CHECKOUT_SESSION").set("interaction.operation", "PURCHASE")
                .set("interaction.returnUrl", "android://result").set("order.amount", totalAmount)
                .set("order.currency", "SAR")
                .set("order.id", orderId)
                .set("order.reference", orderId).set("transaction.reference", orderId);

        // Serialized to a string, so the outer body holds it as one string property rather than a
        // nested object.
        return new GsonBuilder().create().toJson(request);

    }

    /**
     * Submit that carries the result of an earlier exchange: transaction id and date, mobile
     * number, access token, and the request and response objects as JSON strings in RBCA_REQ and
     * RBCA_RST. PAYREFNO is a fresh 11-character id made here. The OTP field holds tranRef, and
     * AMOUNT holds oAmount alongside TOPUPAMT.
     */
    public void topUpMokafaa(Customer customer, String payres_no, String amount, String processType, int messageType, String otp, String depositTo, String transactionId, String transactionDate, String mobileNo, String rbcaToken, JsonObject reuqest, JsonObject response, String tranRef, String oAmount) {
        progressDialog.show();

        orderId = UUID.randomUUID().toString();
        orderId = "A" + orderId.substring(0, 11).replace("-", "").toUpperCase();

        Gson gson = new GsonBuilder().create();
        gson.toJson(reuqest);


        JsonObject json = new JsonObject();
        json.addProperty("CUSTID", customer.getId());
        json.addProperty("ORDERTYPE", "TOPUP");
        json.addProperty("TOPUPAMT", amount);
        json.addProperty("PAYTYPE", payres_no);
        json.addProperty("PAYREFNO", orderId);
        json.addProperty("DEPOSITTO", depositTo);
        json.addProperty("TRANSACTIONID", transactionId);
        json.addProperty("TRANSACTIONDATE", transactionDate);
        json.addProperty("MOBILENO", mobileNo);
        json.addProperty("ACCESSTOKEN", rbcaToken);
        // With Gson's default settings a null JsonObject serializes to the text null, so the field
        // is still present.
        json.addProperty("RBCA_REQ", gson.toJson(reuqest));
        json.addProperty("RBCA_RST", gson.toJson(response));
        json.addProperty("OTP", tranRef);
        json.addProperty("AMOUNT", oAmount);
        apiService.processPostData(MessageType.ORDERS, json, messageType, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult response) {
                progressDialog.dismiss();
                if (initialView != null) {
                    if (response.getResult() > 0) {
                        try {
                            Gson gson = new Gson();
                            Type type = new TypeToken<List<Orders>>() {}.getType();
                            List<Orders> ordersList = gson.fromJson(response.getResponse(), type);
                            Orders orders = ordersList.get(0);
                            if (processType.equals(""))
                                initialView.onLoadedSuccess(orders, 0);
                            else
                                initialView.onLoadedSuccess(orders, Integer.parseInt(processType));


                        } catch (Exception e) {
                            initialView.onLoadedFailure(e.getMessage());
                        }
                    } else {
                        initialView.onLoadedFailure(response.getResponse());
                    }
                }
            }

            @Override
            public void onFailure(String failMessage) {
                progressDialog.dismiss();
                if (initialView != null) initialView.onLoadedFailure(failMessage);
            }
        });
    }


    /**
     * Shorter submit whose PAYREFNO is TopUpFragment.G_PAYREFNO, the reference saved by
     * prepareMada's siblings prepareMokafa or the seven-argument prepareANB. Reply handling
     * matches processTopUp.
     */
    public void topUpMokafaa(Customer customer, String payres_no, String amount, String processType, int messageType, String otp, String depositTo, String mobileNo, String rbcaToken, String tranRef, String oAmount) {
        progressDialog.show();

        orderId = UUID.randomUUID().toString();
        orderId = "A" + orderId.substring(0, 11).replace("-", "").toUpperCase();


        JsonObject json = new JsonObject();
        json.addProperty("CUSTID", customer.getId());
        json.addProperty("ORDERTYPE", "TOPUP");
        json.addProperty("TOPUPAMT", amount);
        json.addProperty("PAYTYPE", payres_no);
        json.addProperty("PAYREFNO", TopUpFragment.G_PAYREFNO);
        json.addProperty("DEPOSITTO", depositTo);
        json.addProperty("MOBILENO", mobileNo);
        json.addProperty("ACCESSTOKEN", rbcaToken);
        json.addProperty("OTP", tranRef);
        json.addProperty("AMOUNT", oAmount);

        apiService.processPostData(MessageType.ORDERS, json, messageType, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult response) {
                progressDialog.dismiss();
                if (initialView != null) {
                    if (response.getResult() > 0) {
                        try {
                            Gson gson = new Gson();
                            Type type = new TypeToken<List<Orders>>() {}.getType();
                            List<Orders> ordersList = gson.fromJson(response.getResponse(), type);
                            Orders orders = ordersList.get(0);
                            if (processType.equals(""))
                                initialView.onLoadedSuccess(orders, 0);
                            else
                                initialView.onLoadedSuccess(orders, Integer.parseInt(processType));


                        } catch (Exception e) {
                            initialView.onLoadedFailure(e.getMessage());
                        }
                    } else {
                        initialView.onLoadedFailure(response.getResponse());
                    }
                }
            }

            @Override
            public void onFailure(String failMessage) {
                progressDialog.dismiss();
                if (initialView != null) initialView.onLoadedFailure(failMessage);
            }
        });
    }


    /**
     * Same body as the eleven-argument topUpMokafaa, and it also reads PAYREFNO from
     * TopUpFragment.G_PAYREFNO. It therefore depends on the seven-argument prepareANB having
     * stored that value.
     */
    public void topUpANB(Customer customer, String payres_no, String amount, String processType, int messageType, String otp, String depositTo, String mobileNo, String rbcaToken, String tranRef, String oAmount) {
        progressDialog.show();

        orderId = UUID.randomUUID().toString();
        orderId = "A" + orderId.substring(0, 10).replace("-", "").toUpperCase() + "A";


        JsonObject json = new JsonObject();
        json.addProperty("CUSTID", customer.getId());
        json.addProperty("ORDERTYPE", "TOPUP");
        json.addProperty("TOPUPAMT", amount);
        json.addProperty("PAYTYPE", payres_no);
        json.addProperty("PAYREFNO", TopUpFragment.G_PAYREFNO);
        json.addProperty("DEPOSITTO", depositTo);
        json.addProperty("MOBILENO", mobileNo);
        json.addProperty("ACCESSTOKEN", rbcaToken);
        json.addProperty("OTP", tranRef);
        json.addProperty("AMOUNT", oAmount);

        apiService.processPostData(MessageType.ORDERS, json, messageType, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult response) {
                progressDialog.dismiss();
                if (initialView != null) {
                    if (response.getResult() > 0) {
                        try {
                            Gson gson = new Gson();
                            Type type = new TypeToken<List<Orders>>() {}.getType();
                            List<Orders> ordersList = gson.fromJson(response.getResponse(), type);
                            Orders orders = ordersList.get(0);
                            if (processType.equals(""))
                                initialView.onLoadedSuccess(orders, 0);
                            else
                                initialView.onLoadedSuccess(orders, Integer.parseInt(processType));


                        } catch (Exception e) {
                            initialView.onLoadedFailure(e.getMessage());
                        }
                    } else {
                        initialView.onLoadedFailure(response.getResponse());
                    }
                }
            }

            @Override
            public void onFailure(String failMessage) {
                progressDialog.dismiss();
                if (initialView != null) initialView.onLoadedFailure(failMessage);
            }
        });
    }


    /**
     * Reports the hosted checkout's result: the order JSON registered by prepareMada, with the
     * gateway's result, is posted again with request code 0; the placed order shows as view code 2.
     */
    public void addMada(JsonObject order) {
        progressDialog.show();
        // Message type 0 is also the value addTopUp and both addMokafaa overloads use for their
        // submits.
        apiService.processPostData(MessageType.ORDERS, order, 0, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult transactionResult) {
                progressDialog.dismiss();
                if (transactionResult.getResult() > 0) {
                    List<Orders> list = new Gson().fromJson(transactionResult.getResponse(), new TypeToken<List<Orders>>() {
                    }.getType());
                    initialView.onLoadedSuccess(list.get(0), 2);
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
