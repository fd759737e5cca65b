/*
 * Runs the wallet top-up screen: the user types an amount and picks a payment row, and the
 * fragment checks the amount and passes it to TopUpOrderPresenter, which answers through the
 * ITopUpFragmentContract.View callbacks below. The shared state is payType, which the payment rows
 * and the reward spinner set and which validateTopUp and onLoadedSuccess pass on. Reward payments
 * run in steps: presenter callbacks open OTP dialogs, and each dialog's OK button sends the typed
 * code back to the presenter. getAuthToken must run first for the J flow, since MobAuth,
 * ValidationOTP and ValidationOTPANB read the genAuth token it stores. onLoadedSuccess shows a
 * first dialog for grid 1 and swaps it for a summary table for grid 2.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.TopUp;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.jalvavia.mobile.R;
import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.data.model.Orders;
import com.jalvavia.mobile.data.model.mokafa.AuthMob;
import com.jalvavia.mobile.data.model.mokafa.GenAuth;
import com.jalvavia.mobile.data.model.mokafa.OTP;
import com.jalvavia.mobile.data.model.mokafa.OTPValidation;
import com.jalvavia.mobile.data.model.payments.PaymentAdapter;
import com.jalvavia.mobile.data.model.payments.PaymentMethods;
import com.jalvavia.mobile.data.network.ApiService;
import com.jalvavia.mobile.data.pref.SharedPrefHelper;
import com.jalvavia.mobile.eventbus.WAIE.TopUp.DialogTopUpSuccessEvent;
import com.jalvavia.mobile.eventbus.WAIE.TopUp.DialogTopUpSuccessTableEvent;
import com.jalvavia.mobile.ui.Activity.WAIE.TopUp.TopUpHistoryActivity;
import com.jalvavia.mobile.ui.Dialog.TopUp.DialogTopUpSuccess;
import com.jalvavia.mobile.ui.Dialog.TopUp.DialogTopUpSuccessTable;
import com.jalvavia.mobile.utility.ApiInterface;
import com.jalvavia.mobile.utility.ConstantData;
import com.jalvavia.mobile.utility.CustomToast;
import com.jalvavia.mobile.utility.Retro;
import com.jalvavia.mobile.utility.Utils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.rw.keyboardlistener.KeyboardUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TopUpFragment extends Fragment implements ITopUpFragmentContract.View, View.OnClickListener{

    /**
     * The four radio buttons are not in a group; each onClick case checks one and clears the other
     * three by hand, so a new payment row must be added to every case.
     */
    @BindView(R.id.check_mada)
    RadioButton rbMadaOnline;
    @BindView(R.id.check_etransfer)
    RadioButton rbETransfer;
    @BindView(R.id.check_cash)
    RadioButton rbCash;
    @BindView(R.id.check_promotions)
    RadioButton check_promotions;


    /**
     * Despite its name this is the TextInputLayout around the amount field; validateTopUp reads
     * the amount through getEditText() and shows its errors here.
     */
    @BindView(R.id.til_topup)
    TextInputLayout textInputEditText;
    /**
     * Holds the mobile number passed to the presenter's reward calls and, with a "+" prefix, to
     * the MobAuth request; validateTopUp requires more than 11 characters when the promotions row
     * is checked.
     */
    @BindView(R.id.et_mokafa_mob)
    public TextInputEditText et_mokafa_mob;

    @BindView(R.id.btnContinue)
    Button btnContinue;
    @BindView(R.id.ly_mada)
    LinearLayout lyMada;

    @BindView(R.id.ly_transfer)
    LinearLayout lyTransfer;

    @BindView(R.id.ly_Cash)
    LinearLayout lyCash;
    /**
     * Presenter calls read the amount from this field each time they run, so a value edited after
     * validation but before an OTP dialog's OK is what gets sent.
     */
    @BindView(R.id.et_topup_amount)
    public TextInputEditText etTopUpAmount;
    @BindView(R.id.tv_min_topup_amount)
    TextView tvMinTopupAmont;
    @BindView(R.id.bt_top_up_history)
    Button btHistory;
    /**
     * Gets its adapter only for individual customers; for other customers its parent layout stays
     * hidden and the promotions row cannot be reached.
     */
    @BindView(R.id.pro_spinner)
    Spinner promotionalSpinner;
    @BindView(R.id.ly_OtherPayment)
    LinearLayout ly_OtherPayment;
    @BindView(R.id.mokafa_mob_lay)
    LinearLayout mokafa_mob_lay;


    private Intent intent;
    public static  String G_PAYREFNO = "";
    /**
     * Also published to ConstantData.TopUpPresenter in onCreateView, so other screens can reach
     * the same presenter instance.
     */
    public TopUpOrderPresenter mPresenter;
    public DialogTopUpSuccessEvent dialogTopUpSuccessEvent;
    DialogTopUpSuccessTableEvent dialogTopUpSuccessTableEvent;
    /**
     * Keeps the grid-1 success dialog so that the grid-2 result can dismiss it; onLoadedSuccess
     * with grid 2 therefore needs an earlier grid-1 call in this fragment.
     */
    private DialogFragment dialogFragment;
    private String etTopUp, minTopUp;
    /**
     * Holds the object that ConstantData.CUSTOMER pointed to when the fragment was created, so
     * setters called on it, such as setB2b_iban, change that shared object.
     */
    private Customer customer = ConstantData.CUSTOMER;
    /**
     * One-letter pay code sent to the presenter: "D" for the ly_mada row, "E" for ly_transfer (the
     * default), "C" for ly_Cash, or a spinner pay code for the promotions row.
     */
    private String payType= "E";
    /**
     * Static and set in onCreateView; hideBottomNav and showBottomNav need that to have happened,
     * or they dereference null.
     */
    static BottomNavigationView navBar;
    private KeyboardUtils.SoftKeyboardToggleListener keyboardListener;
    private ApiInterface apiInterface;
    ApiService apiService;
    GenAuth genAuth;
    AuthMob authMob;
    /**
     * Static request and response records for the J redemption; onCreateView replaces the request
     * object each time the view is built.
     */
    static JsonObject mokafaReqJson;
    static JsonObject mokafaResJson;
    SharedPrefHelper sharedPreference;
    /**
     * Index 0 is a placeholder with an empty pay code, and spinner positions map straight onto
     * list indexes, so the order in AddPayMethods fixes which position gives which code.
     */
    private ArrayList<PaymentMethods> paymentMethodsList = new ArrayList<>();
    /**
     * These four statics outlive a single fragment instance: transactionID comes from
     * ValidationOTPOld, OTP_TOKEN from MobAuth, and OTP from the OTP dialogs, and later steps read
     * them from here.
     */
    static String transactionID="";
    static String OTP_TOKEN="";
    static String OTP ="";
    static String mobileNo="";

    /**
     * Called from the keyboard listener so that the bottom bar does not sit above the soft
     * keyboard.
     */
    public static void hideBottomNav() {
        navBar.setVisibility(View.GONE);
    }

    public static void showBottomNav() {
        navBar.setVisibility(View.VISIBLE);
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view must be bound before anything below runs, because the later steps read bound
        // fields such as ly_OtherPayment and promotionalSpinner.
        View view = inflater.inflate(R.layout.fragment_top_up, container, false);
        ButterKnife.bind(this, view);
        // This client is separate from apiService; the getAuthToken and MobAuth calls go through
        // it.
        apiInterface =  Retro.getMokafaClient().create(ApiInterface.class);
        sharedPreference = new SharedPrefHelper(getContext());

        mPresenter = new TopUpOrderPresenter(this);
        ConstantData.TopUpPresenter = mPresenter;
        dialogTopUpSuccessEvent = new DialogTopUpSuccessEvent();
        dialogTopUpSuccessTableEvent = new DialogTopUpSuccessTableEvent();
        apiService = new ApiService(getContext());
        mokafaReqJson = new JsonObject();
        mokafaReqJson = new JsonObject();
        // Must run before the adapter is built, because PaymentAdapter receives this list; it
        // clears the list first, so rebuilding the view does not duplicate entries.
        AddPayMethods();

        // Reward payment methods are offered to individual customers only
        if (customer.getRegType().equalsIgnoreCase("I"))
        {
            ly_OtherPayment.setVisibility(View.VISIBLE);
            PaymentAdapter adapter = new PaymentAdapter(getActivity(), paymentMethodsList);
            promotionalSpinner.setAdapter(adapter);
        }
        else
        {
            ly_OtherPayment.setVisibility(View.GONE);
        }

        // While the promotions row is checked, picking a position above 0 copies that entry's code
        // into payType; for example, position 2 gives "S". The placeholder at 0 leaves payType
        // unchanged, and picks made while another row is checked are ignored.
        promotionalSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(check_promotions.isChecked()) {
                    if (position > 0)
                        payType = paymentMethodsList.get(position).getPayCode();
                }
            }


            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Only the value "N" blocks top-ups: the continue button is disabled and a
        // pending-verification notice appears. Any other value enables the button.
        if (ConstantData.CUSTOMER.getIs_cust_verified().equalsIgnoreCase("N")){
            btnContinue.setEnabled(false);
            ShowProfilePendingDialog();

        } else {
            btnContinue.setEnabled(true);
        }

        // Brings the spinner and the mobile-number row in line with check_promotions' state when
        // the view is created.
        ChangeMokafaMob();
        btHistory.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);

        tvMinTopupAmont.setText(customer.getMinTopUp() + " " + getResources().getString(R.string.sar));
        // Handle keyboard listener
        navBar = getActivity().findViewById(R.id.bottomNavigationView);
        keyboardListener = new KeyboardUtils.SoftKeyboardToggleListener()
        {
            @Override
            public void onToggleSoftKeyboard(boolean isVisible) {
                if (isVisible){
                    hideBottomNav();
                } else {
                    showBottomNav();
                }
            }
        };
        KeyboardUtils.addKeyboardToggleListener(getActivity(), keyboardListener);

        return view;
    }

    /**
     * Returns false with an error on the field for an empty or too-small amount, and returns false
     * with no message when the customer's minimum is empty. Otherwise it returns true and calls
     * prepareTopUp, except with the promotions row checked and a mobile number of 11 characters or
     * fewer, where it only shows a toast. onClick ignores the result.
     */
    private boolean validateTopUp()
    {
        etTopUp = textInputEditText.getEditText().getText().toString().trim();
        minTopUp = customer.getMinTopUp();

        // An empty minimum stops here, before any parsing, so Float.parseFloat is never called on
        // "".
        if (minTopUp.equals("")) {
            return false;
        }
        if (etTopUp.isEmpty()) {
            textInputEditText.setError(getResources().getString(R.string.edittext_empty_message));
            return false;
        }

        // The minimum must parse as a float. Amount text that does not parse sets the same error.
        // For example, "50" against a minimum of "100" sets the error and returns false, while
        // "100" passes.
        float topUpValue;
        try {
            topUpValue = Float.parseFloat(etTopUp);
        } catch (NumberFormatException e) {
            textInputEditText.setError(getResources().getString(R.string.edittext_validation_message) + " " + minTopUp + " " + getResources().getString(R.string.sar));
            return false;
        }
        if (topUpValue < Float.parseFloat(minTopUp)) {
            textInputEditText.setError(getResources().getString(R.string.edittext_validation_message) + " " + minTopUp + " " + getResources().getString(R.string.sar));
            return false;
        } else {

            if(check_promotions.isChecked()) {
                // Length counts characters in the text, so a 12-character entry passes and an
                // 11-character one shows the mobile-number toast.
                if(et_mokafa_mob.getText().length()>11) {
                    // The error is cleared and error space disabled only on the paths that go on
                    // to prepareTopUp.
                    textInputEditText.setError(null);
                    textInputEditText.setErrorEnabled(false);
                    mPresenter.prepareTopUp(customer, payType, etTopUpAmount.getText().toString(), "1");
                }
                else {
                    Toast.makeText(getContext(), getResources().getString(R.string.mobilenumber), Toast.LENGTH_SHORT).show();
                }
            }
            else
            {
                textInputEditText.setError(null);
                textInputEditText.setErrorEnabled(false);
                mPresenter.prepareTopUp(customer, payType, etTopUpAmount.getText().toString(), "1");
            }
            return true;
        }
    }

    @OnClick({R.id.btnContinue, R.id.ly_mada, R.id.ly_transfer, R.id.ly_Cash,R.id.bt_top_up_history,R.id.ly_promotions})
    @SuppressLint("NonConstantResourceId")
    @Optional
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btnContinue:
                // The network check comes first, then the TOPUP_ORDER authorization check; a
                // failed authorization returns without a message from this method.
                if (Utils.isNetworkAvailable(getActivity())) {
                    if (!customer.checkButtonAuthorize(getContext(), "TOPUP_ORDER", v))
                        return;
                    validateTopUp();
                } else {
                    CustomToast.toastIconErrorOptional(getActivity(), getResources().getString(R.string.connection_error));
                }
                break;

            case R.id.ly_mada:
                // Each payment row sets its own code, checks only its radio button, and calls
                // ChangeMokafaMob, which hides the spinner and mobile row because promotions is
                // now unchecked.
                payType= "D";

                rbETransfer.setChecked(false);
                rbMadaOnline.setChecked(true);
                rbCash.setChecked(false);
                check_promotions.setChecked(false);
                ChangeMokafaMob();
                break;
            case R.id.ly_transfer:
                payType= "E";
                rbETransfer.setChecked(true);
                rbMadaOnline.setChecked(false);
                rbCash.setChecked(false);
                check_promotions.setChecked(false);
                ChangeMokafaMob();
                break;
            case R.id.ly_Cash:
                payType= "C";
                rbETransfer.setChecked(false);
                rbMadaOnline.setChecked(false);
                rbCash.setChecked(true);
                check_promotions.setChecked(false);
                ChangeMokafaMob();
                break;
            // This row takes payType from the current spinner entry, J (Mokafaa) for the placeholder.
            // Later spinner selections update it while this button is checked.
            case R.id.ly_promotions:
                rbETransfer.setChecked(false);
                rbMadaOnline.setChecked(false);
                rbCash.setChecked(false);
                check_promotions.setChecked(true);
                int selected = promotionalSpinner.getSelectedItemPosition();
                payType = selected > 0 ? paymentMethodsList.get(selected).getPayCode() : "J";
                ChangeMokafaMob();

                break;
            case R.id.bt_top_up_history:
                if (Utils.isNetworkAvailable(getActivity())) {
                    // FLAG_ACTIVITY_CLEAR_TOP brings an existing history activity to the front and
                    // drops the activities above it, instead of stacking a second copy.
                    intent = new Intent(getActivity(), TopUpHistoryActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else {
                    CustomToast.toastIconErrorOptional(getActivity(), getResources().getString(R.string.connection_error));
                }
                break;
        }
    }

    /**
     * Visibility follows check_promotions alone, so callers must update the radio buttons before
     * calling this.
     */
    private void ChangeMokafaMob() {

        if(check_promotions.isChecked())

        {
            promotionalSpinner.setVisibility(View.VISIBLE);
            mokafa_mob_lay.setVisibility(View.VISIBLE);

        }
        else {
            promotionalSpinner.setVisibility(View.GONE);
            mokafa_mob_lay.setVisibility(View.GONE);

        }
    }

    /**
     * Grid 1 builds the first success dialog from the response's rate and VAT plus the typed
     * amount and payType, and keeps it in dialogFragment. Grid 2 clears the amount, copies the
     * order details into the table event, dismisses that first dialog and shows the table. Any
     * other grid value does nothing.
     */
    @Override
    public void onLoadedSuccess(Orders response , int grid) {
        if(grid==1) {
            dialogTopUpSuccessEvent.setCustomer(customer);
            dialogTopUpSuccessEvent.setRate(response.getRate());
            dialogTopUpSuccessEvent.setVat(response.getVat());
            dialogTopUpSuccessEvent.setTopUpAmount(etTopUpAmount.getText().toString());

            dialogTopUpSuccessEvent.setPayType(payType);

            // transactionID is static and set only by ValidationOTPOld's success path, so without
            // that step it holds "" or a value from an earlier redemption.
            if(payType.equalsIgnoreCase("J")) {
                dialogTopUpSuccessEvent.setOrderid(transactionID);
            }

            dialogFragment = new DialogTopUpSuccess(dialogTopUpSuccessEvent);
            // Both success dialogs are non-cancelable, so the user must use their own buttons to
            // leave them.
            dialogFragment.setCancelable(false);
            dialogFragment.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Translucent);
            dialogFragment.show(getChildFragmentManager(), "");
        }

        else if(grid==2){
            // The amount is cleared before the table is shown; the table takes its total from
            // response.getPaymentTotal(), not from this field.
            etTopUpAmount.getText().clear();

            dialogTopUpSuccessTableEvent.setCustomer(response.getCustomer());
            dialogTopUpSuccessTableEvent.setOrderNo(response.getOrderNo());
            dialogTopUpSuccessTableEvent.setOrderDate(response.getOrderDate());
            dialogTopUpSuccessTableEvent.setPaymentType(response.getPaymentType());
            dialogTopUpSuccessTableEvent.setPaymentTotal(response.getPaymentTotal());
            dialogTopUpSuccessTableEvent.setStatus(response.getStatus());
            dialogTopUpSuccessTableEvent.setIbanNo(response.getIbanNo());
            // The IBAN from the response is stored only when the customer has none, so an existing
            // value is never overwritten here.
            if(customer.getB2b_iban()==null) {
                customer.setB2b_iban(response.getIbanNo());
            }

            dialogFragment.dismiss();
            DialogFragment tableDialogFragment = new DialogTopUpSuccessTable(dialogTopUpSuccessTableEvent);
            tableDialogFragment.setCancelable(false);
            tableDialogFragment.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Translucent);
            tableDialogFragment.show(getChildFragmentManager(), "");

        }
    }


    /**
     * Shows the presenter's message as is, in a plain warning alert whose OK button just closes
     * it.
     */
    @Override
    public void onLoadedFailure(String message) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setTitle(getResources().getString(R.string.warning));
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setPositiveButton(R.string.ok, null);
        alertDialogBuilder.show();
    }

    /**
     * The presenter signals that the J order is ready, and the user is asked for the OTP.
     */
    @Override
    public void onMokafaLoadedSuccess() {
        mokafaDialog();
    }

    /**
     * Requests an OTP for the typed mobile number; the code entry dialog opens later, in
     * OnQitafOTPSuccess.
     */
    @Override
    public void OnQitafSuccess() {
        mPresenter.GetQitafOTP(et_mokafa_mob.getText().toString());
    }

    @Override
    public void onANBLoadedSuccess() {
        ANBDialog();
    }

    /**
     * Requests an OTP for the typed mobile number; the entry dialog opens in OnANBOTPSuccess with
     * the tokens that callback receives.
     */
    @Override
    public void OnANBSuccess() {
        mPresenter.GetANBOTP(et_mokafa_mob.getText().toString());
    }

    /**
     * The token and otp_token arguments are captured by the OK listener and passed to processANB
     * with code "N", the typed code and the mobile number. An empty code shows a toast and leaves
     * the dialog open.
     */
    @Override
    public void OnANBOTPSuccess(String token, String otp_token) {
        androidx.appcompat.app.AlertDialog.Builder mBuilder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
        View mView = getLayoutInflater().inflate(R.layout.dialog_mokafa, null);
        Button button_ok = (Button) mView.findViewById(R.id.bt_ok);
        Button button_close = (Button) mView.findViewById(R.id.bt_close);
        EditText et_otp = (EditText) mView.findViewById(R.id.et_otp);

        TextView textview = (TextView) mView.findViewById(R.id.txtTitle);

        textview.setText("ANB OTP");


        mBuilder.setView(mView);
        final androidx.appcompat.app.AlertDialog dialog = mBuilder.create();
        // The transparent window background lets the dialog_mokafa layout draw its own shape;
        // touches outside are ignored, so the dialog closes only through its two buttons.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        button_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!et_otp.getText().toString().isEmpty())
                {
                    dialog.dismiss();
                    mPresenter.processANB(customer, "N", etTopUpAmount.getText().toString(),
                            et_mokafa_mob.getText().toString(), et_otp.getText().toString(), "2",0,token,otp_token);

                }
                else
                {
                    Toast.makeText(getContext(), "Enter OTP", Toast.LENGTH_SHORT).show();
                }
            }
        });
        button_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }
    /**
     * Uses the same dialog layout without changing its title. OK stores whatever was typed, even
     * empty text, in the static OTP and goes on to ValidationOTPANB.
     */
    private void ANBDialog() {


        androidx.appcompat.app.AlertDialog.Builder mBuilder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
        View mView = getLayoutInflater().inflate(R.layout.dialog_mokafa, null);
        Button button_ok = (Button) mView.findViewById(R.id.bt_ok);
        Button button_close = (Button) mView.findViewById(R.id.bt_close);
        EditText et_otp = (EditText) mView.findViewById(R.id.et_otp);

        mBuilder.setView(mView);
        final androidx.appcompat.app.AlertDialog dialog = mBuilder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        button_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                OTP = et_otp.getText().toString();
                ValidationOTPANB();
            }
        });
        button_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
    /**
     * Reads the static OTP and OTP_TOKEN plus genAuth's access token, so genAuth must already have
     * been set by a getAuthToken response; the amount string fills two separate arguments.
     */
    private void ValidationOTPANB() {

       mPresenter.topUpANB(customer, "N", etTopUpAmount.getText().toString(),"2",0,"",OTP_TOKEN,et_mokafa_mob.getText().toString(),genAuth.getAccessToken(),OTP,etTopUpAmount.getText().toString());

    }
    /**
     * Same dialog pattern as OnANBOTPSuccess, but OK calls processQitaf with code "S" and no extra
     * tokens; an empty code keeps the dialog open with a toast.
     */
    @Override
    public void OnQitafOTPSuccess() {

        androidx.appcompat.app.AlertDialog.Builder mBuilder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
        View mView = getLayoutInflater().inflate(R.layout.dialog_mokafa, null);
        Button button_ok = (Button) mView.findViewById(R.id.bt_ok);
        Button button_close = (Button) mView.findViewById(R.id.bt_close);
        EditText et_otp = (EditText) mView.findViewById(R.id.et_otp);

        TextView textview = (TextView) mView.findViewById(R.id.txtTitle);

        textview.setText("Qitaf OTP");


        mBuilder.setView(mView);
        final androidx.appcompat.app.AlertDialog dialog = mBuilder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        button_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!et_otp.getText().toString().isEmpty())
                {
                    dialog.dismiss();
                    mPresenter.processQitaf(customer, "S", etTopUpAmount.getText().toString(),
                            et_mokafa_mob.getText().toString(), et_otp.getText().toString(), "2",0);

                }
                else
                {
                    Toast.makeText(getContext(), "Enter OTP", Toast.LENGTH_SHORT).show();
                }
            }
        });
        button_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void OnQitafFail(String message) {

    }

    @Override
    public void OnQitafOTPFail(String message) {

    }

    /**
     * Removing the listener here stops keyboard toggles from reaching a destroyed view through the
     * static navBar.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        KeyboardUtils.removeKeyboardToggleListener(keyboardListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * OK dismisses the dialog, stores the typed code in the static OTP with no empty check, and
     * goes on to ValidationOTP; Close only dismisses, so the J flow stops until the dialog is
     * shown again.
     */
    private void mokafaDialog() {
        androidx.appcompat.app.AlertDialog.Builder mBuilder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
        View mView = getLayoutInflater().inflate(R.layout.dialog_mokafa, null);
        Button button_ok = (Button) mView.findViewById(R.id.bt_ok);
        Button button_close = (Button) mView.findViewById(R.id.bt_close);
        EditText et_otp = (EditText) mView.findViewById(R.id.et_otp);

        mBuilder.setView(mView);
        final androidx.appcompat.app.AlertDialog dialog = mBuilder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        button_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                OTP = et_otp.getText().toString();
                ValidationOTP();
            }
        });
        button_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
     /**
      * Asks for a client-credentials token with four space-separated scopes. A response with a
      * body stores it in genAuth and then calls MobAuth. A response with no body does nothing, and
      * a network failure shows the error message in a toast.
      */
     public void getAuthToken() {
        String url = Utils.MOKAFA_GENERATE_OAUTH_TOKEN;
        String grant_type = "client_credentials";
        String scopes = "customer-authorization otp-validation redemption-transaction-reversal redemption-transactions";
        String client_id = Utils.MOKAFA_CLIENT_ID;
        String client_secret = Utils.MOKAFA_CLIENT_SECRET;
        Call<GenAuth> call = apiInterface.genAuth(url, grant_type, scopes, client_id,client_secret);
        call.enqueue(new Callback<GenAuth>() {
            @Override
            public void onResponse(Call<GenAuth> call, Response<GenAuth> response) {
                if (response.body() != null) {
                    genAuth = new GenAuth();
                    genAuth = response.body();
                    MobAuth();
                }
            }
            @Override
            public void onFailure(Call<GenAuth> call, Throwable t) {
                Toast.makeText(getContext(), "Error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }
    /**
     * Sends the mobile number with a "+" prefix, so typed "123" goes out as "+123", together with
     * the currency, the language and a bearer header built from genAuth. genAuth must be set
     * before this runs. The branches below test the HTTP reason phrase first, then the body text.
     */
    private void MobAuth() {
        HashMap<String, String> map = new HashMap<>();
        map.put("Content-Type", "application/json");
        map.put("merchantToken", Utils.MOKAFA_MERCHANT_TOKEN);
        map.put("Authorization", "Bearer " + genAuth.getAccessToken());
        JsonObject MobAuth = new JsonObject();
        MobAuth.addProperty("mobile", "+"+et_mokafa_mob.getText().toString());
        MobAuth.addProperty("currency", "SAR");
        MobAuth.addProperty("lang", "ar");
        String url = Utils.MOKAFA_AUTHORIZE_BLU_CUSTOMER_MOBILE;
        Call<JsonObject> call = apiInterface.authMob2(map,url,MobAuth);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
               Log.d("Response", response.toString());

               // response.message() is the HTTP status reason phrase, so these first two tests
               // look at the status line, not at the JSON body.
               if (response.message().equals("Last generated OTP is still valid")) {
                   Toast.makeText(getContext(), "Last generated OTP is still valid", Toast.LENGTH_SHORT).show();
                } else if (response.message().contains("Bad Request")) {

                   Log.d("Bad Response1 ", response.errorBody().toString());
                   JSONObject jObjError = null;
                   String msg = "";
                   String status = "";
                   String errorcode = "";
                   try {
                       // The error body holds JSON whose message, status and errorCode must all be
                       // present; a missing key throws JSONException and ends in the generic
                       // toast. When all are present, prepareMokafa runs anyway with whatever
                       // OTP_TOKEN already holds.
                       jObjError = new JSONObject(response.errorBody().string());
                       msg = jObjError.getString("message");
                       status = jObjError.getString("status");
                       errorcode = jObjError.getString("errorCode");

                       Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                       mPresenter.prepareMokafa(customer.getId(), "TOPUP", "",
                             "", etTopUpAmount.getText().toString(),"",OTP_TOKEN);

                   } catch (JSONException | IOException e) {
                       e.printStackTrace();
                       Toast.makeText(getContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                   }
                } else if (response.body() == null) {
                    Toast.makeText(getContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                } else if (response.body().toString().contains("200")) {
                    JsonObject jsonObject = new JsonObject();
                    // Calling toString on a Gson JsonElement gives its JSON form, so a string
                    // value comes back with quotes around it, and the next steps remove them.
                    String otp_token = response.body().getAsJsonObject("otp").get("otp_token").toString();
                    authMob = new AuthMob();
                    OTP otp = new OTP();
                    // Strip the surrounding quotes of the JSON string value
                    otp.setOtpToken(otp_token.replaceAll("^\"|\"$", ""));
                    authMob.setOtp(otp);
                    // The regex removes one leading and one trailing quote, so "\"abc\"" becomes
                    // "abc"; the result is stored both in authMob and in the static OTP_TOKEN that
                    // ValidationOTP and ValidationOTPANB read later.
                    OTP_TOKEN = otp_token.replaceAll("^\"|\"$", "");

                    mPresenter.prepareMokafa(customer.getId(), "TOPUP", "",
                            "", etTopUpAmount.getText().toString(),"",OTP_TOKEN);

                } else if (response.body().toString().contains("LAST GENERATED OTP IS STILL VALID")) {
                    Toast.makeText(getContext(), "LAST GENERATED OTP IS STILL VALID", Toast.LENGTH_SHORT).show();
                } else if (response.body().toString().contains("HttpCode")) {

                }

            }
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Toast.makeText(getContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Calls the redeem endpoint directly with the static OTP and OTP_TOKEN. On success it records
     * the response in mokafaResJson and transactionID and passes everything to addMokafaa; on an
     * error status it shows the message and reopens mokafaDialog so the code can be typed again.
     */
    private void ValidationOTPOld() {
        HashMap<String, String> map = new HashMap<>();
        map.put("Content-Type", "application/json");
        map.put("merchantToken", Utils.MOKAFA_MERCHANT_TOKEN);
        map.put("Authorization", "Bearer " + genAuth.getAccessToken());
        JsonObject PointTransfer = new JsonObject();
        PointTransfer.addProperty("OTPValue", OTP);
        PointTransfer.addProperty("OTPToken", OTP_TOKEN);
        PointTransfer.addProperty("amount", etTopUpAmount.getText().toString());
        PointTransfer.addProperty("language", "ar");

        // addProperty replaces a member that is already present, so retries overwrite these four
        // keys in the shared static request instead of adding more.
        mokafaReqJson.addProperty("OTPValue", OTP);
        mokafaReqJson.addProperty("OTPToken", OTP_TOKEN);
        mokafaReqJson.addProperty("amount", etTopUpAmount.getText().toString());
        mokafaReqJson.addProperty("language", "en");
        String url = Utils.MOKAFA_REDEEM_BLU_CUSTOMER_AMOUNT;
        ApiInterface apiinterface = Retro.getMokafaClient().create(ApiInterface.class);

        Call<OTPValidation> call = apiinterface.otpValidation(map,url,PointTransfer);
        call.enqueue(new Callback<OTPValidation>() {
            @Override
            public void onResponse(Call<OTPValidation> call, Response<OTPValidation> response) {
                if (response.isSuccessful()) {
                     transactionID = response.body().getTransactionID().toString();
                    String transactionDate = response.body().getTransactionDate().toString();
                    mokafaResJson = new JsonObject();
                    mokafaResJson.addProperty("requestID", response.body().getRequestID().toString());
                    mokafaResJson.addProperty("merchant", response.body().getMerchant().toString());
                    mokafaResJson.addProperty("transactionDate", response.body().getTransactionDate().toString());
                    mokafaResJson.addProperty("transactionID", response.body().getTransactionID().toString());
                    mokafaResJson.addProperty("transactionType", response.body().getTransactionType().toString());
                    mokafaResJson.addProperty("pointsAmount", response.body().getPointsAmount().toString());
                    mokafaResJson.addProperty("message", response.body().getMessage().toString());
                    mokafaResJson.addProperty("status", response.body().getStatus().toString());
                    textInputEditText.setError(null);
                    textInputEditText.setErrorEnabled(false);


                    // The transaction id and date from the redemption, plus both JSON records, go
                    // to the presenter along with the amount, which fills two arguments.
                    mPresenter.addMokafaa(customer, "J", etTopUpAmount.getText().toString(), "2", ""
                            , OTP_TOKEN, transactionID, transactionDate,et_mokafa_mob.getText().toString(),genAuth.getAccessToken(),mokafaReqJson,mokafaResJson,OTP,etTopUpAmount.getText().toString());

                }
                else
                {
                    Toast.makeText(getContext(), "Error: " + response.errorBody().toString(), Toast.LENGTH_SHORT).show();

                    JSONObject jObjError = null;
                    String msg = "";
                    String status = "";
                    String errorcode = "";
                    try {
                        jObjError = new JSONObject(response.errorBody().string());
                        msg = jObjError.getString("message");
                        status = jObjError.getString("status");
                        errorcode = jObjError.getString("errorCode");

                        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                        // Reopening the OTP dialog after a rejected code lets the user retry
                        // without going back through MobAuth.
                        mokafaDialog();

                    } catch (JSONException | IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                        mokafaDialog();
                    }
                }
            }
            @Override
            public void onFailure(Call<OTPValidation> call, Throwable t) {
                Toast.makeText(getContext(), "error :" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Builds the same headers and body as ValidationOTPOld, then passes the static OTP_TOKEN and
     * OTP, the mobile number and genAuth's access token to the presenter's addMokafaa with code
     * "J". genAuth must be set first.
     */
    private void ValidationOTP() {
        HashMap<String, String> map = new HashMap<>();
        map.put("Content-Type", "application/json");
        map.put("merchantToken", Utils.MOKAFA_MERCHANT_TOKEN);
        map.put("Authorization", "Bearer " + genAuth.getAccessToken());
        JsonObject PointTransfer = new JsonObject();
        PointTransfer.addProperty("OTPValue", OTP);
        PointTransfer.addProperty("OTPToken", OTP_TOKEN);
        PointTransfer.addProperty("amount", etTopUpAmount.getText().toString());
        PointTransfer.addProperty("language", "ar");

               mPresenter.addMokafaa(customer, "J", etTopUpAmount.getText().toString(), "2", ""
                    , OTP_TOKEN, et_mokafa_mob.getText().toString(),genAuth.getAccessToken(),OTP,etTopUpAmount.getText().toString());
    }

    /**
     * Public, and its OK button only closes the alert; the continue button stays disabled because
     * onCreateView set it that way.
     */
    public void ShowProfilePendingDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setTitle(getResources().getString(R.string.warning));
        alertDialogBuilder.setMessage(getResources().getString(R.string.pending_verification));
        alertDialogBuilder.setPositiveButton(R.string.ok, null);
        alertDialogBuilder.show();
    }
    /**
     * Order matters: position 0 is the placeholder with an empty code, 1 gives "J", 2 gives "S"
     * and 3 gives "N"; the spinner listener and onClick turn positions into codes with these
     * indexes.
     */
    private void AddPayMethods() {
        paymentMethodsList.clear();
        PaymentMethods paymentMethods = new PaymentMethods();
        paymentMethods.setPayCode("");
        paymentMethods.setPayName("-Select-");
        paymentMethodsList.add(paymentMethods);

        PaymentMethods paymentMethods2 = new PaymentMethods();
        paymentMethods2.setPayCode("J");
        paymentMethods2.setPayName("Al Rajhi Mokafaa");
        paymentMethodsList.add(paymentMethods2);

        PaymentMethods paymentMethods3 = new PaymentMethods();
        paymentMethods3.setPayCode("S");
        paymentMethods3.setPayName("STC Qitaf");
        paymentMethodsList.add(paymentMethods3);

        PaymentMethods paymentMethods5 = new PaymentMethods();
        paymentMethods5.setPayCode("N");
        paymentMethods5.setPayName("ANB Rewards");
        paymentMethodsList.add(paymentMethods5);


    }



}
