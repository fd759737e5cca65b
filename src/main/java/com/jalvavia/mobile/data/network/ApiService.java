/*
 * Sends the app's API requests through the ApiInterface client created by Retro and hands each
 * result to a LoadCallback. Each public call builds a URL from the base URL constants, the API
 * credentials, a request name and usually the language stored in SharedPrefHelper. It subscribes
 * on the io scheduler and observes on the Android main thread. On success, a non-empty response
 * field is decrypted in place with AESEncryptor before onSuccess; on error, only the exception
 * message reaches onFailure. The static validateUrl probe and processGetConfig share the mutable
 * BASE_URL2, and a 404 on it swaps in BASE_URL3 for every later read.
 */
package com.jalvavia.mobile.data.network;

import android.content.Context;
import android.os.StrictMode;

import com.jalvavia.mobile.data.aes.AESEncryptor;
import com.jalvavia.mobile.data.model.MessageType;
import com.jalvavia.mobile.data.model.TransactionResult;
import com.jalvavia.mobile.data.pref.SharedPrefHelper;
import com.jalvavia.mobile.utility.ApiInterface;
import com.jalvavia.mobile.utility.Retro;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import static com.jalvavia.mobile.utility.Utils.API_PASSWORD;
import static com.jalvavia.mobile.utility.Utils.API_USERNAME;
import static com.jalvavia.mobile.utility.Utils.BASE_URL;
import static com.jalvavia.mobile.utility.Utils.BASE_URL2;
import static com.jalvavia.mobile.utility.Utils.BASE_URL3;

public class ApiService {

    /**
     * One decryptor serves every response of this instance; each success handler calls decrypt on
     * it on the main thread.
     */
    AESEncryptor aesEncryptor = new AESEncryptor();
    /**
     * Source of the language segment that most request URLs carry.
     */
    private final SharedPrefHelper sharedPrefHelper;
    Context context;
    /**
     * Holds the URL of whichever call assigned it last; processDictionary and processAppUpdate
     * leave it untouched, and the latter uses a local variable instead.
     */
    String fullUrl;

    public ApiService(Context context) {
        this.sharedPrefHelper = new SharedPrefHelper(context);
    }

    // Falls back to the secondary base URL when the primary one answers 404
    public static void validateUrl() throws IOException {
        // Lifting all thread restrictions lets the blocking connection below run even on the main
        // thread; the relaxed policy stays in effect on that thread after return.
        StrictMode.ThreadPolicy threadPolicy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(threadPolicy);
        URL url = new URL(BASE_URL2);
        // openConnection does no network work yet; the request goes out when getResponseCode is
        // first called.
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        int code;
        try {
            // Throws IOException when the host can't be reached, and that exception propagates to
            // the caller; it returns -1 if the reply isn't valid HTTP.
            code = connection.getResponseCode();
        } finally {
            // disconnect runs whether or not the read throws, so a failed probe doesn't leave the
            // connection open.
            connection.disconnect();
        }
        // Only exactly 404 switches the base; a 200, a 500 or -1 keeps BASE_URL2. Because the
        // field is static and shared, a later probe then checks the BASE_URL3 value, and a second
        // 404 just reassigns that same value.
        if (code == 404) {
            BASE_URL2 = BASE_URL3;
        }
    }

    public void processPostData(MessageType requestType, JsonObject jsonObject, int mUserLang, LoadCallback loadCallback) {
        Retro.getClient().newBuilder().baseUrl(BASE_URL2);
        // A fresh ApiInterface is created from Retro's client on each call.
        ApiInterface apiService = Retro.getClient().create(ApiInterface.class);
        // The path is BASE_URL/api/, then the request type's enum name, the two API credential
        // segments, the stored language and mUserLang. For example, a type named FOO with language
        // en and mUserLang 2 ends in /en/2 after the credentials. The JSON body goes separately to
        // postTransactionResult.
        fullUrl = BASE_URL + "/api/" + requestType.name() + "/" + API_USERNAME + "/" + API_PASSWORD + "/" + sharedPrefHelper.getLanguage() + "/" + mUserLang;
        // subscribeOn puts the HTTP call on the io scheduler, and observeOn delivers both
        // callbacks on the Android main thread, so LoadCallback implementations can touch views
        // directly.
        apiService.postTransactionResult(fullUrl, jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    TransactionResult transactionResult = result;
                    // Only a non-null, non-empty response is decrypted and written back into the
                    // same TransactionResult. A null or empty response reaches onSuccess
                    // unchanged, so callers must check for it. Every other call in this class
                    // repeats this step.
                    if (transactionResult.getResponse() != null
                            && !transactionResult.getResponse().equals("")) {
                        //DATA is encrypted inside response
                        String decryptData = aesEncryptor.decrypt(transactionResult.getResponse());
                        transactionResult.setResponse(decryptData);
                    }
                    // onSuccess fires for every delivered result; this class inspects no status
                    // inside TransactionResult.
                    loadCallback.onSuccess(transactionResult);
                }, e -> {
                    // Only the message is passed on, and Throwable.getMessage can be null, so
                    // onFailure may receive null.
                    loadCallback.onFailure(e.getMessage());
                });
    }

    public void processGetQitafOTP(String mobileNo, String qRef, String OTP, LoadCallback loadCallback) {
        Retro.getClient().newBuilder().baseUrl(BASE_URL2);
        ApiInterface apiService = Retro.getClient().create(ApiInterface.class);
        // No language segment is added. The path order differs from the parameter order: mobileNo,
        // then OTP, then qRef. Values are concatenated as given, so each must be a single path
        // segment.
        fullUrl = BASE_URL + "/api/" + "OTPQITAF" + "/" + API_USERNAME + "/" + API_PASSWORD + "/" + mobileNo + "/" + OTP + "/" + qRef;
        apiService.getTransactionResult(fullUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    TransactionResult transactionResult = result;
                    if (transactionResult.getResponse() != null
                            && !transactionResult.getResponse().equals("")) {
                        //DATA is encrypted inside response
                        String decryptData = aesEncryptor.decrypt(transactionResult.getResponse());
                        transactionResult.setResponse(decryptData);
                    }
                    loadCallback.onSuccess(transactionResult);
                }, e -> {
                    loadCallback.onFailure(e.getMessage());
                });
    }

    public void processGetANBfOTP(String mobileNo, String qRef, String OTP, LoadCallback loadCallback) {
        Retro.getClient().newBuilder().baseUrl(BASE_URL2);
        ApiInterface apiService = Retro.getClient().create(ApiInterface.class);
        // Same layout as processGetQitafOTP but with the OTPANB request name, so both share the
        // mobileNo, OTP, qRef ordering.
        fullUrl = BASE_URL + "/api/" + "OTPANB" + "/" + API_USERNAME + "/" + API_PASSWORD + "/" + mobileNo + "/" + OTP + "/" + qRef;
        apiService.getTransactionResult(fullUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    TransactionResult transactionResult = result;
                    if (transactionResult.getResponse() != null
                            && !transactionResult.getResponse().equals("")) {
                        //DATA is encrypted inside response
                        String decryptData = aesEncryptor.decrypt(transactionResult.getResponse());
                        transactionResult.setResponse(decryptData);
                    }
                    loadCallback.onSuccess(transactionResult);
                }, e -> {
                    loadCallback.onFailure(e.getMessage());
                });
    }

    public void processGetData(MessageType requestType, LoadCallback loadCallback) {
        Retro.getClient().newBuilder().baseUrl(BASE_URL2);
        ApiInterface apiService = Retro.getClient().create(ApiInterface.class);
        // The language segment comes from preferences, and the last segment is fixed at 4, whereas
        // processPostData and processEmailSetting take it from mUserLang.
        fullUrl = BASE_URL + "/api/" + requestType.name() + "/" + API_USERNAME + "/" + API_PASSWORD + "/" + sharedPrefHelper.getLanguage() + "/4";
        apiService.getTransactionResult(fullUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    TransactionResult transactionResult = result;
                    if (transactionResult.getResponse() != null
                            && !transactionResult.getResponse().equals("")) {
                        //DATA is encrypted inside response
                        String decryptData = aesEncryptor.decrypt(transactionResult.getResponse());
                        transactionResult.setResponse(decryptData);
                    }
                    loadCallback.onSuccess(transactionResult);
                }, e -> {
                    loadCallback.onFailure(e.getMessage());
                });
    }

    public void processStationListOnly(MessageType requestType, String fleetId, LoadCallback loadCallback) {
        Retro.getClient().newBuilder().baseUrl(BASE_URL2);
        ApiInterface apiService = Retro.getClient().create(ApiInterface.class);
        // The path always names STN_LOCATOR; fleetId goes to getStationListOnly as a separate
        // argument, not into the path.
        fullUrl = BASE_URL + "/api/STN_LOCATOR/" + API_USERNAME + "/" + API_PASSWORD + "/" + sharedPrefHelper.getLanguage() + "/4";
        apiService.getStationListOnly(fullUrl, fleetId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    TransactionResult transactionResult = result;
                    if (transactionResult.getResponse() != null
                            && !transactionResult.getResponse().equals("")) {
                        //DATA is encrypted inside response
                        String decryptData = aesEncryptor.decrypt(transactionResult.getResponse());
                        transactionResult.setResponse(decryptData);
                    }
                    loadCallback.onSuccess(transactionResult);
                }, e -> {
                    loadCallback.onFailure(e.getMessage());
                });
    }

    public void processFleetStationListOnly(MessageType requestType, String fleetId, String fuel, LoadCallback loadCallback) {
        Retro.getClient().newBuilder().baseUrl(BASE_URL2);
        ApiInterface apiService = Retro.getClient().create(ApiInterface.class);
        // Same STN_LOCATOR URL as processStationListOnly; fuel is the only added input, and it is
        // passed with fleetId to getFleetStationListOnly.
        fullUrl = BASE_URL + "/api/STN_LOCATOR/" + API_USERNAME + "/" + API_PASSWORD + "/" + sharedPrefHelper.getLanguage() + "/4";
        apiService.getFleetStationListOnly(fullUrl, fleetId, fuel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    TransactionResult transactionResult = result;
                    if (transactionResult.getResponse() != null
                            && !transactionResult.getResponse().equals("")) {
                        //DATA is encrypted inside response
                        String decryptData = aesEncryptor.decrypt(transactionResult.getResponse());
                        transactionResult.setResponse(decryptData);
                    }
                    loadCallback.onSuccess(transactionResult);
                }, e -> {
                    loadCallback.onFailure(e.getMessage());
                });
    }

    public void processHomaImage(MessageType requestType, String imagesJson, LoadCallback loadCallback) {
        // Here the URL is built before the client, unlike in the other calls; the order has no
        // effect because neither step reads the other. The path names IMAGES, and imagesJson goes
        // to getHomeImage as its own argument.
        fullUrl = BASE_URL + "/api/IMAGES/" + API_USERNAME + "/" + API_PASSWORD + "/" + sharedPrefHelper.getLanguage() + "/4";
        Retro.getClient().newBuilder().baseUrl(BASE_URL2);
        ApiInterface apiService = Retro.getClient().create(ApiInterface.class);
        apiService.getHomeImage(fullUrl, imagesJson)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    TransactionResult transactionResult = result;
                    if (transactionResult.getResponse() != null
                            && !transactionResult.getResponse().equals("")) {
                        //DATA is encrypted inside response
                        String decryptData = aesEncryptor.decrypt(transactionResult.getResponse());
                        transactionResult.setResponse(decryptData);
                    }
                    loadCallback.onSuccess(transactionResult);
                }, e -> {
                    loadCallback.onFailure(e.getMessage());
                });
    }

    public void processGetUserAuth(MessageType requestType, String authToken, String userAuth, LoadCallback loadCallback) {
        Retro.getClient().newBuilder().baseUrl(BASE_URL2);
        ApiInterface apiService = Retro.getClient().create(ApiInterface.class);
        // authToken is appended as a final path segment after /4, while userAuth is passed
        // separately to getUserAuthorize.
        fullUrl = BASE_URL + "/api/" + requestType.name() + "/" + API_USERNAME + "/" + API_PASSWORD + "/" + sharedPrefHelper.getLanguage() + "/4/" + authToken;
        apiService.getUserAuthorize(fullUrl, userAuth)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    TransactionResult transactionResult = result;
                    if (transactionResult.getResponse() != null
                            && !transactionResult.getResponse().equals("")) {
                        //DATA is encrypted inside response
                        String decryptData = aesEncryptor.decrypt(transactionResult.getResponse());
                        transactionResult.setResponse(decryptData);
                    }
                    loadCallback.onSuccess(transactionResult);
                }, e -> {
                    loadCallback.onFailure(e.getMessage());
                });
    }

    public void processGetTermsData(MessageType requestType, String authToken, LoadCallback loadCallback) {
        Retro.getClient().newBuilder().baseUrl(BASE_URL2);
        ApiInterface apiService = Retro.getClient().create(ApiInterface.class);
        // Same URL shape as processGetUserAuth, with authToken as the last segment, but sent
        // through getTerms with no extra argument.
        fullUrl = BASE_URL + "/api/" + requestType.name() + "/" + API_USERNAME + "/" + API_PASSWORD + "/" + sharedPrefHelper.getLanguage() + "/4/" + authToken;
        apiService.getTerms(fullUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    TransactionResult transactionResult = result;
                    if (transactionResult.getResponse() != null
                            && !transactionResult.getResponse().equals("")) {
                        //DATA is encrypted inside response
                        String decryptData = aesEncryptor.decrypt(transactionResult.getResponse());
                        transactionResult.setResponse(decryptData);
                    }
                    loadCallback.onSuccess(transactionResult);
                }, e -> {
                    loadCallback.onFailure(e.getMessage());
                });
    }

    public void processDictionary(MessageType requestType, LoadCallback loadCallback) {
        Retro.getClient().newBuilder().baseUrl(BASE_URL2);
        ApiInterface apiService = Retro.getClient().create(ApiInterface.class);
        // No full URL is built here; only the enum name goes to getDictionary, so how the request
        // is addressed is left to ApiInterface, and fullUrl keeps its previous value.
        apiService.getDictionary(requestType.name())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    TransactionResult transactionResult = result;
                    if (transactionResult.getResponse() != null
                            && !transactionResult.getResponse().equals("")) {
                        //DATA is encrypted inside response
                        String decryptData = aesEncryptor.decrypt(transactionResult.getResponse());
                        transactionResult.setResponse(decryptData);
                    }
                    loadCallback.onSuccess(transactionResult);
                }, e -> {
                    loadCallback.onFailure(e.getMessage());
                });
    }

    public void processGetConfig(MessageType requestType, String userAuth, LoadCallback loadCallback) {
        Retro.getClient().newBuilder().baseUrl(BASE_URL2);
        ApiInterface apiService = Retro.getClient().create(ApiInterface.class);
        // validateUrl's network round trip runs on the io scheduler, ahead of the request. On
        // IOException, BASE_URL2 stays as it was and the request still goes out.
        Observable.defer(() -> {
            try {
                validateUrl();
            } catch (IOException e) {
            }
            // Built after the probe so that it sees any swap: if BASE_URL2 answered 404, this URL
            // starts with BASE_URL3's value. Unlike the other calls, it uses BASE_URL2 and fixed
            // segments for the credentials, the language and the trailing 4, rather than the
            // constants and the stored language.
            fullUrl = BASE_URL2 + "/api/CONFIG/user@company.example/API_PASSWORD_PLACEHOLDER/en/4";
            // Because defer returns the client's Observable, a new probe and a new request run on
            // each subscription.
            return apiService.getConfig(fullUrl, userAuth);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    TransactionResult transactionResult = result;
                    if (transactionResult.getResponse() != null
                            && !transactionResult.getResponse().equals("")) {
                        //DATA is encrypted inside response
                        String decryptData = aesEncryptor.decrypt(transactionResult.getResponse());
                        transactionResult.setResponse(decryptData);
                    }
                    loadCallback.onSuccess(transactionResult);
                }, e -> {
                    loadCallback.onFailure(e.getMessage());
                });
    }

    public void processEmailSetting(MessageType requestType, int mUserLang, LoadCallback loadCallback) {
        Retro.getClient().newBuilder().baseUrl(BASE_URL2);
        ApiInterface apiService = Retro.getClient().create(ApiInterface.class);
        // Same path as processPostData, ending in the stored language and mUserLang, but sent
        // through getEmailSetting with no body.
        fullUrl = BASE_URL + "/api/" + requestType.name() + "/" + API_USERNAME + "/" + API_PASSWORD + "/" + sharedPrefHelper.getLanguage() + "/" + mUserLang;
        apiService.getEmailSetting(fullUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    TransactionResult transactionResult = result;
                    if (transactionResult.getResponse() != null
                            && !transactionResult.getResponse().equals("")) {
                        //DATA is encrypted inside response
                        String decryptData = aesEncryptor.decrypt(transactionResult.getResponse());
                        transactionResult.setResponse(decryptData);
                    }
                    loadCallback.onSuccess(transactionResult);
                }, e -> {
                    loadCallback.onFailure(e.getMessage());
                });
    }

    public void processAppUpdate(MessageType requestType, JsonObject jsonObject, int mUserLang, LoadCallback loadCallback) {
        Retro.getClient().newBuilder().baseUrl(BASE_URL2);
        ApiInterface apiService = Retro.getClient().create(ApiInterface.class);
        // Kept in a local variable rather than fullUrl, so this call leaves the shared field as it
        // was. The path matches processPostData, and the JSON body goes to getAppUpdate.
        String fullurl = BASE_URL + "/api/" + requestType.name() + "/" + API_USERNAME + "/" + API_PASSWORD + "/" + sharedPrefHelper.getLanguage() + "/" + mUserLang;
        apiService.getAppUpdate(fullurl, jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    TransactionResult transactionResult = result;
                    if (transactionResult.getResponse() != null
                            && !transactionResult.getResponse().equals("")) {
                        //DATA is encrypted inside response
                        String decryptData = aesEncryptor.decrypt(transactionResult.getResponse());
                        transactionResult.setResponse(decryptData);
                    }
                    loadCallback.onSuccess(transactionResult);
                }, e -> {
                    loadCallback.onFailure(e.getMessage());
                });
    }

}
