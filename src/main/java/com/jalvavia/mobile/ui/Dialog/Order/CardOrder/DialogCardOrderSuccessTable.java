/*
 * Shows a finished card order in a dialog, listing the customer, order number, date, payment type,
 * total, status, IBAN and quantity, with a fab that closes it. Content comes either from the event
 * passed to the constructor, read in onCreateView, or from a sticky EventBus event delivered after
 * onStart registers the fragment. The IBAN row is hidden when the pay type code is "I".
 * onCreateView also hides it when the payment type is "ALRAJHI MOKAFAA", matched ignoring case.
 * Without a constructor event the dialog dismisses itself.
 */
package com.jalvavia.mobile.ui.Dialog.Order.CardOrder;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.jalvavia.mobile.R;
import com.jalvavia.mobile.eventbus.WAIE.Order.CardOrder.DialogCardOrderSuccessTableEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DialogCardOrderSuccessTable extends DialogFragment implements View.OnClickListener {

    View parentView;
    @BindView(R.id.tv_customer)
    TextView tvCustomer;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_order_date)
    TextView tvOrderDate;
    @BindView(R.id.tv_payment_type)
    TextView tvPaymentType;
    @BindView(R.id.tv_payment_total)
    TextView tvPaymentTotal;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_iban_no)
    TextView tvIbanNo;
    @BindView(R.id.tv_qty)
    TextView tvQty;
    @BindView(R.id.ly_iban_no)
    LinearLayout lyIbanNo;

    Bundle bundle;
    DialogCardOrderSuccessTableEvent dialogCardOrderSuccessTableEvent;
    DialogCardOrderSuccessTable mContext;

    public DialogCardOrderSuccessTable() {
    }

    /**
     * The no-argument constructor is the one used when the framework recreates the fragment, which
     * leaves this event null.
     */
    public DialogCardOrderSuccessTable(DialogCardOrderSuccessTableEvent dialogCardOrderSuccessTableEvent) {
        this.dialogCardOrderSuccessTableEvent = dialogCardOrderSuccessTableEvent;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        parentView = inflater.inflate(R.layout.dialog_card_order_success_table, container, false);
        ButterKnife.bind(this, parentView);
        // With no event the views keep their layout defaults and the dialog closes right away.
        if (dialogCardOrderSuccessTableEvent == null) {
            dismiss();
            return parentView;
        }
        tvCustomer.setText(dialogCardOrderSuccessTableEvent.getCustomer());
        tvOrderNo.setText(dialogCardOrderSuccessTableEvent.getOrderNo());
        tvOrderDate.setText(dialogCardOrderSuccessTableEvent.getOrderDate());
        tvPaymentType.setText(dialogCardOrderSuccessTableEvent.getPaymentType());
        tvPaymentTotal.setText(dialogCardOrderSuccessTableEvent.getPaymentTotal());
        tvStatus.setText(dialogCardOrderSuccessTableEvent.getStatus());
        // Unless the code is "I", the IBAN is written into its text view and the row keeps its
        // layout visibility; with "I" the whole row is hidden.
        if (!dialogCardOrderSuccessTableEvent.getPayTypeCode().equals("I")) {
            tvIbanNo.setText(dialogCardOrderSuccessTableEvent.getIbanNo());
        } else {
            lyIbanNo.setVisibility(View.GONE);
        }

        // This runs after the code check, so the row is hidden for that payment type even when the
        // code is not "I".
        if (dialogCardOrderSuccessTableEvent.getPaymentType().equalsIgnoreCase("ALRAJHI MOKAFAA")) {
            lyIbanNo.setVisibility(View.GONE); // To not show IBAN no to ALRAJHI MOKAFAA
        }

        tvQty.setText(dialogCardOrderSuccessTableEvent.getQtySuccessTable());

        return parentView;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @OnClick(R.id.fab)
    @Optional
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.fab:
                dismiss();
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here triggers delivery of the sticky event; onStop unregisters, so each
        // start is paired with one stop.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);

    }

    /**
     * Repeats the onCreateView fill from a sticky event, but applies only the pay-type-code rule
     * to the IBAN row.
     */
    @Subscribe(sticky = true)
    public void onDialogCardOrderSuccess(DialogCardOrderSuccessTableEvent dialogCardOrderSuccessTableEvent) {

        tvCustomer.setText(dialogCardOrderSuccessTableEvent.getCustomer());
        tvOrderNo.setText(dialogCardOrderSuccessTableEvent.getOrderNo());
        tvOrderDate.setText(dialogCardOrderSuccessTableEvent.getOrderDate());
        tvPaymentType.setText(dialogCardOrderSuccessTableEvent.getPaymentType());
        tvPaymentTotal.setText(dialogCardOrderSuccessTableEvent.getPaymentTotal());
        tvStatus.setText(dialogCardOrderSuccessTableEvent.getStatus());

        // A row hidden earlier is never shown again here, because only the "I" branch touches
        // visibility.
        if (!dialogCardOrderSuccessTableEvent.getPayTypeCode().equals("I")) {
            tvIbanNo.setText(dialogCardOrderSuccessTableEvent.getIbanNo());
        } else {
            lyIbanNo.setVisibility(View.GONE);
        }

        tvQty.setText(dialogCardOrderSuccessTableEvent.getQtySuccessTable());

    }

}
