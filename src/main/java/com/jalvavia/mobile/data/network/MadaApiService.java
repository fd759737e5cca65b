/*
 * Talks to the payment gateway's REST API to create checkout sessions, check 3-D Secure
 * enrollment, complete transactions and look up orders, and hands session updates to the gateway
 * SDK. Each asynchronous entry point starts a worker thread that runs a blocking execute method
 * and posts either its result or the thrown exception to a Handler, which calls the callback's
 * onSuccess or onError on the calling thread. Every execute method builds its URL from getApiUrl
 * and sends it through doJsonRequest, or doJsonRequest2 for GET. Both authenticate with Basic
 * credentials of "merchant." plus the merchant id and the API password, and the execute method
 * then checks the parsed body for errors. The shared Gateway object holds region and merchant id,
 * and the last completed session's request and response are kept for the getters.
 */
package com.jalvavia.mobile.data.network;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;

import com.jalvavia.mobile.listener.Check3DSecureEnrollmentCallback;
import com.jalvavia.mobile.listener.CompleteSessionCallback;
import com.jalvavia.mobile.listener.CreateSessionCallback;
import com.jalvavia.mobile.utility.Utils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mastercard.gateway.android.sdk.Gateway;
import com.mastercard.gateway.android.sdk.GatewayCallback;
import com.mastercard.gateway.android.sdk.GatewayMap;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public class MadaApiService implements IMadaApiService {
    /**
     * Basic auth secret for every REST call; the matching username is built per call from the
     * merchant id.
     */
    private final String password=Utils.MADA_API_KEY ;
    /**
     * Gson is thread-safe, so this one instance serves every worker thread that serialises a
     * request.
     */
    static final Gson GSON = new GsonBuilder().create();
    /**
     * Source of the merchant id for getApiUrl and every auth username; updateSession changes its
     * region.
     */
    private final Gateway gateway;
    /**
     * Body and raw response of the most recent completeSession call that got an answer, written on
     * the worker thread by executeCompleteSession.
     */
    private  String requestText;
    private  String responseText;


    public  MadaApiService(){

        // Starts in the MTF region with the configured merchant id; nothing in this class changes
        // the merchant id afterwards.
        gateway = new Gateway();
        gateway.setRegion(Gateway.Region.MTF);
        gateway.setMerchantId(Utils.MADA_MID);

    }



    /**
     * Every region branch and the fallback build the same path, so the result is always MADA_URL +
     * "/api/rest/version/" + MADA_VERSION + "/merchant/" + merchant id. Callers append resource
     * paths such as "/session" or "/order/{id}".
     */
    private String getApiUrl() {
        switch (gateway.getRegion().name()) {
            case "MTF":
                return Utils.MADA_URL +  "/api/rest/version/" + Utils.MADA_VERSION + "/merchant/" + gateway.getMerchantId();
            case "ASIA_PACIFIC":
                return Utils.MADA_URL + "/api/rest/version/" + Utils.MADA_VERSION + "/merchant/" + gateway.getMerchantId();
            case "NORTH_AMERICA":
                return Utils.MADA_URL + "/api/rest/version/" + Utils.MADA_VERSION + "/merchant/" + gateway.getMerchantId();
            case "EUROPE":
                return Utils.MADA_URL + "/api/rest/version/" + Utils.MADA_VERSION + "/merchant/" + gateway.getMerchantId();
        }
        return Utils.MADA_URL + "/api/rest/version/" + Utils.MADA_VERSION + "/merchant/" + gateway.getMerchantId();
    }

    @Override
    public void createSession(final String amount,final String tranyId,final CreateSessionCallback callback) {
        // A Handler built without a Looper binds to the calling thread's Looper, so createSession
        // must be called from a thread that has one, normally the main thread, and the callback
        // runs there. A Throwable in message.obj means failure; anything else is the Pair from
        // executeCreateSession. Returning true marks the message handled.
        final Handler handler = new Handler(message -> {


            if (callback != null) {
                if (message.obj instanceof Throwable) {
                    callback.onError((Throwable) message.obj);
                } else {
                    callback.onSuccess(((Pair<String,String>) message.obj).first  , ((Pair<String,String>) message.obj).second )  ;

                }
            }
            return true;
        });

        // The HTTP call blocks, so it runs on a new thread. Any exception, including the
        // RuntimeExceptions from the request helpers, is caught and sent as the message object
        // instead of ending the thread.
        new Thread(() -> {
            Message message = handler.obtainMessage();
            try {
                message.obj = executeCreateSession(amount, tranyId);
            } catch (Exception e) {
                message.obj = e;
            }
            handler.sendMessage(message);
        }).start();
    }

    @Override
    public void updateSession(final String sessionId,final String version, final GatewayMap request, final GatewayCallback callback) {
        // The region change stays on the shared gateway for all later calls; since getApiUrl gives
        // the same URL for every region, the REST paths are unaffected.
        this.gateway.setRegion(Gateway.Region.ASIA_PACIFIC);
        gateway.updateSession(sessionId,version, request, callback);
    }

    @Override
    public String checkTransaction(final String orderId) {
        // Runs synchronously on the caller's thread, so on Android it must not be called from the
        // main thread. doJsonRequest2 sends a GET without a body, so the empty data string is
        // ignored. Returns null only when the URL is malformed; request failures propagate as
        // RuntimeException.
        String responseData=null;
        URL apiUrl;
        try {
            apiUrl = new URL(getApiUrl()+"/order/"+orderId);
            responseData = doJsonRequest2(apiUrl, "", "GET", "merchant." + gateway.getMerchantId(), password, 201);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return responseData;
    }

    @Override
    public void completeSession(final String requestText, final String orderId, final String transactionId, final String secureIdResponse, final CompleteSessionCallback callback) {
        // Same dispatch as createSession: a Throwable means failure, otherwise the result string
        // from executeCompleteSession reaches onSuccess on the calling thread's Looper.
        final Handler handler = new Handler(message -> {

            if (callback != null) {
                if (message.obj instanceof Throwable) {
                    callback.onError((Throwable) message.obj);
                } else {
                    callback.onSuccess((String) message.obj);
                }
            }

            return true;
        });

        new Thread(() -> {
            Message message = handler.obtainMessage();
            try {
                message.obj = executeCompleteSession(requestText, orderId, transactionId);
            } catch (Exception e) {
                message.obj = e;
            }

            handler.sendMessage(message);
        }).start();

    }

    @Override
    public void check3dsEnrollment(final String orderId, final String transactionId, final String apiVersion, final String secureIdResponse, final Check3DSecureEnrollmentCallback callback) {
        // Same dispatch as createSession; success delivers the parsed GatewayMap of the enrollment
        // response.
        final Handler handler = new Handler(message -> {
            if (callback != null) {
                if (message.obj instanceof Throwable) {
                    callback.onError((Throwable) message.obj);
                } else {
                    callback.onSuccess((GatewayMap) message.obj);
                }
            }

            return true;
        });

        new Thread(() -> {
            Message message = handler.obtainMessage();
            try {
                message.obj = executeCheck3DSEnrollment(orderId, transactionId,apiVersion,secureIdResponse);
            } catch (Exception e) {
                message.obj = e;
            }
            handler.sendMessage(message);
        }).start();
    }

    GatewayMap executeCheck3DSEnrollment(final String orderId, final String transactionId, final String apiVersion, final String secureIdResponse) throws Exception {

        // Sends a CHECK_3DS_ENROLLMENT request by PUT to "/3DSecureId/{secureIdResponse}", with
        // the same id appended to the query of the redirect response URL. Dotted GatewayMap keys
        // are nested, so "order.amount" becomes an "amount" field inside an "order" object in the
        // JSON.
        GatewayMap request = new GatewayMap()
                .set("apiOperation", "CHECK_3DS_ENROLLMENT")
                .set("session.id", orderId)
                .set("order.amount", transactionId)
                .set("order.currency", apiVersion)
                .set("3DSecure.authenticationRedirect.responseUrl", "http://secure3d.app.example/landing/3DSecureResult.php?3DSecureId="+secureIdResponse);

        final String dataToSend = GSON.toJson(request);

        URL apiUrl = new URL(getApiUrl()+ "/3DSecureId/"+secureIdResponse);
        final String responseDataCheck3ds = doJsonRequest(apiUrl, dataToSend, "PUT", "merchant." + gateway.getMerchantId(), password, 200);

        GatewayMap responseCheck3ds = new GatewayMap(responseDataCheck3ds);

        // parse and throw exception on error
        if (!responseCheck3ds.containsKey("response"))
            throw new RuntimeException("Could not read gateway response");

        // Fails on a body without a top-level "response" key, or with response.result equal to
        // ERROR in any case; a missing explanation appears as "null" in the message. Otherwise the
        // whole parsed map goes to the callback.
        if (responseCheck3ds.containsKey("response.result") && "ERROR".equalsIgnoreCase((String) responseCheck3ds.get("response.result")))
            throw new RuntimeException("Check 3DS Enrollment Error: " + responseCheck3ds.get("response.error.explanation"));
        return responseCheck3ds;
    }

    @Override
    public String getRequestText() {
        return requestText;
    }

    @Override
    public String getResponseText() {
        return responseText;
    }

    /**
     * Builds a CREATE_CHECKOUT_SESSION request for a PURCHASE in SAR and POSTs it to "/session".
     * The same id serves as order id, order reference and transaction reference. The result must
     * be SUCCESS, ignoring case; otherwise the message carries what came back, e.g. "Create
     * session result: ERROR", or "null" when no result field exists.
     */
    private Pair<String,String> executeCreateSession(final String amount,final String trnId) {
        GatewayMap request = new GatewayMap()
                .set("apiOperation", "CREATE_CHECKOUT_SESSION")
                .set("interaction.operation", "PURCHASE")
                .set("interaction.returnUrl", "android://result")
                .set("order.amount", amount)
                .set("order.currency", "SAR")
                .set("order.id", trnId)
                .set("order.reference", trnId)
                .set("transaction.reference", trnId);


        final String dataToSend = GSON.toJson(request);


        URL apiUrl;
        String responseDataSession;
        try {
            apiUrl = new URL(getApiUrl()+ "/session");
            responseDataSession = doJsonRequest(apiUrl, dataToSend, "POST", "merchant." + gateway.getMerchantId(), password, 201);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            responseDataSession = null;
        }

        GatewayMap responseSession = new GatewayMap(responseDataSession);
        // parse and throw exception on error
        if (!responseSession.containsKey("result") || !"SUCCESS".equalsIgnoreCase((String) responseSession.get("result")))
            throw new RuntimeException("Create session result: " + responseSession.get("result"));

        // get the session id
        final String transIdData = (String) responseSession.get("session.id");
        final String sessionVersion = (String) responseSession.get("successIndicator");
        // The first element is the session id from the response and reaches the callback as its
        // first argument; the second is a fixed string.
        return new  Pair<>(transIdData,"57");
    }


    /**
     * PUTs the caller's prepared JSON unchanged to "/order/{orderId}/transaction/{transactionId}".
     * Request and response are stored before the result check, so after a failed payment the
     * getters still show what was sent and received; if the HTTP call itself throws, the previous
     * values stay.
     */
    private String executeCompleteSession(final String requestText, final String orderId, final String transactionId) throws Exception {
        URL apiUrl = new URL(getApiUrl() + "/order/" + orderId + "/transaction/" + transactionId);

        final String responseDataCompleteSession = doJsonRequest(apiUrl, requestText, "PUT", "merchant." + gateway.getMerchantId(), password, 200);
        GatewayMap responseCompleteSession = new GatewayMap(responseDataCompleteSession);

        this.requestText =requestText;
        this.responseText=responseDataCompleteSession;

        // parse and throw exception on error
        final boolean failed = !responseCompleteSession.containsKey("result") || !"SUCCESS".equalsIgnoreCase((String) responseCompleteSession.get("result"));
        if (failed) {
            throw new RuntimeException("Error processing payment");
        }

        // The check above has passed, so this is the response's own result string, equal to
        // SUCCESS ignoring case.
        final String transactionResult = (String) responseCompleteSession.get("result");
        return transactionResult;
    }

    private void initialiseSslContext() throws NoSuchAlgorithmException, KeyManagementException {
        // Null key managers, trust managers and random source select the platform defaults. The
        // factory becomes the process-wide default for every later HttpsURLConnection, not only
        // this one.
        SSLContext sc = SSLContext.getInstance("TLS");
        sc.init(null, null, null);
        HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
    }

    private HttpURLConnection openConnection(URL url) throws KeyManagementException, NoSuchAlgorithmException, IOException {
        // for ssl / TLS
        switch (url.getProtocol().toUpperCase()) {
            // HTTPS falls through to the HTTP break after setting the SSL context. Any other
            // scheme throws MalformedURLException, an IOException, which doJsonRequest reports as
            // a failure to open a connection.
            case "HTTPS":
                initialiseSslContext();
            case "HTTP":
                break;

            default:
                throw new MalformedURLException("Not an HTTP[S] address");
        }

        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // 30 s to connect and 60 s to read; going past either surfaces as SocketTimeoutException
        // in the request helpers.
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(60000);
        return connection;
    }

    private int makeJsonRequest(HttpURLConnection connection, String method, String body, String username, String password) throws IOException {
        connection.setDoOutput(true);
        connection.setRequestMethod(method);
        // The declared length and the PrintWriter both use the platform default charset, so the
        // byte count matches what is written; body must not be null.
        connection.setFixedLengthStreamingMode(body.getBytes().length);
        connection.setRequestProperty("Content-Type", "application/json");

        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
            final String auth = username + ":" + password;
            // NO_WRAP keeps the Base64 value on one line, since a line break would split the
            // header.
            final String authHeader = "Basic " + Base64.encodeToString(auth.getBytes(), Base64.NO_WRAP);
            connection.setRequestProperty("Authorization", authHeader);
        }

        PrintWriter out = new PrintWriter(connection.getOutputStream());
        out.print(body);
        out.close();

        // Reading the status completes the exchange and blocks until the status line arrives;
        // callers ignore the returned code.
        return connection.getResponseCode();
    }

    /**
     * Variant for requests without a body, as in the GET of checkTransaction: no output stream is
     * opened and body is not used.
     */
    private int makeJsonRequest2(HttpURLConnection connection, String method, String body, String username, String password) throws IOException {
        connection.setRequestMethod(method);

        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
            final String auth = username + ":" + password;
            final String authHeader = "Basic " + Base64.encodeToString(auth.getBytes(), Base64.NO_WRAP);
            connection.setRequestProperty("Authorization", authHeader);
        }

        return connection.getResponseCode();
    }

    private String getJsonResponse(HttpURLConnection connection) throws IOException {
        StringBuilder sb = new StringBuilder();
        BufferedReader reader = null;

        try {
            final int responseCode = connection.getResponseCode();

            // read response data from api
            final InputStream inputStream = (responseCode < 400 ? connection.getInputStream() : connection.getErrorStream());
            reader = new BufferedReader(new InputStreamReader(inputStream));

            String line = "";
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } finally {
            if (reader != null)
                try {
                    // Close errors are ignored so they cannot hide the read result or an earlier
                    // exception.
                    reader.close();
                } catch (Exception e) {
                }
        }

        return sb.toString();

    }

    /**
     * Checked exceptions from each stage become RuntimeException with a stage-specific message, so
     * callers on worker threads catch one type. The HTTP status is not checked here; callers judge
     * success from the result fields of the parsed body.
     */
    private String doJsonRequest(URL apiUrl, String dataToSend, String method, String apiUsername, String apiPassword, int... expectedResult) {
        // attempt to open connection to server
        HttpURLConnection connection = null;
        try {
            connection = openConnection(apiUrl);
        } catch (NoSuchAlgorithmException|KeyManagementException e) {
            e.printStackTrace();
            throw new RuntimeException("Couldn't initialise SSL context", e);
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException("Couldn't open an HTTP[S] connection", e);
        }

        // send data to api
        try {
            makeJsonRequest(connection, method, dataToSend, apiUsername, apiPassword);
        } catch (SocketTimeoutException e) {
            // Timeouts are rethrown without their cause; other I/O errors keep it.
            throw new RuntimeException("Timeout whilst sending JSON data");
        } catch (IOException e) {
            throw new RuntimeException("Error sending JSON data", e);
        }

        String jsonResponse = null;
        try {
            jsonResponse = getJsonResponse(connection);
        } catch (SocketTimeoutException e) {
            throw new RuntimeException("Timeout whilst retrieving JSON response");
        } catch (IOException e) {
            throw new RuntimeException("Error retrieving JSON response", e);
        }

        if (null == jsonResponse) {
            throw new RuntimeException("No data in response");
        }

        return jsonResponse;
    }

    /**
     * Same stages as doJsonRequest, but sends through makeJsonRequest2, so no body is written.
     */
    private String doJsonRequest2(URL apiUrl, String dataToSend, String method, String apiUsername, String apiPassword, int... expectedResult) {
        // attempt to open connection to server
        HttpURLConnection connection = null;
        try {
            connection = openConnection(apiUrl);
        } catch (NoSuchAlgorithmException|KeyManagementException e) {
            e.printStackTrace();
            throw new RuntimeException("Couldn't initialise SSL context", e);
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException("Couldn't open an HTTP[S] connection", e);
        }

        // send request to api
        try {
            makeJsonRequest2(connection, method, dataToSend, apiUsername, apiPassword);
        } catch (SocketTimeoutException e) {
            throw new RuntimeException("Timeout whilst sending JSON data");
        } catch (IOException e) {
            throw new RuntimeException("Error sending JSON data", e);
        }

        String jsonResponse = null;
        try {
            jsonResponse = getJsonResponse(connection);
        } catch (SocketTimeoutException e) {
            throw new RuntimeException("Timeout whilst retrieving JSON response");
        } catch (IOException e) {
            throw new RuntimeException("Error retrieving JSON response", e);
        }

        if (null == jsonResponse) {
            throw new RuntimeException("No data in response");
        }

        return jsonResponse;
    }

    static boolean contains(int[] list, int needle) {
        // Linear scan for needle; an empty array gives false.
        for (int value : list)
            if (value == needle)
                return true;
        return false;
    }
}
