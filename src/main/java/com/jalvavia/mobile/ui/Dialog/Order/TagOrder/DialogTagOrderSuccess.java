/*
 * Shows a confirmation dialog for a tag order and sends the approved order to the parent
 * TagOrderFragment's presenter, choosing the call by the pay type code. Quantity, rate, VAT,
 * total, customer and pay type come from a DialogTagOrderSuccessEvent passed to the constructor.
 * onCreateView copies them into string fields and shows four of them. A sticky EventBus
 * subscriber, registered from onStart to onStop, rewrites the same fields, and the approve handler
 * reads them. The approve path casts getParentFragment() to TagOrderFragment, so the dialog must
 * be shown as a child of that fragment.
 */
package com.jalvavia.mobile.ui.Dialog.Order.TagOrder;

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
import com.jalvavia.mobile.eventbus.WAIE.Order.TagOrder.DialogTagOrderSuccessEvent;
import com.jalvavia.mobile.ui.Fragment.WAIE.Order.TagOrder.TagOrderFragment;
import com.jalvavia.mobile.utility.ConstantData;
import com.jalvavia.mobile.utility.CustomToast;
import com.jalvavia.mobile.utility.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DialogTagOrderSuccess extends DialogFragment implements View.OnClickListener {

    //Basic...
    Bundle bundle;
    /**
     * Starts as the shared ConstantData.CUSTOMER value and is replaced by the event's customer in
     * onCreateView and again in the subscriber.
     */
    Customer customer = ConstantData.CUSTOMER;

    @BindView(R.id.tv_qty)
    TextView tvQTY;
    @BindView(R.id.tv_rate)
    TextView tvRate;
    @BindView(R.id.tv_vat)
    TextView tvVat;
    @BindView(R.id.tv_amount)
    TextView tvAmount;

    String qty;
    String rate;
    String vat;
    String amount;
    /**
     * Single-letter code that picks the presenter call in onClick. A code matching no branch sends
     * nothing, but the dialog is still dismissed.
     */
    String payType;
    /**
     * Overwritten only when the event carries a non-null order id; otherwise it keeps its initial
     * value.
     */
    private String MOrderID = "";
    DialogTagOrderSuccessEvent dialogTagOrderSuccessEvent;

    /**
     * The framework calls this constructor when it recreates the fragment, and the event field is
     * then null, so onCreateView dismisses at once.
     */
    public DialogTagOrderSuccess() {
    }

    public DialogTagOrderSuccess(DialogTagOrderSuccessEvent dialogTagOrderSuccessEvent) {
        this.dialogTagOrderSuccessEvent = dialogTagOrderSuccessEvent;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //Show Layout
        View rootView = inflater.inflate(R.layout.dialog_tag_order_success, container, false);

        //Basic...
        bundle = getArguments();
        // Binding must come before the setText calls below, because
        // DialogTagOrderSuccess_ViewBinding is what fills the TextView fields.
        ButterKnife.bind(this, rootView);
        // A null event means there is nothing to show or submit, so the dialog closes but still
        // returns the inflated view to the framework.
        if (dialogTagOrderSuccessEvent == null) {
            dismiss();
            return rootView;
        }


        customer = dialogTagOrderSuccessEvent.getCustomer();
        qty = dialogTagOrderSuccessEvent.getQty();
        rate = dialogTagOrderSuccessEvent.getRate();
        amount = dialogTagOrderSuccessEvent.getTotal();
        vat = dialogTagOrderSuccessEvent.getVat();
        payType = dialogTagOrderSuccessEvent.getPayType();

        if (dialogTagOrderSuccessEvent.getOrderid() != null) {
            MOrderID = dialogTagOrderSuccessEvent.getOrderid();
        }

        // Values are shown exactly as the event supplies them, with no formatting or calculation.
        tvAmount.setText(amount);
        tvRate.setText(rate);
        tvVat.setText(vat);
        tvQTY.setText(qty);

        return rootView;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Optional
    @OnClick({R.id.bt_approve, R.id.bt_fab_close})
    @Override
    public void onClick(View view) {
        // Both buttons reach this method through the binding class, which routes each click here
        // with the clicked view.
        switch (view.getId()) {
            case R.id.bt_approve:
                if (Utils.isNetworkAvailable(getActivity())) {
                    // For example, a pay type of "I" calls addOrder with "4" where "E" or "C" pass
                    // "3", while "J" asks the parent fragment for an auth token instead of calling
                    // the presenter.
                    if (payType.equals("E") || payType.equals("C")) {
                        ((TagOrderFragment) getParentFragment()).mPresenter.addOrder(customer, payType, qty, "3", "");
                    } else if (payType.equals("D")) { //MADA
                        ((TagOrderFragment) getParentFragment()).mPresenter.prepareMada(customer.getId(), "SERVICE", "T", qty, amount);
                    }  else if (payType.equals("I")) {
                        ((TagOrderFragment) getParentFragment()).mPresenter.addOrder(customer, payType, qty, "4", "");
                    } else if (payType.equals("J")) {
                        ((TagOrderFragment) getParentFragment()).getAuthToken();
                    } else if (payType.equals("S")) { //Qitaf
                        ((TagOrderFragment) getParentFragment()).mPresenter.prepareQitaf(customer.getId(), "SERVICE", "SERVICE", qty, amount, payType);
                    } else if (payType.equals("N")) {
                        ((TagOrderFragment) getParentFragment()).mPresenter.prepareANB(customer.getId(), "", "T", qty, amount, payType);
                    }
                    // Runs after every network-available approve, whether or not a branch matched.
                    dismiss();
                } else {
                    // Without a network the dialog stays open, so the user can try approve again.
                    CustomToast.toastIconErrorOptional(getActivity(), getResources().getString(R.string.connection_error));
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
        // The guard stops a second registration, which EventBus rejects with an exception.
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
     * Being sticky, the latest posted event is delivered as soon as onStart registers. It updates
     * only the fields, not the TextViews, so approve can send values that differ from the ones on
     * screen.
     */
    @Subscribe(sticky = true)
    public void onDialogTopUpSuccessEvent(DialogTagOrderSuccessEvent dialogTagOrderSuccessEvent) {
        customer = dialogTagOrderSuccessEvent.getCustomer();
        qty = dialogTagOrderSuccessEvent.getQty();
        rate = dialogTagOrderSuccessEvent.getRate();
        amount = dialogTagOrderSuccessEvent.getTotal();
        vat = dialogTagOrderSuccessEvent.getVat();
        payType = dialogTagOrderSuccessEvent.getPayType();
    }
}
