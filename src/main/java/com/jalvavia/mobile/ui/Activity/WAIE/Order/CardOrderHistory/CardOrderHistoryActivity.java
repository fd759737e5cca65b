/*
 * Shows a customer's order history in a RecyclerView and lets the user cancel an order. onResume
 * asks CardOrderHistoryActivityPresenter for the history while the list is still empty, and the
 * presenter answers through the View callbacks: onLoadedOrderHistory fills listCardHistory and the
 * adapter, and onLoadedSuccess marks a cancelled order. The adapter calls back through
 * OrderIdListener: getOrderID confirms a cancel and getOrderDetail opens a detail dialog. The
 * customer starts as ConstantData.CUSTOMER and is replaced by a sticky CustomerEvent while the
 * activity is started.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.Order.CardOrderHistory;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.jalvavia.mobile.R;
import com.jalvavia.mobile.data.model.CardOrderHistory;
import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.eventbus.CustomerEvent;
import com.jalvavia.mobile.eventbus.WAIE.OrderDetailEvent;
import com.jalvavia.mobile.listener.OrderIdListener;
import com.jalvavia.mobile.ui.Adapter.Order.CardOrderHistoryAdapter;
import com.jalvavia.mobile.ui.Dialog.DialogOrderDetail;
import com.jalvavia.mobile.utility.ConstantData;
import com.jalvavia.mobile.utility.CustomToast;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CardOrderHistoryActivity extends AppCompatActivity implements View.OnClickListener, OrderIdListener, ICardOrderHistoryContract.View {

    @BindView(R.id.list_history)
    RecyclerView listHistory;

    @BindView(R.id.tv_no_item)
    TextView tvNoItem;

    /**
     * Replaced by onCardOrderHistoryEvent; sticky events reach the subscriber during register in
     * onStart, so a posted customer is already in place when onResume first requests the history.
     */
    Customer customer = ConstantData.CUSTOMER;
    CardOrderHistoryAdapter adapter;
    /**
     * Backing list shared with the adapter; only onLoadedOrderHistory fills it and only
     * onLoadedSuccess edits rows in place.
     */
    List<CardOrderHistory> listCardHistory;
    CustomToast toast = new CustomToast();
    OrderDetailEvent orderDetailEvent;
    CardOrderHistoryActivityPresenter mPresenter;

    @BindString(R.string.cancel_order_label)
    String cancelOrderLabel;
    @BindString(R.string.cancel_order)
    String cancelOrder;
    @BindString(R.string.cancel)
    String cancel;
    @BindString(R.string.ok)
    String ok;
    @BindString(R.string.warning)
    String warning;

    /**
     * Order id picked in getOrderID, kept so onLoadedSuccess can find the row to mark once the
     * cancel succeeds.
     */
    String ordID;

    @Override
    protected void onResume() {
        super.onResume();
        // The list is empty only before the first load or when the server returned no rows, so
        // coming back to the activity does not append the same orders again; onCreate has already
        // created the list. Filters are left empty, with "C" as the service type, request code 4
        // and operation type 1.
        if (listCardHistory.size() == 0) {
            mPresenter.prepareOrderHistory(
                    customer,
                    "SERVICE",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "C",
                    4,
                    1
            );
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_order_history);
        ButterKnife.bind(this);

        mPresenter = new CardOrderHistoryActivityPresenter(this);
        adapter = new CardOrderHistoryAdapter(this, this);
        orderDetailEvent = new OrderDetailEvent();

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();

        listCardHistory = new ArrayList<>();

        adapter.setCustomer(customer);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        listHistory.setLayoutManager(layoutManager);
        listHistory.setAdapter(adapter);
    }

    @Override
    @Optional
    @OnClick(R.id.bt_close)
    public void onClick(View v) {
        if (v.getId() == R.id.bt_close) {
            finish();
        }
    }

    @Override
    public void getOrderID(String orderId) {
        // Stored before the dialog shows, and only the latest id is kept, so onLoadedSuccess marks
        // the order the user confirmed last.
        ordID = orderId;

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(cancelOrderLabel);
        builder.setMessage(cancelOrder);

        builder.setNegativeButton(cancel, null);
        // Only the OK button sends the cancel, with request code 3 and operation type 2; RESULT_OK
        // is set as soon as OK is tapped, before the server answers.
        builder.setPositiveButton(ok, (dialog, which) -> {
            mPresenter.prepareOrderCancel(
                    orderId,
                    3,
                    2
            );

            setResult(RESULT_OK, new Intent());
        });

        builder.show();
    }

    @Override
    public void getOrderDetail(String orderDate, String orderId, String payType, String addlTopUp, String totOrderAmt, String totPayAmt, String bonusPoint, String status, String qty, String orderType) {
        orderDetailEvent.setOrderDate(orderDate);
        orderDetailEvent.setOrderId(orderId);
        orderDetailEvent.setPayType(payType);
        orderDetailEvent.setAddlTopUp(addlTopUp);
        orderDetailEvent.setTotOrderAmt(totOrderAmt);
        orderDetailEvent.setTotPayAmt(totPayAmt);
        // The IBAN comes from the current customer, not from the adapter's arguments.
        orderDetailEvent.setIbanNo(customer.getB2b_iban());
        orderDetailEvent.setStatus(status);
        orderDetailEvent.setQty(qty);
        orderDetailEvent.setOrderType(orderType);

        DialogFragment dialog = new DialogOrderDetail(orderDetailEvent);

        // With cancelling off, back and outside taps do not close the dialog, so it closes only
        // when dismissed from code.
        dialog.setCancelable(false);
        dialog.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Translucent);
        dialog.show(getSupportFragmentManager(), "");
    }

    @Override
    public void onLoadedSuccess(int operationType) {
        // operationType is not checked; the loop marks the first row whose id equals ordID as
        // CANCELLED with state X and stops. If no row matches, nothing changes, yet the success
        // toast still shows and the adapter is refreshed.
        for (int i = 0; i < listCardHistory.size(); i++) {
            if (listCardHistory.get(i).getOrderId().equals(ordID)) {
                listCardHistory.get(i).setStatus("CANCELLED");
                listCardHistory.get(i).setState("X");

                break;
            }
        }

        CustomToast.toastIconSuccess(this);

        adapter.setData(listCardHistory);
    }

    @Override
    public void onLoadedFailure(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(warning);
        builder.setMessage(message);

        builder.setPositiveButton(R.string.ok, null);

        builder.show();
    }

    @Override
    public void onLoadedOrderHistory(List<CardOrderHistory> order, int operationType) {
        // Rows are appended rather than replaced, which is why onResume loads only into an empty
        // list.
        listCardHistory.addAll(order);
        adapter.setData(listCardHistory);

        // The empty label is shown while the list is empty and hidden once it has rows.
        if (listCardHistory.size() == 0) {
            tvNoItem.setVisibility(View.VISIBLE);
        } else {
            tvNoItem.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with unregister in onStop, so events arrive only while the activity is started.
        EventBus.getDefault().register(CardOrderHistoryActivity.this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(CardOrderHistoryActivity.this);
    }

    @Subscribe(sticky = true)
    public void onCardOrderHistoryEvent(CustomerEvent event) {
        customer = event.getCustomer();

        adapter.setCustomer(customer);
    }
}
