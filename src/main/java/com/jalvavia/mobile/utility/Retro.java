/*
 * Lazily builds and caches three Retrofit clients against Utils.BASE_URL, each with its own
 * OkHttpClient; each getter creates its instance on the first call and returns the same one
 * afterwards. They differ in conversion: getClient chooses between Gson and SimpleXml through
 * Utils.QualifiedTypeConverterFactory and adds an RxJava call adapter, getMokafaClient uses a
 * lenient Gson, and getClientDevice returns raw strings.
 */
package com.jalvavia.mobile.utility;

import com.jalvavia.mobile.utility.Utils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

public class Retro {

    public static final String BASE_URLTMS= Utils.BASE_URL  ;
    private static Retrofit retrofit = null;
    private static Retrofit retrofit2_2 = null;
    private static Retrofit retrofitDevice = null;

    public static Retrofit getClient() {
        if (retrofit == null) {
            new GsonBuilder().setLenient().create();
            OkHttpClient client=new OkHttpClient.Builder().build();

            // GsonConverterFactory.create() here uses a default, strict Gson, unlike the lenient
            // one in getMokafaClient.
            retrofit = new Retrofit.Builder().baseUrl(BASE_URLTMS).client(client) .addConverterFactory(new Utils.QualifiedTypeConverterFactory(
                    GsonConverterFactory.create(),
                    SimpleXmlConverterFactory.create()

            )) .addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build();


        }
        return retrofit;
    }

    public static Retrofit getMokafaClient(){
        if (retrofit2_2 == null) {
            // Lenient parsing accepts loosely formed JSON, such as unquoted names, that a strict
            // Gson rejects.
            Gson gson = new GsonBuilder().setLenient().create();
        OkHttpClient client=new OkHttpClient.Builder().build();

            retrofit2_2 = new Retrofit.Builder()
                    .baseUrl(BASE_URLTMS).client(client)      .addConverterFactory(GsonConverterFactory.create(gson))

                    .build();
        }
        return retrofit2_2;
    }

    /** Plain-text answers (Call<String>) of the coupon QR validation. */
    public static Retrofit getClientDevice() {
        if (retrofitDevice == null) {
            // Only the scalars converter is registered, so interface methods on this client must
            // use String or primitive body types.
            retrofitDevice = new Retrofit.Builder().baseUrl(BASE_URLTMS).client(new OkHttpClient.Builder().build())
                    .addConverterFactory(ScalarsConverterFactory.create()).build();
        }
        return retrofitDevice;
    }
}
