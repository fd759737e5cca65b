/*
 * Shows a customer's top-up order history in a list and lets the user open an order's details or
 * cancel it. onCreate binds the views and builds the presenter and adapter. onStart registers for
 * events, so a sticky CustomerEvent can replace the customer before onResume asks the presenter
 * for the history. Loaded rows are kept in listTopUpHistory. A cancel confirmed in the dialog
 * sends the stored orderId, and on success the matching row is marked cancelled in place.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.TopUp;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.jalvavia.mobile.R;
import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.data.model.TopUpHistory;
import com.jalvavia.mobile.eventbus.CustomerEvent;
import com.jalvavia.mobile.eventbus.WAIE.OrderDetailEvent;
import com.jalvavia.mobile.listener.OrderIdListener;
import com.jalvavia.mobile.ui.Adapter.TopUp.TopUpHistoryAdapter;
import com.jalvavia.mobile.ui.Dialog.DialogOrderDetail;
import com.jalvavia.mobile.utility.ConstantData;
import com.jalvavia.mobile.utility.CustomToast;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TopUpHistoryActivity extends AppCompatActivity implements View.OnClickListener, OrderIdListener, ITopUpHistoryContract.View {

    @BindView(R.id.list_history)
    RecyclerView listHistory;
    @BindView(R.id.tv_no_item)
    TextView tvNoItem;
    TopUpHistoryActivityPresenter mPresenter;
    /**
     * Starts as ConstantData.CUSTOMER and is replaced by onTopUpEvent when a CustomerEvent
     * arrives; its id is sent with the history load and its IBAN goes into the detail dialog.
     */
    Customer customer = ConstantData.CUSTOMER;
    TopUpHistoryAdapter adapter;
    OrderDetailEvent orderDetailEvent;
    List<TopUpHistory> listTopUpHistory;
    /**
     * Set by getOrderID before the confirm dialog opens and read again both when the cancel is
     * sent and in onLoadedSuccess, so the last order chosen is the one marked cancelled.
     */
    String orderId = "";
    CustomToast toast = new CustomToast();

    @Override
    protected void onResume() {
        super.onResume();
        // Loads only when nothing is held yet, so returning to the screen does not append a second
        // copy of the rows; an empty result leaves the list empty, so each later resume loads
        // again.
        if (listTopUpHistory.size() == 0) {
            // Requests TOPUP orders with every filter string empty; 4 and 1 go through as the
            // request type and operation type.
            mPresenter.prepareTopUpHistory(customer, "TOPUP", "", "", "", "", "", "", 4, 1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_up_history);
        // Must run before the views are used below; it fills listHistory and tvNoItem and attaches
        // the close button's click handler.
        ButterKnife.bind(this);
        mPresenter = new TopUpHistoryActivityPresenter(this);
        adapter = new TopUpHistoryAdapter(this, this);

        orderDetailEvent = new OrderDetailEvent();
        listTopUpHistory = new ArrayList<>();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        listHistory.setLayoutManager(layoutManager);
        listHistory.setAdapter(adapter);
    }

    @OnClick(R.id.bt_close)
    @Optional
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_close: {
                finish();
                break;
            }
        }
    }

    @Override
    public void getOrderID(String orderId) {
        this.orderId = orderId;
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(R.string.cancel_order_label);
        alertDialogBuilder.setMessage(R.string.cancel_order);
        // The negative button has no listener, so it only closes the dialog; only the positive
        // button sends the cancel.
        alertDialogBuilder.setNegativeButton(R.string.cancel, null);
        alertDialogBuilder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                // Reads the field rather than the method parameter; 3 and 2 go through as request
                // and operation type, and a successful reply comes back through onLoadedSuccess.
                mPresenter.prepareTopUpCancel(TopUpHistoryActivity.this.orderId, 3, 2);
            }
        });
        alertDialogBuilder.show();
    }


    @Override
    public void getOrderDetail(String orderDate, String orderId, String payType, String addlTopUp, String totOrderAmt, String totPayAmt, String paidTo,
                               String status, String qty, String orderType) {
        // The single orderDetailEvent created in onCreate is overwritten on every call, and the
        // dialog receives that same instance.
        orderDetailEvent.setOrderDate(orderDate);
        orderDetailEvent.setOrderId(orderId);
        orderDetailEvent.setPayType(payType);
        orderDetailEvent.setAddlTopUp(addlTopUp);
        orderDetailEvent.setTotOrderAmt(totOrderAmt);
        orderDetailEvent.setTotPayAmt(totPayAmt);
        orderDetailEvent.setIbanNo(customer.getB2b_iban());
        orderDetailEvent.setStatus(status);
        orderDetailEvent.setQty(qty);
        orderDetailEvent.setOrderType(orderType);

        DialogFragment fragment = new DialogOrderDetail(orderDetailEvent);
        fragment.setCancelable(false);
        // STYLE_NO_FRAME with a translucent theme draws the dialog without the standard frame, and
        // setCancelable(false) stops back presses and outside taps from closing it.
        fragment.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Translucent);
        fragment.show(getSupportFragmentManager(), "");
    }

    @Override
    public void onLoadedSuccess(int operationType) {
        CustomToast.toastIconSuccess(TopUpHistoryActivity.this);
        // Marks only the first row whose order id equals the stored orderId, setting status
        // CANCELLED and state X, then hands the whole held list back to the adapter so the row
        // redraws.
        for (int i = 0; i < listTopUpHistory.size(); i++) {
            if (listTopUpHistory.get(i).getOrderId().equals(orderId)) {
                listTopUpHistory.get(i).setStatus("CANCELLED");
                listTopUpHistory.get(i).setState("X");
                break;
            }
        }
        adapter.setData(listTopUpHistory);
    }

    @Override
    public void onLoadedFailure(String message) {
        AlertDialog.Builder errorAlert = new AlertDialog.Builder(this);
        errorAlert.setTitle(getResources().getString(R.string.warning));
        errorAlert.setMessage(message);
        errorAlert.setPositiveButton(R.string.ok, null);
        errorAlert.show();
    }

    @Override
    public void onLoadedTopUpHistory(List<TopUpHistory> listTopUpHistories, int operationType) {

        // The received rows are appended to the held list, but the adapter is given the received
        // list itself and is then attached to the RecyclerView again.
        listTopUpHistory.addAll(listTopUpHistories);
        adapter.setData(listTopUpHistories);
        listHistory.setAdapter(adapter);

        // The empty-state label is shown when the loaded rows are empty and hidden otherwise.
        if (listTopUpHistories.size() == 0) {
            tvNoItem.setVisibility(View.VISIBLE);
        } else {
            tvNoItem.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering here, before onResume, delivers any sticky CustomerEvent first; onStop
        // unregisters, so a stopped screen receives no events.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    //event bus process
    @Subscribe(sticky = true)
    public void onTopUpEvent(CustomerEvent customerEvent) {
        customer = customerEvent.getCustomer();
        // Also passes the new customer to the adapter so rows drawn afterwards use it.
        adapter.setCustomer(customer);
    }
}
