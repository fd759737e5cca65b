/*
 * Runs an order screen: the user enters a quantity, the presenter supplies unit rate, VAT and
 * top-up, and the screen recomputes subtotal, VAT and total each time the quantity changes. The
 * payment choice, made through four clickable rows and a spinner, is kept as a one-letter code in
 * payType, and Continue sends that code with the quantity to the presenter's prepareOrder. The
 * presenter answers through onLoadedSuccess, whose description number picks between refreshing
 * prices (1), showing a success dialog (2) and replacing it with a result table (3 and 4). For the
 * spinner's payment codes, a token request, a mobile authorization call and an OTP dialog run in
 * that order, with the access token held in genAuth and the OTP and its token in static fields,
 * before the presenter is asked to place the order.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Order.TagOrder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.jalvavia.mobile.R;
import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.data.model.MessageType;
import com.jalvavia.mobile.data.model.Orders;
import com.jalvavia.mobile.data.model.TransactionResult;
import com.jalvavia.mobile.data.model.mokafa.AuthMob;
import com.jalvavia.mobile.data.model.mokafa.GenAuth;
import com.jalvavia.mobile.data.model.mokafa.OTP;
import com.jalvavia.mobile.data.model.mokafa.OTPValidation;
import com.jalvavia.mobile.data.model.payments.PaymentAdapter;
import com.jalvavia.mobile.data.model.payments.PaymentMethods;
import com.jalvavia.mobile.data.network.IApiService;
import com.jalvavia.mobile.data.network.LoadCallback;
import com.jalvavia.mobile.data.pref.SharedPrefHelper;
import com.jalvavia.mobile.eventbus.WAIE.Order.TagOrder.DialogTagOrderSuccessEvent;
import com.jalvavia.mobile.eventbus.WAIE.Order.TagOrder.DialogTagOrderSuccessTableEvent;
import com.jalvavia.mobile.ui.Activity.Home.Menu.MenuActivity;
import com.jalvavia.mobile.ui.Activity.WAIE.Order.TagOrderHistory.TagOrderHistoryActivity;
import com.jalvavia.mobile.ui.Dialog.Order.TagOrder.DialogTagOrderSuccess;
import com.jalvavia.mobile.ui.Dialog.Order.TagOrder.DialogTagOrderSuccessTable;
import com.jalvavia.mobile.ui.Fragment.WAIE.Order.IOrderFragmentContract;
import com.jalvavia.mobile.utility.ApiInterface;
import com.jalvavia.mobile.utility.ConstantData;
import com.jalvavia.mobile.utility.CustomToast;
import com.jalvavia.mobile.utility.Retro;
import com.jalvavia.mobile.utility.Utils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * View half of IOrderFragmentContract. The presenter built in onCreateView calls back into
 * onLoadedSuccess, onLoadedFailure and the OTP callbacks below. The View.OnClickListener method
 * doubles as the ButterKnife click target for the rows and buttons listed on onClick.
 */
public class TagOrderFragment extends Fragment implements IOrderFragmentContract.View, View.OnClickListener {
    //binding views
    @BindView(R.id.bt_tag_order_history)
    Button btHistory;
    /**
     * Quantity input. The TextWatcher added in onCreateView recomputes the totals on each edit,
     * and Continue reads it again before submitting.
     */
    @BindView(R.id.et_qty)
    EditText etQTY;
    @BindView(R.id.tv_unit_price)
    TextView tvUnitPrice;
    @BindView(R.id.tv_vat)
    TextView tvVat;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_sub_total)
    TextView tvSubTotal;
    /**
     * The four payment radios are not grouped in code: every branch of onClick sets all four
     * checked states itself.
     */
    @BindView(R.id.check_cash)
    RadioButton rbCash;
    @BindView(R.id.check_mada)
    RadioButton rbMadaOnline;
    @BindView(R.id.check_etransfer)
    RadioButton rbETransfer;
    @BindView(R.id.check_promotions)
    RadioButton check_promotions;
    @BindView(R.id.btnContinue)
    Button btnContinue;
    @BindView(R.id.ly_Cash)
    LinearLayout lyCash;
    @BindView(R.id.ly_mada)
    LinearLayout lyMada;
    @BindView(R.id.ly_transfer)
    LinearLayout lyETransfer;
    @BindView(R.id.ly_OtherPayment)
    LinearLayout ly_OtherPayment;
    @BindView(R.id.cV_payment_options)
    CardView cVPaymentOptions;
    /**
     * Top-up row. onCreateView shows it only when the customer's salesrep flag is "Y".
     */
    @BindView(R.id.lv_topup)
    LinearLayout lv_Topup;
    /**
     * Mobile number used by the OTP flows. Continue rejects a promotions order unless this holds
     * at least 12 characters.
     */
    @BindView(R.id.et_mokafa_mob)
    public TextInputEditText et_mokafa_mob;
    @BindView(R.id.tv_topup)
    TextView tv_Topup;
    /**
     * Lists paymentMethodsList. It only receives an adapter when the registration type is "I".
     */
    @BindView(R.id.pro_spinner)
    Spinner promotionalSpinner;
    @BindView(R.id.mokafa_mob_lay)
    LinearLayout mokafa_mob_lay;


    //other variables
    private static final DecimalFormat df = new DecimalFormat("0.00");
    /**
     * One-letter payment code sent to prepareOrder. Set to "C", "D" or "E" by the rows, "I" for
     * account type D, or "J", "S", "N" from the spinner list.
     */
    private String payType = "E"; // default set as E-Transfer
    /**
     * Read from ConstantData.CUSTOMER once, when the fragment object is constructed.
     */
    private Customer customer = ConstantData.CUSTOMER;
    /**
     * Quantity times rate from the last price response. The TextWatcher shows it when the quantity
     * is empty.
     */
    private Double subTotal = 0.0;
    /**
     * Rate, VAT and top-up are the strings from the last price response. qty is overwritten both
     * by that response and by Continue, and the OTP flows reuse it.
     */
    private String unitPrice, vat, qty,topup;
    public TagOrderPresenter mPresenter;
    /**
     * A single event instance is reused: each success is written into the same object before a
     * dialog is built from it.
     */
    DialogTagOrderSuccessEvent dialogTagOrderSuccessEvent;
    DialogTagOrderSuccessTableEvent dialogTagOrderSuccessTableEvent;
    /**
     * Success dialog created in onLoadedSuccess case 2. Cases 3 and 4 dismiss it, so they depend
     * on case 2 having run first in this instance.
     */
    private DialogFragment dialogFragment;
    private DialogFragment dialogFragmentTable;
    /**
     * Filled by AddPayMethods. Index 0 is a placeholder with an empty code, and spinner positions
     * map straight onto list indices.
     */
    private ArrayList<PaymentMethods> paymentMethodsList = new ArrayList<>();
    AuthMob authMob;
    GenAuth genAuth;
    ApiInterface apiInterface;
    static JsonObject mokafaReqJson,mokafaResJson;
    IApiService apiService;
    SharedPrefHelper sharedPreference;
    public static  String G_PAYREFNO ="";

    /**
     * Counts first resumes. It is an instance field, so only a newly created fragment repeats the
     * initial price request.
     */
    int initialize = 0;

    /**
     * Static, so these values persist across fragment instances. OTP comes from an OTP dialog, and
     * OTP_TOKEN from an authorization response.
     */
    static String OTP ="",OTP_TOKEN="",transactionID="";

    /**
     * On the first resume only, sets the quantity to 1 and asks for prices with code "E". The last
     * argument is "1" here and "2" on Continue. setText fires the TextWatcher while unitPrice is
     * still null, so the else branch first shows "0.00" totals until the price response arrives.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (initialize == 0) {
            etQTY.setText("1");
            mPresenter.prepareOrder(customer, "E", "1", "1");
            initialize++;

        }
    }

    /**
     * Binding must come first, since every later step touches bound views. The presenter is
     * created here, and onResume relies on it because it runs after this method. Visibility of the
     * payment sections is then set from the customer's account type, salesrep flag, registration
     * type and ConstantData.ALRAJHIPRO, in that order, so later steps override earlier ones.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_tag_order, container, false);
        ButterKnife.bind(this, v);

        // Retrofit client for the token and mobile-authorization calls in getAuthToken, MobAuth,
        // getAuthTokenANB and MobAuthANB.
        apiInterface = Retro.getMokafaClient().create(ApiInterface.class);

        sharedPreference  = new SharedPrefHelper(getContext());

        mPresenter = new TagOrderPresenter(this);
        // Published to ConstantData as well. Each new fragment overwrites the stored presenter
        // with its own.
        ConstantData.TagOrderPresenter = mPresenter;
        dialogTagOrderSuccessEvent =  new DialogTagOrderSuccessEvent();
        dialogTagOrderSuccessTableEvent = new DialogTagOrderSuccessTableEvent();

        // for underline button text
        btHistory.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);


        sharedPreference.getOfferStatus();

        // Must run before the adapter is built, so that the spinner receives all four entries.
        AddPayMethods();

        // Hide payment options for account type D
        if (customer.getAccountType().equals("D")) {
            cVPaymentOptions.setVisibility(View.GONE);
            payType = "I";
        }

        // Show top up value for salesman customer
        if (customer.getSalesrep().equalsIgnoreCase("Y")) {
            lv_Topup.setVisibility(View.VISIBLE);
        }
        else{
            lv_Topup.setVisibility(View.GONE);
        }

        // Checking Registration type
        if (customer.getRegType().equalsIgnoreCase("I")) {
            ly_OtherPayment.setVisibility(View.VISIBLE);
            PaymentAdapter paymethodadapter = new PaymentAdapter(getActivity(), paymentMethodsList);
            promotionalSpinner.setAdapter(paymethodadapter);
        }
            else{
                ly_OtherPayment.setVisibility(View.GONE);
            }

        // Updates payType only while the promotions radio is checked and a real entry is picked.
        // Example: choosing position 2 sets payType to "S". Position 0, the placeholder, leaves
        // the previous code in place.
        promotionalSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(check_promotions.isChecked()) {
                if(position>0)
                {
                    payType = paymentMethodsList.get(position).getPayCode();

                }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // With ALRAJHIPRO set to "Y", the cash, transfer and card rows are hidden and payType
        // becomes "J", leaving the promotions row as the only visible choice.
        if(ConstantData.ALRAJHIPRO.equalsIgnoreCase("Y")) {
            payType = "J";
            rbETransfer.setChecked(false);
            rbMadaOnline.setChecked(false);

            payType = "J";
            rbCash.setChecked(false);

            ChangeMokafaMob();

            lyCash.setVisibility(View.GONE);
            lyETransfer.setVisibility(View.GONE);
            lyMada.setVisibility(View.GONE);
        }

        // Brings spinner and mobile-field visibility into line with the promotions radio's
        // starting state.
        ChangeMokafaMob();

        //check VAT, unitPrice and calculate total cost
        etQTY.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Computes only once prices have arrived and the field is non-empty. Otherwise the
                // else branch shows placeholder values.
                if (unitPrice != null && vat != null && !etQTY.getText().toString().equals("")) {
                    // Worked example: quantity 2, rate 100, VAT 15 and top-up 0 give total 200,
                    // VAT 30, subtotal 200 and top-up 0, and the total shown is 230.00.
                    Double total = Double.valueOf(etQTY.getText().toString()) * (Double.valueOf(unitPrice)+Double.valueOf(topup));
                    Double totalVat = (Double.valueOf(etQTY.getText().toString()) * Double.valueOf(vat));
                    Double subtotal = (Double.valueOf(etQTY.getText().toString()) * Double.valueOf(unitPrice));
                    Double totaltopup = (Double.valueOf(etQTY.getText().toString()) * Double.valueOf(topup));
                    tvSubTotal.setText(String.valueOf(df.format(subtotal)));
                    tvVat.setText(String.valueOf(df.format(totalVat)));
                    tv_Topup.setText(String.valueOf(df.format(totaltopup)));

                    // When top-up is positive, the total shown is only quantity times top-up, e.g.
                    // quantity 2 with top-up 50 gives 100.00, without rate or VAT. Otherwise the
                    // total is total plus VAT.
                    if(Double.parseDouble(topup)>0)
                    {
                        tvTotal.setText(tv_Topup.getText().toString());
                    }
                    else{
                        tvTotal.setText(String.valueOf(df.format(total+totalVat)));
                    }

                } else {
                    // subTotal is a Double, so it shows unformatted (e.g. "100.0"). The "0.00"
                    // total matters later: the card and promotions rows refuse a zero total.
                    tvSubTotal.setText(String.valueOf(subTotal));
                    tvVat.setText(vat);
                    tvTotal.setText("0.00");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Profile not verified block
        if (ConstantData.CUSTOMER.getIs_cust_verified().equalsIgnoreCase("N")) {
            btnContinue.setEnabled(false);
            ShowProfilePendingDialog();
        } else btnContinue.setEnabled(true);

        return v;
    }

    /**
     * Shows the spinner and mobile field only while the promotions radio is checked. Every row
     * click calls this after changing the radios.
     */
    private void ChangeMokafaMob() {
        if(check_promotions.isChecked())
        {
            promotionalSpinner.setVisibility(View.VISIBLE);
            mokafa_mob_lay.setVisibility(View.VISIBLE);
        }
        else{
            promotionalSpinner.setVisibility(View.GONE);
            mokafa_mob_lay.setVisibility(View.GONE);
        }
    }

    @Override
    @Optional
    @OnClick({R.id.bt_tag_order_history, R.id.ly_Cash, R.id.ly_transfer, R.id.ly_mada, R.id.ly_promotions, R.id.btnContinue})
    public void onClick(View view) {

        switch (view.getId()) {
            // order statement
            case R.id.bt_tag_order_history:
                // Opening history needs a network connection. FLAG_ACTIVITY_CLEAR_TOP reuses an
                // existing history activity in the task instead of stacking another.
                if (Utils.isNetworkAvailable(getActivity())) {
                    Intent statement = new Intent(getActivity(), TagOrderHistoryActivity.class);
                    statement.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(statement);
                } else
                    CustomToast.toastIconErrorOptional(getActivity(), getResources().getString(R.string.connection_error));
                break;

            // Cash is accepted without the positive-total check that the card and promotions rows
            // apply.
            case R.id.ly_Cash:
                payType = "C";
                rbETransfer.setChecked(false);
                rbMadaOnline.setChecked(false);
                rbCash.setChecked(true);
                check_promotions.setChecked(false);

                ChangeMokafaMob();

                break;

            case R.id.ly_mada:
                // Reads the total back from the screen text. An empty quantity leaves "0.00",
                // which fails this test and shows the zero-amount warning instead.
                if(Double.parseDouble(tvTotal.getText().toString())>0) {
                    payType = "D";
                    rbETransfer.setChecked(false);
                    rbMadaOnline.setChecked(true);
                    rbCash.setChecked(false);
                    check_promotions.setChecked(false);

                    ChangeMokafaMob();
                }
                else{
                    // Checks the transfer radio again. payType is not assigned in this branch, so
                    // it keeps its previous value.
                    ShowZeroBalDialog(getResources().getString(R.string.zeroamt));
                    rbETransfer.setChecked(true);
                    rbMadaOnline.setChecked(false);
                    check_promotions.setChecked(false);
                    rbCash.setChecked(false);
                }
                break;


            // Same zero-total gate as the card row, with its own message.
            case R.id.ly_promotions:
                if(Double.parseDouble(tvTotal.getText().toString())>0) {
                    int pos = promotionalSpinner.getSelectedItemPosition();
                    // Takes the code from the spinner when a real entry is selected, otherwise
                    // "J". Example: position 3 gives "N", and position 0 gives "J".
                    payType = pos > 0 ? paymentMethodsList.get(pos).getPayCode() : "J";
                    rbETransfer.setChecked(false);
                    rbMadaOnline.setChecked(false);
                    rbCash.setChecked(false);
                    check_promotions.setChecked(true);

                    ChangeMokafaMob();
                }
                else{
                    ShowZeroBalDialog(getResources().getString(R.string.zeromokafaa));
                    rbETransfer.setChecked(true);
                    rbMadaOnline.setChecked(false);
                    check_promotions.setChecked(false);
                    rbCash.setChecked(false);
                }
                break;

            case R.id.ly_transfer:
                payType = "E";
                rbETransfer.setChecked(true);
                rbMadaOnline.setChecked(false);
                rbCash.setChecked(false);
                check_promotions.setChecked(false);

                ChangeMokafaMob();

                break;

            // Requires a network connection, a non-empty quantity and authorization for the
            // "TAG_ORDER" action, in that order. Only then is the order submitted with mode "2".
            case R.id.btnContinue:
                if (Utils.isNetworkAvailable(getActivity())) {
                    // Stored trimmed here. The OTP flows later pass this qty on to the presenter.
                    qty = etQTY.getText().toString().trim();

                    //checking if quantity is empty
                    if (qty.isEmpty()) {
                        CustomToast.toastIconErrorOptional(getActivity(), getResources().getString(R.string.qty_empty_message));
                        // This break leaves the switch, so nothing is submitted for an empty
                        // quantity.
                        break;
                    }

                    if (customer.checkButtonAuthorize(getContext(), "TAG_ORDER", view)) {
                        if(check_promotions.isChecked())
                        {
                            // In promotions mode the mobile number must be longer than 11
                            // characters, i.e. at least 12. Otherwise only a toast appears and
                            // nothing is sent.
                            if(et_mokafa_mob.getText().length()>11)
                            {
                                mPresenter.prepareOrder(customer, payType, etQTY.getText().toString(),"2");
                            }
                            else{
                                Toast.makeText(getContext(), getResources().getString(R.string.mobilenumber), Toast.LENGTH_SHORT).show();
                            }
                        }
                        else{
                            mPresenter.prepareOrder(customer, payType, etQTY.getText().toString(),"2");
                        }
                    }
                } else
                    CustomToast.toastIconErrorOptional(getActivity(), getResources().getString(R.string.connection_error));
                break;

        }
    }

    /**
     * Dispatches on the step number supplied by the presenter. Case 1 refreshes prices, case 2
     * opens the success dialog, and cases 3 and 4 replace it with the result table.
     */
    @Override
    public void onLoadedSuccess(Orders orders, int description) {
        Bundle b = new Bundle();
        switch (description) {
            // prepare order
            case 1:
                Double totalprice = Double.parseDouble(orders.getTotal());
                // Quantity must parse as an integer here. Example: qty "1" and rate "100.00" show
                // "100.0", since this value is not passed through df.
                tvSubTotal.setText(String.valueOf((Integer.valueOf(orders.getQty())) * Double.valueOf(orders.getRate())));
                tvUnitPrice.setText(orders.getRate());
                tvTotal.setText(orders.getTotal());
                tvVat.setText(orders.getVat());
                // Caching these values is what lets the TextWatcher leave its placeholder branch
                // on later quantity edits.
                qty = orders.getQty();
                unitPrice = orders.getRate();
                vat = orders.getVat();
                subTotal = (Integer.valueOf(orders.getQty())) * Double.valueOf(orders.getRate());

                // Assigned last. The TextWatcher parses topup too, so a later edit computes with
                // this value.
                topup = orders.getTopup();
                tv_Topup.setText(orders.getTopup());
                break;

            // process order
            case 2:
                String salesQty = orders.getQty();
                dialogTagOrderSuccessEvent.setCustomer(customer);
                dialogTagOrderSuccessEvent.setQty(orders.getQty());
                dialogTagOrderSuccessEvent.setRate(orders.getRate());
                dialogTagOrderSuccessEvent.setVat(orders.getVat());
                dialogTagOrderSuccessEvent.setTotal(orders.getTotal());
                // Records the code that was active at submission. Only code "J" also copies the
                // static transactionID into the event as the order id.
                dialogTagOrderSuccessEvent.setPayType(payType);
                if(payType.equalsIgnoreCase("J")) {
                    dialogTagOrderSuccessEvent.setOrderid(transactionID);
                }

                dialogFragment = new DialogTagOrderSuccess(dialogTagOrderSuccessEvent);
                // Not cancelable, so it stays open until code dismisses it, as cases 3 and 4 do.
                dialogFragment.setCancelable(false);
                dialogFragment.setStyle(DialogTagOrderSuccess.STYLE_NO_FRAME, android.R.style.Theme_Translucent);
                // The child fragment manager ties the dialog's lifetime to this fragment.
                dialogFragment.show(getChildFragmentManager(), "");
                break;

            // process order
            case 3:
                // Clearing the quantity fires the TextWatcher, which resets the total to "0.00"
                // for the next order.
                etQTY.getText().clear();
                dialogTagOrderSuccessTableEvent.setCustomer(orders.getCustomer());
                dialogTagOrderSuccessTableEvent.setOrderNo(orders.getOrderNo());
                dialogTagOrderSuccessTableEvent.setOrderDate(orders.getOrderDate());
                dialogTagOrderSuccessTableEvent.setPayType(orders.getPaymentType());
                // The table is marked with code "E" regardless of payType.
                dialogTagOrderSuccessTableEvent.setPayTypeCode("E");
                dialogTagOrderSuccessTableEvent.setPaymentTotal(orders.getPaymentTotal());
                dialogTagOrderSuccessTableEvent.setStatus(orders.getStatus());
                dialogTagOrderSuccessTableEvent.setIbanNo(orders.getIbanNo());
                dialogTagOrderSuccessTableEvent.setQtySuccessTable(orders.getQty_success_table());

                // Fills in the customer's IBAN from the response only when none is set, so an
                // existing value is never replaced.
                if (customer.getB2b_iban() == null) customer.setB2b_iban(orders.getIbanNo());

                // Closes the case 2 dialog before the table opens. This throws if case 2 never
                // created it in this instance.
                dialogFragment.dismiss();
                dialogFragmentTable = new DialogTagOrderSuccessTable(dialogTagOrderSuccessTableEvent);
                dialogFragmentTable.setCancelable(false);
                dialogFragmentTable.setStyle(DialogTagOrderSuccessTable.STYLE_NO_FRAME, android.R.style.Theme_Translucent);
                dialogFragmentTable.show(getChildFragmentManager(), "");
                break;

            // Same as case 3 but with code "I" and no IBAN, and the quantity field is left as it
            // is.
            case 4:

                dialogTagOrderSuccessTableEvent.setCustomer(orders.getCustomer());
                dialogTagOrderSuccessTableEvent.setOrderNo(orders.getOrderNo());
                dialogTagOrderSuccessTableEvent.setOrderDate(orders.getOrderDate());
                dialogTagOrderSuccessTableEvent.setPayType(orders.getPaymentType());
                dialogTagOrderSuccessTableEvent.setPayTypeCode("I");
                dialogTagOrderSuccessTableEvent.setPaymentTotal(orders.getPaymentTotal());
                dialogTagOrderSuccessTableEvent.setStatus(orders.getStatus());
                dialogTagOrderSuccessTableEvent.setQtySuccessTable(orders.getQty_success_table());

                dialogFragment.dismiss();
                dialogFragmentTable = new DialogTagOrderSuccessTable(dialogTagOrderSuccessTableEvent);
                dialogFragmentTable.setCancelable(false);
                dialogFragmentTable.setStyle(DialogTagOrderSuccessTable.STYLE_NO_FRAME, android.R.style.Theme_Translucent);
                dialogFragmentTable.show(getChildFragmentManager(), "");
                break;
        }
    }

    /**
     * Shows the presenter's error text in a plain warning dialog that only has an OK button.
     */
    @Override
    public void onLoadedFailure(String errorMsg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getResources().getString(R.string.warning));
        builder.setMessage(errorMsg);
        builder.setPositiveButton(R.string.ok, null);
        builder.show();
    }

    @Override
    public void onANBLoadedSuccess() {
        // Asks the user for the OTP via ANBDialog.
        ANBDialog();
    }

    @Override
    public void OnANBSuccess() {
        // Requests an OTP for the number currently typed in the mobile field.
        mPresenter.GetANBOTP(et_mokafa_mob.getText().toString());
    }

    /**
     * Collects the OTP and submits it together with the two tokens received. An empty entry only
     * shows a toast and keeps the dialog open. Close dismisses without sending anything.
     */
    @Override
    public void OnANBOTPSuccess(String token,String otp_token) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
        final View layout = getLayoutInflater().inflate(R.layout.dialog_mokafa, null);
        Button btn_ok = layout.findViewById(R.id.bt_ok);
        Button btn_close = layout.findViewById(R.id.bt_close);

        EditText et_otp = layout.findViewById(R.id.et_otp);

        TextView txtTitle = layout.findViewById(R.id.txtTitle);
        txtTitle.setText("ANB OTP");
        builder.setView(layout);

        final androidx.appcompat.app.AlertDialog alertDialog = builder.create();
        // create() has already built the window, so this is non-null. The transparent background
        // leaves only the inflated layout visible.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!et_otp.getText().toString().isEmpty()) {
                    alertDialog.dismiss();
                    // Sends code "N", the total shown on screen, the mobile, the OTP, mode "4",
                    // both tokens, and the qty stored at Continue.
                    mPresenter.processANB(customer,"N",tvTotal.getText().toString(),et_mokafa_mob.getText().toString(),et_otp.getText().toString(),"4",0,token,otp_token,qty);

                }
                else{
                    Toast.makeText(getContext(), "Enter OTP", Toast.LENGTH_SHORT).show();
                }
            }
        });

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    @Override
    public void OnQitafSuccess() {
        // Requests an OTP for the number currently typed in the mobile field.
        mPresenter.GetQitafOTP(et_mokafa_mob.getText().toString());
    }

    @Override
    public void OnQitafFail(String response) {

    }

    /**
     * Same OTP dialog as OnANBOTPSuccess, but with no tokens to pass on. It submits code "S"
     * through processQitaf.
     */
    @Override
    public void OnQitafOTPSuccess() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
        final View layout = getLayoutInflater().inflate(R.layout.dialog_mokafa, null);
        Button btn_ok = layout.findViewById(R.id.bt_ok);
        Button btn_close = layout.findViewById(R.id.bt_close);
        EditText et_otp = layout.findViewById(R.id.et_otp);

        TextView txtTitle = layout.findViewById(R.id.txtTitle);
        txtTitle.setText("Qitaf OTP");

        builder.setView(layout);
        final androidx.appcompat.app.AlertDialog alertDialog = builder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!et_otp.getText().toString().isEmpty()) {
                    alertDialog.dismiss();
                    mPresenter.processQitaf(customer,"S",tvTotal.getText().toString(),et_mokafa_mob.getText().toString(),et_otp.getText().toString(),"4",0,qty);

                }
                else{
                    Toast.makeText(getContext(), "Enter OTP", Toast.LENGTH_SHORT).show();
                }
            }
        });

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    @Override
    public void OnQitafOTPFail(String response) {

    }

    /**
     * The prepare step succeeded, so the OTP entry dialog opens next.
     */
    @Override
    public void onMokafaLoadedSuccess() {
        mokafaDialog();
    }

    @Override
    public void onMokafaLoadedFailure(String errorMsg) {
        Toast.makeText(getContext(), "Mokafa Prepration Fail", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    private void offer_detail(){
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
        final View layout = getLayoutInflater().inflate(R.layout.dialog_offer_details, null);
        Button btn_ok = layout.findViewById(R.id.btn_accept);
        Button btn_close = layout.findViewById(R.id.btn_close);
        CheckBox chk_Accept = layout.findViewById(R.id.chk_accept);
        CheckBox chk_DontShow = layout.findViewById(R.id.chk_dontShow) ;
        TextView txtDetails = layout.findViewById(R.id.txtDetails);

        if(sharedPreference.getLanguage().equalsIgnoreCase("ar")) {
            if(customer.getRegType().equalsIgnoreCase("C")) {
                txtDetails.setText(Html.fromHtml(" <ol>\n" +
                        "                    <li>خدمة نظام واعي صالحة للاستخدام في محطات الدريس المتاح بها النظام فقط داخل المملكة العربية السعودية.</li>\n" +
                        "                    <li>يمكن للعميل إلغاء هذه الاتفاقية في أي وقت وإيقاف الخدمات بشرط إشعار شركة الدريس إشعارا خطيا قبل الالغاء بـ 48 ساعة عمل مرفقا بها جميع الشرائح والكروت المسلمة لإتلافها كليا ولا يجوز للعميل استرجاع أي مبالغ سوى الرصيد المتبقي في حسابه .</li>\n" +
                        "                    <li>يتحمل العميل مسؤولية ادخاله أي بيانات غير صحيحة على النظام.</li>\n" +
                        "                    <li>الشريحة الالكترونية تعتبر ملكا للعميل وتحت مسؤوليته ولا يمكن نقلها الى سيارة اخرى  ويجب على العميل التنبيه على السائقين بعدم العبث بها.</li>\n" +
                        "                    <li>في حال تغيير اسعار الوقود من الجهات الرسمية يتم تعديل الاسعار تلقائيا بنفس قيمة التغيير.</li>\n" +
                        "                    <li>عند التسجيل بنظام واعي يحصل العميل على حساب خاص به ويقوم من خلاله بإدارة حسابه من أي مكان في العالم يتوفر فيه خدمة الانترنت ويكون مسئولا عن أي تعاملات تتم من خلال حسابه.</li>\n" +
                        "                    <li>يمنح العميل  فترة ضمان مجانية للشريحة ضد عيوب التصنيع مدتها سنتان تبدأ من تاريخ تركيب الشريحة بالسيارة ولا يغطي الضمان سوء الاستخدام من قبل سائقي العميل في جميع الأحوال. </li>\n" +
                        "                    <li>يتم احتساب أسعار الوقود في المحطات خارج المدن حسب تسعيرة الجهات الرسمية.</li>\n" +
                        "                    <li>سعر الشريحة الإلكترونية مجاني عند شحن الرصيد بقيمة 300 ريال للشريحة الواحدة علما بعدم امكانية استخدام الرصيد الا بعد تركيب الشريحة.</li>\n" +
                        "                    <li>في حالة الغاء الشريحة قبل 6 أشهر من تاريخ التركيب سيتم خصم قيمة الشريحة 100 ريال (غير شامل الضريبة) من رصيد الحساب مع حجز القيمة من الحساب لحين انتهاء الستة أشهر.</li>\n" +
                        "                    <li>في حال عدم تركيب الشريحة الإلكترونية خلال مدة 90 يوم من تاريخ سداد الطلب من قبل الطرف الثاني يتم إلغاء طلب الشرائح.</li>\n" +
                        "                    <li>سعر الشريحة الالكترونية المستبدلة 50 ريال (غير شاملة الضريبة).</li>\n" +
                        "                    <li>إن توقيع العميل على هذه الاتفاقية وقبوله استخدام نظام واعي يعنى موافقته وقبوله لشروط واحكام الاتفاقية التي تمت بينه وبين شركة الدريس للخدمات البترولية والنقليات .</li>\n" +
                        "                </ol>"));
            }
            else{
                txtDetails.setText(Html.fromHtml(" <ol>\n" +
                        "                    <li>خدمة نظام واعي صالحة للاستخدام في محطات الدريس المتاح بها النظام فقط داخل المملكة العربية السعودية.</li>\n" +
                        "                    <li>يمكن للعميل إلغاء هذه الاتفاقية في أي وقت وإيقاف الخدمات بشرط إشعار شركة الدريس إشعارا خطيا قبل الالغاء بـ 48 ساعة عمل مرفقا بها جميع الشرائح والكروت المسلمة لإتلافها كليا ولا يجوز للعميل استرجاع أي مبالغ سوى الرصيد المتبقي في حسابه .</li>\n" +
                        "                    <li>يتحمل العميل مسؤولية ادخاله أي بيانات غير صحيحة على النظام.</li>\n" +
                        "                    <li>الشريحة الالكترونية تعتبر ملكا للعميل وتحت مسؤوليته ولا يمكن نقلها الى سيارة اخرى ويجب على العميل التنبيه على السائقين بعدم العبث بها.</li>\n" +
                        "                    <li>في حال تغيير اسعار الوقود من الجهات الرسمية يتم تعديل الاسعار تلقائيا بنفس قيمة التغيير.</li>\n" +
                        "                    <li>عند التسجيل بنظام واعي يحصل العميل على حساب خاص به ويقوم من خلاله بإدارة حسابه من أي مكان في العالم يتوفر فيه خدمة الانترنت ويكون مسئولا عن أي تعاملات تتم من خلال حسابه.</li>\n" +
                        "                    <li>يمنح العميل  فترة ضمان مجانية للشريحة ضد عيوب التصنيع مدتها سنتان تبدأ من تاريخ تركيب الشريحة بالسيارة ولا يغطي الضمان سوء الاستخدام من قبل سائقي العميل في جميع الأحوال. </li>\n" +
                        "                    <li>يتم احتساب أسعار الوقود في المحطات خارج المدن حسب تسعيرة الجهات الرسمية.</li>\n" +
                        "                    <li>إن توقيع العميل على هذه الاتفاقية وقبوله استخدام نظام واعي يعنى موافقته وقبوله لشروط واحكام الاتفاقية التي تمت بينه وبين شركة الدريس للخدمات البترولية والنقليات .</li>\n" +
                        "                    <li>سعر الشريحة الإلكترونية مجاني عند شحن الرصيد بقيمة 300 ريال للشريحة الواحدة علما بعدم امكانية استخدام الرصيد الا بعد تركيب الشريحة.</li>\n" +
                        "                    <li>في حالة الغاء الشريحة قبل 6 أشهر من تاريخ التركيب سيتم خصم قيمة الشريحة 100 ريال (غير شامل الضريبة) من رصيد الحساب مع حجز القيمة من الحساب لحين انتهاء الستة أشهر.</li>\n" +
                        "                    <li>في حال عدم تركيب الشريحة الإلكترونية خلال مدة 90 يوم من تاريخ سداد الطلب من قبل الطرف الثاني يتم إلغاء طلب الشرائح.</li>\n" +
                        "                    <li>سعر الشريحة الالكترونية المستبدلة 50 ريال (غير شاملة الضريبة).</li>\n" +
                        "                    <li>الكرت الذكى الاول مجانى.</li>\n" +
                        "                    <li>سعر الكرت الذكي 10 ريال لاى كرت اضافى  شاملا الضريبة بدون رسوم شهرية للحساب التقليدي وبرسوم شهرية قدرها 11.50 ريال شاملا الضريبة للحساب المميز.</li>\n" +
                        "                </ol>"));
            }
        }
        else {
            if(customer.getRegType().equalsIgnoreCase("C")) {
                txtDetails.setText(Html.fromHtml(" <ol >\n" +
                        "                    <li>WAIE services are available only at Jalvavia fuel stations that are listed in our website.  </li>\n" +
                        "                    <li>The customer may cancel this agreement at any time and stop the services on condition that the customer must inform Jalvavia Company in writing before 48 hours and handing over all the TAGS and the SMART CARDS. The customer will be refunded the remaining balance in his account. </li>\n" +
                        "                    <li>The customer assumes responsibility for all the information that he entered into the system .</li>\n" +
                        "                    <li>The tags are the property of the customer and under his responsibility and can't be transferred to another vehicle and the customer should instruct his driver not to tamper with the tags.</li>\n" +
                        "                    <li>Fuel prices are subject to change by the government and the prices will change automatically in the WAIE system by the same amount.</li>\n" +
                        "                    <li>Upon registration in the WAIE system the customer will get an account number thru which he can manage his account from anywhere in the world with internet access and he will be responsible for all transactions in his account.</li>\n" +
                        "                    <li>The customer will get a 2-year free warranty period against manufacturing defects, starting from the date of installation in the vehicle. The warranty shall not cover any misuse by the users.</li>\n" +
                        "                    <li>Fuel prices in stations outside city limits are according to government regulations.</li>\n" +
                        "                    <li>The Electronic tag is Free, if the balance is charged 300 SAR per tag, noting that the balance can only be used after installing the tag.</li>\n" +
                        "                    <li>In case of the electronic tag is terminated before 6 months from the date of installation, the value of the tag 100 SAR (not include vat) will be deducted from account balance with keeping the value in the account till six months finished.</li>\n" +
                        "                    <li>In case of the electronic tag not installed within 90 days from the date of payment request from the second party, the tag order will be cancelled.</li>\n" +
                        "                    <li>The price of the replaced tag is 50 SAR (without vat).</li>\n" +
                        "                    <li>Upon signing this agreement and acceptance to use WAIE system, the customer declares that he agrees and accepts the terms and conditions of the agreement between him & Jalvavia Petroleum & Transport Services Co.</li>\n" +
                        "                </ol>"));
            }
            else{
                txtDetails.setText(Html.fromHtml(" <ol >\n" +
                        "                    <li>WAIE services are available only at Jalvavia fuel stations that are listed in our website.  </li>\n" +
                        "                    <li>The customer may cancel this agreement at any time and stop the services on condition that the customer must inform Jalvavia Company in writing before 48 hours and handing over all the TAGS and the SMART CARDS. The customer will be refunded the remaining balance in his account. </li>\n" +
                        "                    <li>The customer assumes responsibility for all the information that he entered into the system.</li>\n" +
                        "                    <li>The tags are the property of the customer and under his responsibility and can't be transferred to another vehicle and the customer should instruct his driver not to tamper with the tags.</li>\n" +
                        "                    <li>Fuel prices are subject to change by the government and the prices will change automatically in the WAIE system by the same amount.</li>\n" +
                        "                    <li>Upon registration in the WAIE system the customer will get an account number thru which he can manage his account from anywhere in the world with internet access and he will be responsible for all transactions in his account.</li>\n" +
                        "                    <li>The customer will get a 2-year free warranty period against manufacturing defects, starting from the date of installation in the vehicle. The warranty shall not cover any misuse by the users.</li>\n" +
                        "                    <li>Fuel prices in stations outside city limits are according to government regulations.</li>\n" +
                        "                    <li>Upon signing this agreement and acceptance to use WAIE system, the customer declares that he agrees and accepts the terms and conditions of the agreement between him & Jalvavia Petroleum & Transport Services Co.</li>\n" +
                        "                    <li>The Electronic tag is Free, if the balance is charged 300 SAR per tag, noting that the balance can only be used after installing the tag.</li>\n" +
                        "                    <li>In case of the electronic tag is terminated before 6 months from the date of installation, the value of the tag 100 SAR (not include vat) will be deducted from account balance with keeping the value in the account till six months finished.</li>\n" +
                        "                    <li>In case of the electronic tag not installed within 90 days from the date of payment request from the second party, the tag order will be cancelled.</li>\n" +
                        "                    <li>The price of the replaced tag is 50 SAR (without vat).</li>\n" +
                        "                    <li>First Smart Card Free.</li>\n" +
                        "                    <li>Smart card price SR 10 for additional smart card, including VAT without monthly fees for normal Account and monthly fees 11.50 SR including VAT for the premium account.</li>\n" +
                        "                </ol>"));
            }
        }

        builder.setView(layout);
        final androidx.appcompat.app.AlertDialog alertDialog = builder.create();

        alertDialog.show();

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(chk_DontShow.isChecked()) {
                    sharedPreference.saveOfferStatus("Y");
                }
                alertDialog.dismiss();
            }
        });

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(chk_Accept.isChecked()) {
                    update_profile();
                    alertDialog.dismiss();
                }
                else{
                    Toast.makeText(getContext(), "Select checkbox", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void update_profile(){
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("CUSTID", customer.getId()) ;

        apiService.processPostData(MessageType.CUSTOMER, jsonObject, 27, new LoadCallback() {

            @Override
            public void onSuccess(TransactionResult transactionResult) {
                if (transactionResult.getResult() > 0){
                    try {
                        Gson gson = new Gson();
                        Type type = new TypeToken<List<Customer>>() {
                        }.getType();
                        List<Customer> customers = gson.fromJson(transactionResult.getResponse(), type);
                        customer = customers.get(0);

                        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
                        final View layout = getLayoutInflater().inflate(R.layout.dialog_logout, null);
                        Button btn_ok = layout.findViewById(R.id.bt_yes);
                        builder.setView(layout);
                        final androidx.appcompat.app.AlertDialog alertDialog = builder.create();
                        alertDialog.setCanceledOnTouchOutside(false);
                        btn_ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent success = new Intent(getActivity(), MenuActivity.class);
                                success.putExtra("logout", "1");
                                getActivity().setResult(Activity.RESULT_OK,success);
                                getActivity().finish();
                            }
                        });

                        alertDialog.show();

                    } catch (Exception ignored) {

                    }
                }
            }
            @Override
            public void onFailure(String errorMessage) {
            }
        });
    }


    /**
     * OTP entry for the "J" flow. OK stores the text in both the static OTP and Utils.MOKAFA_OTP
     * before validating. There is no emptiness check here, so an empty string is passed on.
     */
    private void mokafaDialog() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
        final View layout = getLayoutInflater().inflate(R.layout.dialog_mokafa, null);
        Button btn_ok = layout.findViewById(R.id.bt_ok);
        Button btn_close = layout.findViewById(R.id.bt_close);
        EditText et_otp = layout.findViewById(R.id.et_otp);
        builder.setView(layout);
        final androidx.appcompat.app.AlertDialog alertDialog = builder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                OTP  = et_otp.getText().toString();
                Utils.MOKAFA_OTP =et_otp.getText().toString();

                ValidationOTP(Utils.MOKAFA_OTP);
            }
        });

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * First step of the "J" flow: requests a client-credentials access token for the listed
     * scopes. A non-null body stores it in genAuth and chains MobAuth. A null body, as with a
     * non-2xx status, ends the flow silently.
     */
    public void getAuthToken(){

        String authtoken =  Utils.MOKAFA_GENERATE_OAUTH_TOKEN;

        String scope = "customer-authorization otp-validation redemption-transaction-reversal redemption-transactions";
        String org_id = Utils.MOKAFA_CLIENT_ID;
        String org_secret =Utils.MOKAFA_CLIENT_SECRET;

        Call<GenAuth> genAuthCall = apiInterface.genAuth(authtoken,"client_credentials",scope,org_id,org_secret);

        // Runs asynchronously. genAuth is only set inside this callback, so MobAuth and
        // ValidationOTP must not run before it completes.
        genAuthCall.enqueue(new Callback<GenAuth>() {
            @Override
            public void onResponse(Call<GenAuth> call, Response<GenAuth> response) {
                if(response.body()!=null){
                    genAuth = new GenAuth();
                    genAuth = response.body();
                    String auth = genAuth.getAccessToken();

                    MobAuth();

                }

            }

            @Override
            public void onFailure(Call<GenAuth> call, Throwable t) {
                Toast.makeText(getContext(), "Error: "+t.getMessage() , Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Asks the service to send an OTP to the typed mobile, prefixed with "+", in SAR with Arabic
     * language, authenticated by the merchant token and the bearer token from genAuth. On success
     * it extracts the OTP token and asks the presenter to prepare the redemption.
     */
    private void MobAuth(){
        HashMap<String,String> headers = new HashMap<>();
        headers.put("Content-Type","application/json");
        headers.put("merchantToken", Utils.MOKAFA_MERCHANT_TOKEN);
        headers.put("Authorization","Bearer "+genAuth.getAccessToken());

        String mobile = et_mokafa_mob.getText().toString();
        String currency ="SAR";
        String lang ="ar";

        JsonObject jo = new JsonObject();

        jo.addProperty("mobile","+"+mobile);
        jo.addProperty("currency",currency);
        jo.addProperty("lang",lang);


        String mokafaapi = Utils.MOKAFA_AUTHORIZE_BLU_CUSTOMER_MOBILE ;
        Call<JsonObject> autj = apiInterface.authMob2(headers,mokafaapi,jo);

        autj.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject>  response) {
                Log.d("Response",response.toString());

                // response.message() is the HTTP reason phrase, so these first two tests look at
                // the status line rather than the body.
                if(response.message().equals("Last generated OTP is still valid")){
                    Toast.makeText(getContext(), "Last generated OTP is still valid", Toast.LENGTH_SHORT).show();
                }
                else if(response.message().contains("Bad Request")){
                    Log.d("Bad Response1 ",response.errorBody().toString());
                    try {
                        // The error body can only be read once. Only its "message" field is shown
                        // to the user.
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        String message = jObjError.getString("message");
                        String status_code = jObjError.getString("status");
                        String error_code = jObjError.getString("errorCode");
                        Toast.makeText(getContext(), message , Toast.LENGTH_SHORT).show();

                    } catch (JSONException | IOException e) {
                        e.printStackTrace();
                    }
                }
                else if(response.body() == null){
                    Toast.makeText(getContext(),"Something went wrong",Toast.LENGTH_SHORT).show();
                }
                else if(response.body().toString().contains("200")){

                    JsonObject errorBody = new JsonObject();
                    JsonObject jo = response.body().getAsJsonObject("otp");

                    // toString on a JSON string value keeps the surrounding quotes. The regex
                    // below removes one leading and one trailing quote, e.g. "\"abc\"" becomes
                    // abc.
                    String oo = jo.get("otp_token").toString();

                    authMob = new AuthMob();
                    OTP otp1 = new OTP();

                    otp1.setOtpToken(oo.replaceAll("^\"|\"$", ""));
                    Utils.MOKAFA_OTP_TOKEN =oo.replaceAll("^\"|\"$", "");
                    authMob.setOtp(otp1);

                    OTP_TOKEN = oo.replaceAll("^\"|\"$", "");


                    // Type "T" is used here and "C" in the other provider's flow. If the presenter
                    // reports success through onMokafaLoadedSuccess, mokafaDialog then collects
                    // the OTP.
                    mPresenter.prepareMokafa(customer.getId(),"SERVICE","T",qty,tvTotal.getText().toString(),"",OTP_TOKEN);


                }
                else if(response.body().toString().contains("LAST GENERATED OTP IS STILL VALID")){
                    Toast.makeText(getContext(), "LAST GENERATED OTP IS STILL VALID", Toast.LENGTH_SHORT).show();
                }
                else if(response.body().toString().contains("HttpCode")){

                }

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Toast.makeText(getContext(),"Something went wrong",Toast.LENGTH_SHORT).show();

            }

        });
    }

    private void ValidationOTPOld(String OTPValue){
        HashMap<String,String> headers = new HashMap<>();
        headers.put("Content-Type","application/json");
        headers.put("merchantToken", Utils.MOKAFA_MERCHANT_TOKEN);
        headers.put("Authorization","Bearer "+genAuth.getAccessToken());

        String otp = OTPValue;
        String amount = tvTotal.getText().toString();
        String language = "ar";


        JsonObject jo = new JsonObject();

        jo.addProperty("OTPValue",otp);
        jo.addProperty("OTPToken",OTP_TOKEN);
        jo.addProperty("amount",amount);
        jo.addProperty("language",language);

        mokafaReqJson = new JsonObject();
        mokafaReqJson.addProperty("OTPValue", OTP);
        mokafaReqJson.addProperty("OTPToken", OTP_TOKEN);
        mokafaReqJson.addProperty("amount",tvTotal.getText().toString());
        mokafaReqJson.addProperty("language",  "en");
        String mokafaapi = Utils.MOKAFA_REDEEM_BLU_CUSTOMER_AMOUNT;
        Call<OTPValidation> call = Retro.getMokafaClient().create(ApiInterface.class).otpValidation(headers,mokafaapi,jo);
        call.enqueue(new Callback<OTPValidation>() {
            @Override
            public void onResponse(Call<OTPValidation> call, Response<OTPValidation> response) {
                if(response.isSuccessful()){
                    transactionID = response.body().getTransactionID().toString();

                    mokafaResJson = new JsonObject();
                    mokafaResJson.addProperty("requestID",response.body().getRequestID().toString());
                    mokafaResJson.addProperty("merchant", response.body().getMerchant().toString());
                    mokafaResJson.addProperty("transactionDate", response.body().getTransactionDate().toString());
                    mokafaResJson.addProperty("transactionID", response.body().getTransactionID().toString());
                    mokafaResJson.addProperty("transactionType", response.body().getTransactionType().toString());
                    mokafaResJson.addProperty("pointsAmount", response.body().getPointsAmount().toString());
                    mokafaResJson.addProperty("message", response.body().getMessage().toString());
                    mokafaResJson.addProperty("status",response.body().getStatus().toString());



                    mPresenter.TagOrderMokafaa(customer,"J",tvTotal.getText().toString(),qty,"4",0,"",OTP_TOKEN,transactionID,response.body().getTransactionDate().toString(),et_mokafa_mob.getText().toString(),
                                               genAuth.getAccessToken(),mokafaReqJson,mokafaResJson,OTP,tvTotal.getText().toString());
                }
                else {
                    Toast.makeText(getContext(), "Error: " + response.errorBody().toString(), Toast.LENGTH_SHORT).show();
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        String message = jObjError.getString("message");
                        String status_code = jObjError.getString("status");
                        String error_code = jObjError.getString("errorCode");
                        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                        mokafaDialog();

                    } catch (JSONException | IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getContext(),"Something went wrong",Toast.LENGTH_SHORT).show();
                        mokafaDialog();
                    }


                }

            }

            @Override
            public void onFailure(Call<OTPValidation> call, Throwable t) {
                Toast.makeText(getContext(), "error :"+t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sends code "J" with the on-screen total, qty, mode "4", the OTP token, mobile, access token
     * and OTP. It passes the static OTP rather than its parameter, and mokafaDialog sets both to
     * the same text just before calling. genAuth must already be set by getAuthToken.
     */
    private void ValidationOTP(String OTPValue){

        mPresenter.TagOrderMokafaa(customer,"J",tvTotal.getText().toString(),qty,"4",0,"",OTP_TOKEN,et_mokafa_mob.getText().toString(),
                genAuth.getAccessToken(),OTP,tvTotal.getText().toString());

    }


    /**
     * Plain warning with an OK button. The card and promotions rows use it when the total is zero.
     */
    public void ShowZeroBalDialog(String Message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getResources().getString(R.string.warning));
        builder.setMessage(Message);
        builder.setPositiveButton(R.string.ok, null);
        builder.show();
    }

    /**
     * Substitutes the customer's deadline for the "[]" marker in the resource text, e.g. "update
     * by []" with deadline X becomes "update by X".
     */
    public void ShowProfileUpdateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getResources().getString(R.string.warning));
        builder.setMessage(getResources().getString(R.string.zatca_pro_update_noti).replace("[]",ConstantData.CUSTOMER.getZatca_deadline()));
        builder.setPositiveButton(R.string.ok, null);
        builder.show();
    }

    /**
     * Shown from onCreateView when the profile is not yet verified.
     */
    public void ShowProfilePendingDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getResources().getString(R.string.warning));
        builder.setMessage(getResources().getString(R.string.pending_verification));
        builder.setPositiveButton(R.string.ok, null);
        builder.show();
    }

    /**
     * Fixes the spinner order: position 0 is the empty-code placeholder, then "J", "S" and "N" at
     * positions 1 to 3. onClick and the spinner listener index this list by position, so
     * reordering it changes which code is sent.
     */
    private void AddPayMethods(){
        PaymentMethods p1 = new PaymentMethods();
        p1.setPayCode("");
        p1.setPayName("-Select-");
        paymentMethodsList.add(p1);

        PaymentMethods p3 = new PaymentMethods();
        p3.setPayCode("J");
        p3.setPayName("Al Rajhi Mokafaa");
        paymentMethodsList.add(p3);

        PaymentMethods p5 = new PaymentMethods();
        p5.setPayCode("S");
        p5.setPayName("STC Qitaf");
        paymentMethodsList.add(p5);

        PaymentMethods p4 = new PaymentMethods();
        p4.setPayCode("N");
        p4.setPayName("ANB Rewards");
        paymentMethodsList.add(p4);

    }

    /**
     * Same shape as getAuthToken but without a scope and against its own endpoint, and it chains
     * MobAuthANB. Both flows write the same genAuth field, so whichever token response lands last
     * is the one later calls use.
     */
    public void getAuthTokenANB(){

        String authtoken =  Utils.ANB_GENERATE_AUTH_TOKEN;


        String org_id = Utils.ANB_CLIENT_ID;
        String org_secret =Utils.ANB_CLIENT_SECRET;

        Call<GenAuth> genAuthCall = apiInterface.genANB_Auth(authtoken,"client_credentials",org_id,org_secret);

        genAuthCall.enqueue(new Callback<GenAuth>() {
            @Override
            public void onResponse(Call<GenAuth> call, Response<GenAuth> response) {
                if(response.body()!=null){
                    genAuth = new GenAuth();
                    genAuth = response.body();
                    MobAuthANB();

                }

            }

            @Override
            public void onFailure(Call<GenAuth> call, Throwable t) {
                Toast.makeText(getContext(), "Error: "+t.getMessage() , Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Differs from MobAuth: no merchant token header, the mobile is sent without a "+" prefix, and
     * the body adds mapping_pos_id and an empty identifier.
     */
    private void MobAuthANB(){
        String mapping_pos_id = "offici";
        String identifier = "";
        String lang = "ar";

        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("Authorization", "Bearer " + genAuth.getAccessToken());

        String mobile = et_mokafa_mob.getText().toString();
        String currency = "SAR";

        JsonObject jo = new JsonObject();
        jo.addProperty("mobile", mobile);
        jo.addProperty("currency", currency);
        jo.addProperty("mapping_pos_id", mapping_pos_id);
        jo.addProperty("identifier", identifier);
        jo.addProperty("lang", lang);
        String anbapi = Utils.ANB_AUTHORIZE_BLU_CUSTOMER_MOBILE;

        Call<JsonObject> autj = apiInterface.authMob2(headers, anbapi, jo);
        autj.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject>  response) {
                Log.d("Response",response.toString());

                if(response.message().equals("Last generated OTP is still valid")){
                    Toast.makeText(getContext(), "Last generated OTP is still valid", Toast.LENGTH_SHORT).show();
                }
                else if(response.message().contains("Bad Request")){
                    Log.d("Bad Response1 ",response.errorBody().toString());
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        String message = jObjError.getString("message");
                        String status_code = jObjError.getString("status");
                        String error_code = jObjError.getString("errorCode");
                        Toast.makeText(getContext(), message , Toast.LENGTH_SHORT).show();
                        // After showing the error message, this still calls prepareANB, passing
                        // whatever OTP_TOKEN an earlier run left (or "" if none).
                        mPresenter.prepareANB(customer.getId(),"SERVICE","C",qty,tvTotal.getText().toString(),"",OTP_TOKEN);

                    } catch (JSONException | IOException e) {
                        e.printStackTrace();
                    }
                }
                else if(response.toString().contains("code=200")){
                    JsonObject errorBody = new JsonObject();
                    JsonObject jo = response.body().getAsJsonObject("otp");

                    String oo = jo.get("otp_token").toString();

                    authMob = new AuthMob();
                    OTP otp1 = new OTP();

                    otp1.setOtpToken(oo.replaceAll("^\"|\"$", ""));
                    authMob.setOtp(otp1);

                    OTP_TOKEN = oo.replaceAll("^\"|\"$", "");


                    // Type "C" here, where MobAuth uses "T". If the presenter reports success
                    // through onANBLoadedSuccess, ANBDialog then collects the OTP.
                    mPresenter.prepareANB(customer.getId(),"SERVICE","C",qty,tvTotal.getText().toString(),"",OTP_TOKEN);

                }
                else if(response.body() == null){
                    Toast.makeText(getContext(),"Something went wrong",Toast.LENGTH_SHORT).show();
                }
                else if(response.body().toString().contains("LAST GENERATED OTP IS STILL VALID")){
                    Toast.makeText(getContext(), "LAST GENERATED OTP IS STILL VALID", Toast.LENGTH_SHORT).show();
                }
                else if(response.body().toString().contains("HttpCode")){
                    Toast.makeText(getContext(), "Httpd Code ", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Toast.makeText(getContext(),"Something went wrong",Toast.LENGTH_SHORT).show();

            }

        });
    }

    /**
     * Same layout as the other OTP dialogs but with no title set. OK stores the entry in the
     * static OTP, with no emptiness check, and submits it.
     */
    private void ANBDialog() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
        final View layout = getLayoutInflater().inflate(R.layout.dialog_mokafa, null);

        Button btn_ok = layout.findViewById(R.id.bt_ok);
        Button btn_close = layout.findViewById(R.id.bt_close);

        EditText et_otp = layout.findViewById(R.id.et_otp);
        builder.setView(layout);
        final androidx.appcompat.app.AlertDialog alertDialog = builder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                OTP  = et_otp.getText().toString();

                ValidationOTPANB();
            }
        });

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Sends code "N", the on-screen total, mode "2", the OTP token, mobile, access token from
     * genAuth and the OTP. Unlike ValidationOTP, no quantity is passed.
     */
    private void ValidationOTPANB(){

        mPresenter.TagOrderANB(customer,"N",tvTotal.getText().toString(),"2",0,"",OTP_TOKEN,et_mokafa_mob.getText().toString(),
                genAuth.getAccessToken(),OTP,tvTotal.getText().toString());

    }
}
