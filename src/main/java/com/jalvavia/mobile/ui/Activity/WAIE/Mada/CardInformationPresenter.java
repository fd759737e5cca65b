/*
 * Runs the card payment against the payment gateway for CardInformationActivity, keeping order and
 * session state between steps. prepareMada posts the order to the app's ORDERS endpoint; if the
 * order is accepted, it opens a gateway session and launches hosted checkout. updateCardInfo then
 * sends the card fields into that session, madaPay completes the payment, and addMada posts the
 * result back to ORDERS. orderId, transactionId, session_id, api_version, totalAmount and
 * prepareJsonData are shared fields, so these calls depend on running in that order on one
 * instance. A single loading dialog is shown and dismissed around the requests.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.Mada;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.jalvavia.mobile.R;
import com.jalvavia.mobile.data.model.Mada;
import com.jalvavia.mobile.data.model.MessageType;
import com.jalvavia.mobile.data.model.TransactionResult;
import com.jalvavia.mobile.data.network.ApiService;
import com.jalvavia.mobile.data.network.LoadCallback;
import com.jalvavia.mobile.data.network.MadaApiService;
import com.jalvavia.mobile.listener.CompleteSessionCallback;
import com.jalvavia.mobile.listener.CreateSessionCallback;
import com.jalvavia.mobile.utility.CustomToast;
import com.jalvavia.mobile.utility.Gateway;
import com.jalvavia.mobile.utility.Utils;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mastercard.gateway.android.sdk.GatewayCallback;
import com.mastercard.gateway.android.sdk.GatewayMap;

import java.util.UUID;

public class CardInformationPresenter implements ICardInformationContract.UserActionsListener {

    private Context context;
    Activity activity;
    private Dialog progressDialog;
    ApiService apiService;

    ICardInformationContract.View mView;
    MadaApiService madaApiService;

    /**
     * session_id and api_version are set only by a successful createSession callback; totalAmount
     * is set by updateCardInfo and read by createPayJson.
     */
    private String totalAmount, orderId, transactionId, secureID, session_id, api_version;

    /**
     * The ORDERS payload built by prepareMada; madaPay later swaps its JSONREQS entry for JSONRSLT
     * and posts it again.
     */
    private JsonObject prepareJsonData;

    public CardInformationPresenter() {

    }

    /**
     * The same activity serves as context, as the Activity that launches hosted checkout, and as
     * the view that receives outcomes.
     */
    CardInformationPresenter(CardInformationActivity context) {
        this.context = context;
        this.activity = context;

        // The returned dialog is stored and reused, shown and dismissed around each request rather
        // than recreated.
        progressDialog = Utils.showLoadingDialog(this.context);

        // Example: a UUID starting "3f2a9c1b-47d0" gives substring(0, 11) = "3f2a9c1b-47", then
        // "3f2a9c1b47" without the hyphen, then "A3F2A9C1B47" once uppercased and prefixed. The
        // hyphen always sits at index 8, so the id always has 11 characters.
        orderId = UUID.randomUUID().toString();
        orderId = "A" + orderId.substring(0, 11).replace("-", "").toUpperCase();

        // transactionId uses the same scheme independently and is sent as transaction.reference in
        // the PAY request.
        transactionId = UUID.randomUUID().toString();
        transactionId = "A" + transactionId.substring(0, 11).replace("-", "").toUpperCase();

        apiService = new ApiService(context);
        madaApiService = new MadaApiService();
        mView = context;
    }

    @Override
    public void prepareMada(String customerId, String actitvity, String serviceType, String qty, String totalAmount) {
        // A fresh object is built on each call, so only the latest prepared order is kept.
        prepareJsonData = new JsonObject();
        prepareJsonData.addProperty("CUSTID", customerId);
        prepareJsonData.addProperty("PAYREFNO", orderId);
        prepareJsonData.addProperty("PAYTYPE", "D");
        // createPayJson reads this presenter's fields, not this method's totalAmount parameter, so
        // JSONREQS holds whatever session_id and totalAmount are set at this moment.
        prepareJsonData.addProperty("JSONREQS", createPayJson());

        // Any activity other than TOPUP becomes a SERVICE order; SERVICETYPE is added only for T
        // or C, so an empty serviceType sends none.
        if (actitvity.equals("TOPUP")) {
            prepareJsonData.addProperty("ORDERTYPE", "TOPUP");
            prepareJsonData.addProperty("TOPUPAMT", totalAmount);
        } else {
            prepareJsonData.addProperty("ORDERTYPE", "SERVICE");
            prepareJsonData.addProperty("QTY", qty);
            prepareJsonData.addProperty("SERIALID", "");

            if (serviceType.equals("T")) {
                prepareJsonData.addProperty("SERVICETYPE", "T");

            } else if (serviceType.equals("C")) {
                prepareJsonData.addProperty("SERVICETYPE", "C");
            }
        }

        progressDialog.show();
        apiService.processPostData(MessageType.ORDERS, prepareJsonData, 25, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult result) {

                // A positive result means the order was accepted; zero or less reports the
                // server's response text as a failure.
                if (result.getResult() > 0) {
                    try {
                        // The amount here is the method parameter, the value the activity read
                        // from its intent. Errors reported by the callback go to onError, while
                        // the catch handles exceptions thrown by the call itself.
                        madaApiService.createSession(totalAmount, orderId, new CreateSessionCallback() {
                            @Override
                            public void onSuccess(String session_id, String api_version) {

                                // The session is stored before checkout launches, so a later
                                // updateCardInfo can send card data into it.
                                CardInformationPresenter.this.session_id = session_id;
                                CardInformationPresenter.this.api_version = api_version;
                                progressDialog.dismiss();

                                // The page loads checkout.js from Utils.MADA_URL, configures it
                                // with the merchant id and the new session id, and opens the
                                // lightbox at once. Its cancel handler calls android.goBack(), so
                                // whatever hosts the page has to expose a JavaScript object named
                                // android.
                                String checkData = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                                        + "<script type=\"application/javascript\""
                                        + "src=\"" + Utils.MADA_URL + "/checkout/version/57/checkout.js\" "
                                        + "data-error=\"errorCallback\""
                                        + "data-cancel=\"cancelCallback\"></script>"
                                        + "<script type=\"text/javascript\">"
                                        + "function errorCallback(error) {"
                                        + "console.log(JSON.stringify(error));"
                                        + "} "
                                        + "function cancelCallback() {"
                                        + "android.goBack();"
                                        + "}"
                                        + "function completeCallback() {"
                                        + "console.log('Payment Complete');"
                                        + "}"
                                        + "Checkout.configure({"
                                        + "merchant: '" + Utils.MADA_MID + "',"
                                        + " order: {"
                                        + " description: 'test',"
                                        + " }, "
                                        + "session: {" +
                                        " id: '" + session_id + "' " +
                                        " }, "
                                        + "interaction: {"
                                        + "merchant: {"
                                        + "name: 'DemoShopProd', "
                                        + "email: 'support@shop.example', "
                                        + "phone: '+966100000000', "
                                        + "logo: 'https://shop.example/Images/logo.png', "
                                        + "url: 'https://shop.example', "
                                        + "address: { "
                                        + "line1: 'Riyadh', "
                                        + "line2: 'KSA' "
                                        + "} "
                                        + "},"
                                        + "displayControl: {"
                                        + "billingAddress: 'HIDE', "
                                        + "customerEmail: 'HIDE', "
                                        + "orderSummary: 'SHOW', "
                                        + "paymentConfirmation: 'HIDE', "
                                        + "paymentTerms: 'HIDE', "
                                        + "}, }, });"

                                        + "Checkout.showLightbox();"
                                        + "</script> "
                                        + "</head>"
                                        + "<body><form ><input type=\"hidden\" run-in=\"server\" "
                                        + "value=\"Pay with Lightbox \"onclick=\"Checkout.showLightbox();\" />"
                                        + "<input type=\"hidden\" value=\"Pay with Payment Page\" onclick=\"Checkout.showPaymentPage();\" />"
                                        + "</form></body></html>";

                                Gateway.startHostedCheckoutActivity(activity, checkData, orderId, prepareJsonData);
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                progressDialog.dismiss();
                                mView.onLoadedFailure(throwable.getMessage());
                            }
                        });
                    } catch (Exception e) {
                        progressDialog.dismiss();
                        mView.onLoadedFailure(e.getMessage());
                    }
                } else {
                    progressDialog.dismiss();
                    mView.onLoadedFailure(result.getResponse());
                }
            }

            @Override
            public void onFailure(String message) {
                progressDialog.dismiss();
                mView.onLoadedFailure(message);
            }
        });
    }

    /**
     * Opens a session without posting an order first. Its page differs from prepareMada's only in
     * the order description and merchant name strings, and it launches with whatever
     * prepareJsonData an earlier prepareMada left behind.
     */
    @Override
    public void createSession(String totalAmount, String orderId, String cardCvv) {
        progressDialog.show();
        madaApiService.createSession(totalAmount, orderId, new CreateSessionCallback() {
            @Override
            public void onSuccess(String session_id, String api_version) {

                CardInformationPresenter.this.session_id = session_id;
                CardInformationPresenter.this.api_version = api_version;
                progressDialog.dismiss();

                String checkData = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                        + "<script type=\"application/javascript\""
                        + "src=\"" + Utils.MADA_URL + "/checkout/version/57/checkout.js\" "
                        + "data-error=\"errorCallback\""
                        + "data-cancel=\"cancelCallback\"></script>"
                        + "<script type=\"text/javascript\">"
                        + "function errorCallback(error) {"
                        + "console.log(JSON.stringify(error));"
                        + "} "
                        + "function cancelCallback() {"
                        + "android.goBack();"
                        + "}"
                        + "function completeCallback() {"
                        + "console.log('Payment Complete');"
                        + "}"
                        + "Checkout.configure({"
                        + "merchant: '" + Utils.MADA_MID + "',"
                        + " order: {"
                        + " description: 'Amount',"
                        + " }, "
                        + "session: {" +
                        " id: '" + session_id + "' " +
                        " }, "
                        + "interaction: {"
                        + "merchant: {"
                        + "name: 'DemoShop', "
                        + "email: 'support@shop.example', "
                        + "phone: '+966100000000', "
                        + "logo: 'https://shop.example/Images/logo.png', "
                        + "url: 'https://shop.example', "
                        + "address: { "
                        + "line1: 'Riyadh', "
                        + "line2: 'KSA' "
                        + "} "
                        + "},"
                        + "displayControl: {"
                        + "billingAddress: 'HIDE', "
                        + "customerEmail: 'HIDE', "
                        + "orderSummary: 'SHOW', "
                        + "paymentConfirmation: 'HIDE', "
                        + "paymentTerms: 'HIDE', "
                        + "}, }, });"

                        + "Checkout.showLightbox();"
                        + "</script> "
                        + "</head>"
                        + "<body><form ><input type=\"hidden\" run-in=\"server\" "
                        + "value=\"Pay with Lightbox \"onclick=\"Checkout.showLightbox();\" />"
                        + "<input type=\"hidden\" value=\"Pay with Payment Page\" onclick=\"Checkout.showPaymentPage();\" />"
                        + "</form></body></html>";

                Gateway.startHostedCheckoutActivity(activity, checkData, orderId, prepareJsonData);
            }

            @Override
            public void onError(Throwable throwable) {
                progressDialog.dismiss();
                mView.onLoadedFailure(throwable.getMessage());
            }
        });
    }

    @Override
    public void updateCardInfo(Mada mada, String cardName, String cardNumber, String cardExpiryMonth, String cardExpiryYear, String cardCvv) {

        // Stored so that the PAY request built later in madaPay carries this amount.
        totalAmount = mada.getTotalAmount();

        // Card data can only be sent into a session opened earlier by a createSession callback, so
        // without one the view is told to fail straight away.
        if (session_id == null || session_id.equals("")) {
            mView.onLoadedFailure(context.getResources().getString(R.string.failled_session));

        } else {
            // Only the card number is trimmed for the gateway; the Mada later keeps the number
            // exactly as entered.
            GatewayMap request = new GatewayMap()
                    .set("sourceOfFunds.provided.card.nameOnCard", cardName)
                    .set("sourceOfFunds.provided.card.number", cardNumber.trim())
                    .set("sourceOfFunds.provided.card.securityCode", cardCvv)
                    .set("sourceOfFunds.provided.card.expiry.month", cardExpiryMonth)
                    .set("sourceOfFunds.provided.card.expiry.year", cardExpiryYear);

            progressDialog.show();
            madaApiService.updateSession(session_id, api_version, request, new GatewayCallback() {
                @Override
                public void onSuccess(GatewayMap response) {
                    progressDialog.dismiss();

                    mada.setHolderName(cardName);
                    mada.setCardNumber(cardNumber);
                    mada.setCvv(cardCvv);
                    // Expiry is stored as month followed by year, e.g. "05" and "27" give "0527".
                    mada.setExpireDate(cardExpiryMonth + cardExpiryYear);

                    // The Mada passed in is updated and handed back, which moves the activity to
                    // its confirmation step.
                    mView.onUpdateMada(mada);
                }

                @Override
                public void onError(Throwable throwable) {
                    progressDialog.dismiss();

                    mView.onLoadedFailure(throwable.getMessage());
                }
            });
        }
    }

    public void madaPay() {
        // Completion uses this presenter's orderId and transactionId, so it refers to the same
        // order sent earlier as PAYREFNO.
        madaApiService.completeSession(createPayJson(), orderId, transactionId, secureID, new CompleteSessionCallback() {
            @Override
            public void onSuccess(String message) {
                CustomToast.toastIconSuccess(context);

                // The gateway's response text replaces the request JSON before the order is posted
                // again as the final record.
                prepareJsonData.addProperty("JSONRSLT", madaApiService.getResponseText());
                prepareJsonData.remove("JSONREQS");
                addMada(prepareJsonData.toString());
            }

            @Override
            public void onError(Throwable throwable) {

                // On error the payload is updated the same way, but no second ORDERS post is made
                // from here.
                mView.onLoadedFailure(throwable.getMessage());

                prepareJsonData.addProperty("JSONRSLT", madaApiService.getResponseText());
                prepareJsonData.remove("JSONREQS");
            }
        });
    }

    public void addMada(String jsonData) {
        // Parsing the string back gives this request its own JsonObject to send.
        JsonObject obj = new JsonParser().parse(jsonData).getAsJsonObject();
        apiService.processPostData(MessageType.ORDERS, obj, 0, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult result) {
                progressDialog.dismiss();
                // onLoadedSuccess closes the activity; an exception thrown from it is reported as
                // a failure instead of escaping the callback.
                if (result.getResult() > 0) {
                    try {
                        mView.onLoadedSuccess();
                    } catch (Exception e) {
                        mView.onLoadedFailure(e.getMessage());
                    }
                } else {
                    mView.onLoadedFailure(result.getResponse());
                }
            }

            @Override
            public void onFailure(String message) {
                mView.onLoadedFailure(message);
            }
        });
    }

    /**
     * Creates a JSON string used to complete a pay request
     *
     * @return the JSON string
     */
    private String createPayJson() {
        // Every value except the 3DS id is always set, and currency is fixed to SAR; session.id
        // and order.amount come from fields, so the result depends on when this runs.
        GatewayMap request = new GatewayMap()
                .set("apiOperation", "PAY")
                .set("session.id", session_id)
                .set("order.amount", totalAmount)
                .set("order.currency", "SAR")
                .set("sourceOfFunds.type", "CARD")
                .set("transaction.source", "INTERNET")
                .set("transaction.reference", transactionId);

        // if a 3DS ID is defined, then add it
        if (secureID != null) {
            request.put("3DSecureId", secureID);
        }

        // Gson turns the map into the JSON string stored as JSONREQS or passed to completeSession.
        return new GsonBuilder().create().toJson(request);
    }
}
