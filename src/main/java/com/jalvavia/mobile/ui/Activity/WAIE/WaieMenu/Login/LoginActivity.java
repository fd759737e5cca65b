/*
 * Runs the sign-in screen: it refills remembered credentials, checks that both fields are filled,
 * and hands them to LoginActivityPresenter, which answers through onLoadedCustomer or
 * onLoadedFailure. On success the first returned customer is stored in ConstantData.CUSTOMER and,
 * as JSON with the typed password, in shared preferences, and the user is routed to the menu, a
 * temporary-password screen or verification by two flags on that customer. The static userName and
 * password fields carry the entered values from validate to onLoadedCustomer, so a login must pass
 * through validate first. The screen also builds a horizontal bottom menu that it hides while the
 * soft keyboard is open, and offers a button that flips the saved language between Arabic and
 * English and restarts from InitialActivity.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.WaieMenu.Login;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.jalvavia.mobile.R;
import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.data.pref.SharedPrefHelper;
import com.jalvavia.mobile.listener.OnKeyboardVisibilityListener;
import com.jalvavia.mobile.ui.Activity.Home.Initial.InitialActivity;
import com.jalvavia.mobile.ui.Activity.WAIE.SignUp.SignUpActivity;
import com.jalvavia.mobile.ui.Activity.WAIE.WaieMenu.TemporaryPassword.TemporaryPasswordActivity;
import com.jalvavia.mobile.ui.Activity.WAIE.WaieMenu.Verification.VerificationActivity;
import com.jalvavia.mobile.ui.Activity.WAIE.WaieMenu.VerificationForgetPassword.VerificationForgetPasswordActivity;
import com.jalvavia.mobile.ui.Activity.WAIE.WaieMenu.WAIEMenuActivity;
import com.jalvavia.mobile.ui.Fragment.Home.adapter.BottomMenuAdapter2;
import com.jalvavia.mobile.ui.Fragment.Home.adapter.ItemModel;
import com.jalvavia.mobile.utility.ConstantData;
import com.jalvavia.mobile.utility.CustomToast;
import com.jalvavia.mobile.utility.LocaleHelper;
import com.jalvavia.mobile.utility.Utils;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener, ILoginContract.View, OnKeyboardVisibilityListener {

    /**
     * Matches text with at least one letter, at least one digit, no whitespace and six or more
     * characters; for example "abc123" matches, while "abcdef" (no digit) and "abc 123" (a space)
     * do not.
     */
    private static final Pattern PASSWORD_PATTERN = Pattern.compile("^(?=.*[a-zA-Z])(?=.*?[0-9])(?=\\S+$).{6,}$");
    /**
     * Written by validate with the trimmed entries; being static, the values outlive this instance
     * and are shared by every LoginActivity.
     */
    static String userName = "";
    /**
     * This is the password that onLoadedCustomer writes into the stored customer record, which
     * getPreferencesData later uses to refill the form.
     */
    static String password = "";
    SharedPrefHelper sharedPreference;
    Intent intent;
    @BindView(R.id.etUserName)
    EditText etUserName;
    @BindView(R.id.etPassword)
    EditText etPassword;

    @BindView(R.id.til_user_name)
    TextInputLayout txtIEUserName;

    @BindView(R.id.til_password)
    TextInputLayout txtIEPassword;

    @BindView(R.id.cbRememberMe)
    CheckBox checkBoxRemember;

    @BindView(R.id.tv_forgot_password)
    TextView tvForgotPassword;

    @BindView(R.id.btn_singup)
    TextView btn_singup;

    @BindView(R.id.change_lang)
    TextView change_lang;
    @BindView(R.id.bottomMenuRecycle)
    RecyclerView bottomMenuRecycle;

    LoginActivityPresenter mPresenter;

    /**
     * Snapshot of the remember-me box, taken only when validation passes and saved with the
     * customer once the lookup succeeds.
     */
    boolean isRememberChecked = false;
    private BottomMenuAdapter2 mAdapter;
    /**
     * Bottom menu entries in display order, filled by addList and handed to the adapter.
     */
    private final List<ItemModel> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_login_old);
        // Binding must follow setContentView, because it looks the annotated views up in the
        // layout inflated there.
        ButterKnife.bind(LoginActivity.this);

        sharedPreference = new SharedPrefHelper(getApplicationContext());
        // One presenter, and with it one loading dialog, serves every login attempt made on this
        // screen.
        mPresenter = new LoginActivityPresenter(LoginActivity.this);

        String currentLanguage = sharedPreference.getLanguage();
        Log.d("Default Language", String.valueOf(currentLanguage));
        // Applies the saved language to this activity; addList reads its menu labels from
        // resources after this call.
        LocaleHelper.setLocale(LoginActivity.this, currentLanguage);

        // Runs after binding, since it writes into the bound fields and checkbox.
        getPreferencesData();

        tvForgotPassword.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);

        addList();
        // This activity is its own keyboard listener, so onVisibilityChanged receives every
        // detected open or close.
        setKeyboardVisibilityListener(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Reacts only to a hardware keyboard being attached or removed; an undefined state shows
        // nothing.
        if (newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO) {
            Toast.makeText(this, "keyboard visible", Toast.LENGTH_SHORT).show();
        } else if (newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_YES) {
            Toast.makeText(this, "keyboard hidden", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The support action bar exists only after setSupportActionBar, so the title and up-arrow
     * calls must come after it.
     */
    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.sign_in));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }



    /**
     * Checks that both fields are non-empty, marking each empty one with an error and clearing the
     * error of a filled one; only when both pass does it start the login request. Returns whether
     * the request was sent.
     */
    private boolean validate() {
        boolean valid = true;

        // Kept in static fields so that onLoadedCustomer can store this exact password with the
        // customer it receives.
        userName = txtIEUserName.getEditText().getText().toString().trim();
        password = txtIEPassword.getEditText().getText().toString().trim();

        if (TextUtils.isEmpty(etUserName.getText())) {

            txtIEUserName.setError(getResources().getString(R.string.edittext_empty_message));

            valid = false;
        } else {
            txtIEUserName.setError(null);
            // Turning the error off as well as clearing its text removes the space the layout kept
            // for the message.
            txtIEUserName.setErrorEnabled(false);
        }

        if (TextUtils.isEmpty(etPassword.getText())) {
            txtIEPassword.setError(getResources().getString(R.string.edittext_empty_message));
            valid = false;
        } else {
            txtIEPassword.setError(null);
            txtIEPassword.setErrorEnabled(false);
        }
        if(valid) {
            // Read now rather than when the reply arrives, so toggling the box while the request
            // is in flight does not change what is saved.
            isRememberChecked = checkBoxRemember.isChecked();

            // The third argument reaches the presenter's isActive parameter unchanged and is
            // forwarded with the post.
            mPresenter.prepareCustomer(etUserName.getText().toString().trim(), etPassword.getText().toString().trim(),6);

        }
        return valid;
    }



    /**
     * The binding class attaches this handler to btnLogin only when the layout has that view; the
     * other three ids are always wired.
     */
    @Optional
    @OnClick({R.id.btnLogin, R.id.btn_singup, R.id.change_lang, R.id.tv_forgot_password})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnLogin:
                // A login is attempted only when a network is available; otherwise the user sees
                // the connection error and no validation runs.
                if (Utils.isNetworkAvailable(LoginActivity.this))
                    validate();

                else
                    CustomToast.toastIconErrorOptional(this, getResources().getString(R.string.connection_error));
                break;
            case R.id.btn_singup:
                intent = new Intent(this, SignUpActivity.class);
                // With CLEAR_TOP, if a SignUpActivity is already in the task, the activities above
                // it are closed before it is shown.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;

            case R.id.tv_forgot_password:
                intent = new Intent(this, VerificationForgetPasswordActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            case R.id.change_lang:
                String currentLanguage = sharedPreference.getLanguage();
                // Toggles between two languages: a saved "ar" switches to "en", and any other
                // value, "en" included, switches to "ar".
                if (currentLanguage.equals("ar")) {
                    changeLanguage("en");
                } else {
                    changeLanguage("ar");

                }

                break;
        }
    }

    /**
     * Sets the default locale and the app resources' locale and layout direction (right to left
     * for Arabic), saves the choice, then starts InitialActivity and closes this screen, so the
     * next screens are built in the new language.
     */
    private void changeLanguage(String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Resources resources = getResources();
        Configuration config = resources.getConfiguration();
        config.locale = locale;
        config.setLayoutDirection(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        sharedPreference.saveLanguage(language);
        startActivity(new Intent(this, InitialActivity.class));
        finish();
    }


    private void getPreferencesData() {
        // The form is refilled only when the remember flag is set and a customer JSON has been
        // stored.
        boolean isRemember = sharedPreference.getIsRemember();
        if (isRemember && sharedPreference.getCustomer() != null) {

            // The stored JSON is the one written by onLoadedCustomer, password included.
            Customer customer = new Gson().fromJson(sharedPreference.getCustomer(), Customer.class);

            etUserName.setText(customer.getEmail());
            etPassword.setText(customer.getPassword());
            checkBoxRemember.setChecked(true);

        }

    }

    /**
     * Handles every returning activity the same way, whatever the request or result code: it
     * closes this screen and reports RESULT_OK to its caller with a "logout" extra of "1". In this
     * class only WAIEMenuActivity is started for a result, with request code 1.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Intent returnIntent = new Intent(this, WAIEMenuActivity.class);
        returnIntent.putExtra("logout", "1");
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    /**
     * Ignores the message text. The general error is shown when mobile data or Wi-Fi reports
     * CONNECTED, and the connection error otherwise, so a server-side failure and a dropped
     * network read differently to the user.
     */
    @Override
    public void onLoadedFailure(String message) {

        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(LoginActivity.this.CONNECTIVITY_SERVICE);
        NetworkInfo mobileInfo = conMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiInfo = conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if ((mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.CONNECTED) || (wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.CONNECTED))
            CustomToast.toastIconErrorOptional(this, getResources().getString(R.string.general_error));

        else CustomToast.toastIconErrorOptional(this, getResources().getString(R.string.connection_error));
    }

    /**
     * Takes the first customer in the list, so the list needs at least one element; an empty list
     * throws IndexOutOfBoundsException inside the presenter's try block and is reported through
     * onLoadedFailure.
     */
    @Override
    public void onLoadedCustomer(List<Customer> customerList) {

        // The helper is created again here over the application context before the customer is
        // saved.
        sharedPreference = new SharedPrefHelper(getApplicationContext());
        Gson gson = new Gson();
        ConstantData.CUSTOMER = customerList.get(0);
        // The password comes from the static field set in validate.
        ConstantData.CUSTOMER.setPassword(password);

        sharedPreference.saveCustomer(gson.toJson(ConstantData.CUSTOMER));
        // The flag is saved on every successful login, so unchecking the box stops the next refill
        // even though the customer JSON stays stored.
        sharedPreference.saveIsRemember(isRememberChecked);

        // Routing by the two flags: RegActivated "Y" with ResetPass "N" opens the menu; "Y" with
        // any other ResetPass opens the temporary-password screen; any RegActivated other than "Y"
        // opens verification.
        if(ConstantData.CUSTOMER.getRegActivated().equals("Y")){
            if(ConstantData.CUSTOMER.getResetPass().equals("N")){
                if (ConstantData.CUSTOMER != null) {
                    intent = new Intent(this, WAIEMenuActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // Started for a result so that its return lands in onActivityResult, which
                    // then closes this screen.
                    startActivityForResult(intent, 1);
                } else
                    Toast.makeText(LoginActivity.this, "Something went wrong, try again", Toast.LENGTH_SHORT).show();
            }else{
                intent = new Intent(this, TemporaryPasswordActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                // Finishing here means backing out of the temporary-password screen does not
                // return to this form.
                finish();
            }

        }else{
            intent = new Intent(this, VerificationActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Unlike the temporary-password branch, this screen stays in the back stack under
            // verification.
            startActivity(intent);
        }



    }

    @Override
    protected void onStop() {
        super.onStop();
        // Removes this activity from the default EventBus each time it leaves the foreground.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds the eleven bottom menu entries, each an icon and a label, in the order they are
     * shown, then attaches them through adapter. It must run only once, because each call appends
     * to mList.
     */
    private void addList() {

        ItemModel itemModel = new ItemModel();
        itemModel.setImage(R.drawable.ic_bottom_home);
        itemModel.setText(getResources().getString(R.string.home));
        mList.add(itemModel);

        ItemModel itemModel2 = new ItemModel();
        itemModel2.setImage(R.drawable.icloc);
        itemModel2.setText(getResources().getString(R.string.locations));
        mList.add(itemModel2);

        ItemModel itemModel3 = new ItemModel();
        itemModel3.setImage(R.drawable.waielogo);
        itemModel3.setText(getResources().getString(R.string.waie));
        mList.add(itemModel3);

        ItemModel item = new ItemModel();
        item.setImage(R.drawable.icpump);
        item.setText(getResources().getString(R.string.petroleum_services));
        mList.add(item);

        ItemModel item0 = new ItemModel();
        item0.setImage(R.drawable.ictrans);
        item0.setText(getResources().getString(R.string.menu_logistics_and_transport));
        mList.add(item0);



        ItemModel item6 = new ItemModel();
        item6.setImage(R.drawable.ic_investment);
        item6.setText(getResources().getString(R.string.investor_relations));
        mList.add(item6);

        ItemModel item2 = new ItemModel();
        item2.setImage(R.drawable.ic_notification);
        item2.setText(getResources().getString(R.string.menu_notifications));
        mList.add(item2);

        ItemModel item7 = new ItemModel();
        item7.setImage(R.drawable.icabout);
        item7.setText(getResources().getString(R.string.about_us));
        mList.add(item7);

        ItemModel item8 = new ItemModel();
        item8.setImage(R.drawable.ic_contact_us);
        item8.setText(getResources().getString(R.string.contact_us));
        mList.add(item8);


        ItemModel item1 = new ItemModel();
        item1.setImage(R.drawable.ic_settings);
        item1.setText(getResources().getString(R.string.settings));
        mList.add(item1);

        ItemModel item3 = new ItemModel();
        item3.setImage(R.drawable.dclogo3);
        item3.setText("Digital Coupon");
        mList.add(item3);


        adapter();
    }

    private void adapter() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Lays the entries out in a single horizontal row.
        manager.setOrientation(RecyclerView.HORIZONTAL);
        mAdapter = new BottomMenuAdapter2(mList, this);
        bottomMenuRecycle.setLayoutManager(manager);
        bottomMenuRecycle.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        if(visible){
            bottomMenuRecycle.setVisibility(View.GONE);
        }else{
            bottomMenuRecycle.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Listens to each layout pass of the root content view and infers the soft keyboard state by
     * comparing the window's visible frame with the root view's height, passing only changes of
     * state to the listener.
     */
    private void setKeyboardVisibilityListener(final OnKeyboardVisibilityListener onKeyboardVisibilityListener) {
        final View parentView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        parentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Last reported state; it starts false, so nothing is reported until the keyboard is
            // first found open.
            private boolean alreadyOpen;
            private final int defaultKeyboardHeightDP = 100;
            // 148 dp on API 21 and newer (100 plus 48), 100 dp on older versions.
            private final int EstimatedKeyboardDP = defaultKeyboardHeightDP + (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? 48 : 0);
            private final Rect rect = new Rect();

            @Override
            public void onGlobalLayout() {
                // Converted from dp to pixels on each pass; for example 148 dp at a density of 3.0
                // gives 444 px.
                int estimatedKeyboardHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, EstimatedKeyboardDP, parentView.getResources().getDisplayMetrics());
                parentView.getWindowVisibleDisplayFrame(rect);
                // The keyboard counts as shown when the visible frame is smaller than the root view by at least its estimated height
                boolean isShown = parentView.getRootView().getHeight() - (rect.bottom - rect.top) >= estimatedKeyboardHeight;
                // Example: with a root 2000 px tall and a visible frame 1400 px tall, the 600 px
                // gap reaches 444 px, so the keyboard counts as shown. Layout passes that leave
                // the state unchanged end here.
                if (isShown == alreadyOpen) {
                    Log.i("Keyboard state", "Ignoring global layout change...");
                    return;
                }
                // The state is recorded before the listener runs, so a layout pass triggered by
                // the listener is not reported twice.
                alreadyOpen = isShown;
                onKeyboardVisibilityListener.onVisibilityChanged(isShown);
            }
        });
    }
}
