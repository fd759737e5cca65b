/*
 * Runs a three-step sign-up wizard. idx_state picks a State from array_state, and displayFragment
 * puts that step's fragment into frame_content and recolours the step indicator. The Next listener
 * reads the shared ConstantData.CUSTOMER, checks the required fields for the current step (calling
 * validate on the second step), then advances. The Previous listener steps back, and when it
 * returns to the first step it posts a sticky CustomerEvent carrying the customer. onCreate sets
 * the locale before inflating the layout and binds views before any method touches them.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.SignUp;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvavia.mobile.R;
import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.data.pref.SharedPrefHelper;
import com.jalvavia.mobile.eventbus.CustomerEvent;
import com.jalvavia.mobile.ui.Fragment.WAIE.SignUp.Confirmation.ConfirmationFragment;
import com.jalvavia.mobile.ui.Fragment.WAIE.SignUp.General.GeneralFragment;
import com.jalvavia.mobile.ui.Fragment.WAIE.SignUp.UserInfo.UserInfoFragment;
import com.jalvavia.mobile.utility.ConstantData;
import com.jalvavia.mobile.utility.CustomToast;
import com.jalvavia.mobile.utility.LocaleHelper;
import com.balysv.materialripple.MaterialRippleLayout;

import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class SignUpActivity extends AppCompatActivity {

    /**
     * Declared in step order; array_state repeats that order so an integer index can select a
     * step.
     */
    public enum State {
        GENERAL,
        USERINFORMATION,
        APPROVE
    }
    /**
     * This class never assigns it; validate and the step-two check in NextClickListener read it as
     * the second password entry.
     */
    public String passwordConfirm;
    SharedPrefHelper sharedPreference;
    /**
     * Maps idx_state 0, 1 and 2 to the three steps; Next stops advancing at index length - 1,
     * which is 2.
     */
    State[] array_state = {State.GENERAL, State.USERINFORMATION, State.APPROVE};
    // At least six non-whitespace characters, containing a letter and a digit
    private static final Pattern PASSWORD_PATTERN =
            Pattern.compile("^(?=.*[a-zA-Z])(?=.*?[0-9])(?=\\S+$).{6,}$");
    private Context context;
    @BindView(R.id.line_first)
    View line_first;
    @BindView(R.id.line_second)
    View line_second;
    @BindView(R.id.image_shipping)
    ImageView image_shipping;
    @BindView(R.id.image_confirm)
    ImageView image_confirm;
    @BindView(R.id.image_payment)
    ImageView image_payment;
    @BindView(R.id.tv_shipping)
    TextView tv_shipping;
    @BindView(R.id.tv_payment)
    TextView tv_payment;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;
    @BindView(R.id.lyt_previous)
    MaterialRippleLayout lyt_previous;


    /**
     * Only the two click listeners change it, and they keep it within 0..2 so it always indexes
     * array_state.
     */
    private int idx_state = 0;
    /**
     * Replaced with a new Customer in onCreate, then reassigned from ConstantData.CUSTOMER on
     * every Next click.
     */
    public Customer customer = ConstantData.CUSTOMER;
    private final CustomToast toast = new CustomToast();
    /**
     * Returns true only when the password pair passes the outer test and the checks for the
     * registration type pass. Each failing check shows its own info toast and returns false at
     * once.
     */
    public boolean validate() {
        boolean valid = false;
        // Passes when either password field is empty or both are equal. For example, "abc123"
        // against "abc124" fails and shows password_confirm_message.
        if (customer.getPassword().equals("") || passwordConfirm.equals("") || customer.getPassword().equals(passwordConfirm)) {

            if (customer.getRegType().equals("C")) {
                if (!Patterns.EMAIL_ADDRESS.matcher(customer.getEmail()).matches()) {
                    this.toast.toastIconInfo(this, getResources().getString(R.string.mail_message));
                    return false;
                }
            }
            // Any other type must match PASSWORD_PATTERN first and then Patterns.PHONE on gsm.
            // "abcdef" fails for lacking a digit, so the phone check is never reached.
            if (!customer.getRegType().equals("C")) {
                if (!PASSWORD_PATTERN.matcher(customer.getPassword()).matches()) {
                    this.toast.toastIconInfo(this, getResources().getString(R.string.password_message));
                    return false;
                } else if (!Patterns.PHONE.matcher(customer.getGsm()).matches()) {
                    this.toast.toastIconInfo(this, getResources().getString(R.string.phone_message));
                    return false;
                }
            }
            valid = true;
        } else
            this.toast.toastIconInfo(this, getResources().getString(R.string.password_confirm_message));
        return valid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPreference = new SharedPrefHelper(getApplicationContext());
        // The language is applied before setContentView so the layout inflates with that locale's
        // resources.
        String language = sharedPreference.getLanguage();
        Log.d("Default Language",String.valueOf(language));
        LocaleHelper.setLocale(this, language);
        setContentView(R.layout.activity_sign_up);
        // Must run before initToolbar, initComponent and displayFragment, because they use the
        // bound fields.
        ButterKnife.bind(this);
        context = this;
        initToolbar();
        initComponent();
        customer = new Customer();
        displayFragment(State.GENERAL);
    }

    private void initComponent() {
        // At start only step one is coloured; the icons for steps two and three are tinted
        // grey_10.
        image_payment.setColorFilter(getResources().getColor(R.color.grey_10), PorterDuff.Mode.SRC_ATOP);
        image_confirm.setColorFilter(getResources().getColor(R.color.grey_10), PorterDuff.Mode.SRC_ATOP);

        findViewById(R.id.lyt_next).setOnClickListener(new NextClickListener());
        findViewById(R.id.lyt_previous).setOnClickListener(new PreviousClickListener());
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_close);
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.grey_60), PorterDuff.Mode.SRC_ATOP);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(null);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Resets all three titles to grey through refreshStepTitle, then darkens the current step's
     * title. Completed steps are tinted colorPrimary, the current icon has its filter cleared, and
     * later steps stay grey_10.
     */
    public void displayFragment(State state) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = null;
        refreshStepTitle();
        // Steps are matched by enum name, ignoring case.
        if (state.name().equalsIgnoreCase(State.GENERAL.name())) {
            fragment = new GeneralFragment();
            tv_shipping.setTextColor(getResources().getColor(R.color.grey_90));
            image_shipping.clearColorFilter();
            line_first.setBackgroundColor(getResources().getColor(R.color.grey_10));
            image_payment.setColorFilter(getResources().getColor(R.color.grey_10), PorterDuff.Mode.SRC_ATOP);
            // There is no earlier step on the first screen, so Previous is hidden.
            lyt_previous.setVisibility(View.GONE);
        } else if (state.name().equalsIgnoreCase(State.USERINFORMATION.name())) {
            fragment = new UserInfoFragment();
            line_first.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            image_shipping.setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
            image_payment.clearColorFilter();
            line_second.setBackgroundColor(getResources().getColor(R.color.grey_10));
            image_confirm.setColorFilter(getResources().getColor(R.color.grey_10), PorterDuff.Mode.SRC_ATOP);
            tv_payment.setTextColor(getResources().getColor(R.color.grey_90));
            lyt_previous.setVisibility(View.VISIBLE);
        } else if (state.name().equalsIgnoreCase(State.APPROVE.name())) {
            fragment = new ConfirmationFragment();
            line_second.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            image_payment.setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
            image_confirm.clearColorFilter();
            tv_confirm.setTextColor(getResources().getColor(R.color.grey_90));
            lyt_previous.setVisibility(View.VISIBLE);
        } else {
            state = null;
        }
        if (state != null) {
            // Uses replace, so frame_content holds only the current step's fragment.
            fragmentTransaction.replace(R.id.frame_content, fragment);
            fragmentTransaction.commit();
        }
    }

    private void refreshStepTitle() {
        tv_shipping.setTextColor(getResources().getColor(R.color.grey_20));
        tv_payment.setTextColor(getResources().getColor(R.color.grey_20));
        tv_confirm.setTextColor(getResources().getColor(R.color.grey_20));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_setting, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home button shows the close icon set in initToolbar, so it ends the whole wizard
        // whatever the current step.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    class NextClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The checks below run on ConstantData.CUSTOMER, not on the Customer created in
            // onCreate.
            customer = ConstantData.CUSTOMER;
            if (idx_state == 0) {
                // When the customer is null, the checks are skipped and the wizard still advances.
                if (customer != null) {
                    // Step one needs first name, last name, gsm, registration type and how the
                    // service was known; company type is also needed for type "C". A gsm shorter
                    // than 12 characters, such as an 11-character value, is rejected.
                    if ((customer.getFirstName() == null || customer.getFirstName().equals("")) || (customer.getLastName() == null || customer.getLastName().equals("")) || (customer.getGsm() == null || customer.getGsm().equals("")) || customer.getGsm().length() < 12 || (customer.getRegType() == null || customer.getRegType().equals(""))
                            || (customer.getRegType().equals("C") && ((customer.getCompanyType() == null || customer.getCompanyType().equals("")))) || customer.getServiceKnown() == null || customer.getServiceKnown().equals("")
                    ) {
                        toast.toastIconInfo(context, getResources().getString(R.string.edittext_field_info));
                        return;
                    }
                }
            } else if (idx_state == 1) {
                if (customer != null) {
                    // Step two needs e-mail, password and confirmation to be non-empty before
                    // validate runs its format and match checks.
                    if ((customer.getEmail() == null || customer.getEmail().equals("")) || (customer.getPassword() == null || customer.getPassword().equals("")) || (passwordConfirm == null || passwordConfirm.equals(""))
                            ) {
                        toast.toastIconInfo(context, getResources().getString(R.string.edittext_field_info));
                        return;
                    } else {
                        if (!validate()) {
                            return;
                        }
                    }
                }
            }


            // On the last step (index 2) Next does nothing, so idx_state never goes past the end
            // of array_state.
            if (idx_state != array_state.length - 1) {
                idx_state = idx_state + 1;
                displayFragment(array_state[idx_state]);
            }
        }
    }

    class PreviousClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            // On the first step (index 0) Previous does nothing.
            if (idx_state >= 1) {
                idx_state = idx_state - 1;
                // The event is posted sticky before the fragment is created, so the new first-step
                // fragment can still receive it when it registers with EventBus.
                if (idx_state == 0) {
                    // The new first step takes back the customer typed so far.
                    CustomerEvent event = new CustomerEvent();
                    event.setCustomer(customer);
                    EventBus.getDefault().postSticky(event);
                }
                displayFragment(array_state[idx_state]);
                if (idx_state == 0) {
                    // Hides Previous again, as displayFragment already does for the first step.
                    lyt_previous.setVisibility(View.GONE);
                    if(customer.getRegType().equals("C")) {
                        customer.setCompanyType(customer.getCompanyType());
                    }
                    }
            }

        }
    }



}
