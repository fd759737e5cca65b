/*
 * Shows a card refund confirmation with its VAT and total, and sends the refund when it is
 * approved. onCreateView binds the views, then registers on the default EventBus. The sticky
 * DialogRefundSuccessEvent fills the customer, reason, reference numbers and totals before the two
 * text views are set, and onStop unregisters. Approve passes the event values to the parent
 * fragment's presenter, and close dismisses the dialog.
 */
package com.jalvavia.mobile.ui.Dialog.Refund.CardRefund;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.jalvavia.mobile.R;
import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.eventbus.WAIE.Refund.DialogRefundSuccessEvent;
import com.jalvavia.mobile.ui.Fragment.WAIE.Refund.CardRefund.CardRefundFragment;
import com.jalvavia.mobile.utility.ConstantData;
import com.jalvavia.mobile.utility.CustomToast;
import com.jalvavia.mobile.utility.Utils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DialogCardRefundSuccess extends DialogFragment implements View.OnClickListener {

    View parentView;
    Bundle bundle;
    /**
     * Starts as the shared ConstantData customer and is replaced by the customer of each delivered
     * event.
     */
    Customer customer = ConstantData.CUSTOMER;
    @BindView(R.id.bt_fab_close)
    FloatingActionButton fab;
    @BindView(R.id.bt_approve)
    Button btApprove;
    @BindView(R.id.tv_amount)
    TextView tvTotalAmount;
    @BindView(R.id.tv_vat)
    TextView tvVat;

    String reason,refnos,totVat,totAmount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.dialog_tag_refund_success, container, false);
        ButterKnife.bind(this, parentView);
        // Registering delivers the fragment's sticky event, which fills the fields shown here.
        EventBus.getDefault().register(this);
        // If no sticky event has been posted, totVat and totAmount are still null, and
        // String.valueOf(Object) shows the text "null".
        tvVat.setText(String.valueOf(totVat));
        tvTotalAmount.setText(String.valueOf(totAmount));
        return parentView;
    }

    @Override
    @OnClick({R.id.bt_fab_close,R.id.bt_approve})
    @Optional
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.bt_fab_close:
                dismiss();
                break;

            case R.id.bt_approve:
                if(Utils.isNetworkAvailable(getActivity())){
                     ((CardRefundFragment) getParentFragment()).mPresenter.addRefund(customer,"2",reason,"B","C",refnos);
                }else {
                    CustomToast.toastIconErrorOptional(getActivity(),getResources().getString(R.string.connection_error));
                }


                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true)
    public void onTagRefundSuccessEvent(DialogRefundSuccessEvent event){
        // Each event overwrites all five fields. A later event changes what approve sends, but not
        // the text already shown, because that text is set only in onCreateView.
        customer = event.getCustomer();
        reason = event.getReason();
        refnos = event.getRefNos();
        totVat = event.getTotalVat();
        totAmount = event.getTotalAmount();

    }

}
