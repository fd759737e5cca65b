/*
 * Shows the customer's card refunds in a searchable list, lets the user pick rows, and keeps
 * running totals of amount and VAT for the picked rows. On view creation it wires the adapter,
 * search bar and select-all box, then asks CardRefundPresenter for the list, and the presenter
 * answers through onLoadedSuccess or onLoadedFailure. Picked rows arrive through changeTotal,
 * which fills listControl, the totals and a comma-joined serial string that the debit-note screen
 * and the refund dialog both reuse. After a refund or debit note succeeds, the picked rows are
 * dropped from list and the selection is reset.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Refund.CardRefund;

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
import com.jalvavia.mobile.ui.Activity.WAIE.Refund.CardRefund.DebitNote.DebitNoteCardRefund;
import com.jalvavia.mobile.ui.Activity.WAIE.Refund.CardRefund.History.CardRefundHistoryActivity;
import com.jalvavia.mobile.ui.Adapter.Refund.CardRefundAdapter;
import com.jalvavia.mobile.ui.Dialog.Refund.CardRefund.DialogCardRefundSuccess;
import com.jalvavia.mobile.ui.Fragment.WAIE.Refund.IRefundFragmentContract;
import com.jalvavia.mobile.utility.ConstantData;
import com.jalvavia.mobile.utility.CustomToast;
import com.jalvavia.mobile.utility.Utils;
import com.google.android.material.textfield.TextInputLayout;
import com.mancj.materialsearchbar.MaterialSearchBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CardRefundFragment extends Fragment implements View.OnClickListener, IRefundFragmentContract.View, RefundListener, MaterialSearchBar.OnSearchActionListener {


    /**
     * Root view inflated in onCreateView; onClick also looks up btnSubmit inside it.
     */
    View parentView;
    @BindView(R.id.tv_no_item)
    TextView tvNoItem;
    @BindView(R.id.list_card_refund)
    RecyclerView listCard;
    @BindView(R.id.tv_total_amount)
    TextView tv_totalAmount;
    @BindView(R.id.tv_total_vat)
    TextView tv_totalVat;
    /**
     * list holds every loaded refund and is what the adapter is given; listControl holds only the
     * currently picked rows and is the source of every total computed here.
     */
    List<Refund> list, listControl;


    /**
     * Read once when the fragment is created, so later changes to ConstantData.CUSTOMER are not
     * seen through this field.
     */
    Customer customer = ConstantData.CUSTOMER;
    CardRefundAdapter adapter;

    public CardRefundPresenter mPresenter;

    CustomToast toast = new CustomToast();
    private DialogFragment dialogFragment;
    @BindView(R.id.bt_card_refund_history)
    Button btHistory;
    @BindView(R.id.bt_debit_not)
    Button btnDebitNote;
    @BindView(R.id.check_all)
    CheckBox checkSelectAll;
    @BindView(R.id.searchBar)
    MaterialSearchBar searchBar;


    List<String> listRefnos;
    /**
     * Last reason typed in the refund dialog, trimmed.
     */
    String etReason;


    DebitNoteEvent debitNoteEvent;
    /**
     * totVat and totAmount hold the totals as text taken from the views; formattedStr03 is the
     * picked serials joined by commas, and it is empty when nothing is picked.
     */
    String totVat,totAmount,formattedStr03;
    Intent intent;
    DialogRefundSuccessEvent dialogRefundSuccessEvent;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        parentView = inflater.inflate(R.layout.fragment_card_refund, container, false);
        // Must run before any @BindView field is used below; it also wires the click handler for
        // the three buttons.
        ButterKnife.bind(this, parentView);

        // Initialize presenter
        mPresenter = new CardRefundPresenter(this);
        adapter = new CardRefundAdapter(getContext(),this, this);
        debitNoteEvent=new DebitNoteEvent();
        dialogRefundSuccessEvent=new DialogRefundSuccessEvent();
        searchBar.setHint(getResources().getString(R.string.serial_id));
        searchBar.setOnSearchActionListener(this);
        searchBar.setCardViewElevation(10);



        listControl = new ArrayList<>();
        list = new ArrayList<>();
        listRefnos = new ArrayList<>();

        btHistory.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);

        tv_totalAmount.setText("0");
        tv_totalVat.setText("0");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        listCard.setLayoutManager(linearLayoutManager);
        // The adapter gets list here and again through setData after each later change to it.
        adapter.setData(list);
        listCard.setAdapter(adapter);

        // Loading needs a network; without one only an error toast is shown and the list stays
        // empty. The same fixed arguments are passed again when returning from the history screen.
        if (Utils.isNetworkAvailable(getActivity())) {
            mPresenter.prepareRefund(customer, "2", "C", "1");
        } else {
            CustomToast.toastIconErrorOptional(getActivity(), getResources().getString(R.string.connection_error));
        }

        checkSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Select-all totals come from listControl, the rows changeTotal last recorded;
                // unchecking clears the adapter's picks and writes zeros. Example: two picked
                // rows, each with rate 100.00 and VAT 15.00, give amount 230.00 and VAT 30.00.
                if (checkSelectAll.isChecked()== true) {
                    adapter.selectAll();
                    Double totAmount = 0d;
                    Double totVat = 0d;
                    for (Refund refund : listControl){
                        totAmount = totAmount + refund.getRate_disc()+refund.getVat();
                        totVat = totVat + refund.getVat();
                    }
                    // String.format without a Locale uses the device default, so the decimal
                    // separator follows the device's locale.
                    tv_totalAmount.setText(String.format("%.2f", totAmount));
                    tv_totalVat.setText(String.format("%.2f", totVat));

                } else {
                    adapter.unselectall();
                    tv_totalAmount.setText("0.00");
                    tv_totalVat.setText("0.00");
                }
            }
        });
        // Applies the bar's current text once at start; later edits refilter only when list has
        // rows.
        adapter.getFilter().filter(searchBar.getText());
        searchBar.addTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (list.size()!=0) {

                    adapter.getFilter().filter(searchBar.getText());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Debit notes are blocked only when the profile must be updated and the mandatory flag is
        // also set; if the update is required without that flag, the button keeps whatever state
        // the layout gave it.
        if (ConstantData.CUSTOMER.isMUST_UPDATE_PROFILE())
        {
            if (ConstantData.CUSTOMER.isZatca_mand_update())
            {
                btnDebitNote.setEnabled(false);
            }
        }
        else
        {
            btnDebitNote.setEnabled(true);
        }
        return parentView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Recomputes totals from listControl each time the screen comes back to the front, so they
        // match the picked rows after another activity closes. Each row counts as rate plus VAT
        // toward the amount.
        Double totAmount = 0d;
        Double totVat = 0d;

        for (Refund refund : listControl){
            totAmount = totAmount + refund.getRate_disc()+refund.getVat();
            totVat = totVat + refund.getVat();



        }



        tv_totalAmount.setText(String.format("%.2f", totAmount));
        tv_totalVat.setText(String.format("%.2f", totVat));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1 is the debit-note screen: if it reports true, the selected rows are removed
        // and selection, totals and serials reset. Request 2 is history, which resets the
        // selection, totals and serials and reloads.
        if (resultCode == Activity.RESULT_OK){
            if (requestCode == 1){
                boolean result = data.getBooleanExtra("result",false);
                if (result){
                    // removeAll matches rows with Refund.equals; resetSelection then clears the
                    // picks before the adapter receives the shortened list.
                    list.removeAll(listControl);
                    resetSelection();
                    adapter.setData(list);
                }
            }
            else if (requestCode == 2){
                adapter.isSelectedAll=false;
                resetSelection();
                // Reloads with the same arguments as the first load, and the result replaces list
                // in onLoadedSuccess.
                mPresenter.prepareRefund(customer, "2", "C", "1");
            }

        }

    }

    /** Clears the picked rows, the totals, the serials and select-all. */
    private void resetSelection() {
        // Totals are reset to "0" here, while unchecking select-all writes "0.00".
        listControl.clear();
        tv_totalAmount.setText("0");
        tv_totalVat.setText("0");
        formattedStr03 = "";
        adapter.clearListOfTemp();
        if (checkSelectAll.isChecked())
            checkSelectAll.setChecked(false);
    }

    @Override
    public void onSearchStateChanged(boolean enabled) {

    }

    @Override
    public void onSearchConfirmed(CharSequence text) {

    }

    @Override
    public void onButtonClicked(int buttonCode) {

    }


    @OnClick({R.id.bt_card_refund_history, R.id.bt_debit_not, R.id.btnSubmit})
    @Optional
    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Opens history with request code 2, which onActivityResult matches to reset and reload.
        if (id == R.id.bt_card_refund_history) {
            if (Utils.isNetworkAvailable(getActivity())) {
                intent = new Intent(getActivity(), CardRefundHistoryActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(intent,2);
            } else {
                CustomToast.toastIconErrorOptional(getActivity(), getResources().getString(R.string.connection_error));
            }
        } else if (id == R.id.bt_debit_not) {

            if(Utils.isNetworkAvailable(getActivity())) {

            // Both the debit-note and submit paths need a network, the CARD_REFUND button
            // authorization (checked against the btnSubmit view) and at least one picked row.
            if(customer.checkButtonAuthorize(getContext(),"CARD_REFUND",parentView.findViewById(R.id.btnSubmit)))
            {
                    if (listControl.size() != 0) {



                        // Totals go to the debit-note screen as the displayed text, in the
                        // two-decimal or "0" form shown on screen. The event travels in a static
                        // ConstantData field rather than the intent, and request code 1 links the
                        // result back to onActivityResult.
                        totVat =  tv_totalVat.getText().toString().trim();
                        totAmount = tv_totalAmount.getText().toString().trim() ;
                        intent = new Intent(getActivity(), DebitNoteCardRefund.class);
                        debitNoteEvent.setCustomer(customer);
                        debitNoteEvent.setTotalVat(totVat);
                        debitNoteEvent.setTotalAmount(totAmount);
                        debitNoteEvent.setRefNos(formattedStr03);

                        ConstantData.debitNoteEvent = debitNoteEvent;
                        startActivityForResult(intent,1);

                    } else {
                        toast.toastIconMessage(getActivity(), getActivity().getResources().getString(R.string.chose_item));
                    }


             }
        }
        else
            {
            CustomToast.toastIconErrorOptional(getActivity(),getResources().getString(R.string.connection_error));

            }
        } else if (id == R.id.btnSubmit) {

            if(Utils.isNetworkAvailable(getActivity())) {
                if(customer.checkButtonAuthorize(getContext(),"CARD_REFUND",parentView.findViewById(R.id.btnSubmit)))
                {
                    if (listControl.size() == 0) {
                        toast.toastIconMessage(getActivity(), getActivity().getResources().getString(R.string.chose_item));

                    } else {
                        // Submitting asks for a reason first; the refund continues from the
                        // dialog.
                        showCustomDialog();
                    }
                }

            }
            else
            {
                CustomToast.toastIconErrorOptional(getActivity(),getResources().getString(R.string.connection_error));
            }

        }
    }

    private void showCustomDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_add_review);
        dialog.setCancelable(true);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Copies the window's current attributes so only width and height change; they are applied
        // after show() at the end of this method.
        lp.copyFrom(dialog.getWindow().getAttributes());

        int width = WindowManager.LayoutParams.WRAP_CONTENT;
        int height = WindowManager.LayoutParams.WRAP_CONTENT;

        lp.width = width;
        lp.height = height;

        final TextInputLayout tilTopup = dialog.findViewById(R.id.til_topup);
        final EditText reason = dialog.findViewById(R.id.et_reason);



        View bt_cancel = dialog.findViewById(R.id.bt_cancel);
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        View bt_submit = dialog.findViewById(R.id.bt_submit);
        bt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etReason = tilTopup.getEditText().getText().toString().trim();
                // An empty or whitespace-only reason keeps the dialog open and shows a toast.
                if (!etReason.equals("")) {

                    dialog.dismiss();

                    dialogFragment = new DialogCardRefundSuccess();
                    dialogRefundSuccessEvent.setCustomer(customer);

                    dialogRefundSuccessEvent.setReason(reason.getText().toString().trim());
                    dialogRefundSuccessEvent.setRefNos(formattedStr03);

                    dialogRefundSuccessEvent.setTotalVat(tv_totalVat.getText().toString().trim());
                    dialogRefundSuccessEvent.setTotalAmount(tv_totalAmount.getText().toString().trim()) ;
                    // Posted sticky before the success dialog is shown, so a subscriber registered
                    // later still receives the customer, reason, serials and totals.
                    EventBus.getDefault().postSticky(dialogRefundSuccessEvent);

                    // The user cannot dismiss the success dialog; onLoadedSuccess with type 2
                    // dismisses it.
                    dialogFragment.setCancelable(false);
                    dialogFragment.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Translucent);
                    dialogFragment.show(getChildFragmentManager(), "");
                } else {

                    toast.toastIconMessage(getActivity(),getResources().getString(R.string.edittext_empty_message));
                }
            }
        });
        dialog.show();
        dialog.getWindow().setAttributes(lp);
    }



    /**
     * Replaces listControl with the given checked rows and recomputes totals and the serial
     * string. Example: rows with serials A1 and B2, each rate 100 and VAT 15, build ",A1,B2",
     * trimmed to "A1,B2", with amount 230.00 and VAT 30.00. An empty list writes "0" totals and an
     * empty serial string.
     */
    @Override
    public void changeTotal(List<Refund> listCheck) {
        listControl.clear();
        listControl.addAll(listCheck);
        String count07 ="";
        if (listCheck.size() == 0) {
            tv_totalAmount.setText("0");
            tv_totalVat.setText("0");
            formattedStr03="";
        } else {
            Double totAmount = 0d;
            Double totVat = 0d;
            for (Refund i : listCheck) {
                totAmount = totAmount + i.getRate_disc()+i.getVat();
                totVat = totVat + i.getVat();
                String serialID = i.getSerialID();
                count07 =count07 + "," +serialID;
            }
            // listCheck is never empty in this branch, so the leading comma is always cut here.
            if (!listCheck.isEmpty()) {
                formattedStr03 = count07.substring(1);
            }
            else
            {
                formattedStr03 = count07;
            }
            tv_totalAmount.setText(String.format("%.2f", totAmount));
            tv_totalVat.setText(String.format("%.2f", totVat));

        }
    }

    /**
     * Only res 1 acts: picked rows are removed from list, the selection, totals and serials are
     * cleared and the adapter is refreshed; any other value leaves everything unchanged.
     */
    @Override
    public void resultConvertToBalance(int res) {
        if (res == 1) {
            list.removeAll(listControl);
            listControl.clear();

            tv_totalAmount.setText("0");
            tv_totalVat.setText("0");
            formattedStr03="";
            adapter.clearListOfTemp();
            adapter.setData(list);

        }

    }

    /**
     * Type 1 is the list load: list is replaced when rows arrive and the empty-state text shows
     * when none remain. A null result keeps the previous list. Type 2 follows a submitted refund.
     */
    @Override
    public void onLoadedSuccess(List<Refund> cardRefunds, int type) {
        if (cardRefunds != null) {
            list.clear();
            list.addAll(cardRefunds);

        }
        switch (type) {
            case 1:
                adapter.setData(list);
                if (list.size() == 0) {
                    tvNoItem.setVisibility(View.VISIBLE);
                } else {
                    tvNoItem.setVisibility(View.GONE);
                }
                break;
            case 2:
                // dialogFragment is assigned only in showCustomDialog, so type 2 expects the
                // refund dialog to have been opened first.
                dialogFragment.dismiss();
                CustomToast.toastIconSuccess(getActivity());
                resultConvertToBalance(1);
                if (checkSelectAll.isChecked()) {
                    checkSelectAll.setChecked(false);}

                break;
            default:
                break;
        }
    }

    /**
     * Shows the presenter's message in a warning alert whose OK button only closes it.
     */
    @Override
    public void onLoadedFailure(String msg) {
        if (dialogFragment!=null) {
            if (dialogFragment.getDialog() != null && dialogFragment.getDialog().isShowing()) {

                resultConvertToBalance(0);
            }
        }
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setTitle(getResources().getString(R.string.warning));
        alertDialogBuilder.setMessage(msg);
        alertDialogBuilder.setPositiveButton(R.string.ok, null);
        alertDialogBuilder.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }
}
