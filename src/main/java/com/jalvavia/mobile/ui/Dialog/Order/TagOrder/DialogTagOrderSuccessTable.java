/*
 * Shows a read-only summary of a placed tag order: customer, order number, date, pay type, total,
 * status, IBAN and quantity. The data comes from a DialogTagOrderSuccessTableEvent passed to the
 * constructor and is written to the views in onCreateView. A sticky EventBus subscriber,
 * registered from onStart to onStop, writes the same views again when an event is delivered. The
 * IBAN row is hidden when the pay type code is "I". onCreateView also hides it for one pay type
 * display name. The only action is the fab, which closes the dialog.
 */
package com.jalvavia.mobile.ui.Dialog.Order.TagOrder;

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
import com.jalvavia.mobile.eventbus.WAIE.Order.TagOrder.DialogTagOrderSuccessTableEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DialogTagOrderSuccessTable extends DialogFragment implements View.OnClickListener {

    Bundle bundle;
    /**
     * Refers to the dialog itself and is set in onCreateView.
     */
    DialogTagOrderSuccessTable mContext;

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

    DialogTagOrderSuccessTableEvent dialogTagOrderSuccessTableEvent;

    public DialogTagOrderSuccessTable() {
    }

    public DialogTagOrderSuccessTable(DialogTagOrderSuccessTableEvent dialogTagOrderSuccessTableEvent) {
        this.dialogTagOrderSuccessTableEvent = dialogTagOrderSuccessTableEvent;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //Show LayOut
        parentView = inflater.inflate(R.layout.dialog_tag_order_success_table, container, false);

        //Basic
        ButterKnife.bind(this, parentView);
        // Binding above must come first, because DialogTagOrderSuccessTable_ViewBinding fills
        // every view field used below.
        mContext = this;

        // After the framework recreates the dialog through the no-arg constructor, the event is
        // null, so the dialog closes instead of showing empty rows.
        if (dialogTagOrderSuccessTableEvent == null) {
            dismiss();
            return parentView;
        }

        tvCustomer.setText(dialogTagOrderSuccessTableEvent.getCustomer());
        tvOrderNo.setText(dialogTagOrderSuccessTableEvent.getOrderNo());
        tvOrderDate.setText(dialogTagOrderSuccessTableEvent.getOrderDate());
        tvPaymentType.setText(dialogTagOrderSuccessTableEvent.getPayType());
        tvPaymentTotal.setText(dialogTagOrderSuccessTableEvent.getPaymentTotal());
        tvStatus.setText(dialogTagOrderSuccessTableEvent.getStatus());
        // The decision uses the pay type code, not the display name. Code "I" hides the whole row;
        // any other code shows the IBAN text.
        if (!dialogTagOrderSuccessTableEvent.getPayTypeCode().equals("I")) {
            tvIbanNo.setText(dialogTagOrderSuccessTableEvent.getIbanNo());
        } else {
            lyIbanNo.setVisibility(View.GONE);
        }

        // This check matches the display name ignoring case, so it hides the row even when the
        // code is not "I". The subscriber below does not repeat it.
        if(dialogTagOrderSuccessTableEvent.getPayType().equalsIgnoreCase("ALRAJHI MOKAFAA")){
            lyIbanNo.setVisibility(View.GONE);
        }
        tvQty.setText(dialogTagOrderSuccessTableEvent.getQtySuccessTable());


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


    // Interface for onClick_______________________________________________________________________
    @Optional
    @OnClick({R.id.fab})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            // The fab is the only control, and it just closes the dialog.
            case R.id.fab:
                dismiss();
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here delivers any sticky DialogTagOrderSuccessTableEvent at once, after
        // onCreateView has already bound the views.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The views already exist because onStart follows onCreateView. Each delivery overwrites all
     * texts with the event's values.
     */
    @Subscribe(sticky = true)
    public void onDialogTopUpSuccessEvent(DialogTagOrderSuccessTableEvent dialogTagOrderSuccessTableEvent) {
        tvCustomer.setText(dialogTagOrderSuccessTableEvent.getCustomer());
        tvOrderNo.setText(dialogTagOrderSuccessTableEvent.getOrderNo());
        tvOrderDate.setText(dialogTagOrderSuccessTableEvent.getOrderDate());
        tvPaymentType.setText(dialogTagOrderSuccessTableEvent.getPayType());
        tvPaymentTotal.setText(dialogTagOrderSuccessTableEvent.getPaymentTotal());
        tvStatus.setText(dialogTagOrderSuccessTableEvent.getStatus());
        if (!dialogTagOrderSuccessTableEvent.getPayTypeCode().equals("I")) {
            tvIbanNo.setText(dialogTagOrderSuccessTableEvent.getIbanNo());
        } else {
            lyIbanNo.setVisibility(View.GONE);
        }
        tvQty.setText(dialogTagOrderSuccessTableEvent.getQtySuccessTable());
    }

}
