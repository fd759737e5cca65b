/*
 * Shows a dashboard for the customer held in the shared ConstantData.CUSTOMER object and lets the
 * user act on pending account requests. Each onResume paints the cached record, asks
 * DashboardPresenter to reload it, and decides which request cards, drawer state and profile
 * dialogs appear; the presenter reports back through the IDashboardContract.View callbacks, where
 * onLoadedCustomer repaints from the fresh record. A separate offer flow runs offer_dialog, then
 * getTerms, then termsDialog, then update_profile, whose success dialog finishes the host activity
 * with a logout extra. Views, presenter, ApiService and preferences are all created in
 * onCreateView, which must run before onResume uses them.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Dashboard;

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

import androidx.appcompat.app.ActionBar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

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
import com.google.common.base.Strings;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DashboardFragment extends Fragment implements View.OnClickListener, IDashboardContract.View {

    private ActionBar actionBar;
    Dialog progressDialog;
    SharedPrefHelper sharedPreference;
    /**
     * Reused by onClick to launch the transfer screen.
     */
    Intent intent;

    ApiService apiService;

    /**
     * Receives the transfer request id just before the transfer screen is started.
     */
    ServiceTransferLoadEvent transferLoadEvent;

    /**
     * Created in onCreateView with initialView pointing back at this fragment, so its results come
     * back through the onLoaded* callbacks.
     */
    DashboardPresenter mPresenter;

    private final Authorization authorization = new Authorization();

    /**
     * Refers to the shared ConstantData.CUSTOMER object as it stood when this fragment was
     * created; onLoadedCustomer writes the closing request id back into it so the next onResume
     * sees the refreshed value.
     */
    Customer customer = ConstantData.CUSTOMER;

    @BindView(R.id.txt_customername)
    TextView txtCustomerName;
    @BindView(R.id.tv_customer_id)
    TextView txtCustomerId;
    @BindView(R.id.tv_tags)
    TextView txtTags;
    @BindView(R.id.tv_current_balance)
    TextView txtCurrentBalance;
    @BindView(R.id.tv_unallocated_balance)
    TextView txtUnAllocated;
    @BindView(R.id.tv_cards)
    TextView txtCards;
    @BindView(R.id.tv_company_name)
    TextView txtCompanyName;
    @BindView(R.id.cv_transfer_request)
    CardView cVTransferRequest;
    @BindView(R.id.tv_transfer_request)
    TextView tvTransferRequest;
    @BindView(R.id.txtResBalance)
    TextView txtResBalance;
    @BindView(R.id.lv_resbalance)
    LinearLayout lv_res_balance;
    /**
     * Visible only while the customer has a non-empty closing request id.
     */
    @BindView(R.id.cardView)
    CardView cardCancelRequest;
    @BindView(R.id.lbnCloseCancel)
    TextView txtCancel;

    CustomToast toast = new CustomToast();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dashboard, container, false);
        // Binding must come before the setPaintFlags calls below, since the bound fields are null
        // until then.
        ButterKnife.bind(this, view);
        mPresenter = new DashboardPresenter(getActivity());
        mPresenter.initialView = this;
        apiService = new ApiService(getContext());
        sharedPreference = new SharedPrefHelper(getContext());
        transferLoadEvent = new ServiceTransferLoadEvent();

        // setPaintFlags replaces every existing paint flag, leaving only the underline, so both
        // texts look like links.
        txtCancel.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvTransferRequest.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Passes 4 and 1 to the presenter for a reload; meanwhile the lines below paint from the
        // cached object so the screen is filled at once.
        mPresenter.prepareCustomer(customer, 4, 1);

        txtCustomerName.setText(customer.getFirstName() + " " + customer.getLastName());
        txtCustomerId.setText(customer.getId());
        txtTags.setText(String.valueOf(customer.getTags()));
        txtCards.setText(String.valueOf(customer.getCards()));
        // Balances are the raw getter values with " SAR" appended; no number formatting is
        // applied.
        txtCurrentBalance.setText(customer.getBalamt() + " SAR");
        txtUnAllocated.setText(customer.getB2b_bal() + " SAR");

        // Stores the current customer id in shared preferences on every resume.
        sharedPreference.saveCustId(customer.getId());

        // Any non-null company name, even an empty one, hides the personal name and shows the
        // company name in title style.
        if (customer.getCompanyName() != null) {
            txtCompanyName.setText(customer.getCompanyName());
            txtCustomerName.setVisibility(View.GONE);
            txtCompanyName. setTextAppearance(getActivity(), R.style.TextAppearance_AppCompat_Title);
        } else {
            txtCustomerName.setText(customer.getFirstName() + " " + customer.getLastName());
        }

        // The host activity must be a WAIEMenuActivity for these casts; a pending closing request
        // locks the drawer closed, otherwise it is locked open.
        if (customer.getClosingReQid() != null && !customer.getClosingReQid().equals("")) {
            cardCancelRequest.setVisibility(View.VISIBLE);
            ((WAIEMenuActivity) getActivity()).closeAndLockDrawer();
        } else {
            cardCancelRequest.setVisibility(View.GONE);
            ((WAIEMenuActivity) getActivity()).openAndLockDrawer();
        }

        if (customer.getTransferReQid() != null && !customer.getTransferReQid().equals("")) {
            cVTransferRequest.setVisibility(View.VISIBLE);
        } else{
            cVTransferRequest.setVisibility(View.GONE);
        }

        // getSalesrep must not be null here; "Y" in any case shows the res_amt row, anything else
        // hides it.
        if (customer.getSalesrep().equalsIgnoreCase("Y")){
            lv_res_balance.setVisibility(View.VISIBLE);
            txtResBalance.setText(customer.getRes_amt());
        }else {
            lv_res_balance.setVisibility(View.GONE);
        }

        String offerStatus = sharedPreference.getOfferStatus();
       // Matches when other_bal contains the character 0 anywhere, so "0" and "10" both pass; the
       // offer also needs salesrep "N" and an offer-status preference other than "Y", which
       // termsDialog's don't-show checkbox saves.
       if(customer.getOther_bal().contains("0") && customer.getSalesrep().equalsIgnoreCase("N") ) {
            if(!offerStatus.equalsIgnoreCase("Y")){
                offer_dialog();
            }
        }

        // A non-empty verification code wins: "N" shows the rejection reason, "P" shows the
        // pending notice, and other values show nothing; only a null or empty code lets
        // MUST_UPDATE_PROFILE trigger the update dialog.
        if (!Strings.isNullOrEmpty(customer.getIs_verified())) {
            if (customer.getIs_verified().equalsIgnoreCase("N"))
                ShowProfileRejectionDialog();
            else if (customer.getIs_verified().equalsIgnoreCase("P")) {
                ShowProfilePendingDialog();
            }
        } else if (ConstantData.CUSTOMER.isMUST_UPDATE_PROFILE()) {
            ShowProfileUpdateDialog();
        }

    }

    @Override
    @OnClick({R.id.lbnCloseCancel, R.id.tv_transfer_request})
    @Optional
    public void onClick(View view) {
        // ButterKnife routes both views here; @Optional lets binding succeed if either id is
        // absent from the layout.
        switch (view.getId()) {
            case R.id.lbnCloseCancel:
                // The confirmation is built only when the authorization check for "DASHBOARD"
                // passes for this view.
                if (customer.checkButtonAuthorize(getContext(), "DASHBOARD", view)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle(R.string.cancel_request_message);
                    builder.setNegativeButton(R.string.cancel, null);
                    builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // Sends the close-account request with 3 and 2; the negative button's
                            // null listener just dismisses.
                            mPresenter.prepareCloseAccount(customer, 3, 2);
                        }
                    });
                    builder.show();
                }
                break;

            case R.id.tv_transfer_request:
                intent = new Intent(getActivity(), ServiceTransferLoadActivity.class);
                // The id goes on the event object only; the intent itself carries no extras.
                transferLoadEvent.setTransferReqId(customer.getTransferReQid());
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onLoadedSuccess() {
        // Runs after a successful close-account call and matches onResume's no-closing-request
        // branch: card hidden, drawer locked open.
        CustomToast.toastIconSuccess(getActivity());
        cardCancelRequest.setVisibility(View.GONE);
        ((WAIEMenuActivity) getActivity()).openAndLockDrawer();
    }

    @Override
    public void onLoadedFailure(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getResources().getString(R.string.warning));
        builder.setMessage(message);
        builder.setPositiveButton(R.string.ok, null);
        builder.show();
    }

    @Override
    public void onLoadedCustomer(List<Customer> customerList, int count) {

        // Expects at least one element and uses only the first; this local shadows the field, so
        // below it is the fresh record and this.customer is the shared one.
        Customer customer = customerList.get(0);

        if(customer.getId() != null && !(customer.getId().equals("")))
        {
            txtCustomerId.setText(customer.getId());
        }

        // Tags, cards and id overwrite the screen only when non-zero or non-empty, so a fresh
        // count of 0 keeps the value painted in onResume; balances are always overwritten.
        if(!(customer.getTags() == 0))
        {
            txtTags.setText(String.valueOf(customer.getTags()));
        }

        if(!(customer.getCards() == 0))
        {
            txtCards.setText(String.valueOf(customer.getCards()));
        }

        txtCurrentBalance.setText(customer.getBalamt()+ " SAR");
        txtUnAllocated.setText(customer.getB2b_bal()+ " SAR");

        if (customer.getCompanyName() != null) {
            txtCompanyName.setText(customer.getCompanyName());
            txtCustomerName.setVisibility(View.GONE);
            // Unlike onResume, the company name is also colored blue here.
            txtCompanyName.setTextColor(getResources().getColor(R.color.blue_800));
            txtCompanyName. setTextAppearance(getActivity(), R.style.TextAppearance_AppCompat_Title);
        } else {
            txtCustomerName.setText(customer.getFirstName() + " " + customer.getLastName());
        }

        // As in onResume, a null or empty closing request id hides the card.
        if (customer.getClosingReQid() != null && !customer.getClosingReQid().equals("")) {
            cardCancelRequest.setVisibility(View.VISIBLE);
            ((WAIEMenuActivity)getActivity()).closeAndLockDrawer();
        } else{
            cardCancelRequest.setVisibility(View.GONE);
            ((WAIEMenuActivity) getActivity()).openAndLockDrawer();
        }

        // Only the closing request id is copied back to the shared object, keeping the next
        // onResume's card and drawer state in step; other fresh values stay only on screen.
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

    private void offer_dialog() {

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
        View view = getLayoutInflater().inflate(R.layout.dialog_offer, null);

        Button btn_ok = view.findViewById(R.id.bt_yes);

        builder.setView(view);
        final androidx.appcompat.app.AlertDialog alertDialog = builder.create();
        // Tapping outside dismisses the offer without fetching terms.
        alertDialog.setCanceledOnTouchOutside(true);

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                getTerms();
            }
        });
        alertDialog.show();
    }

    public void getTerms() {
        apiService.processGetTermsData(MessageType.TERMS, customer.getRegType(), new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult result) {
                // Only a positive result is parsed; non-positive results and onFailure are ignored
                // without feedback.
                if (result.getResult() > 0) {
                    try {
                        Gson gson = new Gson();
                        Type dataType1 = new TypeToken<TermsConditions>() {
                        }.getType();
                        TermsConditions termsConditions = gson.fromJson(result.getResponse(), dataType1);

                        // An empty terms list makes this get(0) throw, which the catch swallows,
                        // so no dialog appears.
                        Log.d("Terms",termsConditions.getTerms().get(0).getTerms());
                        // Builds an HTML ordered list, one li per term, e.g. terms A and B give
                        // "<ol><li>A</li><li>B</li></ol>"; term text is inserted as is, so markup
                        // inside it is rendered too.
                        StringBuffer sb  = new StringBuffer();
                        sb.append(" <ol>\n");
                        for (int i = 0; i <  termsConditions.getTerms().size(); i++) {
                            sb.append("<li>"+termsConditions.getTerms().get(i).getTerms()+"</li>\n");
                        };
                        sb.append("</ol>");
                        termsDialog(sb.toString());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            @Override
            public void onFailure(String message) {

            }
        });

    }

    private void termsDialog(String s) {

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
        View view = getLayoutInflater().inflate(R.layout.dialog_offer_details, null);

        Button btn_Accept = view.findViewById(R.id.btn_accept);
        Button btn_close = view.findViewById(R.id.btn_close);
        CheckBox chk_Accept = view.findViewById(R.id.chk_accept);
        CheckBox chk_DontShow = view.findViewById(R.id.chk_dontShow);

        TextView textView = view.findViewById(R.id.txtDetails);
        // Html.fromHtml renders the ordered list built in getTerms.
        textView.setText(Html.fromHtml(s));
        builder.setView(view);
        final androidx.appcompat.app.AlertDialog alertDialog = builder.create();
        alertDialog.show();

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Saving "Y" here is what stops onResume from offering again; closing without the
                // checkbox lets the offer return on the next resume.
                if(chk_DontShow.isChecked()){
                    sharedPreference.saveOfferStatus("Y");
                }
                alertDialog.dismiss();
            }
        });

        btn_Accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // Accepting requires the checkbox; otherwise a toast is shown and the dialog stays
               // open.
               if(chk_Accept.isChecked()){
                    update_profile();
                    alertDialog.dismiss();
                }
               else {
                   Toast.makeText(getContext(), "Select checkbox",Toast.LENGTH_SHORT).show();
               }

            }
        });
    }

    private  void update_profile(){
       JsonObject jsonObject = new JsonObject();
       // The request body holds only CUSTID, posted under MessageType.CUSTOMER with code 27.
       jsonObject.addProperty("CUSTID",customer.getId());
       apiService.processPostData(MessageType.CUSTOMER, jsonObject, 27, new LoadCallback() {
           @Override
           public void onSuccess(TransactionResult result) {
               Log.d("transactionResult",""+result.getResult());
               // Success is judged by the response text equalling "1" in any case, not by
               // getResult.
               if (result.getResponse().equalsIgnoreCase("1")) {
                   try {
                       Gson gson = new Gson();
                       Type type = new TypeToken<List<Customer>>() {
                       }.getType();

                       androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
                       View view = getLayoutInflater().inflate(R.layout.dialog_logout, null);

                       Button btn_ok = view.findViewById(R.id.bt_yes);

                       builder.setView(view);
                       final androidx.appcompat.app.AlertDialog alertDialog = builder.create();
                       alertDialog.setCanceledOnTouchOutside(false);//Set If touch outside of alert dialog, dialog will Not dismiss

                       btn_ok.setOnClickListener(new View.OnClickListener() {
                           @Override
                           public void onClick(View v) {

                               // Returns the MenuActivity intent with result code -1, the value of
                               // Activity.RESULT_OK, and a "logout" extra of "1", then finishes
                               // the host activity.
                               Intent intent = new Intent(getActivity(), MenuActivity.class);
                               intent.putExtra("logout", "1");
                               getActivity().setResult(-1, intent);
                               getActivity().finish();

                          }
                       });
                       alertDialog.show();
                   } catch (Exception e) {
                       Log.d("Update offer error",e.getMessage());
                   }
               }
           }

           @Override
           public void onFailure(String message) {

           }
       });
   }

    public void ShowProfileUpdateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getResources().getString(R.string.warning));
        // Every "[]" in the resource text is replaced by the customer's zatca deadline value.
        builder.setMessage(getResources().getString(R.string.zatca_pro_update_noti).replace("[]", ConstantData.CUSTOMER.getZatca_deadline()));
        builder.setPositiveButton(R.string.ok, (DialogInterface.OnClickListener) null);
        builder.show();
    }

    public void ShowProfileRejectionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getResources().getString(R.string.warning));
        // The message is the customer's pro_update_reason as given.
        builder.setMessage(customer.getPro_update_reason());
        builder.setPositiveButton(R.string.ok, (DialogInterface.OnClickListener) null);
        builder.show();
    }

    public void ShowProfilePendingDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getResources().getString(R.string.warning));
        // Fixed pending-verification text; unlike the rejection dialog, no customer data is shown.
        builder.setMessage(getResources().getString(R.string.pending_verification));
        builder.setPositiveButton(R.string.ok, (DialogInterface.OnClickListener) null);
        builder.show();
    }

    public void changeFragment(Fragment fragment) {
        // Replaces whatever fills mainFrame, tagged "fragment", with a fade; no back-stack entry
        // is added, so Back does not return to the replaced fragment.
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.mainFrame, fragment, "fragment").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commit();
    }

}
