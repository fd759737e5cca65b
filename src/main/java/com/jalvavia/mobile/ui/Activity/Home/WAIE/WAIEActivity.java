/*
 * Shows a toolbar with sign-in and sign-up buttons, localised to the language stored in
 * SharedPrefHelper. onCreate applies that language before it inflates the layout and binds the
 * buttons to onClick. Sign in opens LoginActivity for a result with request code 1, and sign up
 * opens SignUpActivity. The toolbar up arrow and the back key both go to onBackPressed, which
 * opens MenuActivity. A returned Intent with a logout extra marks logout on imageEvent, returns
 * RESULT_OK and finishes.
 */
package com.jalvavia.mobile.ui.Activity.Home.WAIE;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.jalvavia.mobile.R;
import com.jalvavia.mobile.data.model.Authorization;
import com.jalvavia.mobile.data.pref.SharedPrefHelper;
import com.jalvavia.mobile.eventbus.Home.ImageEvent;
import com.jalvavia.mobile.ui.Activity.Home.Menu.MenuActivity;
import com.jalvavia.mobile.ui.Activity.WAIE.SignUp.SignUpActivity;
import com.jalvavia.mobile.ui.Activity.WAIE.WaieMenu.Login.LoginActivity;
import com.jalvavia.mobile.utility.LocaleHelper;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class WAIEActivity extends AppCompatActivity implements View.OnClickListener {

    private Intent intent;
    SharedPrefHelper sharedPreference;
    WebView wV_waie;
    String waieUrl;
    String appLang;
    @BindView(R.id.bt_sign_in)
    Button btSignIn;
    @BindView(R.id.bt_sign_up)
    Button btSignUp;
    /**
     * Per-instance event object whose image count is set to 0 on back and on logout.
     */
    ImageEvent imageEvent = new ImageEvent();

    Authorization authorization;

    /**
     * The language is applied before setContentView so the inflated layout resolves strings and
     * layout direction under it. ButterKnife.bind must follow setContentView because it looks up
     * the buttons in the window's views, and initToolbar needs the inflated toolbar.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPreference = new SharedPrefHelper(getApplicationContext());
        appLang = sharedPreference.getLanguage();
        if (appLang != null) {
            changeLanguage(appLang);
        }


        String currentLanguage = sharedPreference.getLanguage();
        Log.d("Default Language", String.valueOf(currentLanguage));
        LocaleHelper.setLocale(WAIEActivity.this, currentLanguage);

         setContentView(R.layout.activity_waie_newnew);
        ButterKnife.bind(this);

        initToolbar();
    }
    /**
     * Sets the default Locale plus the resources' locale and layout direction, so a right-to-left
     * language such as "ar" also flips the layout direction of views inflated afterwards.
     */
    private void changeLanguage(String lang) {
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        configuration.setLayoutDirection(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());

    }
    /**
     * Requires R.id.toolbar in the inflated layout; getSupportActionBar returns this toolbar only
     * after setSupportActionBar, so the title and up-arrow calls must follow it.
     */
    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        setSupportActionBar(toolbar);
        this.getSupportActionBar().setTitle(getResources().getString(R.string.waie));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


    }

    private void bindWidget() {
        LinearLayout wV_waie_Layout = (LinearLayout) findViewById(R.id.wV_waie_Layout);
        wV_waie = new WebView(WAIEActivity.this);
        wV_waie_Layout.addView(wV_waie);

        WebSettings webSettings = wV_waie.getSettings();
        webSettings.getJavaScriptEnabled();

    }
    /**
     * The up arrow is treated as back, and true is returned for every item, so none is passed on
     * to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            onBackPressed();

        return true;
    }

    @OnClick({R.id.bt_sign_in, R.id.bt_sign_up})
    @Optional
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_sign_in:
                LocaleHelper.setLocale(WAIEActivity.this, sharedPreference.getLanguage());
                intent = new Intent(getApplicationContext(), LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(intent, 1);
                break;
            case R.id.bt_sign_up:
                intent = new Intent(getApplicationContext(), SignUpActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
        }
    }

    /**
     * Does not call super, so back never simply finishes this activity; MenuActivity is started
     * with CLEAR_TOP, which clears this activity only when a MenuActivity sits below it in the
     * task.
     */
    @Override
    public void onBackPressed() {
        intent = new Intent(getApplicationContext(), MenuActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        imageEvent.setImageCount(0);
        startActivity(intent);
    }

    /**
     * Request and result codes are not checked: any returned Intent with a non-null logout extra
     * triggers the logout path.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data != null) {

            if(data.getSerializableExtra("logout")!=null) {
                Intent intent = new Intent(this, MenuActivity.class);
                imageEvent.setImageCount(0);
                imageEvent.setLogout("1");
                // The caller that started this activity for a result receives RESULT_OK with this
                // Intent.
                setResult(AppCompatActivity.RESULT_OK, intent);
                this.finish();

            }




        }



    }



    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

}
