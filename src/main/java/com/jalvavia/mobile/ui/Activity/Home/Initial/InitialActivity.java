/*
 * Splash screen that applies the saved language, waits three seconds, then asks the presenter for
 * the remote configuration before opening the menu screen. The presenter answers through the View
 * callbacks. A successful config copies the first Authorization into static fields on Utils and
 * ConstantData, then starts an app-update check. Its reply leads to a forced-update dialog, a
 * termination dialog, or MenuActivity. Every route to MenuActivity passes the extra from=initial
 * and finishes this activity, so back does not return here. The update URL is built from the
 * statics written by the config step, so that step must finish first.
 */
package com.jalvavia.mobile.ui.Activity.Home.Initial;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.jalvavia.mobile.R;
import com.jalvavia.mobile.data.firebase.MyFirebaseMessagingService;
import com.jalvavia.mobile.data.model.AppUpdate;
import com.jalvavia.mobile.data.model.Authorization;
import com.jalvavia.mobile.data.model.HomeImage;
import com.jalvavia.mobile.data.model.MessageType;
import com.jalvavia.mobile.data.model.TransactionResult;
import com.jalvavia.mobile.data.network.LoadCallback;
import com.jalvavia.mobile.data.pref.ISharedPrefHelper;
import com.jalvavia.mobile.eventbus.Home.ImageEvent;
import com.jalvavia.mobile.ui.Activity.Home.Menu.MenuActivity;
import com.jalvavia.mobile.utility.ConstantData;
import com.jalvavia.mobile.utility.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class InitialActivity extends AppCompatActivity implements IInitialContact.View {
    SharedPreferences preferences;
    private static String APPURL = "";
    /**
     * Static handle to the running instance, assigned in onCreate; the lint suppression covers
     * keeping an Activity in a static field. onLoadedFailureAuthorization uses it as its Toast
     * context.
     */
    @SuppressLint("StaticFieldLeak")
    public static Activity initActivity;
    ISharedPrefHelper sharedPreference;
    Authorization authorization;
    ImageEvent imageEvent;
    InitialPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
            preferences =getSharedPreferences("mypre", MODE_PRIVATE);
            mPresenter = new InitialPresenter(this);
            // The presenter must exist before changeLanguage. changeLanguage runs before
            // setContentView so the layout is inflated with the updated locale configuration.
            mPresenter.changeLanguage();
            setContentView(R.layout.activity_initial);
            initActivity = this;
            // Fixed 3000 ms splash delay. The task is posted on the main thread's looper; it
            // requests the push token and then starts the config fetch, whose result arrives via
            // onLoadedSuccessAuthorization or a failure callback.
            long SPLASH_TIME_OUT = 3000;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    MyFirebaseMessagingService.getToken_2(InitialActivity.this);
                    mPresenter.prepareConfig();
                }
            }, SPLASH_TIME_OUT);
    }
    /**
     * The presenter's prepareImage calls this. Message 0 means the images were already cached and
     * nothing was fetched, so the menu opens at once. Any other value, such as 1 after a fresh
     * download, waits 500 ms first.
     */
    @Override
    public void onLoadedSuccess( int message , HomeImage homeImage,HomeImage bottomImage) {
        long SPLASH_TIME_OUT = 500;
        if (message== 0 ){
            SPLASH_TIME_OUT = 0;
        }

        // Copied into a new local because the lambda may only capture effectively final variables,
        // and SPLASH_TIME_OUT is reassigned above.
        long finalSPLASH_TIME_OUT = SPLASH_TIME_OUT;
        new Handler().postDelayed(() -> {
            Intent intent = new Intent(InitialActivity.this, MenuActivity.class);
            intent.putExtra("from", "initial");
            startActivity(intent);
            finish();
        }, finalSPLASH_TIME_OUT);
    }

    /**
     * Reached when prepareImage fails or the config request fails in transport; the menu opens
     * immediately whatever the message says.
     */
    @Override
    public void onLoadedFailure(String message) {
        Intent intent = new Intent(this, MenuActivity.class);
        intent.putExtra("from", "initial");
        startActivity(intent);
        finish();
    }

    /**
     * Only the first list entry is used, and its values become process-wide statics that later
     * requests read. This runs inside prepareConfig's try block. An empty list, or any exception
     * thrown here (including from the synchronous part of CheckAppUpdate), is therefore reported
     * through onLoadedFailureAuthorization.
     */
    @Override
    public void onLoadedSuccessAuthorization(List<Authorization> authorizations) {
        authorization = authorizations.get(0);
        ConstantData.AUTHORIZASION = authorization;
        Utils.BASE_URL = authorization.getWsMobUrl();
        Utils.API_USERNAME = authorization.getWsMobUsername();
        Utils.API_PASSWORD = authorization.getWsMobPassword();
        Utils.MADA_URL = authorization.getWsMadaUrl();
        Utils.MADA_MID = authorization.getWsMadaMID();
        Utils.MADA_USERNAME = authorization.getWsMadaUsername();
        Utils.MADA_API_KEY = authorization.getWsMadaApiKey();
        Utils.MADA_VERSION = authorization.getWsMadaVersion();
        Utils.MOKAFA_CLIENT_ID = authorization.getMokafaClientId();
        Utils.MOKAFA_CLIENT_SECRET = authorization.getMokafaClientSecret();
        Utils.MOKAFA_MERCHANT_TOKEN = authorization.getMokafaMerchantToken();
        Utils.MOKAFA_GENERATE_OAUTH_TOKEN = authorization.getMokafaGenerateOauthToken();
        Utils.MOKAFA_AUTHORIZE_BLU_CUSTOMER_MOBILE = authorization.getMokafaAuthorizeBluCustomerMobile();
        Utils.MOKAFA_REDEEM_BLU_CUSTOMER_AMOUNT = authorization.getMokafaRedeemBluCustomerAmount();
        Utils.ANB_CLIENT_ID = authorization.getANB_CLIENT_ID();
        Utils.ANB_CLIENT_SECRET = authorization.getANB_CLIENT_SECRET();
        Utils.BASE_URL = authorization.getWsMobUrl();
        Log.e("base url :- ",Utils.BASE_URL);
        Utils.API_USERNAME = authorization.getWsMobUsername();
        Utils.API_PASSWORD = authorization.getWsMobPassword();
        Utils.MADA_URL = authorization.getWsMadaUrl();
        Utils.MADA_MID = authorization.getWsMadaMID();
        Utils.MADA_USERNAME = authorization.getWsMadaUsername();
        Utils.MADA_API_KEY = authorization.getWsMadaApiKey();
        Utils.MADA_VERSION = authorization.getWsMadaVersion();
        Utils.MOKAFA_CLIENT_ID = authorization.getMokafaClientId();
        Utils.MOKAFA_CLIENT_SECRET = authorization.getMokafaClientSecret();
        Utils.MOKAFA_MERCHANT_TOKEN = authorization.getMokafaMerchantToken();
        Utils.MOKAFA_GENERATE_OAUTH_TOKEN = authorization.getMokafaGenerateOauthToken();
        Utils.MOKAFA_AUTHORIZE_BLU_CUSTOMER_MOBILE = authorization.getMokafaAuthorizeBluCustomerMobile();
        Utils.MOKAFA_REDEEM_BLU_CUSTOMER_AMOUNT = authorization.getMokafaRedeemBluCustomerAmount();
        Log.d("ANB_GENERATE_AUTH_TOKEN",Utils.ANB_GENERATE_AUTH_TOKEN);
        Log.d("ANB_AUTHORIZE_BLU",Utils.ANB_AUTHORIZE_BLU_CUSTOMER_MOBILE);

        Log.d("MADA_URL",Utils.MADA_URL);

        Log.d("OAUTH_TOKEN", Utils.MOKAFA_GENERATE_OAUTH_TOKEN);
        Log.d("MOKAFA_CUSTOMER_MOBILE", Utils.MOKAFA_AUTHORIZE_BLU_CUSTOMER_MOBILE);
        Log.d("MOKAFA_CUSTOMER_AMOUNT", Utils.MOKAFA_REDEEM_BLU_CUSTOMER_AMOUNT);


        new Handler();
        // Must follow the assignments above, because the update URL is built from the Utils values
        // just set.
        CheckAppUpdate();
    }

    /**
     * Sends this build's version details (code 34, name 1.0.34) with connection code 4, then
     * branches on the result string of the first AppUpdate entry. Only a TransactionResult above
     * zero is parsed. Otherwise, or when parsing throws, the outcome is only logged and the screen
     * stays on the splash.
     */
    private void CheckAppUpdate(){
        JsonObject appData = new JsonObject();
        appData.addProperty("APPTYPE", "ANDROID");
        appData.addProperty("VER_CODE", 34);
        appData.addProperty("VER_NUMBER", "1.0.34");
        appData.addProperty("APP_NAME", "AMA");
        mPresenter.processAppUpdate(MessageType.DC_APPUPDATE, appData, 4, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult transactionResult) {

                // The else further down pairs with this if; the whole try/catch is this if's
                // single statement.
                if (transactionResult.getResult()>0)
                try {

                    Gson gson = new Gson();
                    Type listType = new TypeToken<List<AppUpdate>>() {}.getType();
                    // Gson needs the captured List<AppUpdate> Type. A null reply or an empty array
                    // makes results.get(0) throw, and the catch below only logs it.
                    List<AppUpdate> results = gson.fromJson(transactionResult.getResponse(), listType);
                    Log.d("UpdateResult ", results.get(0).getResult());

                    // Nothing in this branch opens MenuActivity; the dialog's only action opens
                    // the store page.
                    if(results.get(0).getResult().equals("MANDATORY")){
                        AlertDialog.Builder builder = new AlertDialog.Builder(InitialActivity.this);
                        View view = getLayoutInflater().inflate(R.layout.initial_dialog, null);

                        Button btn_ok = view.findViewById(R.id.btn_okay);
                        TextView txt_msg = view.findViewById(R.id.txt_deviceId);
                        TextView txt_title = view.findViewById(R.id.txt_dialog_title);
                        txt_msg.setText(getResources().getString(R.string.new_update));


                        builder.setView(view);
                        final AlertDialog alertDialog = builder.create();
                        // A transparent window background lets the inflated layout draw its own
                        // shape. Only outside touches are blocked; the cancelable flag is left
                        // unchanged.
                        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        alertDialog.setCanceledOnTouchOutside(false);

                        btn_ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.dismiss();
                                final String appPackageName = "com.jalvavia.mobile";
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
                                startActivity(intent);
                            }
                        });

                        alertDialog.show();
                    }else if(results.get(0).getResult().equals("TERMINATED")){
                        AlertDialog.Builder builder = new AlertDialog.Builder(InitialActivity.this);
                        View view = getLayoutInflater().inflate(R.layout.initial_dialog, null);

                        Button btn_ok = view.findViewById(R.id.btn_okay);
                        TextView txt_msg = view.findViewById(R.id.txt_deviceId);
                        TextView txt_title = view.findViewById(R.id.txt_dialog_title);
                        txt_title.setText("Error");
                        txt_msg.setText(getResources().getString(R.string.terminated_by_admin));


                        builder.setView(view);
                        final AlertDialog alertDialog = builder.create();
                        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        alertDialog.setCanceledOnTouchOutside(false);

                        btn_ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.dismiss();
                                finish();
                                System.exit(0);
                            }
                        });

                        alertDialog.show();
                    }else {
                        // Any other result string moves on to the menu after 300 ms.
                        new Handler().postDelayed(() -> {
                            Intent intent = new Intent(InitialActivity.this, MenuActivity.class);
                            intent.putExtra("from", "initial");
                            startActivity(intent);
                            finish();
                        }, 300);
                    }
                }catch (Exception e) {
                    Log.d("Update Error", String.valueOf(e.getMessage()));
                }
                else
                    Log.d("Update Error", "Something went wrong");

            }

            // Transport failures from processAppUpdate only show a toast; no navigation follows.
            @Override
            public void onFailure(String s) {
                Toast.makeText(InitialActivity.this, s, Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Shows the error text in a framework AlertDialog whose OK button only closes it, plus a
     * toast. Nothing navigates, so startup stops on the splash screen.
     */
    @Override
    public void onLoadedFailureAuthorization(String sCODE) {


        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.warning));
        builder.setMessage(sCODE);
        builder.setPositiveButton(R.string.ok, null);
        builder.show();
        Toast.makeText(initActivity, "Fail Base URL", Toast.LENGTH_SHORT).show();

        }
}
