/*
 * Presenter behind the splash screen. It applies or records the UI language, fetches remote
 * configuration, home images, dictionaries and app-update status, and reports results to the
 * activity through the View interface. The constructor takes the activity both as context and as
 * the View, so callbacks reach that same screen. Most requests go through ApiService.
 * processAppUpdate instead uses an ApiInterface from Retro.getClient() and decrypts the reply with
 * the presenter's AESEncryptor before calling the caller's callback. It builds its URL from Utils
 * statics that the config step fills, so prepareConfig must succeed first.
 */
package com.jalvavia.mobile.ui.Activity.Home.Initial;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.Log;

import com.jalvavia.mobile.data.aes.AESEncryptor;
import com.jalvavia.mobile.data.model.Authorization;
import com.jalvavia.mobile.data.model.Dictionary;
import com.jalvavia.mobile.data.model.HomeImage;
import com.jalvavia.mobile.data.model.MessageType;
import com.jalvavia.mobile.data.model.TransactionResult;
import com.jalvavia.mobile.data.network.ApiService;
import com.jalvavia.mobile.data.network.LoadCallback;
import com.jalvavia.mobile.utility.Retro;
import com.jalvavia.mobile.data.pref.SharedPrefHelper;
import com.jalvavia.mobile.utility.ApiInterface;
import com.jalvavia.mobile.utility.ConstantData;
import com.jalvavia.mobile.utility.Utils;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InitialPresenter implements IInitialContact.UserActionsListener {

    private final Activity activity;
    IInitialContact.View initialView;
    private final Dialog progressDialog;
    ApiService IApiService;
    SharedPrefHelper sharedPreference;
    static Authorization authorization;
    /**
     * Config endpoint handed to processGetConfig, read from ConstantData.CONNECTION when the
     * presenter is created.
     */
    private final String LiveURL = ConstantData.CONNECTION;
    private AESEncryptor aesEncryptor;

    /**
     * The cast to View relies on InitialActivity implementing IInitialContact.View.
     */
    InitialPresenter(InitialActivity aThis) {
        aesEncryptor=new AESEncryptor();
        activity = aThis;
        progressDialog = Utils.showLoadingDialog(activity);
        initialView = (IInitialContact.View) activity;
        IApiService = new ApiService(activity);
        sharedPreference = new SharedPrefHelper(aThis);
    }

    @Override
    public void prepareImage() {

        // A missing top-image date means nothing is cached, and only then are images fetched.
        // Otherwise the view gets message 0 and null images.
        if (sharedPreference.getTopDate() == null) {
            IApiService.processHomaImage(MessageType.IMAGES,null,  new LoadCallback() {
                @Override
                public void onSuccess(TransactionResult transactionResult) {
                    if (initialView != null)
                        if (transactionResult.getResult() > 0)
                            try {
                                Gson gson = new Gson();
                                // This TypeToken is the imported Guava class; its getType()
                                // supplies the List<HomeImage> Type that Gson needs.
                                Type listType = new TypeToken<List<HomeImage>>() {}.getType();
                                List<HomeImage> results = gson.fromJson(transactionResult.getResponse() , listType);
                                // The reply must hold at least two entries. With only one,
                                // results.get(1) throws IndexOutOfBoundsException and the catch
                                // reports onLoadedFailure, although the top image has already been
                                // saved.
                                if (results.get(0) != null) {
                                    sharedPreference.saveTopDate(results.get(0).getDate());
                                    sharedPreference.saveTopImage(results.get(0).getImgBase64());
                                }
                                if (results.get(1) != null){
                                    sharedPreference.saveBottomDate(results.get(1).getDate());
                                    sharedPreference.saveBottomImage(results.get(1).getImgBase64());
                                }
                                // Message 1 tells the view the images were just downloaded, which
                                // selects its 500 ms delay.
                                initialView.onLoadedSuccess(1 , results.get(0) , results.get(1));
                            } catch (Exception e) {
                                initialView.onLoadedFailure(e.getMessage());
                            }
                        else
                            initialView.onLoadedFailure(transactionResult.getResponse());
                }
                @Override
                public void onFailure(String s) {
                    initialView.onLoadedFailure(s);
                }
            });
        } else {
            initialView.onLoadedSuccess(0, null, null);
        }
    }

    @Override
    public void changeLanguage() {
        String languageToLoad=null;
        if(sharedPreference!=null)
            languageToLoad = sharedPreference.getLanguage();
        // A saved language sets the default Locale and the activity's resource configuration,
        // including layout direction, so an RTL code such as ar also flips the layout.
        if (languageToLoad!=null) {
            Locale locale = new Locale(languageToLoad);
            Locale.setDefault(locale);
            Resources resources = activity.getResources();
            Configuration configuration = resources.getConfiguration();
            configuration.locale = locale;
            configuration.setLayoutDirection(locale);
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        } else {
            // With nothing saved, the device language is stored only if it is en, ar or tr. For
            // any other language nothing is saved, so this branch runs again on the next launch
            // and the device locale stays in effect.
            Locale locale = activity.getResources().getConfiguration().locale;
            if (locale.getLanguage().equals("en"))
                sharedPreference.saveLanguage("en");
            else if (locale.getLanguage().equals("ar"))
                sharedPreference.saveLanguage("ar");
            else if (locale.getLanguage().equals("tr"))
                sharedPreference.saveLanguage("tr");
        }
    }


    @Override
    public void prepareDictionaries() {
        // No View callback is made on any path: parse errors are swallowed and onFailure is empty.
        IApiService.processDictionary(MessageType.DICTIONARY,new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult transactionResult) {
                if (initialView != null)
                    if (transactionResult.getResult() > 0)
                        try {
                            Gson gson = new Gson();
                            Type listType = new TypeToken<List<Dictionary>>() {}.getType();
                            List<Dictionary> results = gson.fromJson(transactionResult.getResponse() , listType);
                    } catch (Exception ignored) {
                    }
            }
            @Override
            public void onFailure(String s) {}
        });
        }

    @Override
    public void prepareConfig() {
        // The first Authorization's mobile URL goes into Utils.BASE_URL before the view receives
        // the whole list. A result of zero or less, an empty list, or an exception while parsing
        // or inside the view callback goes to onLoadedFailureAuthorization. A transport failure
        // goes to onLoadedFailure instead, which opens the menu.
        IApiService.processGetConfig(MessageType.CONFIG,LiveURL,new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult transactionResult) {
                if (initialView != null)
                    if (transactionResult.getResult() > 0)

                        try {
                            Gson gson = new Gson();
                            // Uses Gson's own TypeToken by full name, since the imported TypeToken
                            // is Guava's.
                            Type listType = new com.google.gson.reflect.TypeToken<List<Authorization>>() {}.getType();
                            List<Authorization> results = gson.fromJson(transactionResult.getResponse(), listType);
                            Utils.BASE_URL = results.get(0).getWsMobUrl();
                            initialView.onLoadedSuccessAuthorization(results);
                            Log.d("testing ", results.get(0).getWsMobUrl());
                        }catch (Exception e){initialView.onLoadedFailureAuthorization(e.getMessage());}

                    else
                        initialView.onLoadedFailureAuthorization(transactionResult.getResponse());
            }
            @Override
            public void onFailure(String s) {
                initialView.onLoadedFailure(s);
            }
        });

    }
    /**
     * With base B, message type T and code 4, the URL is B/api/T/<username>/<password>/en/4; the
     * language segment is always en. The request runs on the io scheduler and its result is
     * delivered on the main thread, so callbacks may touch views.
     */
    @Override
    public void processAppUpdate(MessageType bstmsgtype, JsonObject body,int ConnCode,
                              LoadCallback loadCallback) {
        ApiInterface apiService = Retro.getClient().create(ApiInterface.class);
        String url =Utils.BASE_URL +"/api/"+ bstmsgtype +"/"+ Utils.API_USERNAME +"/"+ Utils.API_PASSWORD +"/"+"en"+"/"+ConnCode;
        apiService.getAppUpdate(url,body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(response ->{
            // Only a non-null, non-empty response is decrypted; an empty string passes through
            // unchanged.
            if (response.getResponse() != null && !response.getResponse().equals(""))
                response.setResponse(aesEncryptor.decrypt(response.getResponse()));
            loadCallback.onSuccess(response);
        }, e->{
            // Only the exception's message reaches the caller's onFailure.
            loadCallback.onFailure(e.getMessage());
        });

    }
}
