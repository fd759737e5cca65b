/*
 * Shows a tag refund confirmation with its VAT and total, and sends the refund when it is
 * approved. Only the two text views are bound as fields; the buttons reach onClick through the
 * binding's optional click listeners. After binding, registering on the default EventBus delivers
 * a sticky DialogRefundSuccessEvent into the fields used for display and for the approve call.
 * onStop unregisters.
 */
package com.jalvavia.mobile.ui.Dialog.Refund.TagRefund;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.jalvavia.mobile.R;
import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.eventbus.WAIE.Refund.DialogRefundSuccessEvent;
import com.jalvavia.mobile.ui.Fragment.WAIE.Refund.TagRefund.TagRefundFragment;
import com.jalvavia.mobile.utility.ConstantData;
import com.jalvavia.mobile.utility.CustomToast;
import com.jalvavia.mobile.utility.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DialogTagRefundSuccess extends DialogFragment implements View.OnClickListener {

    View parentView;
    Bundle bundle;
    /**
     * Replaced by the customer of each delivered event; it stays the shared ConstantData value if
     * no event arrives.
     */
    Customer customer = ConstantData.CUSTOMER;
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
                     ((TagRefundFragment) getParentFragment()).mPresenter.addRefund(customer,"2",reason,"B","T",refnos);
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
        // Overwrites all five fields on each delivery, so approve uses the latest event while the
        // text views keep what onCreateView set.
        customer = event.getCustomer();
        reason = event.getReason();
        refnos = event.getRefNos();
        totVat = event.getTotalVat();
        totAmount = event.getTotalAmount();

    }

}
