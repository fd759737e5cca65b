/*
 * Lists refundable tag items, lets the user pick some, and sends the picks on either as a refund
 * with a reason or as a debit note. Rows loaded by TagRefundPresenter fill list, which the adapter
 * displays and filters by the search text. The adapter reports the picked rows through
 * changeTotal, which copies them into listControl and rebuilds the totals and the comma-joined
 * serial ids in formattedStr03. The debit note path hands its data over through
 * ConstantData.debitNoteEvent and starts an activity with request code 1. The refund path asks for
 * a reason and then posts a sticky DialogRefundSuccessEvent for DialogTagRefundSuccess. Results
 * come back through onLoadedSuccess action codes 1 and 2, and through onActivityResult request
 * codes 1 and 2.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Refund.TagRefund;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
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
import com.jalvavia.mobile.eventbus.WAIE.Refund.DialogRefundSuccessEvent;
import com.jalvavia.mobile.listener.RefundListener;
import com.jalvavia.mobile.ui.Activity.WAIE.Refund.TagRefund.DebitNote.DebitNotTagRefund;
import com.jalvavia.mobile.ui.Activity.WAIE.Refund.TagRefund.History.TagRefundHistoryActivity;
import com.jalvavia.mobile.ui.Adapter.Refund.TagRefundAdapter;
import com.jalvavia.mobile.ui.Dialog.Refund.TagRefund.DialogTagRefundSuccess;
import com.jalvavia.mobile.ui.Fragment.WAIE.Refund.IRefundFragmentContract;
import com.jalvavia.mobile.utility.ConstantData;
import com.jalvavia.mobile.utility.CustomToast;
import com.jalvavia.mobile.utility.Utils;
import com.google.android.material.textfield.TextInputLayout;
import com.mancj.materialsearchbar.MaterialSearchBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The fragment is passed to the adapter twice, as two separate listeners, and serves as the click
 * target for the bound buttons.
 */
public class TagRefundFragment extends Fragment implements View.OnClickListener
        , IRefundFragmentContract.View, RefundListener
        , MaterialSearchBar.OnSearchActionListener {

    @BindView(R.id.tv_no_item)
    TextView tvNoItem;

    @BindView(R.id.list_tag_refund)
    RecyclerView listTag;

    @BindView(R.id.tv_total_amount)
    TextView tv_totalAmount;

    @BindView(R.id.tv_total_vat)
    TextView tv_totalVat;

    @BindView(R.id.bt_tag_refund_history)
    Button btHistory;

    @BindView(R.id.check_all)
    CheckBox checkSelectAll;

    @BindView(R.id.searchBar)
    MaterialSearchBar searchBar;

    @BindView(R.id.bt_debit_not)
    Button btnDebitNote;

    public TagRefundPresenter mPresenter;

    TagRefundAdapter adapter;

    /**
     * Read once, when the fragment object is created; the debit note check in onCreateView reads
     * ConstantData.CUSTOMER directly instead.
     */
    Customer customer = ConstantData.CUSTOMER;
    /**
     * Set only when a reason is submitted. onLoadedSuccess action 2 dismisses it, and
     * onLoadedFailure checks it for null first.
     */
    private DialogFragment dialogFragment;

    View parentView;
    Intent intent;

    CustomToast toast = new CustomToast();

    /**
     * formattedStr03 holds the serial ids of the picked rows joined by commas, for example
     * "11,12", and is empty when nothing is picked.
     */
    String etReason, formattedStr03;
    DialogRefundSuccessEvent dialogRefundSuccessEvent;
    DebitNoteEvent debitNoteEvent;
    String totVat, totAmount;
    /**
     * list holds every loaded row shown by the adapter; listControl holds a copy of the rows
     * currently picked.
     */
    List<Refund> listControl, list;
    List<String> listRefnos;

    public TagRefundFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        parentView = inflater.inflate(R.layout.fragment_tag_refund, container, false);
        // Must run before any bound field is touched, since those fields stay null until binding.
        ButterKnife.bind(this, parentView);
        mPresenter = new TagRefundPresenter(this);
        adapter = new TagRefundAdapter(getContext(), this, this);
        debitNoteEvent = new DebitNoteEvent();
        dialogRefundSuccessEvent = new DialogRefundSuccessEvent();

        searchBar.setHint(getResources().getString(R.string.serial_id));
        searchBar.setOnSearchActionListener(this);
        searchBar.setCardViewElevation(10);
        listControl = new ArrayList<>();
        list = new ArrayList<>();
        listRefnos = new ArrayList<>();
        btHistory.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_totalAmount.setText("0");
        tv_totalVat.setText("0");
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        listTag.setLayoutManager(manager);
        // The adapter is handed the same list object that onLoadedSuccess later clears and
        // refills.
        adapter.setData(list);
        listTag.setAdapter(adapter);

        // Without a network the load is skipped, so the list stays empty and only a connection
        // error toast appears.
        if (Utils.isNetworkAvailable(getActivity())) {
            mPresenter.prepareRefund(customer, "2", "T", "1");
        } else {
            CustomToast.toastIconErrorOptional(getActivity(), getResources().getString(R.string.connection_error));
        }

        checkSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Select-all totals every row in list. For example, rows with rate_disc 100 and
                // VAT 15 plus rate_disc 50 and VAT 7.5 give a total of 172.50 and a VAT of 22.50.
                if (checkSelectAll.isChecked()) {
                    adapter.selectAll();
                    Double totalAmount = 0.0;
                    Double totalVat = 0.0;
                    for (Refund item : list) {
                        totalAmount = totalAmount + item.getRate_disc() + item.getVat();
                        totalVat = totalVat + item.getVat();
                    }
                    tv_totalAmount.setText(String.format("%.2f", totalAmount));
                    tv_totalVat.setText(String.format("%.2f", totalVat));
                } else {
                    adapter.unselectall();
                    tv_totalAmount.setText("0.00");
                    tv_totalVat.setText("0.00");
                }
            }
        });
        // Applies the current search text once, before any typing happens.
        adapter.getFilter().filter(searchBar.getText());
        searchBar.addTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing before any rows have loaded does not trigger a filter pass.
                if (list.size() != 0) {
                    adapter.getFilter().filter(searchBar.getText());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Both flags set disables the button, and a false MUST_UPDATE_PROFILE enables it. A true
        // MUST_UPDATE_PROFILE with the second flag false leaves the button as the layout set it.
        if (ConstantData.CUSTOMER.isMUST_UPDATE_PROFILE()) {
            if (ConstantData.CUSTOMER.isZatca_mand_update()) {
                btnDebitNote.setEnabled(false);
            }
        } else {
            btnDebitNote.setEnabled(true);
        }

        return parentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the totals from the picked rows on each return to the screen, using the same
        // rate_disc plus VAT formula as changeTotal.
        Double totalAmount = 0.0;
        Double totalVat = 0.0;
        for (Refund item : listControl) {
            totalAmount = totalAmount + item.getRate_disc() + item.getVat();
            totalVat = totalVat + item.getVat();
        }
        tv_totalAmount.setText(String.format("%.2f", totalAmount));
        tv_totalVat.setText(String.format("%.2f", totalVat));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // Request code 1 comes from the debit note launch. A true "result" extra removes the
            // picked rows from the list and clears the selection.
            if (requestCode == 1) {
                boolean isSuccess = data.getBooleanExtra("result", false);
                if (isSuccess) {
                    list.removeAll(listControl);
                    resetSelection();
                    adapter.setData(list);
                }
            } else if (requestCode == 2) {
                // Resets select-all, the selection and the totals before the list is reloaded.
                adapter.isSelectedAll = false;
                resetSelection();
                // Reloads the list after returning from the history screen, which was started with
                // request code 2.
                mPresenter.prepareRefund(customer, "2", "T", "1");
            }
        }
    }

    /** Clears the picked rows, the totals, the order numbers and select-all. */
    private void resetSelection() {
        listControl.clear();
        tv_totalAmount.setText("0");
        tv_totalVat.setText("0");
        formattedStr03 = "";
        adapter.clearListOfTemp();
        if (checkSelectAll.isChecked())
            checkSelectAll.setChecked(false);
    }

    @OnClick({R.id.bt_tag_refund_history, R.id.bt_debit_not,
            R.id.btnSubmit})
    @Optional
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_tag_refund_history:
                if (Utils.isNetworkAvailable(getActivity())) {
                    intent = new Intent(getActivity(), TagRefundHistoryActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // Request code 2 is what onActivityResult uses to reload the list.
                    startActivityForResult(intent, 2);
                } else {
                    CustomToast.toastIconErrorOptional(getActivity(), getResources().getString(R.string.connection_error));
                }
                break;
            case R.id.bt_debit_not:
                if (Utils.isNetworkAvailable(getActivity())) {
                    // Only authorised customers continue; on a failed check the click does nothing
                    // more here.
                    if (customer.checkButtonAuthorize(getContext(), "TAG_REFUND", parentView.findViewById(R.id.btnSubmit))) {
                        if (listControl.size() == 0) {
                            toast.toastIconMessage(getActivity(), getActivity().getResources().getString(R.string.chose_item));
                        } else {
                            // The totals are read back from the text views, so they carry the
                            // "%.2f" text, or "0" after a reset.
                            totVat = tv_totalVat.getText().toString().trim();
                            totAmount = tv_totalAmount.getText().toString().trim();
                            intent = new Intent(getActivity(), DebitNotTagRefund.class);
                            debitNoteEvent.setCustomer(customer);

                            debitNoteEvent.setCustomer(customer);

                            debitNoteEvent.setCustomer(customer);

                            debitNoteEvent.setTotalVat(totVat);
                            debitNoteEvent.setTotalAmount(totAmount);

                            debitNoteEvent.setRefNos(formattedStr03);
                            // The event is placed in ConstantData before the activity starts; the
                            // intent carries no extras.
                            ConstantData.debitNoteEvent = debitNoteEvent;
                            // Request code 1 ties the result to the branch that removes the sent
                            // rows.
                            startActivityForResult(intent, 1);
                        }
                    }
                } else {
                    CustomToast.toastIconErrorOptional(getActivity(), getResources().getString(R.string.connection_error));
                }
                break;
            case R.id.btnSubmit:
                if (Utils.isNetworkAvailable(getActivity())) {
                    if (customer.checkButtonAuthorize(getContext(), "TAG_REFUND", parentView.findViewById(R.id.btnSubmit))) {
                        // At least one picked row is needed before the reason dialog opens.
                        if (listControl.size() == 0) {
                            toast.toastIconMessage(getActivity(), getActivity().getResources().getString(R.string.chose_item));
                        } else {
                            showCustomDialog();
                        }
                    }
                } else {
                    CustomToast.toastIconErrorOptional(getActivity(), getResources().getString(R.string.connection_error));
                }
                break;
        }
    }

    /**
     * Replaces the stored picks with the adapter's current selection. It then rebuilds the totals
     * and the id string: ids 11 and 12 build ",11,12", and substring(1) trims the leading comma to
     * give "11,12".
     */
    @Override
    public void changeTotal(List<Refund> list) {
        // Copies the rows rather than keeping the caller's list, so later changes to that list do
        // not change listControl.
        listControl.clear();
        listControl.addAll(list);

        // An empty pick list resets the totals to "0" and clears the ids, with no decimal
        // formatting.
        if (list.size() == 0) {
            tv_totalAmount.setText("0");
            tv_totalVat.setText("0");
            formattedStr03 = "";
        } else {
            Double totalAmount = 0.0;
            Double totalVat = 0.0;
            String result = "";

            for (Refund item : list) {
                totalAmount = totalAmount + item.getRate_disc() + item.getVat();
                totalVat = totalVat + item.getVat();
                result = result + "," + item.getSerialID();

            }
            if (!list.isEmpty()) {
                formattedStr03 = result.substring(1);
            } else {
                formattedStr03 = result;
            }

            tv_totalAmount.setText(String.format("%.2f", totalAmount));
            tv_totalVat.setText(String.format("%.2f", totalVat));

        }
    }

    /**
     * Only result 1 clears anything; any other value leaves the rows and the selection as they
     * are.
     */
    @Override
    public void resultConvertToBalance(int result) {
        if (result == 1) {
            // removeAll matches rows through Refund.equals, so it drops the list entries that
            // equal the picked ones.
            list.removeAll(listControl);
            listControl.clear();
            tv_totalAmount.setText("0");
            tv_totalVat.setText("0");
            formattedStr03 = "";
            adapter.clearListOfTemp();
            adapter.setData(list);
        }
    }

    /**
     * Non-null data replaces the contents of list. Action 1 refreshes the adapter and the empty
     * label, and action 2 closes the success dialog and drops the picked rows. Any other action
     * only updates list.
     */
    @Override
    public void onLoadedSuccess(List<Refund> data, int action) {
        if (data != null) {
            list.clear();
            list.addAll(data);
        }

        switch (action) {
            case 1:
                adapter.setData(list);
                // Action 1 relies on non-null data, because size() is read here.
                if (data.size() == 0) {
                    tvNoItem.setVisibility(View.VISIBLE);
                } else {
                    tvNoItem.setVisibility(View.GONE);
                }
                break;
            case 2:
                // Action 2 relies on dialogFragment having been created by the reason dialog.
                dialogFragment.dismiss();
                CustomToast.toastIconSuccess(getActivity());
                resultConvertToBalance(1);
                if (checkSelectAll.isChecked())
                    checkSelectAll.setChecked(false);
                break;
        }
    }

    @Override
    public void onLoadedFailure(String message) {
        // The picks are kept on failure, because resultConvertToBalance clears only when it is
        // given 1.
        if (dialogFragment != null) {
            if (dialogFragment.getDialog() != null && dialogFragment.getDialog().isShowing()) {
                resultConvertToBalance(0);
            }
        }
        // Every failure, including the presenter's own message text, is shown in a warning dialog
        // with a single OK button.
        AlertDialog.Builder v = new AlertDialog.Builder(getActivity());
        v.setTitle(getResources().getString(R.string.warning));
        v.setMessage(message);
        v.setPositiveButton(R.string.ok, null);
        v.show();
    }

    @Override
    public void onButtonClicked(int buttonCode) {

    }

    @Override
    public void onSearchStateChanged(boolean enabled) {

    }

    @Override
    public void onSearchConfirmed(CharSequence text) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Asks for a reason. A non-empty reason passes the customer, the ids and the totals through a
     * sticky event to DialogTagRefundSuccess; an empty reason shows a toast and keeps the dialog
     * open.
     */
    private void showCustomDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_add_review);
        dialog.setCancelable(true);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        // The width and height are applied after show(), once the window exists.
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        final TextInputLayout textInputEditText = dialog.findViewById(R.id.til_topup);
        final EditText reason = dialog.findViewById(R.id.et_reason);
        dialog.findViewById(R.id.bt_cancel).
                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

        dialog.findViewById(R.id.bt_submit).
                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        etReason = textInputEditText.getEditText().getText().toString().trim();
                        if (!etReason.equals("")) {
                            dialog.dismiss();
                            dialogFragment = new DialogTagRefundSuccess();
                            dialogRefundSuccessEvent.setCustomer(customer);
                            dialogRefundSuccessEvent.setReason(reason.getText().toString().trim());
                            dialogRefundSuccessEvent.setRefNos(formattedStr03);
                            dialogRefundSuccessEvent.setTotalVat(tv_totalVat.getText().toString().trim());
                            dialogRefundSuccessEvent.setTotalAmount(tv_totalAmount.getText().toString().trim());
                            // A sticky post keeps the event, so the dialog fragment still receives
                            // it when it subscribes after this call.
                            EventBus.getDefault().postSticky(dialogRefundSuccessEvent);
                            // Back and outside touches cannot close it, so it stays until it is
                            // dismissed in code.
                            dialogFragment.setCancelable(false);
                            dialogFragment.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Translucent);
                            // The child fragment manager ties the dialog to this fragment.
                            dialogFragment.show(getChildFragmentManager(), "");
                        } else {
                            toast.toastIconMessage(getActivity(), getResources().getString(R.string.edittext_empty_message));
                        }
                    }
                });
        dialog.show();
        dialog.getWindow().setAttributes(lp);
    }
}
