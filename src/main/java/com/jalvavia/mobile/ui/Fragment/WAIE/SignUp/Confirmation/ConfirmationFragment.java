/*
 * Shows a terms-of-service dialog during sign-up and sends the customer record when the user
 * accepts it. Each time the fragment resumes with a network connection, it asks the presenter for
 * terms matching the customer's registration type. The presenter answers through
 * onLoadedSuccessTerms, which refills the shared lists and opens the dialog; the submit button
 * reopens it. Accepting sends the customer to the presenter as JSON. Success opens the menu
 * activity and finishes the host activity, and failure shows an alert. The customer starts as
 * ConstantData.CUSTOMER and is replaced by any sticky CustomerEvent delivered while the fragment
 * is registered.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.SignUp.Confirmation;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.jalvavia.mobile.R;
import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.data.model.Discount;
import com.jalvavia.mobile.data.model.Notes;
import com.jalvavia.mobile.data.model.Terms;
import com.jalvavia.mobile.data.model.TermsConditions;
import com.jalvavia.mobile.eventbus.CustomerEvent;
import com.jalvavia.mobile.ui.Activity.Home.Menu.MenuActivity;
import com.jalvavia.mobile.ui.Adapter.SignUp.ConfirmationTermsAdapter;
import com.jalvavia.mobile.utility.ConstantData;
import com.jalvavia.mobile.utility.CustomToast;
import com.jalvavia.mobile.utility.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ConfirmationFragment extends Fragment implements View.OnClickListener, IConfirmationContract.View {

    View view;
    Intent intent;
    RecyclerView rcycViewTerms;
    TextView tvTerms;
    TextView tvNotes;
    LinearLayout lyCompany;
    /**
     * Joined texts rebuilt from listTerms and listNotes on every showTermServicesDialog call.
     */
    String endTerms = "";
    String endNote = "";

    RecyclerView.LayoutManager layoutManager;



    ConfirmationFragment context;
    /**
     * Every request sends whatever object this holds at call time, so a later CustomerEvent
     * changes what gets submitted.
     */
    Customer customer=ConstantData.CUSTOMER;
    CustomToast toast = new CustomToast();
    TermsConditions termsConditions;
    ConfirmationTermsAdapter adapter;
    Dialog dialog;
    ConfirmationPresenter mPresenter;

    /**
     * Created in onCreateView and later cleared and refilled in place, never reassigned; the
     * adapter holds the listDiscount reference itself, so notifyDataSetChanged shows the new
     * contents.
     */
    List<Notes> listNotes;
    List<Terms> listTerms;
    List<Discount> listDiscount;
    @Override
    public void onResume() {
        // Runs on every return to the foreground, so terms are fetched and the dialog reopens
        // after each resume; mPresenter is already set because onCreateView runs before onResume.
        super.onResume();
        if (Utils.isNetworkAvailable(getActivity())) {
            mPresenter.getTerms(customer);
         } else
            CustomToast.toastIconErrorOptional(getActivity(), getResources().getString(R.string.connection_error));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_confirmation, container, false);
        context = this;
        ButterKnife.bind(this, view);
         // The presenter reads this fragment's context in its constructor, so it can only be built
         // once the fragment is attached.
         mPresenter=new ConfirmationPresenter(this);
        adapter=new ConfirmationTermsAdapter(getContext());
        listDiscount = new ArrayList<>();
        listTerms = new ArrayList<>();
        listNotes = new ArrayList<>();
         return view;
    }


    private void showTermServicesDialog() {
        // Dismissing the previous dialog keeps only one on screen, because the field is then
        // pointed at the new instance.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_term_of_services);
        dialog.setCancelable(true);
        // Copies the current window attributes and widens them to full screen; they are applied
        // only after show().
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;

        // These fields are reassigned from the new dialog on each call, so callers hide lyCompany
        // only after this method returns.
        rcycViewTerms=(RecyclerView)dialog.findViewById(R.id.rcycV_terms);
        tvTerms=(TextView)dialog.findViewById(R.id.tV_terms);
        tvNotes=(TextView)dialog.findViewById(R.id.tv_notes);
        lyCompany=(LinearLayout)dialog.findViewById(R.id.ly_company);

        // rebuild the texts so repeated dialogs don't repeat the entries
        endTerms = "";
        endNote = "";
        for (int i = 0; i < listTerms.size(); i++) {
            // Each entry is prefixed with a newline, so terms "A" and "B" give "\nA\nB", and an
            // empty list leaves the text empty.
            endTerms = endTerms + "\n" + listTerms.get(i).getTerms();
        }

        for (int i = 0; i < listNotes.size(); i++) {
            endNote = endNote + "\n" + listNotes.get(i).getNotes();

        }
        tvTerms.setText(endTerms);
        tvNotes.setText(endNote);



        layoutManager = new LinearLayoutManager(getActivity());

        // For registration type "I" listDiscount is never refilled, so the adapter shows whatever
        // it already holds (empty at first).
        adapter.setData(listDiscount);
         rcycViewTerms.setLayoutManager(layoutManager);
         rcycViewTerms.setAdapter(adapter);

        dialog.findViewById(R.id.bt_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.bt_accept).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isNetworkAvailable(getActivity())) {
                    Gson gson = new Gson();
                    // Before sending, the account type is forced to "C" and a null or empty
                    // company type defaults to "P"; these changes stay on the shared customer
                    // object.
                    customer.setAccountType("C");
                    if (customer.getCompanyType() == null || customer.getCompanyType().equals("")) {
                        customer.setCompanyType("P");
                    }

                    // The customer is serialized with Gson and sent with class id 7; the dialog
                    // stays open until onLoadedSuccess dismisses it.
                    mPresenter.prepareConfirmation(gson.toJson(customer),7);


                } else
                    CustomToast.toastIconErrorOptional(getActivity(), getResources().getString(R.string.connection_error));
            }
        });

        dialog.findViewById(R.id.bt_decline).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.show();
        // Set after show() so the full-screen width and height apply to the shown window.
        dialog.getWindow().setAttributes(lp);
    }

    @Optional
    @OnClick(R.id.bt_submit)
    @Override
    public void onClick(View v) {
        // Reached both through the ButterKnife binding and as this class's OnClickListener, so
        // only the submit button's id is acted on.
        if (R.id.bt_submit == v.getId()) {
            if (Utils.isNetworkAvailable(getActivity())) {
                // Individual registrations ("I") hide the company section; other types refresh the
                // discount list instead.
                if (customer.getRegType().equals("I")) {
                    showTermServicesDialog();
                    lyCompany.setVisibility(View.GONE);
                } else {
                    showTermServicesDialog();
                    adapter.notifyDataSetChanged();
                }
            } else {
                CustomToast.toastIconErrorOptional(getActivity(), getResources().getString(R.string.connection_error));
            }
        }
    }

    @Override
    public void onLoadedSuccess() {

        CustomToast.toastIconSuccess(getActivity());
        // The customer travels as the "customer" extra, and CLEAR_TOP drops activities above an
        // existing menu activity; an exception thrown here is turned into onLoadedFailure by the
        // presenter.
        intent = new Intent(getActivity(), MenuActivity.class);
        intent.putExtra("customer",customer);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        dialog.dismiss();
        getActivity().finish();


    }

    @Override
    public void onLoadedFailure(String message) {
        // Shows the message in a plain alert and leaves the terms dialog open, so the user can
        // press accept again.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getResources().getString(R.string.warning));
        builder.setMessage(message);
        builder.setPositiveButton(R.string.ok, null);
        builder.show();
    }

    @Override
    public void onLoadedSuccessTerms(TermsConditions terms) {
         // Terms are always replaced; discounts and notes are replaced only for registration types
         // other than "I".
         listTerms.clear();
        listTerms.addAll(terms.getTerms());
        if (customer.getRegType().equals("I")) {
            showTermServicesDialog();
            lyCompany.setVisibility(View.GONE);
        } else {
            listDiscount.clear();
            listDiscount.addAll(terms.getDiscount());

            listNotes.clear();
            listNotes.addAll(terms.getNotes());
            showTermServicesDialog();

            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart delivers the last sticky CustomerEvent during register(), so
        // customer is updated before onResume requests terms; unregistering in onStop stops later
        // updates.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
         EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true)
    public void onCustomerEvent(CustomerEvent event) {
        customer = event.getCustomer();
    }

    /**
     * Performs the same preparation and submission as the accept button, without the network
     * check.
     */
    class validateConfirm implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            Gson gson = new Gson();
            customer.setAccountType("C");
            if (customer.getCompanyType() == null || customer.getCompanyType().equals("")) {
                customer.setCompanyType("P");
            }

            mPresenter.prepareConfirmation(gson.toJson(customer),7);
        }
    }
}
