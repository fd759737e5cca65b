/*
 * Drives the two-step card payment screen. onCreate builds a Mada holding the intent's "amount",
 * shows the card-entry fragment and asks CardInformationPresenter to register the order. Card
 * details then pass through updateCardInfo to the presenter. When the presenter reports the card
 * stored, stepNext(1) swaps in the confirmation fragment and recolours the progress indicator. A
 * 3-D Secure result arriving in onActivityResult is checked by ThreeDSecureCallback, which calls
 * the presenter's madaPay when it passes. Presenter outcomes close the screen through
 * onLoadedSuccess or onLoadedFailure.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.Mada;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.jalvavia.mobile.R;
import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.data.model.Mada;
import com.jalvavia.mobile.eventbus.CustomerEvent;
import com.jalvavia.mobile.ui.Fragment.WAIE.Mada.CardInformationFragment;
import com.jalvavia.mobile.ui.Fragment.WAIE.Mada.PaymentConfirmFragment;
import com.jalvavia.mobile.utility.ConstantData;
import com.jalvavia.mobile.utility.CustomToast;
import com.jalvavia.mobile.utility.Gateway;
import com.mastercard.gateway.android.sdk.Gateway3DSecureCallback;
import com.mastercard.gateway.android.sdk.GatewayMap;

import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The presenter holds this activity as its ICardInformationContract.View and reports every network
 * outcome through the overridden callbacks below.
 */
public class CardInformationActivity extends AppCompatActivity implements View.OnClickListener, ICardInformationContract.View {

    @BindView(R.id.line_first)
    View line_first;
    @BindView(R.id.img_card_information)
    ImageView imgCardInformation;
    @BindView(R.id.tv_card_information)
    TextView tvCardInformation;
    @BindView(R.id.tv_payment)
    TextView tvPayment;

    Bundle bundle;
    CustomToast customToast;
    /**
     * Created in onCreate before madaPrepare runs, because madaPrepare and updateCardInfo both
     * forward straight to it.
     */
    public CardInformationPresenter mPresenter;
    /**
     * Starts as the shared ConstantData.CUSTOMER and is replaced whenever a sticky CustomerEvent
     * is delivered.
     */
    Customer customer = ConstantData.CUSTOMER;
    /**
     * One Mada instance is shared with each fragment through the bundle, and the presenter fills
     * in its card fields in place.
     */
    Mada mada = new Mada();

    private String orderId, transactionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_information);
        ButterKnife.bind(this);

        customToast = new CustomToast();
        mPresenter = new CardInformationPresenter(this);
        // The extras bundle is reused as the fragment arguments, so it must be non-null and carry
        // the "activity" string that madaPrepare reads.
        bundle = getIntent().getExtras();

        mada.setTotalAmount(getIntent().getStringExtra("amount"));

        // Same id scheme as the presenter: "A" plus the first ten hex digits of a random UUID,
        // uppercased; the presenter's constructor shows a worked example.
        orderId = UUID.randomUUID().toString();
        orderId = "A" + orderId.substring(0, 11).replace("-", "").toUpperCase();

        transactionId = UUID.randomUUID().toString();
        transactionId = "A" + transactionId.substring(0, 11).replace("-", "").toUpperCase();

        // The entry fragment is attached before madaPrepare, so it receives the Mada while only
        // the amount is set.
        changeFragment(new CardInformationFragment());
        // madaPrepare runs before onStart registers with EventBus, so the customer id it sends
        // comes from ConstantData.CUSTOMER rather than from a sticky event.
        madaPrepare();

    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here delivers any pending sticky CustomerEvent at once; unregistering in
        // onStop keeps the bus from calling into a stopped activity.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true)
    public void onDialogTopUpSuccessEvent(CustomerEvent event) {
        customer = event.getCustomer();
    }

    private void changeFragment(Fragment fragment) {
        // Each swap puts the same Mada back into the shared bundle, so both fragments see the card
        // fields the presenter has filled in.
        bundle.putSerializable("mada", mada);
        fragment.setArguments(bundle);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.frame_card, fragment, "fragment")
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .commit();
    }

    /**
     * bt_close is optional in the layout; when present, it asks for confirmation in the same way
     * as the back button.
     */
    @OnClick({R.id.bt_close})
    @Optional
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.bt_close) {
            dialog();
        }

    }

    public void updateCardInfo(String cardName, String cardNumber, String cardExpiryMonth, String cardExpiryYear, String cardCvv) {
        mPresenter.updateCardInfo(mada, cardName, cardNumber, cardExpiryMonth, cardExpiryYear, cardCvv);
    }

    public void madaPrepare() {
        String actitvity = "";
        String serviceType = "";
        String qty = "";

        // "topup" maps to TOPUP, and "order" maps to SERVICE with the intent's "qty" and a
        // servicestype of T or C. Any other activity value leaves all three strings empty, and the
        // presenter then sends a SERVICE order.
        if (bundle.getString("activity").equals("topup")) {
            actitvity = "TOPUP";
        } else {
            if (bundle.getString("activity").equals("order")) {
                qty = getIntent().getStringExtra("qty");
                actitvity = "SERVICE";

                if (bundle.getString("servicestype").equals("T")) {
                    serviceType = "T";
                } else if (bundle.getString("servicestype").equals("C")) {
                    serviceType = "C";
                }
            }
        }

        mPresenter.prepareMada(customer.getId(), actitvity, serviceType, qty, mada.getTotalAmount());
    }

    /**
     * 1 advances to the confirmation step and highlights the first connector and icon; 2 returns
     * to card entry and restores the grey styling; other values change nothing.
     */
    public void stepNext(int i) {
        switch (i) {
            case 1:
                changeFragment(new PaymentConfirmFragment());
                line_first.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                imgCardInformation.setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
                tvPayment.setTextColor(getResources().getColor(R.color.grey_90));
                break;
            case 2:
                changeFragment(new CardInformationFragment());
                line_first.setBackgroundColor(getResources().getColor(R.color.grey_10));
                imgCardInformation.clearColorFilter();
                tvPayment.setTextColor(getResources().getColor(R.color.grey_20));
                break;
        }
    }

    /**
     * The cancel button has a null listener, so it only dismisses the dialog; OK finishes the
     * activity and abandons the payment.
     */
    private void dialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.mada_close);
        builder.setMessage(R.string.waie_finish);
        builder.setNegativeButton(R.string.cancel, null);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                finish();
            }
        });
        builder.show();
    }

    /**
     * Back never leaves directly; it goes through the same confirmation dialog.
     */
    @Override
    public void onBackPressed() {
        dialog();
    }


    @Override
    public void onLoadedSuccess() {
        finish();
    }

    /**
     * Any presenter failure shows the error-icon toast and closes the screen; the message argument
     * is not displayed.
     */
    @Override
    public void onLoadedFailure(String message) {
        customToast.toastIconError(CardInformationActivity.this);
        finish();
    }

    /**
     * The presenter has already updated this activity's own Mada in place, so only the step change
     * is needed here.
     */
    @Override
    public void onUpdateMada(Mada mada) {
        stepNext(1);
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {

        // When the Gateway helper recognises the result as a 3-D Secure one, it consumes it and
        // reports to a new ThreeDSecureCallback; other results reach the superclass.
        boolean handled = Gateway.handle3DSecureResult(requestCode, resultCode, data, new ThreeDSecureCallback());
        if (handled) {
            return;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }


    class ThreeDSecureCallback implements Gateway3DSecureCallback {

        @Override
        public void on3DSecureCancel() {
            showError();
        }

        /**
         * Only a passing result reaches madaPay; cancel and a failing status call showError
         * instead.
         */
        @Override
        public void on3DSecureComplete(GatewayMap result) {
            // The parsed value is 57, which is above 46, so the response.gatewayRecommendation
            // branch is the one taken; the summaryStatus branch would need a value of 46 or less.
            int majorVersion = Integer.valueOf("57").intValue();
            if (majorVersion <= 46) {
                String summaryStatus = (String) result.get("3DSecure.summaryStatus");
                if ("AUTHENTICATION_FAILED".equalsIgnoreCase(summaryStatus)) {
                    showError();
                    return;
                }
            } else {
                // DO_NOT_PROCEED in any letter case stops the flow; any other value, including a
                // missing one, lets payment proceed.
                String recommendation = (String) result.get("response.gatewayRecommendation");
                if ("DO_NOT_PROCEED".equalsIgnoreCase(recommendation)) {
                    showError();
                    return;
                }
            }

            mPresenter.madaPay();
        }

        void showError() {
        }
    }

}
