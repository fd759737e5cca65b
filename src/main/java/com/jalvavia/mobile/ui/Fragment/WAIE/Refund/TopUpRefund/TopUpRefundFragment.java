/*
 * Shows the customer's top-up refund rows, lets the user pick some, totals the picks and hands
 * them to the debit note screen. The presenter loads rows into list, which the adapter displays
 * and filters by the search bar text. changeTotal, the RefundListener callback, receives the
 * picked rows, copies them into listControl, sums amount and VAT and joins the order numbers into
 * formattedStr03. Submitting stores these in a DebitNoteEvent on ConstantData and starts the debit
 * note screen. Its result, or a return from the history screen, clears the picks and then trims or
 * reloads the rows.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Refund.TopUpRefund;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.jalvavia.mobile.R;
import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.data.model.Refund;
import com.jalvavia.mobile.eventbus.WAIE.Refund.DebitNoteEvent;
import com.jalvavia.mobile.listener.RefundListener;
import com.jalvavia.mobile.ui.Activity.WAIE.Refund.TopUpRefund.DebitNote.DebitNoteTopUpRefund;
import com.jalvavia.mobile.ui.Activity.WAIE.Refund.TopUpRefund.History.TopUpRefundHistoryActivity;
import com.jalvavia.mobile.ui.Adapter.Refund.TopUpRefundAdapter;
import com.jalvavia.mobile.utility.ConstantData;
import com.jalvavia.mobile.utility.CustomToast;
import com.jalvavia.mobile.utility.Utils;
import com.mancj.materialsearchbar.MaterialSearchBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TopUpRefundFragment extends Fragment implements View.OnClickListener,ITopUpRefundFragmentContract.View,RefundListener, MaterialSearchBar.OnSearchActionListener{
    View parentView;
    @BindView(R.id.list_topup_refund)
    RecyclerView listTopUp;
    /**
     * list holds every row loaded from the server, and listControl holds the rows currently
     * picked; the totals, the select-all sums and the submit check all read listControl.
     */
    List<Refund> listControl,list;
    TopUpRefundAdapter adapter;
    TopUpRefundPresenter mPresenter;

    @BindView(R.id.bt_topup_refund_history)
    Button btHistory;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;


    @BindView(R.id.tv_total_vat)
    TextView tvTotalVat;
    @BindView(R.id.tv_total_amount)
    TextView tvTotalAmount;
    @BindView(R.id.tv_no_item)
    TextView tvNoItem;
    String totVat,totAmount;
    CustomToast toast;
    Intent intent;
    Customer customer;
    DebitNoteEvent debitNoteEvent;
    /**
     * Order numbers of the picked rows joined by commas, sent as the debit note's reference
     * numbers; set to an empty string whenever the picks are cleared.
     */
    String formattedStr03;

    @BindView(R.id.check_all)
    CheckBox checkSelectAll;

    @BindView(R.id.searchBar)
    MaterialSearchBar searchBar;

    /**
     * The customer is read from ConstantData once, at construction, so every request from this
     * fragment uses that object even if ConstantData.CUSTOMER is later reassigned.
     */
    public TopUpRefundFragment() {
        // Required empty public constructor
        toast = new CustomToast();
        customer = ConstantData.CUSTOMER;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.fragment_top_up_refund, container, false);
        ButterKnife.bind(this, parentView);
        // Created here because the presenter needs the fragment's activity and context for its
        // loading dialog and ApiService, which a fragment only has once attached.
        mPresenter = new TopUpRefundPresenter(this);
        adapter = new TopUpRefundAdapter(getContext(),this,this);
        debitNoteEvent = new DebitNoteEvent();

        searchBar.setHint(getResources().getString(R.string.order_id));
        searchBar.setOnSearchActionListener(this);
        searchBar.setCardViewElevation(10);

        listControl = new ArrayList<>();
        list = new ArrayList<>();
        btHistory.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvTotalAmount.setText("0");
        tvTotalVat.setText("0");


        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        listTopUp.setLayoutManager(layoutManager);
        adapter.setData(list);
        // The adapter starts with the empty list. Rows arrive through onLoadedSuccess after the
        // request just below, which sends refund type "3" and service type "1"; the presenter
        // returns that "1" as feature 1, the feature that refreshes the adapter.
        listTopUp.setAdapter(adapter);

        /**
         * Load refund list from server
         * **/
        if (Utils.isNetworkAvailable(getActivity()))
            mPresenter.prepareRefund(customer, "3", "1");
        else
            CustomToast.toastIconErrorOptional(getActivity(), getResources().getString(R.string.connection_error));


        checkSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The totals are summed from listControl as it stands after adapter.selectAll().
                // Each row adds AddlTopUp plus VAT to the total and VAT to the VAT total: rows 100
                // + 15 and 50 + 7.5 show 172.50 and 22.50.
                if (checkSelectAll.isChecked()) {
                    adapter.selectAll();
                    Double Total = 0.0;
                    Double TotalVat = 0.0;
                    for (Refund refund : listControl) {

                        Total = Total + refund.getAddlTopUp() + refund.getVat();
                        TotalVat = TotalVat + refund.getVat();
                    }
                    tvTotalAmount.setText(String.format("%.2f", Total));
                    tvTotalVat.setText(String.format("%.2f", TotalVat));
                } else {
                    // Unticking drops the adapter's picks and shows zero totals; listControl is
                    // not cleared here.
                    adapter.unselectall();
                    tvTotalAmount.setText("0.00");
                    tvTotalVat.setText("0.00");
                }
            }


        });

        // Applies the current search text once at start. Afterwards the watcher filters again on
        // each change, but only once list has rows.
        adapter.getFilter().filter(searchBar.getText());
        searchBar.addTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (list.size() != 0)
                    adapter.getFilter().filter(searchBar.getText());

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Submit is disabled only when the profile must be updated and isZatca_mand_update is set.
        // When only the profile flag is set, the button keeps its layout state; otherwise it is
        // enabled.
        if (ConstantData.CUSTOMER.isMUST_UPDATE_PROFILE()) {
            if (ConstantData.CUSTOMER.isZatca_mand_update())
                btnSubmit.setEnabled(false);

        } else
            btnSubmit.setEnabled(true);
        return parentView;
    }


    @Override
    public void onResume() {
        super.onResume();

        // The totals are recomputed from listControl on every resume with two decimals. On the
        // first resume, with nothing picked, this shows 0.00 in place of the 0 set in
        // onCreateView.
        Double Total = 0.0;
        Double TotalVat = 0.0;
        for (Refund refund : listControl) {

            Total = Total + refund.getAddlTopUp() + refund.getVat();
            TotalVat = TotalVat + refund.getVat();
        }
        tvTotalAmount.setText(String.format("%.2f", Total));
        tvTotalVat.setText(String.format("%.2f", TotalVat));

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request code 1 comes from the debit note screen started by submit, and 2 comes from the
        // history screen; other codes and non-OK results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                // When the debit note screen returns a true "result" extra, the picked rows are
                // removed from list locally and the adapter gets the shorter list without a server
                // call.
                if (data.getBooleanExtra("result", false)) {
                    list.removeAll(listControl);
                    resetSelection();
                    adapter.setData(list);
                }

            } else if (requestCode == 2) {
                // Returning from history clears the adapter's select-all flag and the picks, then
                // reloads the rows from the server with the same arguments as the first load.
                adapter.isSelectedAll = false;
                resetSelection();
                mPresenter.prepareRefund(customer,"3","1");
            }


        }


    }

    /** Clears the picked rows, the totals, the order numbers and select-all. */
    private void resetSelection() {
        listControl.clear();
        tvTotalAmount.setText("0");
        tvTotalVat.setText("0");
        formattedStr03 = "";
        adapter.clearListOfTemp();
        if (checkSelectAll.isChecked())
            checkSelectAll.setChecked(false);
    }

    @OnClick({R.id.bt_topup_refund_history, R.id.btnSubmit})
    @Optional
    @Override
    public void onClick(View v) {
        // Both buttons check the network first and otherwise show the connection error toast.
        switch (v.getId()) {
            case R.id.bt_topup_refund_history:

                if (Utils.isNetworkAvailable(getActivity())) {

                    intent = new Intent(getActivity(), TopUpRefundHistoryActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // Request code 2 sends the return from history to the reload branch of
                    // onActivityResult.
                    startActivityForResult(intent, 2);
                } else {
                    CustomToast.toastIconErrorOptional(getActivity(), getResources().getString(R.string.connection_error));

                }

                break;
            case R.id.btnSubmit:
                if (Utils.isNetworkAvailable(getActivity())) {
                    // When checkButtonAuthorize returns false for TOPUP_REFUND, nothing more
                    // happens on this click.
                    boolean finalizeButton = customer.checkButtonAuthorize(getContext(), "TOPUP_REFUND", v);
                    if (finalizeButton) {
                        if (listControl.size() == 0)
                            toast.toastIconMessage(getActivity(), getActivity().getResources().getString(R.string.chose_item));
                        else {
                            // The totals are read back from the text views, so the debit note
                            // receives the strings as displayed, for example "172.50".
                            totVat = tvTotalVat.getText().toString().trim();
                            totAmount = tvTotalAmount.getText().toString().trim();

                            intent = new Intent(getActivity(), DebitNoteTopUpRefund.class);

                            debitNoteEvent.setCustomer(customer);
                            debitNoteEvent.setTotalVat(totVat);
                            debitNoteEvent.setTotalAmount(totAmount);
                            debitNoteEvent.setRefNos(formattedStr03);
                            // The event reaches DebitNoteTopUpRefund through the static
                            // ConstantData.debitNoteEvent, not the intent, so it has to be set
                            // before the activity starts. Request code 1 sends the return to the
                            // row-removal branch.
                            ConstantData.debitNoteEvent=debitNoteEvent;
                            startActivityForResult(intent, 1);


                        }
                    }
                } else {
                    CustomToast.toastIconErrorOptional(getActivity(), getResources().getString(R.string.connection_error));

                }
                break;

        }

    }

    @Override
    public void changeTotal(List<Refund> listTemp) {
        // Each call replaces listControl rather than merging into it, so every call has to carry
        // the full current selection.
        listControl.clear();
        listControl.addAll(listTemp);
        // With no picks, the totals show 0 rather than 0.00 and the order numbers are emptied.
        if (listTemp.size() == 0) {
            tvTotalVat.setText("0");
            tvTotalAmount.setText("0");
            formattedStr03="";
        } else {
            Double Total = 0.0;
            Double TotalVat = 0.0;
             String formattedStr="";

            for (Refund refund : listTemp) {

                Total = Total + refund.getAddlTopUp() + refund.getVat();
                TotalVat = TotalVat + refund.getVat();
                // Every order ID is prefixed with a comma, and substring(1) then cuts the first
                // comma: IDs 11 and 12 build ",11,12", which becomes "11,12".
                formattedStr = formattedStr + "," + refund.getOrderID();

            }
            formattedStr03 = listTemp.isEmpty() ? formattedStr : formattedStr.substring(1);
            tvTotalAmount.setText(String.format("%.2f", Total));
            tvTotalVat.setText(String.format("%.2f", TotalVat));

        }
    }

    @Override
    public void onLoadedSuccess(List<Refund> listRefund, int feature) {
        // list is cleared and refilled in place, so the same list object given to the adapter in
        // onCreateView stays the one that is updated.
        list.clear();
        list.addAll(listRefund);
        // Only feature 1 refreshes the adapter. Other features only replace the contents of list.
        // An empty result shows the no-item label.
        if (feature == 1) {
            adapter.setData(list);
            if (list.size() == 0)
                tvNoItem.setVisibility(View.VISIBLE);
            else {
                tvNoItem.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onLoadedFailure(String message) {
        // Presenter failures, including parse errors and non-positive server results, appear in a
        // warning dialog whose OK button only closes it.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getResources().getString(R.string.warning));
        builder.setMessage(message);
        builder.setPositiveButton(R.string.ok, null);
        builder.show();
    }

    /**
     * The RefundListener callback resultConvertToBalance has no effect on this screen.
     */
    @Override
    public void resultConvertToBalance(int result) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }
    /**
     * The search bar's state, confirm and button callbacks do nothing; filtering runs only from
     * the text watcher set in onCreateView.
     */
    @Override
    public void onSearchStateChanged(boolean enabled) {

    }

    @Override
    public void onSearchConfirmed(CharSequence text) {

    }

    @Override
    public void onButtonClicked(int buttonCode) {

    }

}
