/*
 * Shows the quantity, rate, VAT and total of a card order in a dialog and, when the user approves,
 * hands the order to the parent fragment according to a one-letter pay type. Values arrive on two
 * paths that fill the same fields: the event passed to the constructor is read in onCreateView,
 * and a sticky EventBus event is delivered once onStart registers the fragment. The approve click
 * reads customer, payType, qty and amount from those fields and casts the parent fragment to
 * CardOrderFragment to reach its presenter or token methods. Without a constructor event the
 * dialog dismisses itself at once.
 */
package com.jalvavia.mobile.ui.Dialog.Order.CardOrder;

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
import com.jalvavia.mobile.eventbus.WAIE.Order.CardOrder.DialogCardOrderSuccessEvent;
import com.jalvavia.mobile.ui.Fragment.WAIE.Order.CardOrder.CardOrderFragment;
import com.jalvavia.mobile.utility.ConstantData;
import com.jalvavia.mobile.utility.CustomToast;
import com.jalvavia.mobile.utility.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DialogCardOrderSuccess extends DialogFragment implements View.OnClickListener {
    @BindView(R.id.tv_rate)
    TextView tvRate;
    @BindView(R.id.tv_vat)
    TextView tvVat;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_qty)
    TextView tvQTY;

    /**
     * Starts from the shared ConstantData customer and is replaced by the event's customer on
     * either fill path.
     */
    private Customer customer = ConstantData.CUSTOMER;
    private String amount;
    private String payType;
    private String qty;
    /**
     * Starts empty so it stays non-null when the event carries no order id.
     */
    private String MOrderID = "";

    DialogCardOrderSuccessEvent dialogCardOrderSuccessEvent;
    private Bundle bundle;


    public DialogCardOrderSuccess() {
    }

    /**
     * The framework recreates fragments through the no-argument constructor, so after a restore
     * this event is null and onCreateView dismisses the dialog.
     */
    public DialogCardOrderSuccess(DialogCardOrderSuccessEvent dialogCardOrderSuccessEvent) {
        this.dialogCardOrderSuccessEvent = dialogCardOrderSuccessEvent;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_tag_order_success, container, false);

        bundle = getArguments();
        // Binding comes before the null check so the view fields are set even on the early-dismiss
        // path.
        ButterKnife.bind(this, view);
        if (dialogCardOrderSuccessEvent == null) {
            dismiss();
            return view;
        }
        customer = dialogCardOrderSuccessEvent.getCustomer();
        qty = dialogCardOrderSuccessEvent.getQty();
        tvQTY.setText(qty);
        amount = dialogCardOrderSuccessEvent.getTotal();
        tvAmount.setText(amount);
        tvRate.setText(dialogCardOrderSuccessEvent.getRate());
        tvVat.setText(dialogCardOrderSuccessEvent.getVat());
        payType = dialogCardOrderSuccessEvent.getPayType();
        // A null order id leaves the empty default in place.
        if (dialogCardOrderSuccessEvent.getOrderid() != null)
            MOrderID = dialogCardOrderSuccessEvent.getOrderid();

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


    @OnClick({R.id.bt_approve, R.id.bt_fab_close})
    @Optional
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_fab_close:
                dismiss();
                break;
            case R.id.bt_approve:

                // Without a network the dialog shows a toast and stays open, so the user can
                // retry.
                if (Utils.isNetworkAvailable(getActivity())) {

                    // E and C add the order with "3", while D prepares a Mada payment with the
                    // customer id and the displayed amount.
                    if (payType.equals("E") || payType.equals("C")) {
                        ((CardOrderFragment) getParentFragment()).mPresenter.addOrder(customer, payType, qty, "3", "");
                    } else if (payType.equals("D")) {
                        ((CardOrderFragment) getParentFragment()).mPresenter.prepareMada(
                                customer.getId(), "SERVICE", "C", qty, amount);
                    }

                    // A separate if rather than an else branch, so it is tested even after the
                    // chain above; for payType "I" only this call runs, with "4".
                    if (payType.equals("I")) {
                        ((CardOrderFragment) getParentFragment()).mPresenter.addOrder(customer, payType, qty, "4", "");
                    }

                    // J and N ask the parent for an auth token, and S prepares a Qitaf payment
                    // that also receives the pay type.
                    if (payType.equals("J")) {
                        ((CardOrderFragment) getParentFragment()).getAuthToken();

                    } else if (payType.equals("S")) {
                        ((CardOrderFragment) getParentFragment()).mPresenter.prepareQitaf(
                                customer.getId(), "SERVICE", "SERVICE", qty, amount, payType);
                    } else if (payType.equals("N")) {
                        ((CardOrderFragment) getParentFragment()).getAuthTokenANB();
                    }
                    // Runs for every pay type, including codes that matched no branch.
                    dismiss();
                } else {
                    CustomToast.toastIconErrorOptional(getActivity(), getResources().getString(R.string.connection_error));
                }
                break;
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // The guard avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);

    }

    /**
     * Because the subscription is sticky, the last posted event is delivered on each registration
     * and overwrites the constructor's values; it does not change MOrderID.
     */
    @Subscribe(sticky = true)
    public void onDialogCardOrderSuccess(DialogCardOrderSuccessEvent dialogCardOrderSuccessEvent) {

        customer = dialogCardOrderSuccessEvent.getCustomer();

        qty = dialogCardOrderSuccessEvent.getQty();
        tvQTY.setText(qty);
        amount = dialogCardOrderSuccessEvent.getTotal();
        tvAmount.setText(amount);
        tvRate.setText(dialogCardOrderSuccessEvent.getRate());
        tvVat.setText(dialogCardOrderSuccessEvent.getVat());
        payType = dialogCardOrderSuccessEvent.getPayType();

    }


}
