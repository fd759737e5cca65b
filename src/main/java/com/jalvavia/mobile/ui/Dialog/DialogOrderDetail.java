/*
 * Shows one order's details from an OrderDetailEvent, which is either passed to the constructor or
 * delivered as a sticky event-bus post. onCreateView binds the views and dismisses at once if no
 * event was given; otherwise it fills the fields. onOrderDetail repeats the same filling when a
 * sticky event reaches the dialog after onStart registers it. The order type decides which rows
 * show: "TOPUP" hides the quantity and total-order rows, "ORDER" hides the top-up amount row, and
 * any other type shows all of them. The IBAN row shows only for pay type "E.TRANSFER", and the fab
 * button closes the dialog.
 */
package com.jalvavia.mobile.ui.Dialog;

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
import com.jalvavia.mobile.eventbus.WAIE.OrderDetailEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DialogOrderDetail extends DialogFragment implements View.OnClickListener {
    Bundle bundle;
    @BindView(R.id.tv_order_date)
    TextView tvOrderDate;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_payment_type)
    TextView tvPayType;
    @BindView(R.id.tv_ADDLTOPUP)
    TextView tvAddltopup;
    @BindView(R.id.tv_qty)
    TextView tvQty;
    @BindView(R.id.tv_TOTORDERAMT)
    TextView tvTotOrderAmt;
    @BindView(R.id.tv_TOTPAYAMT)
    TextView tvToPayAmt;
    @BindView(R.id.tv_iban_no)
    TextView tvIbanNo;
    @BindView(R.id.tv_status)
    TextView tvStatus;

    @BindView(R.id.ly_qty)
    LinearLayout lyQty;
    @BindView(R.id.ly_topupamount)
    LinearLayout lyTopUpAmount;
    @BindView(R.id.ly_TOTORDERAMT)
    LinearLayout lyTOTORDERAMT;
    @BindView(R.id.view_iban_no)
    View viIbanNo;
    @BindView(R.id.ly_iban_no)
    LinearLayout lyIbanNo;
    OrderDetailEvent orderDetailEvent;
    String orderDate, orderId, addlTopUp, qty, totOrderAmt, status, payType, ibanNo, totPayAmt;

    /**
     * A public no-argument constructor is needed for the framework to recreate the fragment; an
     * instance built this way has no event and dismisses itself in onCreateView.
     */
    public DialogOrderDetail() {
    }

    public DialogOrderDetail(OrderDetailEvent orderDetailEvent) {
        this.orderDetailEvent = orderDetailEvent;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_order_detail, container, false);
        bundle = getArguments();
        ButterKnife.bind(this, rootView);
        // With no event there is nothing to show, so the dialog is closed and the bound but
        // unfilled view is returned.
        if (orderDetailEvent == null) {
            dismiss();
            return rootView;
        }
        // Example: type "TOPUP" hides quantity and total-order amount, and because it is not
        // "ORDER" the top-up amount row stays visible and is filled. Type "ORDER" shows quantity
        // and hides the top-up amount. The type must be non-null, since equals is called on it.
        if (orderDetailEvent.getOrderType().equals("TOPUP")) {
            lyTOTORDERAMT.setVisibility(View.GONE);
            lyQty.setVisibility(View.GONE);
        } else {
            qty = orderDetailEvent.getQty();
            tvQty.setText(qty);
        }
        if (orderDetailEvent.getOrderType().equals("ORDER")) {
            lyTopUpAmount.setVisibility(View.GONE);
        } else {
            addlTopUp = orderDetailEvent.getAddlTopUp();
            tvAddltopup.setText(addlTopUp);
        }
        // Only an exact "E.TRANSFER" pay type shows the IBAN row together with its separator view.
        if (!orderDetailEvent.getPayType().equals("E.TRANSFER")) {
            lyIbanNo.setVisibility(View.GONE);
            viIbanNo.setVisibility(View.GONE);

        } else {
            ibanNo = orderDetailEvent.getIbanNo();
            tvIbanNo.setText(ibanNo);

        }
        // These fields are filled for every order type.
        orderDate = orderDetailEvent.getOrderDate();
        orderId = orderDetailEvent.getOrderId();
        payType = orderDetailEvent.getPayType();
        totOrderAmt = orderDetailEvent.getTotOrderAmt();
        totPayAmt = orderDetailEvent.getTotPayAmt();
        status = orderDetailEvent.getStatus();
        tvOrderDate.setText(orderDate);
        tvOrderNo.setText(orderId);
        tvPayType.setText(payType);
        tvTotOrderAmt.setText(totOrderAmt);
        tvToPayAmt.setText(totPayAmt);
        tvStatus.setText(status);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart means a sticky OrderDetailEvent that was already posted reaches
        // onOrderDetail at once, after onCreateView has bound the views it writes to.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregistering in onStop, paired with onStart, stops the bus from delivering events while
        // the dialog is stopped.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true)
    public void onOrderDetail(OrderDetailEvent orderDetailEvent) {
        if (orderDetailEvent.getOrderType().equals("TOPUP")) {
            lyTOTORDERAMT.setVisibility(View.GONE);
            lyQty.setVisibility(View.GONE);

        } else {
            qty = orderDetailEvent.getQty();
            tvQty.setText(qty);
        }
        if (orderDetailEvent.getOrderType().equals("ORDER")) {
            lyTopUpAmount.setVisibility(View.GONE);
        } else {
            addlTopUp = orderDetailEvent.getAddlTopUp();
            tvAddltopup.setText(addlTopUp);
        }
        if (!orderDetailEvent.getPayType().equals("E.TRANSFER")) {
            lyIbanNo.setVisibility(View.GONE);
            viIbanNo.setVisibility(View.GONE);

        } else {
            ibanNo = orderDetailEvent.getIbanNo();
            tvIbanNo.setText(ibanNo);

        }

        orderDate = orderDetailEvent.getOrderDate();
        orderId = orderDetailEvent.getOrderId();
        payType = orderDetailEvent.getPayType();
        totOrderAmt = orderDetailEvent.getTotOrderAmt();
        totPayAmt = orderDetailEvent.getTotPayAmt();
        status = orderDetailEvent.getStatus();
        tvOrderDate.setText(orderDate);
        tvOrderNo.setText(orderId);
        tvPayType.setText(payType);
        tvTotOrderAmt.setText(totOrderAmt);
        tvToPayAmt.setText(totPayAmt);
        tvStatus.setText(status);
    }

    @Optional
    @OnClick(R.id.fab)
    @Override
    public void onClick(View view) {
        // Only the fab id is handled, and any other clicked view is ignored; @Optional lets
        // binding succeed when the layout has no fab.
        switch (view.getId()) {

            case R.id.fab:
                dismiss();
                break;
        }
    }
}
