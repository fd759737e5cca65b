/*
 * Lets a customer order cards. It shows quantity, unit price, VAT and total, and it builds a
 * payment type from the tapped payment row or the spinner. On continue it asks CardOrderPresenter
 * to prepare the order, and the presenter answers through onLoadedSuccess with a stage number: 1
 * fills the price fields, 2 shows a confirmation dialog, and 3 or 4 swap that dialog for a result
 * table. Points payments chain asynchronous calls: getAuthToken stores an access token, MobAuth
 * sends the mobile number and keeps the returned OTP token, onMokafaLoadedSuccess opens an OTP
 * dialog, and ValidationOTP hands the entered OTP to the presenter, with ANB- and Qitaf-named
 * callbacks following the same token, OTP and dialog pattern. The OTP, its token and the
 * transaction id sit in static fields, so they are shared across instances and kept between
 * orders.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Order.CardOrder;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
import androidx.cardview.widget.CardView;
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
import com.jalvavia.mobile.eventbus.WAIE.Order.CardOrder.DialogCardOrderSuccessEvent;
import com.jalvavia.mobile.eventbus.WAIE.Order.CardOrder.DialogCardOrderSuccessTableEvent;
import com.jalvavia.mobile.ui.Activity.WAIE.Order.CardOrderHistory.CardOrderHistoryActivity;
import com.jalvavia.mobile.ui.Dialog.Order.CardOrder.DialogCardOrderSuccess;
import com.jalvavia.mobile.ui.Dialog.Order.CardOrder.DialogCardOrderSuccessTable;
import com.jalvavia.mobile.ui.Fragment.WAIE.Order.IOrderFragmentContract;
import com.jalvavia.mobile.utility.ApiInterface;
import com.jalvavia.mobile.utility.ConstantData;
import com.jalvavia.mobile.utility.CustomToast;
import com.jalvavia.mobile.utility.Retro;
import com.jalvavia.mobile.utility.Utils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CardOrderFragment extends Fragment implements IOrderFragmentContract.View, View.OnClickListener {

    public static String G_PAYREFNO = "";
    /**
     * Both objects are assigned only in ValidationOTPOld, which passes them to CardOrderMokafaa.
     * Being static, they keep the last order's values until that method runs again.
     */
    static JsonObject mokafaReqJson;
    static JsonObject mokafaResJson;
    /**
     * OTP comes from the OTP dialog's text. OTP_TOKEN comes from a mobile authorization response,
     * with its surrounding quotes removed. transactionID comes from a successful redemption
     * response and is read by stage 2 when payType is J. Because they are static, every instance
     * shares them.
     */
    static String OTP = "", OTP_TOKEN = "", transactionID = "";
    /**
     * Formats amounts with exactly two decimals, so a raw product such as 3 × 11.5 = 34.5 is shown
     * as 34.50.
     */
    private static final DecimalFormat df = new DecimalFormat("0.00");
    /**
     * Captured when the fragment is constructed, so a later replacement of ConstantData.CUSTOMER
     * is not seen through this field. The verification check in onCreateView reads
     * ConstantData.CUSTOMER directly instead.
     */
    private final Customer customer = ConstantData.CUSTOMER;
    @BindView(R.id.bt_card_order_history)
    Button btHistory;
    @BindView(R.id.btnContinue)
    Button btSubmit;
    @BindView(R.id.ly_OtherPayment)
    LinearLayout ly_OtherPayment;
    @BindView(R.id.pro_spinner)
    Spinner promotionalSpinner;
    @BindView(R.id.cV_payment_options)
    CardView cVPaymentOptions;
    @BindView(R.id.et_qty)
    EditText etQTY;
    @BindView(R.id.tv_unit_price)
    TextView tvUnitPrice;
    @BindView(R.id.tv_sub_total)
    TextView tvSubTotal;
    @BindView(R.id.tv_vat)
    TextView tvVat;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.check_cash)
    RadioButton rbCash;
    @BindView(R.id.check_etransfer)
    RadioButton rbETransfer;
    @BindView(R.id.check_mada)
    RadioButton rbMadaOnline;
    @BindView(R.id.check_promotions)
    RadioButton check_promotions;
    /**
     * The mobile number used by the points paths. MobAuth prefixes it with "+", MobAuthANB sends
     * it as typed, and it is also passed to the Qitaf and ANB presenter calls. The continue button
     * requires it to be longer than 11 characters when check_promotions is checked.
     */
    @BindView(R.id.et_mokafa_mob)
    public TextInputEditText et_mokafa_mob;
    @BindView(R.id.mokafa_mob_lay)
    LinearLayout mokafa_mob_lay;
    @BindView(R.id.ly_Cash)
    LinearLayout lyCash;
    @BindView(R.id.ly_transfer)
    LinearLayout lyTransfer;
    @BindView(R.id.ly_mada)
    LinearLayout lyMada;
    /**
     * unitPrice and vat stay null until the stage-1 result arrives, and while either is null the
     * quantity watcher shows a zero total. qty is set by stage 1 and then overwritten with the
     * trimmed field text when continue is pressed.
     */
    private String unitPrice;
    private String vat, qty;
    /**
     * The same instance is also published as ConstantData.CardOrderPresenter in onCreateView.
     */
    public CardOrderPresenter mPresenter;
    /**
     * Counts first-time setup, so the reset to quantity 1 and the initial price request in
     * onResume happen once per fragment instance.
     */
    int initialize = 0;
    DialogCardOrderSuccessEvent dialogCardOrderSuccessEvent;
    DialogCardOrderSuccessTableEvent dialogCardOrderSuccessTableEvent;
    /**
     * dialogFragment holds the stage-2 confirmation dialog. Stages 3 and 4 dismiss it, so they
     * depend on stage 2 having shown it first.
     */
    private DialogFragment dialogFragment, dialogFragmentTable;

    /**
     * Filled by AddPayMethods. Index 0 is a placeholder with an empty pay code, which is why the
     * spinner handlers ignore position 0.
     */
    private ArrayList<PaymentMethods> paymentMethodsList = new ArrayList<>();
    private String payType = "E";
    /**
     * Shown by the quantity watcher when prices or the quantity are missing. Stage 1 sets it to
     * qty × rate.
     */
    private Double subTotal = 0.0;
    ApiInterface apiInterface;
    GenAuth genAuth;
    AuthMob authMob;


    @SuppressLint("SetTextI18n")
    @Override
    public void onResume() {
        super.onResume();
        // On the first resume the quantity is set to 1, and stage-1 pricing is requested with pay
        // type E. The setText call fires the TextWatcher, but unitPrice is still null at that
        // point, so the total reads 0.00 until stage 1 answers.
        if (initialize == 0) {
            etQTY.setText("1");
            mPresenter.prepareOrder(customer, "E", "1", "1");
            if (customer.getRegType().equalsIgnoreCase("I")) {
                Double.parseDouble(tvTotal.getText().toString());
            }
            // Later resumes, such as coming back from the history screen, keep the quantity the
            // user entered.
            initialize++;
        }
    }


    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_card_order, container, false);
        ButterKnife.bind(this, view);
        // This Retrofit service is created once per view and reused by getAuthToken, MobAuth,
        // getAuthTokenANB and MobAuthANB. The ValidationOTP variants that call the network build
        // their own service from Retro.getMokafaClient().
        apiInterface = Retro.getMokafaClient().create(ApiInterface.class);
        mPresenter = new CardOrderPresenter(this);
        // Exposed statically so the public ValidationOTP overload can reach this view's presenter
        // through ConstantData.
        ConstantData.CardOrderPresenter = mPresenter;
        dialogCardOrderSuccessEvent = new DialogCardOrderSuccessEvent();
        dialogCardOrderSuccessTableEvent = new DialogCardOrderSuccessTableEvent();
        // Must run before the adapter below is created, since the adapter is given
        // paymentMethodsList.
        AddPayMethods();
        if (customer.getRegType().equalsIgnoreCase("I")) {
            ly_OtherPayment.setVisibility(View.VISIBLE);
            PaymentAdapter paymentadapter = new PaymentAdapter(getActivity(), paymentMethodsList);
            promotionalSpinner.setAdapter(paymentadapter);
        } else {
            ly_OtherPayment.setVisibility(View.GONE);
        }
        promotionalSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The spinner changes payType only while check_promotions is checked and a real
                // entry is chosen. For example, position 2 gives S. Choosing the placeholder keeps
                // the previous payType.
                if (check_promotions.isChecked()) {
                    if (i > 0)
                        payType = paymentMethodsList.get(i).getPayCode();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Matches the visibility of the spinner and the mobile field to the initial checked state
        // of check_promotions.
        ChangeMokafaMob();
        btHistory.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        if (customer.getAccountType().equals("D")) {
            cVPaymentOptions.setVisibility(View.GONE);
            payType = "I";
        }
        ChangeMokafaMob();
        etQTY.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // This fallback applies when prices have not arrived or the field is empty. The
                // subtotal shows subTotal through String.valueOf, so it is unformatted (for
                // example 21.0). VAT shows the raw string, which may be null, and the total shows
                // 0.00.
                if (unitPrice == null || vat == null || etQTY.getText().toString().equals("")) {
                    tvSubTotal.setText(String.valueOf(subTotal));
                    tvVat.setText(vat);
                    tvTotal.setText("0.00");

                } else {
                    // Worked example: quantity 3, unitPrice "10" and vat "1.5" give a total of 3 ×
                    // 11.5 = 34.50, VAT of 4.50 and a subtotal of 30.00. The quantity text must
                    // parse as a number here.
                    Double totalAmount = (Double.valueOf(etQTY.getText().toString()) * (Double.valueOf(unitPrice) + Double.valueOf(vat)));
                    Double vatAmount = Double.valueOf(etQTY.getText().toString()) * Double.valueOf(vat);
                    Double subAmount = Double.valueOf(etQTY.getText().toString()) * Double.valueOf(unitPrice);
                    tvSubTotal.setText(String.valueOf(df.format(subAmount)));
                    tvVat.setText(String.valueOf(df.format(vatAmount)));
                    tvTotal.setText(String.valueOf(df.format(totalAmount)));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // For unverified customers (flag N), continue is disabled and a pending-verification
        // dialog is shown. Any other value enables it.
        if (ConstantData.CUSTOMER.getIs_cust_verified().equalsIgnoreCase("N")) {
            btSubmit.setEnabled(false);
            ShowProfilePendingDialog();
        } else {
            btSubmit.setEnabled(true);
        }
        // When the flag is Y, payType is forced to J, all three radio buttons are cleared, and the
        // cash, transfer and mada rows are hidden. Only the promotions row can then be tapped.
        if (ConstantData.ALRAJHIPRO.equalsIgnoreCase("Y")) {
            payType = "J";
            rbETransfer.setChecked(false);
            rbMadaOnline.setChecked(false);
            rbCash.setChecked(false);
            ChangeMokafaMob();
            lyCash.setVisibility(View.GONE);
            lyTransfer.setVisibility(View.GONE);
            lyMada.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Ties the visibility of both the spinner and the mobile field to check_promotions. The row
     * handlers call it after they change that checkbox.
     */
    private void ChangeMokafaMob() {
        if (check_promotions.isChecked()) {
            promotionalSpinner.setVisibility(View.VISIBLE);
            mokafa_mob_lay.setVisibility(View.VISIBLE);
        } else {
            promotionalSpinner.setVisibility(View.GONE);
            mokafa_mob_lay.setVisibility(View.GONE);
        }
    }

    @Optional
    @OnClick({R.id.btnContinue, R.id.bt_card_order_history, R.id.ly_Cash, R.id.ly_transfer, R.id.ly_mada, R.id.ly_promotions})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_card_order_history:
                // Opening history requires a network connection. FLAG_ACTIVITY_CLEAR_TOP reuses an
                // existing history activity in the task rather than stacking another one.
                if (Utils.isNetworkAvailable(getActivity())) {
                    Intent CardOrderHistoryIntent = new Intent(getActivity(), CardOrderHistoryActivity.class);
                    CardOrderHistoryIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(CardOrderHistoryIntent);
                } else
                    CustomToast.toastIconErrorOptional(getActivity(), getResources().getString(R.string.connection_error));
                break;

            case R.id.btnContinue:
                // Continue checks, in order: network, a non-empty quantity, then the customer's
                // CARD_ORDER authorization. If that returns false, the click ends without any
                // message from this code.
                if (Utils.isNetworkAvailable(getActivity())) {
                    qty = etQTY.getText().toString().trim();
                    if (!qty.isEmpty()) {
                        if (!customer.checkButtonAuthorize(getContext(), "CARD_ORDER", view)) return;
                        if (check_promotions.isChecked()) {
                            // With promotions checked, a 12-character mobile passes and an
                            // 11-character one shows the mobile-number toast without placing the
                            // order. Both routes request stage 2 with the current payType.
                            if (et_mokafa_mob.getText().length() > 11) {
                                mPresenter.prepareOrder(customer, payType, etQTY.getText().toString(), "2");
                            } else {
                                Toast.makeText(getContext(), getResources().getString(R.string.mobilenumber), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            mPresenter.prepareOrder(customer, payType, etQTY.getText().toString(), "2");
                        }
                    } else
                        CustomToast.toastIconErrorOptional(getActivity(), getResources().getString(R.string.qty_empty_message));

                } else
                    CustomToast.toastIconErrorOptional(getActivity(), getResources().getString(R.string.connection_error));
                break;

            case R.id.ly_Cash:
                // Each row sets payType and then sets all four checkable states explicitly, so
                // exactly one option shows as selected after the tap.
                payType = "C";
                rbETransfer.setChecked(false);
                rbMadaOnline.setChecked(false);
                rbCash.setChecked(true);
                check_promotions.setChecked(false);
                ChangeMokafaMob();
                break;
            case R.id.ly_transfer:
                payType = "E";
                rbETransfer.setChecked(true);
                rbMadaOnline.setChecked(false);
                rbCash.setChecked(false);
                check_promotions.setChecked(false);
                ChangeMokafaMob();
                break;
            case R.id.ly_mada:
                // Mada needs a positive displayed total, parsed from tvTotal. A total of 0.00
                // shows the zero-amount dialog and moves the radio selection back to transfer.
                if (Double.parseDouble(tvTotal.getText().toString()) > 0) {
                    payType = "D";
                    rbETransfer.setChecked(false);
                    rbMadaOnline.setChecked(true);
                    rbCash.setChecked(false);
                    check_promotions.setChecked(false);
                    ChangeMokafaMob();
                } else {
                    ShowZeroBalDialog(getResources().getString(R.string.zeroamt));
                    rbETransfer.setChecked(true);
                    rbMadaOnline.setChecked(false);
                    check_promotions.setChecked(false);
                    rbCash.setChecked(false);
                }
                break;
            case R.id.ly_promotions:
                // Promotions also needs a positive total. payType comes from the spinner position,
                // or J when the placeholder at position 0 is selected.
                if (Double.parseDouble(tvTotal.getText().toString()) > 0) {
                    int pos = promotionalSpinner.getSelectedItemPosition();
                    payType = pos > 0 ? paymentMethodsList.get(pos).getPayCode() : "J";
                    rbETransfer.setChecked(false);
                    rbMadaOnline.setChecked(false);
                    rbCash.setChecked(false);
                    check_promotions.setChecked(true);
                    ChangeMokafaMob();
                } else {
                    ShowZeroBalDialog(getResources().getString(R.string.zeromokafaa));
                    rbETransfer.setChecked(true);
                    rbMadaOnline.setChecked(false);
                    check_promotions.setChecked(false);
                    rbCash.setChecked(false);
                }
                break;
        }
    }

    @SuppressLint({"SetTextI18n", "WrongConstant"})
    @Override
    public void onLoadedSuccess(Orders result_item, int initial) {
        new Bundle();
        // The presenter passes a stage number in initial, and each case updates a different part
        // of the screen.
        switch (initial) {
            case 1:
                Double.parseDouble(result_item.getTotal());
                // The subtotal is integer qty times double rate, shown with String.valueOf instead
                // of df. For example, qty "2" and rate "10.5" display 21.0, so qty must be a
                // whole-number string.
                tvSubTotal.setText(String.valueOf(Integer.valueOf(result_item.getQty()) * Double.valueOf(result_item.getRate())));
                tvUnitPrice.setText(result_item.getRate());
                tvTotal.setText(result_item.getTotal());
                tvVat.setText(result_item.getVat());
                qty = result_item.getQty();
                // Storing rate and VAT switches the quantity watcher to its computed branch for
                // later edits.
                unitPrice = result_item.getRate();
                vat = result_item.getVat();
                subTotal = (Integer.valueOf(result_item.getQty()) * Double.valueOf(result_item.getRate()));
                break;
            case 2:
                dialogCardOrderSuccessEvent.setCustomer(customer);
                dialogCardOrderSuccessEvent.setQty(result_item.getQty());
                dialogCardOrderSuccessEvent.setRate(result_item.getRate());
                dialogCardOrderSuccessEvent.setVat(result_item.getVat());
                dialogCardOrderSuccessEvent.setTotal(result_item.getTotal());
                dialogCardOrderSuccessEvent.setPayType(payType);
                // For payType J, the order id comes from the static transactionID, which the
                // public ValidationOTP set when the redemption succeeded.
                if (payType.equalsIgnoreCase("J")) {
                    dialogCardOrderSuccessEvent.setOrderid(transactionID);
                }

                // Kept in dialogFragment so that stage 3 or 4 can dismiss it. It cannot be
                // cancelled, so the user leaves it only through its own controls.
                dialogFragment = new DialogCardOrderSuccess(dialogCardOrderSuccessEvent);
                dialogFragment.setCancelable(false);
                dialogFragment.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Translucent);
                dialogFragment.show(getChildFragmentManager(), "");
                break;
            case 3:
                // Clearing the quantity fires the watcher's empty branch, which resets the total
                // to 0.00.
                etQTY.getText().clear();
                dialogCardOrderSuccessTableEvent.setCustomer(result_item.getCustomer());
                dialogCardOrderSuccessTableEvent.setOrderNo(result_item.getOrderNo());
                dialogCardOrderSuccessTableEvent.setOrderDate(result_item.getOrderDate());
                dialogCardOrderSuccessTableEvent.setPaymentType(result_item.getPaymentType());
                dialogCardOrderSuccessTableEvent.setPayTypeCode("E");
                dialogCardOrderSuccessTableEvent.setPaymentTotal(result_item.getPaymentTotal());
                dialogCardOrderSuccessTableEvent.setStatus(result_item.getStatus());
                dialogCardOrderSuccessTableEvent.setIbanNo(result_item.getIbanNo());
                dialogCardOrderSuccessTableEvent.setQtySuccessTable(result_item.getQty_success_table());
                // Copies the returned IBAN onto the shared customer only when the customer has
                // none, so an existing IBAN is kept.
                if (customer.getB2b_iban() == null) {
                    customer.setB2b_iban(result_item.getIbanNo());
                }

                // The confirmation dialog is dismissed, and dialogFragment is reused to hold the
                // table dialog.
                dialogFragment.dismiss();
                dialogFragment = new DialogCardOrderSuccessTable(dialogCardOrderSuccessTableEvent);
                dialogFragment.setCancelable(false);
                dialogFragment.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Translucent);
                dialogFragment.show(getChildFragmentManager(), "");
                break;
            case 4:
                dialogCardOrderSuccessTableEvent.setCustomer(result_item.getCustomer());
                dialogCardOrderSuccessTableEvent.setOrderNo(result_item.getOrderNo());
                dialogCardOrderSuccessTableEvent.setOrderDate(result_item.getOrderDate());
                dialogCardOrderSuccessTableEvent.setPaymentType(result_item.getPaymentType());
                dialogCardOrderSuccessTableEvent.setPayTypeCode("I");
                dialogCardOrderSuccessTableEvent.setPaymentTotal(result_item.getPaymentTotal());
                dialogCardOrderSuccessTableEvent.setStatus(result_item.getStatus());
                dialogCardOrderSuccessTableEvent.setQtySuccessTable(result_item.getQty_success_table());
                // Unlike stage 3, the table here goes into dialogFragmentTable, so dialogFragment
                // still refers to the dismissed confirmation dialog. No IBAN is set for this pay
                // type code.
                dialogFragment.dismiss();
                dialogFragmentTable = new DialogCardOrderSuccessTable(dialogCardOrderSuccessTableEvent);
                dialogFragmentTable.setCancelable(false);
                dialogFragmentTable.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Translucent);
                dialogFragmentTable.show(getChildFragmentManager(), "");
                break;
        }
    }

    @Override
    public void onLoadedFailure(String message) {
        // Shows the presenter's message in a warning alert whose OK button only closes it.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setTitle(getResources().getString(R.string.warning));
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setPositiveButton(R.string.ok, null);
        alertDialogBuilder.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Builds the points OTP dialog. OK stores the typed OTP in the static field and calls
     * ValidationOTP(String), which sends it. Close just dismisses the dialog. The failure branches
     * of both ValidationOTP network variants reopen it so the user can enter the OTP again.
     */
    private void mokafaDialog() {

        androidx.appcompat.app.AlertDialog.Builder dialog = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getLayoutInflater();
        View alertLayout = inflater.inflate(R.layout.dialog_mokafa, null);
        Button btn_ok = (Button) alertLayout.findViewById(R.id.bt_ok);
        Button btn_close = (Button) alertLayout.findViewById(R.id.bt_close);
        EditText otpText = (EditText) alertLayout.findViewById(R.id.et_otp);
        dialog.setView(alertLayout);
        final androidx.appcompat.app.AlertDialog alertDialog = dialog.create();
        // ColorDrawable(0) is fully transparent, so only the inflated layout's own background
        // shows. A tap outside the dialog does not close it.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                OTP = otpText.getText().toString();
                ValidationOTP(otpText.getText().toString());
            }
        });

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Requests a client-credentials token with four space-separated scopes. A non-null body stores
     * the token in genAuth, which MobAuth and ValidationOTP(String) read, and in
     * Utils.MOKAFA_ACCESSTOKEN, which the public ValidationOTP reads. It then starts MobAuth. A
     * null body ends the chain with no message.
     */
    public void getAuthToken() {
        String url = Utils.MOKAFA_GENERATE_OAUTH_TOKEN;
        String scope = "customer-authorization otp-validation redemption-transaction-reversal redemption-transactions";
        Call<GenAuth> genAuth_call = apiInterface.genAuth(url, "client_credentials", scope, Utils.MOKAFA_CLIENT_ID, Utils.MOKAFA_CLIENT_SECRET);
        genAuth_call.enqueue(new Callback<GenAuth>() {
            @Override
            public void onResponse(@NonNull Call<GenAuth> call, @NotNull Response<GenAuth> response) {
                if (response.body() != null) {
                    genAuth = new GenAuth();
                    genAuth = response.body();
                    Utils.MOKAFA_ACCESSTOKEN = genAuth.getAccessToken();
                    MobAuth();
                }
            }

            @Override
            public void onFailure(@NonNull Call<GenAuth> call, @NotNull Throwable t) {
                Toast.makeText(getContext(), "Error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Authorizes the customer's mobile with the bearer token from genAuth, so getAuthToken must
     * have succeeded first. The typed number is sent with a "+" prefix, in SAR, with Arabic as the
     * language.
     */
    private void MobAuth() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("merchantToken", Utils.MOKAFA_MERCHANT_TOKEN);
        headers.put("Authorization", "Bearer " + genAuth.getAccessToken());
        JsonObject postParam = new JsonObject();
        postParam.addProperty("mobile", "+" + et_mokafa_mob.getText().toString());
        postParam.addProperty("currency", "SAR");
        postParam.addProperty("lang", "ar");
        String url = Utils.MOKAFA_AUTHORIZE_BLU_CUSTOMER_MOBILE;
        Call<JsonObject> callBack = apiInterface.authMob2(headers, url, postParam);
        callBack.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NotNull Call<JsonObject> call, @NotNull Response<JsonObject> response) {
                // Branches first on the HTTP reason phrase. On Bad Request it reads message,
                // status and errorCode from the JSON error body and shows the message. If any of
                // those keys is missing, getString throws and no toast appears.
                if (response.message().equals("Last generated OTP is still valid")) {
                    Toast.makeText(getContext(), "Last generated OTP is still valid", Toast.LENGTH_SHORT).show();
                } else if (response.message().contains("Bad Request")) {
                    Log.d("Bad Response1 ", response.errorBody().toString());
                    JSONObject jObjError = null;
                    try {
                        jObjError = new JSONObject(response.errorBody().string());
                        String message = jObjError.getString("message");
                        String status = jObjError.getString("status");
                        String errorCode = jObjError.getString("errorCode");
                        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                    } catch (JSONException | IOException e) {
                        e.printStackTrace();
                    }
                } else if (response.body() == null) {
                    Toast.makeText(getContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                } else {
                    // Success is detected by the text "200" appearing anywhere in the body's JSON.
                    // The otp_token element's toString keeps its JSON quotes, which the regex
                    // strips, so "\"abc\"" becomes abc.
                    if (response.body().toString().contains("200")) {
                        JsonObject responseObj = new JsonObject();
                        String otp_token = response.body().getAsJsonObject("otp").get("otp_token").toString();
                        authMob = new AuthMob();
                        OTP mOTP = new OTP();
                        mOTP.setOtpToken(otp_token.replaceAll("^\"|\"$", ""));
                        authMob.setOtp(mOTP);
                        OTP_TOKEN = otp_token.replaceAll("^\"|\"$", "");
                        // The token is kept in authMob, the static OTP_TOKEN and
                        // Utils.MOKAFA_OTP_TOKEN. The last one is what the public ValidationOTP
                        // sends. prepareMokafa then gets the current qty and the displayed total.
                        Utils.MOKAFA_OTP_TOKEN = otp_token.replaceAll("^\"|\"$", "");
                        mPresenter.prepareMokafa(customer.getId(), "SERVICE", "C", qty, tvTotal.getText().toString(), "", OTP_TOKEN);
                    } else if (response.body().toString().contains("LAST GENERATED OTP IS STILL VALID")) {
                        Toast.makeText(getContext(), "LAST GENERATED OTP IS STILL VALID", Toast.LENGTH_SHORT).show();
                    } else if (response.body().toString().contains("HttpCode")) {
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Toast.makeText(getContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Redeems the amount directly. It sends otpValue with the static OTP_TOKEN and the displayed
     * total. On success it stores transactionID, copies eight response fields into mokafaResJson,
     * and calls CardOrderMokafaa with stage 4. On failure it shows the error message and reopens
     * the OTP dialog.
     */
    private void ValidationOTPOld(String otpValue) {
        HashMap<String, String> AuthHeaders = new HashMap<>();
        AuthHeaders.put("Content-Type", "application/json");
        AuthHeaders.put("merchantToken", Utils.MOKAFA_MERCHANT_TOKEN);
        AuthHeaders.put("Authorization", "Bearer " + genAuth.getAccessToken());
        String amount = tvTotal.getText().toString();
        // Request copy kept for storing alongside the order
        JsonObject postParam = new JsonObject();
        postParam.addProperty("OTPValue", otpValue);
        postParam.addProperty("OTPToken", OTP_TOKEN);
        postParam.addProperty("amount", amount);
        postParam.addProperty("language", "ar");
        mokafaReqJson = new JsonObject();
        mokafaReqJson.addProperty("OTPValue", OTP);
        mokafaReqJson.addProperty("OTPToken", OTP_TOKEN);
        mokafaReqJson.addProperty("amount", tvTotal.getText().toString());
        mokafaReqJson.addProperty("language", "en");
        String url = Utils.MOKAFA_REDEEM_BLU_CUSTOMER_AMOUNT;
        Call<OTPValidation> callBack = Retro.getMokafaClient().create(ApiInterface.class).otpValidation(AuthHeaders, url, postParam);
        callBack.enqueue(new Callback<OTPValidation>() {

            @Override
            public void onResponse(Call<OTPValidation> call, Response<OTPValidation> response) {
                if (response.isSuccessful()) {
                    // Each response field is converted with toString before it is stored, so the
                    // presenter receives plain strings.
                    transactionID = response.body().getTransactionID().toString();
                    mokafaResJson = new JsonObject();
                    mokafaResJson.addProperty("requestID", response.body().getRequestID().toString());
                    mokafaResJson.addProperty("merchant", response.body().getMerchant().toString());
                    mokafaResJson.addProperty("transactionDate", response.body().getTransactionDate().toString());
                    mokafaResJson.addProperty("transactionID", response.body().getTransactionID().toString());
                    mokafaResJson.addProperty("transactionType", response.body().getTransactionType().toString());
                    mokafaResJson.addProperty("pointsAmount", response.body().getPointsAmount().toString());
                    mokafaResJson.addProperty("message", response.body().getMessage().toString());
                    mokafaResJson.addProperty("status", response.body().getStatus().toString());
                    mPresenter.CardOrderMokafaa(customer, "J", tvTotal.getText().toString(), qty, "4", 0, "", OTP_TOKEN, transactionID, response.body().getTransactionDate().toString(), et_mokafa_mob.getText().toString(), genAuth.getAccessToken(), mokafaReqJson, mokafaResJson, OTP, tvTotal.getText().toString());
                } else {
                    Toast.makeText(getContext(), "Error: " + response.errorBody().toString(), Toast.LENGTH_SHORT).show();
                    JSONObject jObjError = null;
                    try {
                        jObjError = new JSONObject(response.errorBody().string());
                        String message = jObjError.getString("message");
                        String status = jObjError.getString("status");
                        String errorCode = jObjError.getString("errorCode");
                        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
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
     * Makes no network call itself. It forwards pay type J, stage 4, the static OTP and OTP_TOKEN,
     * and genAuth's access token to CardOrderMokafaa, so getAuthToken must have set genAuth on
     * this instance.
     */
    private void ValidationOTP(String otpValue) {
        mPresenter.CardOrderMokafaa(customer, "J", tvTotal.getText().toString(), qty, "4", 0, "", OTP_TOKEN, et_mokafa_mob.getText().toString(), genAuth.getAccessToken(), OTP, tvTotal.getText().toString());
    }

    /**
     * The counterpart of ValidationOTP(String) for pay type N, forwarding the same static OTP
     * state to CardOrderANB.
     */
    private void ValidationOTPANB(String otpValue) {
        mPresenter.CardOrderANB(customer, "N", tvTotal.getText().toString(), qty, "4", 0, "", OTP_TOKEN, et_mokafa_mob.getText().toString(), genAuth.getAccessToken(), OTP, tvTotal.getText().toString());
    }

    /**
     * Redeems paymentamount using only static credentials: Utils.MOKAFA_ACCESSTOKEN,
     * Utils.MOKAFA_OTP_TOKEN and the static OTP. A caller therefore does not need this instance's
     * genAuth. On success it stores transactionID and continues through
     * ConstantData.CardOrderPresenter.prepareMokafa, passing along the arguments it received.
     */
    public void ValidationOTP(String customerID, String transType, String servicetype, String quantity, String paymentamount, String cardno123) {
        HashMap<String, String> AuthHeaders = new HashMap<>();
        AuthHeaders.put("Content-Type", "application/json");
        AuthHeaders.put("merchantToken", Utils.MOKAFA_MERCHANT_TOKEN);
        AuthHeaders.put("Authorization", "Bearer " + Utils.MOKAFA_ACCESSTOKEN);
        JsonObject postParam = new JsonObject();
        postParam.addProperty("OTPValue", OTP);
        postParam.addProperty("OTPToken", Utils.MOKAFA_OTP_TOKEN);
        postParam.addProperty("amount", paymentamount);
        postParam.addProperty("language", "ar");
        String url = Utils.MOKAFA_REDEEM_BLU_CUSTOMER_AMOUNT;
        Call<OTPValidation> callBack = Retro.getMokafaClient().create(ApiInterface.class).otpValidation(AuthHeaders, url, postParam);
        callBack.enqueue(new Callback<OTPValidation>() {

            @Override
            public void onResponse(Call<OTPValidation> call, Response<OTPValidation> response) {
                if (response.isSuccessful()) {
                    transactionID = response.body().getTransactionID().toString();
                    ConstantData.CardOrderPresenter.prepareMokafa(customerID, transType, servicetype, quantity, paymentamount, transactionID, OTP_TOKEN);
                } else {
                    JSONObject jObjError = null;
                    try {
                        jObjError = new JSONObject(response.errorBody().string());
                        String message = jObjError.getString("message");
                        String status = jObjError.getString("status");
                        String errorCode = jObjError.getString("errorCode");
                        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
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
     * Shared warning alert used for a zero total, where the mada or promotions row was tapped.
     */
    public void ShowZeroBalDialog(String message) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setTitle(getResources().getString(R.string.warning));
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setPositiveButton(R.string.ok, null);
        alertDialogBuilder.show();
    }

    public void ShowProfileUpdateDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setTitle(getResources().getString(R.string.warning));
        // The literal "[]" in the string resource is replaced by the customer's deadline text.
        alertDialogBuilder.setMessage(getResources().getString(R.string.zatca_pro_update_noti)
                .replace("[]", ConstantData.CUSTOMER.getZatca_deadline()));
        alertDialogBuilder.setPositiveButton(R.string.ok, null);
        alertDialogBuilder.show();
    }

    public void ShowProfilePendingDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setTitle(getResources().getString(R.string.warning));
        alertDialogBuilder.setMessage(getResources().getString(R.string.pending_verification));
        alertDialogBuilder.setPositiveButton(R.string.ok, null);
        alertDialogBuilder.show();
    }

    /**
     * The order matters because spinner positions index this list: 0 is the placeholder with an
     * empty code, then J at 1, S at 2 and N at 3. The row handlers and the spinner rely on
     * position 0 being the placeholder.
     */
    private void AddPayMethods() {
        PaymentMethods payAdd = new PaymentMethods();
        payAdd.setPayCode("");
        payAdd.setPayName("-Select-");
        paymentMethodsList.add(payAdd);
        PaymentMethods MokafaaAdd = new PaymentMethods();
        MokafaaAdd.setPayCode("J");
        MokafaaAdd.setPayName("Al Rajhi Mokafaa");
        paymentMethodsList.add(MokafaaAdd);
        PaymentMethods QitafAdd = new PaymentMethods();
        QitafAdd.setPayCode("S");
        QitafAdd.setPayName("STC Qitaf");
        paymentMethodsList.add(QitafAdd);
        PaymentMethods ANBAdd = new PaymentMethods();
        ANBAdd.setPayCode("N");
        ANBAdd.setPayName("ANB Rewards");
        paymentMethodsList.add(ANBAdd);
    }

    /**
     * Client-credentials request without scopes. Unlike getAuthToken, it stores the token only in
     * genAuth, not in Utils, and then starts MobAuthANB.
     */
    public void getAuthTokenANB() {
        String url = Utils.ANB_GENERATE_AUTH_TOKEN;
        Call<GenAuth> genAuth_call = apiInterface.genANB_Auth(url, "client_credentials", Utils.ANB_CLIENT_ID, Utils.ANB_CLIENT_SECRET);
        genAuth_call.enqueue(new Callback<GenAuth>() {
            @Override
            public void onResponse(@NonNull Call<GenAuth> call, @NotNull Response<GenAuth> response) {
                if (response.body() != null) {
                    genAuth = new GenAuth();
                    genAuth = response.body();
                    MobAuthANB();
                }
            }

            @Override
            public void onFailure(@NonNull Call<GenAuth> call, @NotNull Throwable t) {
                Toast.makeText(getContext(), "Error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Differs from MobAuth in several ways: there is no merchantToken header, the mobile number
     * has no "+" prefix, a mapping_pos_id is sent, and the identifier is empty.
     */
    private void MobAuthANB() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("Authorization", "Bearer " + genAuth.getAccessToken());
        String mob = et_mokafa_mob.getText().toString();
        JsonObject postParam = new JsonObject();
        postParam.addProperty("mobile", mob);
        postParam.addProperty("currency", "SAR");
        postParam.addProperty("mapping_pos_id", "offici");
        postParam.addProperty("identifier", "");
        postParam.addProperty("lang", "ar");
        String url = Utils.ANB_AUTHORIZE_BLU_CUSTOMER_MOBILE;
        Call<JsonObject> callBack = apiInterface.authMob2(headers, url, postParam);
        callBack.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NotNull Call<JsonObject> call, @NotNull Response<JsonObject> response) {
                Log.d("Response", response.toString());
                if (response.message().equals("Last generated OTP is still valid")) {
                    Toast.makeText(getContext(), "Last generated OTP is still valid", Toast.LENGTH_SHORT).show();
                } else if (response.message().contains("Bad Request")) {
                    Log.d("Bad Response1 ", response.errorBody().toString());
                    JSONObject jObjError = null;
                    try {
                        jObjError = new JSONObject(response.errorBody().string());
                        String message = jObjError.getString("message");
                        String status = jObjError.getString("status");
                        String errorCode = jObjError.getString("errorCode");
                        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                        // Even after a Bad Request, prepareANB is still called, with whatever
                        // OTP_TOKEN currently holds.
                        mPresenter.prepareANB(customer.getId(), "SERVICE", "C", qty, tvTotal.getText().toString(), "", OTP_TOKEN);
                    } catch (JSONException | IOException e) {
                        e.printStackTrace();
                    }
                } else if (response.toString().contains("code=200")) {
                    JsonObject responseObj = new JsonObject();
                    responseObj = response.body();
                    JsonObject obj = responseObj.getAsJsonObject("otp");
                    String otp_token = obj.get("otp_token").toString();
                    authMob = new AuthMob();
                    OTP mOTP = new OTP();
                    mOTP.setOtpToken(otp_token.replaceAll("^\"|\"$", ""));
                    authMob.setOtp(mOTP);
                    // The quote-stripped token goes to the static OTP_TOKEN only, not to
                    // Utils.MOKAFA_OTP_TOKEN.
                    OTP_TOKEN = otp_token.replaceAll("^\"|\"$", "");
                    mPresenter.prepareANB(customer.getId(), "SERVICE", "C", qty, tvTotal.getText().toString(), "", OTP_TOKEN);
                } else if (response.body() == null) {
                    Toast.makeText(getContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                } else if (response.body().toString().contains("LAST GENERATED OTP IS STILL VALID")) {
                    Toast.makeText(getContext(), "LAST GENERATED OTP IS STILL VALID", Toast.LENGTH_SHORT).show();
                } else if (response.body().toString().contains("HttpCode")) {
                    Toast.makeText(getContext(), "Httpd Code ", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Toast.makeText(getContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onMokafaLoadedSuccess() {
        mokafaDialog();
    }

    @Override
    public void onMokafaLoadedFailure(String msg) {

    }

    @Override
    public void OnQitafSuccess() {
        // Asks the presenter for a Qitaf OTP for the entered mobile number. OnQitafOTPSuccess
        // handles the reply.
        mPresenter.GetQitafOTP(et_mokafa_mob.getText().toString());
    }

    @Override
    public void OnQitafFail(String msg) {

    }

    @Override
    public void OnQitafOTPFail(String msg) {

    }

    /**
     * Reuses the OTP layout with a Qitaf title. OK refuses an empty OTP. The typed OTP goes
     * straight to processQitaf with pay type S and stage 4, without being stored in the static
     * OTP.
     */
    @Override
    public void OnQitafOTPSuccess() {
        androidx.appcompat.app.AlertDialog.Builder dialog = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getLayoutInflater();
        View alertLayout = inflater.inflate(R.layout.dialog_mokafa, null);
        Button btn_ok = (Button) alertLayout.findViewById(R.id.bt_ok);
        Button btn_close = (Button) alertLayout.findViewById(R.id.bt_close);
        EditText otpText = (EditText) alertLayout.findViewById(R.id.et_otp);
        TextView txtTitle = (TextView) alertLayout.findViewById(R.id.txtTitle);
        txtTitle.setText("Qitaf OTP");
        dialog.setView(alertLayout);
        final androidx.appcompat.app.AlertDialog alertDialog = dialog.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!otpText.getText().toString().isEmpty()) {
                    alertDialog.dismiss();
                    mPresenter.processQitaf(customer, "S", tvTotal.getText().toString(),
                            et_mokafa_mob.getText().toString(), otpText.getText().toString(), "4", 0, qty);
                } else {
                    Toast.makeText(getContext(), "Enter OTP", Toast.LENGTH_SHORT).show();
                }
            }
        });

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
    }

    @Override
    public void onANBLoadedSuccess() {
        ANBDialog();
    }

    @Override
    public void OnANBSuccess() {
        // Asks the presenter for an ANB OTP. OnANBOTPSuccess receives the tokens the presenter
        // obtained.
        mPresenter.GetANBOTP(et_mokafa_mob.getText().toString());
    }

    @Override
    public void OnANBOTPSuccess(String mAuthToken, String mOTPToken) {
        androidx.appcompat.app.AlertDialog.Builder dialog = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getLayoutInflater();
        View alertLayout = inflater.inflate(R.layout.dialog_mokafa, null);
        Button btn_ok = (Button) alertLayout.findViewById(R.id.bt_ok);
        Button btn_close = (Button) alertLayout.findViewById(R.id.bt_close);
        EditText otpText = (EditText) alertLayout.findViewById(R.id.et_otp);
        TextView txtTitle = (TextView) alertLayout.findViewById(R.id.txtTitle);
        txtTitle.setText("ANB OTP");
        dialog.setView(alertLayout);
        final androidx.appcompat.app.AlertDialog alertDialog = dialog.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!otpText.getText().toString().isEmpty()) {
                    alertDialog.dismiss();
                    mPresenter.CardOrderANB(customer, "N", tvTotal.getText().toString(), qty, "4", 0, "", mOTPToken,
                            et_mokafa_mob.getText().toString(), mAuthToken, otpText.getText().toString(), tvTotal.getText().toString());
                } else {
                    Toast.makeText(getContext(), "Enter OTP", Toast.LENGTH_SHORT).show();
                }
            }
        });

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Untitled variant of the OTP dialog used after onANBLoadedSuccess. Its OK button does not
     * check for an empty entry before sending.
     */
    private void ANBDialog() {

        androidx.appcompat.app.AlertDialog.Builder dialog = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getLayoutInflater();
        View alertLayout = inflater.inflate(R.layout.dialog_mokafa, null);
        Button btn_ok = (Button) alertLayout.findViewById(R.id.bt_ok);
        Button btn_close = (Button) alertLayout.findViewById(R.id.bt_close);
        EditText otpText = (EditText) alertLayout.findViewById(R.id.et_otp);
        dialog.setView(alertLayout);
        final androidx.appcompat.app.AlertDialog alertDialog = dialog.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                // The OTP is stored statically first because ValidationOTPANB below sends it.
                OTP = otpText.getText().toString();
                ValidationOTPANB(OTP);
            }
        });

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Reads the static OTP and OTP_TOKEN, genAuth's access token and the displayed total, so
     * genAuth must already have been set by getAuthTokenANB or getAuthToken.
     */
    private void ValidationOTPANB() {
        mPresenter.CardOrderANB(customer, "N", tvTotal.getText().toString(), "2", 0, "", OTP_TOKEN, et_mokafa_mob.getText().toString(), genAuth.getAccessToken(), OTP, tvTotal.getText().toString());
    }
}
