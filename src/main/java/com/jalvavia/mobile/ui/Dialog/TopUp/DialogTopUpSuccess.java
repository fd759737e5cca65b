/*
 * Confirms a top-up by showing its rate, VAT and amount, and on approve starts the payment step
 * chosen by the pay type. The event comes through the constructor and is copied into fields in
 * onCreateView. onStart then registers for a sticky DialogTopUpSuccessEvent. Its delivery
 * overwrites the customer, amount, rate, VAT and pay type, but not the order id, the token or the
 * text already shown. Approve calls into the parent TopUpFragment, so the dialog must be shown as
 * its child.
 */
package com.jalvavia.mobile.ui.Dialog.TopUp;

import android.app.Dialog;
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
import com.jalvavia.mobile.eventbus.WAIE.TopUp.DialogTopUpSuccessEvent;
import com.jalvavia.mobile.ui.Activity.WAIE.Mada.CardInformationPresenter;
import com.jalvavia.mobile.ui.Fragment.WAIE.TopUp.TopUpFragment;
import com.jalvavia.mobile.utility.ConstantData;
import com.jalvavia.mobile.utility.CustomToast;
import com.jalvavia.mobile.utility.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DialogTopUpSuccess extends DialogFragment implements View.OnClickListener {

    Bundle bundle;
    Customer customer = ConstantData.CUSTOMER;


    String amount,rate,vat,payType;


    /**
     * Both stay empty unless the event carries an order id.
     */
    String MOrderID = "",otp_token = "";
    @BindView(R.id.tv_vat)
    TextView tvVat;
    @BindView(R.id.tv_rate)
    TextView tvRate;
    @BindView(R.id.tv_amount)
    TextView tvAmount;

    CardInformationPresenter mpresenter;
    DialogTopUpSuccessEvent dialogTopUpSuccessEvent;
    /**
     * Used by the framework when it re-creates the fragment; with no event the dialog closes.
     */
    public DialogTopUpSuccess() {
    }

    /**
     * The event arrives only through this constructor.
     */
    public DialogTopUpSuccess(DialogTopUpSuccessEvent dialogTopUpSuccessEvent) {
        this.dialogTopUpSuccessEvent = dialogTopUpSuccessEvent;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_topup_success, container, false);
        bundle = getArguments();
        ButterKnife.bind(this, view);
        // The views are bound before this check, so the early return still gives a complete view,
        // just without values.
        if (dialogTopUpSuccessEvent == null) {
            dismiss();
            return view;
        }
        customer = dialogTopUpSuccessEvent.getCustomer();

        amount = dialogTopUpSuccessEvent.getTopUpAmount();
        rate = dialogTopUpSuccessEvent.getRate();
        vat = dialogTopUpSuccessEvent.getVat();
        payType = dialogTopUpSuccessEvent.getPayType();
        // The deposit value is read only when the order id is non-null, so otp_token stays empty
        // when there is no order id.
        if(dialogTopUpSuccessEvent.getOrderid() != null){
            MOrderID = dialogTopUpSuccessEvent.getOrderid();
            otp_token = dialogTopUpSuccessEvent.getDepoistto();
        }

        tvRate.setText(rate);
        tvVat.setText(vat);
        tvAmount.setText(amount);
        return view;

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
    @OnClick({R.id.bt_approve,R.id.bt_fab_close})
    @Optional
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.bt_approve:

                if(Utils.isNetworkAvailable(getActivity())){

                    // payType must be set, because equals is called on it. "E" and "C" add the
                    // top-up and leave the dialog open. "D", "J", "S" and "N" start a further step
                    // and then dismiss. Any other value does nothing. For example, "D" with amount
                    // "50" calls prepareMada(customerId, "TOPUP", "", "", "50", "D") and then
                    // dismisses.
                    if(payType.equals("E") || payType.equals("C")) {

                         ((TopUpFragment) getParentFragment()).mPresenter.addTopUp(customer,payType,amount,"2","");

                    }else if(payType.equals("D")){

                         ((TopUpFragment) getParentFragment()).mPresenter.prepareMada(customer.getId(),"TOPUP","","",amount,payType);
                         dismiss();

                    }else if(payType.equals("J")){

                        ((TopUpFragment) getParentFragment()).getAuthToken();
                        dismiss();

                    }
                    else if(payType.equals("S")){

                         ((TopUpFragment) getParentFragment()).mPresenter.prepareQitaf(customer.getId(),"","","",amount,payType);
                        dismiss();

                    }else if(payType.equals("N")){

                         ((TopUpFragment) getParentFragment()).mPresenter.prepareANB(customer.getId(),"","","",amount,payType);
                        dismiss();

                    }
                }else {
                    CustomToast.toastIconErrorOptional(getActivity(),getResources().getString(R.string.connection_error));
                }

                break;

            case R.id.bt_fab_close:
                dismiss();

                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus throws if the same subscriber is registered twice, so this check skips
        // registration when it is already in place.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true)
    public void onDialogTopUpSuccessEvent(DialogTopUpSuccessEvent event){

        // Runs on registration in onStart, which comes after onCreateView. These values therefore
        // replace the constructor's values for approve, while the text views keep the earlier
        // ones.
        customer = event.getCustomer();

        amount = event.getTopUpAmount();
        rate = event.getRate();
        vat = event.getVat();
        payType = event.getPayType();

    }




}
