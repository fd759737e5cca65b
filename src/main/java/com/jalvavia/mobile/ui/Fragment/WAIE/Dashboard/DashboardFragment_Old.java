/*
 * Shows one customer's dashboard: name or company, id, tag and card counts, balances, and cards
 * for a pending closing or transfer request. onResume fills the views from the cached customer and
 * asks DashboardPresenter to reload it. The presenter reports back through onLoadedCustomer,
 * onLoadedSuccess and onLoadedFailure, which refresh the same views. A separate offer path fetches
 * terms through ApiService, shows them as an HTML list, and on acceptance posts a profile update
 * that can finish the host activity with a logout result. onCreateView must run before onResume,
 * because it creates the presenter, API service and preference helper that onResume uses.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Dashboard;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.jalvavia.mobile.R;
import com.jalvavia.mobile.data.model.Authorization;
import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.data.model.MessageType;
import com.jalvavia.mobile.data.model.Terms;
import com.jalvavia.mobile.data.model.TermsConditions;
import com.jalvavia.mobile.data.model.TransactionResult;
import com.jalvavia.mobile.data.network.ApiService;
import com.jalvavia.mobile.data.network.LoadCallback;
import com.jalvavia.mobile.data.pref.SharedPrefHelper;
import com.jalvavia.mobile.eventbus.WAIE.ServiceTransferLoadEvent;
import com.jalvavia.mobile.ui.Activity.Home.Menu.MenuActivity;
import com.jalvavia.mobile.ui.Activity.WAIE.Account.ServiceTransfer.ServiceTransferLoad.ServiceTransferLoadActivity;
import com.jalvavia.mobile.ui.Activity.WAIE.WaieMenu.WAIEMenuActivity;
import com.jalvavia.mobile.utility.ConstantData;
import com.jalvavia.mobile.utility.CustomToast;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements IDashboardContract.View so the presenter can push results back. Several methods cast
 * the host to WAIEMenuActivity, so the fragment must be attached to that activity or a
 * ClassCastException follows.
 */
public class DashboardFragment_Old extends Fragment implements View.OnClickListener, IDashboardContract.View {

    /**
     * Created in onCreateView and used only by the offer path, getTerms and update_profile.
     */
    ApiService apiService;
    @BindView(R.id.lbnCloseCancel)
    TextView txtCancel;

    @BindView(R.id.cardView)
    CardView cardCancelRequest;
    @BindView(R.id.txt_customername)
    TextView txtCustomerName;
    @BindView(R.id.tv_company_name)
    TextView txtCompanyName;
    @BindView(R.id.tv_customer_id)
    TextView txtCustomerId;
    @BindView(R.id.tv_tags)
    TextView txtTags;
    @BindView(R.id.tv_cards)
    TextView txtCards;
    @BindView(R.id.tv_current_balance)
    TextView txtCurrentBalance;
    @BindView(R.id.tv_unallocated_balance)
    TextView txtUnAllocated;
    @BindView(R.id.tv_transfer_request)
    TextView tvTransferRequest;
    @BindView(R.id.cv_transfer_request)
    CardView cVTransferRequest;
    Dialog progressDialog;

    @BindView(R.id.lv_resbalance)
    LinearLayout lv_res_balance;

    /**
     * Stores the customer id on each resume and the offer-status flag written by the terms dialog.
     */
    SharedPrefHelper sharedPreference;

    private final Authorization authorization = new Authorization();
    /**
     * Copies the reference held by the static ConstantData.CUSTOMER when the fragment is
     * constructed, so a later reassignment of that static is not seen here. onLoadedCustomer
     * writes the closing request id back into this object.
     */
    Customer customer = ConstantData.CUSTOMER;
    DashboardPresenter mPresenter;
    Intent intent;
    ServiceTransferLoadEvent transferLoadEvent;

    CustomToast toast = new CustomToast();


    /**
     * Fills every view straight from the cached customer, so the screen has content even before
     * the presenter calls onLoadedCustomer.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The two integer arguments are passed to the presenter as given; the reloaded customer
        // arrives later through onLoadedCustomer.
        mPresenter.prepareCustomer(customer, 4, 1);
        txtCustomerName.setText(customer.getFirstName() + " " + customer.getLastName());
        txtCustomerId.setText(customer.getId());
        txtTags.setText(String.valueOf(customer.getTags()));
        txtCards.setText(String.valueOf(customer.getCards()));
        // Balances are shown as the raw value followed by " SAR", with no number formatting.
        txtCurrentBalance.setText(customer.getBalamt() + " SAR");
        txtUnAllocated.setText(customer.getB2b_bal() + " SAR");
        sharedPreference.saveCustId(customer.getId());

        // A company name takes priority: the person name is hidden and the company name is
        // restyled as a title. Otherwise the person name is shown as "first last".
        if (customer.getCompanyName() != null) {
            txtCompanyName.setText(customer.getCompanyName());
            txtCustomerName.setVisibility(View.GONE);
            txtCompanyName.setTextColor(getResources().getColor(R.color.grey_90));
            txtCompanyName.setTextAppearance(getActivity(), R.style.TextAppearance_AppCompat_Title);
        } else {
            txtCustomerName.setText(customer.getFirstName() + " " + customer.getLastName());
        }

        // A non-null, non-empty closing request id shows the cancel card and closes and locks the
        // drawer. Any other value hides the card and leaves the drawer open and locked.
        if (customer.getClosingReQid() != null && !customer.getClosingReQid().equals("")) {
            cardCancelRequest.setVisibility(View.VISIBLE);
            ((WAIEMenuActivity) getActivity()).closeAndLockDrawer();
        } else {
            cardCancelRequest.setVisibility(View.GONE);
            ((WAIEMenuActivity) getActivity()).openAndLockDrawer();
        }

        // The transfer card uses the same rule, but on the transfer request id; it has no drawer
        // effect.
        if (customer.getTransferReQid() != null && !customer.getTransferReQid().equals("")) {
            cVTransferRequest.setVisibility(View.VISIBLE);
        } else {
            cVTransferRequest.setVisibility(View.GONE);
        }

        // The reserve-balance row is shown only when other_bal contains "1" and salesrep equals
        // "Y" in any case. A value such as "10" also matches. A null in either field throws a
        // NullPointerException here.
        if (customer.getOther_bal().contains("1") && customer.getSalesrep().equalsIgnoreCase("Y")) {
            lv_res_balance.setVisibility(View.VISIBLE);
        } else {
            lv_res_balance.setVisibility(View.GONE);
        }

        String offer_status = sharedPreference.getOfferStatus();
        if (customer.getOther_bal().contains("0") && customer.getSalesrep().equalsIgnoreCase("N")) {
            if (offer_status.equalsIgnoreCase("Y")) {
            }
        }
        if (customer.getOther_bal().contains("1") && customer.getSalesrep().equalsIgnoreCase("Y")) {
            lv_res_balance.setVisibility(View.VISIBLE);
        } else {
            lv_res_balance.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates fragment_dashboard and binds the annotated fields through the generated binding
     * class. It also creates the presenter and the helpers that onResume and the click handlers
     * rely on.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dashboard, container, false);
        ButterKnife.bind(this, view);

        mPresenter = new DashboardPresenter(getActivity());
        apiService = new ApiService(getContext());
        sharedPreference = new SharedPrefHelper(getContext());

        // setPaintFlags replaces the whole flag set, so both links end up drawn with the underline
        // flag only.
        txtCancel.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvTransferRequest.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        return view;
    }

    /**
     * Reached through the debouncing listeners that the binding class installs on the two link
     * views; the switch picks the action by view id.
     */
    @Override
    @OnClick({R.id.lbnCloseCancel, R.id.tv_transfer_request})
    @Optional
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lbnCloseCancel:
                // If checkButtonAuthorize returns false for the "DASHBOARD" screen, the click does
                // nothing here.
                if (customer.checkButtonAuthorize(getContext(), "DASHBOARD", v)) {
                    AlertDialog.Builder buildAlert = new AlertDialog.Builder(getActivity());
                    buildAlert.setTitle(R.string.cancel_request_message);
                    // Cancel has no listener and only dismisses the dialog. Only OK sends the
                    // close request.
                    buildAlert.setNegativeButton(R.string.cancel, null);
                    buildAlert.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The integer arguments are passed as given; the presenter answers
                            // through onLoadedSuccess or onLoadedFailure.
                            mPresenter.prepareCloseAccount(customer, 3, 2);
                        }
                    });
                    buildAlert.show();
                }

                break;
            case R.id.tv_transfer_request:
                // Opens the transfer screen; the intent carries no extras.
                intent = new Intent(getActivity(), ServiceTransferLoadActivity.class);
                transferLoadEvent = new ServiceTransferLoadEvent();
                transferLoadEvent.setTransferReqId(customer.getTransferReQid());
                startActivity(intent);
                break;

        }
    }

    /**
     * Called when the close request succeeds. It hides the cancel card and returns the drawer to
     * its open, locked state, matching what onResume does when there is no closing id.
     */
    @Override
    public void onLoadedSuccess() {
        CustomToast.toastIconSuccess(getActivity());
        cardCancelRequest.setVisibility(View.GONE);
        ((WAIEMenuActivity) getActivity()).openAndLockDrawer();

    }

    /**
     * Shows the presenter's failure text in a warning dialog whose only button dismisses it; the
     * dashboard views are left unchanged.
     */
    @Override
    public void onLoadedFailure(String message) {
        AlertDialog.Builder buildAlert = new AlertDialog.Builder(getActivity());
        buildAlert.setTitle(getResources().getString(R.string.warning));
        buildAlert.setMessage(message);
        buildAlert.setPositiveButton(R.string.ok, null);
        buildAlert.show();


    }

    /**
     * Reads only the first customer, so an empty list throws. The local variable hides the field.
     * A tag or card count of 0 leaves the old text in place. As in onResume, a null closing id
     * counts as no request.
     */
    @Override
    public void onLoadedCustomer(List<Customer> customers, int ResultCode) {
        Customer customer = customers.get(0);
        if (!customer.getId().equals("") || !customer.getId().equals(null)) {
            txtCustomerId.setText(customer.getId());
        }
        if (customer.getTags() != 0) {
            txtTags.setText(String.valueOf(customer.getTags()));
        }
        if (customer.getCards() != 0) {
            txtCards.setText(String.valueOf(customer.getCards()));
        }

        // Unlike the tag and card counts, both balances are always rewritten, even when they are
        // zero.
        txtCurrentBalance.setText(customer.getBalamt() + " SAR");
        txtUnAllocated.setText(customer.getB2b_bal() + " SAR");

        if (customer.getCompanyName() != null) {
            txtCompanyName.setText(customer.getCompanyName());
            txtCustomerName.setVisibility(View.GONE);
            txtCompanyName.setTextColor(getResources().getColor(R.color.grey_90));
            txtCompanyName.setTextAppearance(getActivity(), R.style.TextAppearance_AppCompat_Title);
        } else {
            txtCustomerName.setText(customer.getFirstName() + " " + customer.getLastName());
        }

        if (customer.getClosingReQid() != null && !customer.getClosingReQid().equals("")) {
            cardCancelRequest.setVisibility(View.VISIBLE);
            ((WAIEMenuActivity) getActivity()).closeAndLockDrawer();
        } else {
            cardCancelRequest.setVisibility(View.GONE);
            ((WAIEMenuActivity) getActivity()).openAndLockDrawer();
        }
        // Copying the fresh closing id into the cached customer makes the next onResume show the
        // same cancel-card and drawer state that was just applied.
        this.customer.setClosingReQid(customer.getClosingReQid());
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds the offer prompt from dialog_offer; a touch outside dismisses it. Pressing yes
     * dismisses it and starts fetching the terms.
     */
    private void offer_dialog() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
        View view = getLayoutInflater().inflate(R.layout.dialog_offer, null);
        Button bt_yes = (Button) view.findViewById(R.id.bt_yes);
        builder.setView(view);
        final androidx.appcompat.app.AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(true);
        bt_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                getTerms();
            }
        });
        alertDialog.show();
    }

    /**
     * Requests the terms for the customer's registration type; a failure callback does nothing.
     * Only a result greater than zero is parsed.
     */
    public void getTerms() {
        apiService.processGetTermsData(MessageType.TERMS, customer.getRegType(), new LoadCallback() {
            @Override
            public void onFailure(String message) {

            }

            @Override
            public void onSuccess(TransactionResult transactionResult) {
                if (transactionResult.getResult() > 0) {

                    try {
                        Gson gson = new Gson();
                        Type typeResponse = new TypeToken<TermsConditions>() {
                        }.getType();
                        // The response JSON becomes a TermsConditions object. Each term is wrapped
                        // as a list item, so terms "A" and "B" build "
                        // <ol>\n<li>A</li>\n<li>B</li>\n</ol>".
                        TermsConditions termsConditions = gson.fromJson(transactionResult.getResponse(), typeResponse);
                        // This reads the first term, so an empty or null terms list throws. The
                        // catch below swallows it, and no dialog appears.
                        Log.d("Terms", termsConditions.getTerms().get(0).getTerms());
                        StringBuffer stringBuffer = new StringBuffer();
                        stringBuffer.append(" <ol>\n");
                        for (int i = 0; i < termsConditions.getTerms().size(); i++) {
                            stringBuffer.append("<li>" + termsConditions.getTerms().get(i).getTerms() + "</li>\n");
                        }
                        stringBuffer.append("</ol>");
                        termsDialog(stringBuffer.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Renders the HTML list with Html.fromHtml in dialog_offer_details. The listeners are attached
     * after show(), which is fine because they are only invoked by later taps.
     */
    private void termsDialog(String terms) {

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
        View view = getLayoutInflater().inflate(R.layout.dialog_offer_details, null);
        Button btn_accept = (Button) view.findViewById(R.id.btn_accept);
        Button btn_close = (Button) view.findViewById(R.id.btn_close);
        final CheckBox chk_Accept = (CheckBox) view.findViewById(R.id.chk_accept);
        final CheckBox chk_DontShow = (CheckBox) view.findViewById(R.id.chk_dontShow);
        TextView txtDetails = view.findViewById(R.id.txtDetails);
        txtDetails.setText(Html.fromHtml(terms));
        builder.setView(view);
        final androidx.appcompat.app.AlertDialog alertDialog = builder.create();
        alertDialog.show();

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Close stores offer status "Y" only when the don't-show box is ticked; either way
                // the dialog closes.
                if (chk_DontShow.isChecked()) {
                    sharedPreference.saveOfferStatus("Y");
                }
                alertDialog.dismiss();
            }
        });
        btn_accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Accept works only with the accept box ticked. Otherwise a toast asks for it and
                // the dialog stays open.
                if (chk_Accept.isChecked()) {
                    update_profile();
                    alertDialog.dismiss();
                } else {
                    Toast.makeText(getContext(), "Select checkbox", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Posts a CUSTOMER message holding only CUSTID, with operation code 27 passed as given; a
     * failure callback does nothing.
     */
    private void update_profile() {
        JsonObject jobj = new JsonObject();
        jobj.addProperty("CUSTID", customer.getId());

        apiService.processPostData(MessageType.CUSTOMER, jobj, 27, new LoadCallback() {
            @Override
            public void onFailure(String message) {

            }

            @Override
            public void onSuccess(TransactionResult transactionResult) {
                Log.d("transactionResult", "" + transactionResult.getResult());
                // Success is a response string equal to "1", ignoring case; the numeric result is
                // only logged.
                if (transactionResult.getResponse().equalsIgnoreCase("1")) {
                    try {
                        Gson gson = new Gson();
                        Type typeResponse = new TypeToken<List<Customer>>() {
                        }.getType();
                        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
                        View view = getLayoutInflater().inflate(R.layout.dialog_logout, null);
                        Button bt_yes = (Button) view.findViewById(R.id.bt_yes);
                        builder.setView(view);
                        final androidx.appcompat.app.AlertDialog alertDialog = builder.create();
                        // Outside touches are disabled, so the only way out is the yes button
                        // below.
                        alertDialog.setCanceledOnTouchOutside(false);
                        bt_yes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Returns RESULT_OK with the extra logout="1" to the activity that
                                // started the host, then finishes the host.
                                Intent intent = new Intent(getActivity(), MenuActivity.class);
                                intent.putExtra("logout", "1");
                                getActivity().setResult(Activity.RESULT_OK, intent);
                                getActivity().finish();
                            }
                        });
                        alertDialog.show();
                    } catch (Exception e) {
                        Log.d("Update offer error", e.getMessage());
                    }
                }
            }
        });
    }
}
