/*
 * Shows a top-up order summary: customer, order number and date, payment type, total, status and
 * IBAN. The event comes through the constructor and fills the text views in onCreateView, and the
 * close button dismisses the dialog. onStart registers for a sticky DialogTopUpSuccessTableEvent,
 * whose delivery writes the same seven fields again. onStop unregisters.
 */
package com.jalvavia.mobile.ui.Dialog.TopUp;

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

import com.jalvavia.mobile.R;
import com.jalvavia.mobile.eventbus.WAIE.TopUp.DialogTopUpSuccessTableEvent;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DialogTopUpSuccessTable extends DialogFragment {

    View parentView;
    Bundle bundle;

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



    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.ibanlay)
    LinearLayout ibanlay;
    DialogTopUpSuccessTable mContext;

    DialogTopUpSuccessTableEvent dialogTopUpSuccessEvent;
    /**
     * Leaves the event null, so onCreateView dismisses at once.
     */
    public DialogTopUpSuccessTable() {
    }

    public DialogTopUpSuccessTable(DialogTopUpSuccessTableEvent dialogTopUpSuccessEvent) {
        this.dialogTopUpSuccessEvent = dialogTopUpSuccessEvent;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.dialog_topup_success_table, container, false);

        ButterKnife.bind(this, parentView);
        mContext = this;
        // The views are bound before this check, so the returned view is complete but empty, and
        // the close listener is not set.
        if (dialogTopUpSuccessEvent == null) {
            dismiss();
            return parentView;
        }
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        tvCustomer.setText(dialogTopUpSuccessEvent.getCustomer());
        tvOrderNo.setText(dialogTopUpSuccessEvent.getOrderNo());
        tvOrderDate.setText(dialogTopUpSuccessEvent.getOrderDate());
        tvPaymentType.setText(dialogTopUpSuccessEvent.getPaymentType());
        tvPaymentTotal.setText(dialogTopUpSuccessEvent.getPaymentTotal());
        tvStatus.setText(dialogTopUpSuccessEvent.getStatus());
        tvIbanNo.setText(dialogTopUpSuccessEvent.getIbanNo());

        // The IBAN row is hidden when the payment type equals this value, ignoring case;
        // getPaymentType must not return null here. Once hidden, the row is never shown again,
        // since nothing else changes its visibility.
        if(dialogTopUpSuccessEvent.getPaymentType().equalsIgnoreCase("ALRAJHI MOKAFAA")){
            ibanlay.setVisibility(View.GONE);

        }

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

    @Override
    public void onStart() {
        super.onStart();
        // There is no isRegistered check here. This relies on onStop unregistering before the next
        // onStart, because EventBus throws on a second registration.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true)
    public void onDialogTopUpSuccessTableEvent(DialogTopUpSuccessTableEvent event){


        // Delivered during registration in onStart, after the views are bound. It overwrites the
        // constructor's text but does not recheck the IBAN row, so the row's visibility still
        // follows the constructor event.
        tvCustomer.setText(event.getCustomer());
        tvOrderNo.setText(event.getOrderNo());
        tvOrderDate.setText(event.getOrderDate());
        tvPaymentType.setText(event.getPaymentType());
        tvPaymentTotal.setText(event.getPaymentTotal());
        tvStatus.setText(event.getStatus());
        tvIbanNo.setText(event.getIbanNo());
    }


}
