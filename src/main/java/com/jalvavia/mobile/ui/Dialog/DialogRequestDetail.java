/*
 * Shows one request's id, date, status and description from a RequestDetailEvent. The event is
 * either given to the constructor or delivered as a sticky bus post once onStart registers the
 * dialog. Detail type "Affiliates" hides the quantity row; any other type fills it. With no event
 * when the view is created, the dialog dismisses itself, and the fab button closes it.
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
import com.jalvavia.mobile.eventbus.WAIE.Account.RequestDetailEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DialogRequestDetail extends DialogFragment implements View.OnClickListener {
    @BindView(R.id.tv_req_date)
    TextView tvReqDate;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.ly_qty)
    LinearLayout lyQTY;
    @BindView(R.id.tv_req_desc)
    TextView tvReqDesc;
    @BindView(R.id.tv_qty)
    TextView tvQty;
    @BindView(R.id.tv_req_id)
    TextView tvReqID;
    RequestDetailEvent requestDetailEvent;

    /**
     * A public no-argument constructor is needed for the framework to recreate the fragment; such
     * an instance has no event and dismisses itself in onCreateView.
     */
    public DialogRequestDetail() {
    }

    public DialogRequestDetail(RequestDetailEvent requestDetailEvent) {
        this.requestDetailEvent = requestDetailEvent;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_request_detail, container, false);
        ButterKnife.bind(this, rootView);
        // Without an event nothing can be filled, so the dialog closes and returns the bound,
        // empty view.
        if (requestDetailEvent == null) {
            dismiss();
            return rootView;
        }
        // The match is exact and case-sensitive, so "affiliates" in lower case would still show
        // the quantity row; the detail type must be non-null.
        if (requestDetailEvent.getDetailType().equals("Affiliates")) {
            lyQTY.setVisibility(View.GONE);
        } else {
            tvQty.setText(requestDetailEvent.getQty());
        }
        tvReqID.setText(requestDetailEvent.getReqID());
        tvReqDate.setText(requestDetailEvent.getReqDate());
        tvStatus.setText(requestDetailEvent.getStatus());
        tvReqDesc.setText(requestDetailEvent.getReqDesc());
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // A sticky RequestDetailEvent already on the bus is delivered to onRequestDetail as soon
        // as this registers, by which time the views are bound.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Optional
    @OnClick(R.id.fab)
    @Override
    public void onClick(View view) {
        // Only the fab id closes the dialog, and other ids fall through with no effect.
        switch (view.getId()) {

            case R.id.fab:
                dismiss();
                break;
        }
    }

    @Subscribe(sticky = true)
    public void onRequestDetail(RequestDetailEvent requestDetail) {
        if (requestDetail.getDetailType().equals("Affiliates")) {
            lyQTY.setVisibility(View.GONE);
        } else {
            tvQty.setText(requestDetail.getQty());
        }
        tvReqID.setText(requestDetail.getReqID());
        tvReqDate.setText(requestDetail.getReqDate());
        tvStatus.setText(requestDetail.getStatus());
        tvReqDesc.setText(requestDetail.getReqDesc());
    }
}
