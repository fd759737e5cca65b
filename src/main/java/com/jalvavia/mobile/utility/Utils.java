package com.jalvavia.mobile.utility;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Window;

import com.jalvavia.mobile.R;

import java.lang.annotation.Annotation;
import java.lang.annotation.Retention;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

import static java.lang.annotation.RetentionPolicy.RUNTIME;

/**
 * Process-wide settings of the backend and the payment programmes, and small helpers.
 * The backend the app starts from is a setting: the system property "backend.url"
 * (the CONFIG host; BASE_URL3 is its fallback when the first answers 404). CONFIG then
 * hands out the other values.
 */
public class Utils {

    public static String BASE_URL2 = System.getProperty("backend.url", "http://localhost:8080");
    public static String BASE_URL3 = System.getProperty("backend.url.fallback", BASE_URL2);
    public static String BASE_URL = BASE_URL2;
    public static String API_USERNAME;
    public static String API_PASSWORD;

    public static String MADA_URL;
    public static String MADA_MID;
    public static String MADA_USERNAME;
    public static String MADA_API_KEY;
    public static String MADA_VERSION;

    public static String MOKAFA_CLIENT_ID;
    public static String MOKAFA_CLIENT_SECRET;
    public static String MOKAFA_MERCHANT_TOKEN;
    public static String MOKAFA_GENERATE_OAUTH_TOKEN;
    public static String MOKAFA_AUTHORIZE_BLU_CUSTOMER_MOBILE;
    public static String MOKAFA_REDEEM_BLU_CUSTOMER_AMOUNT;
    public static String MOKAFA_ACCESSTOKEN;
    public static String MOKAFA_OTP;
    public static String MOKAFA_OTP_TOKEN;

    /** CONFIG carries no ANB endpoints: they are on the CONFIG host. */
    public static String ANB_GENERATE_AUTH_TOKEN = BASE_URL2 + "/anb/oauth/token";
    public static String ANB_AUTHORIZE_BLU_CUSTOMER_MOBILE = BASE_URL2 + "/anb/authorize";
    public static String ANB_CLIENT_ID = "";
    public static String ANB_CLIENT_SECRET = "";

    /** A progress dialog, not shown yet: callers show and dismiss it around each request. */
    public static Dialog showLoadingDialog(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_loading);
        dialog.setCancelable(false);
        return dialog;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    @Retention(RUNTIME)
    public @interface Json {
    }

    @Retention(RUNTIME)
    public @interface Xml {
    }

    /** Picks the XML converter for @Xml, else JSON (the backend answers JSON). */
    public static class QualifiedTypeConverterFactory extends Converter.Factory {
        private final Converter.Factory jsonFactory;
        private final Converter.Factory xmlFactory;

        public QualifiedTypeConverterFactory(Converter.Factory jsonFactory, Converter.Factory xmlFactory) {
            this.jsonFactory = jsonFactory;
            this.xmlFactory = xmlFactory;
        }

        private Converter.Factory pick(Annotation[] annotations) {
            for (Annotation annotation : annotations) {
                if (annotation instanceof Xml) return xmlFactory;
            }
            return jsonFactory;
        }

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            return pick(annotations).responseBodyConverter(type, annotations, retrofit);
        }

        @Override
        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                              Annotation[] methodAnnotations, Retrofit retrofit) {
            return pick(parameterAnnotations).requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
        }
    }
}
