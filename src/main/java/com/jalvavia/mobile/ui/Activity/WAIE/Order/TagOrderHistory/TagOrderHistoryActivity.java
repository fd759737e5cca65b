/*
 * Shows the stored customer's order history in a list, lets the user cancel an order after a
 * confirm dialog, and opens a detail dialog for an order. onCreate builds the presenter, adapter
 * and empty list, and onResume asks the presenter for history only while that list is empty. Row
 * actions arrive through the OrderIdListener methods, and the presenter answers through the
 * contract's View methods. The id of the order being cancelled is kept in ordID between the
 * confirm dialog and the success callback, which uses it to find the row to mark.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.Order.TagOrderHistory;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.data.model.TagOrderHistory;
import com.jalvavia.mobile.eventbus.WAIE.OrderDetailEvent;
import com.jalvavia.mobile.listener.OrderIdListener;
import com.jalvavia.mobile.ui.Adapter.Order.TagOrderHistoryAdapter;
import com.jalvavia.mobile.ui.Dialog.DialogOrderDetail;
import com.jalvavia.mobile.utility.ConstantData;
import com.jalvavia.mobile.utility.CustomToast;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TagOrderHistoryActivity extends AppCompatActivity implements View.OnClickListener, OrderIdListener, ITagOrderHistoryContract.View  {
    @BindView(R.id.list_history)
    RecyclerView listHistory;
    @BindView(R.id.tv_no_item)
    TextView tvNoItem;
    TagOrderHistoryActivityPresenter mPresenter;
    TagOrderHistoryAdapter adapter;
    /**
     * Rows shown in the list: filled in onLoadedOrderHistory, edited in place on a cancel, and
     * passed whole to the adapter each time.
     */
    List<TagOrderHistory>listTagistory;
    /**
     * Read once when the activity is constructed; used as the query owner and as the IBAN source
     * for the detail dialog.
     */
    Customer customer = ConstantData.CUSTOMER;
    CustomToast toast = new CustomToast();
    @BindString(R.string.cancel_order_label) String cancelOrderLabel;
    @BindString(R.string.cancel_order) String cancelOrder;
    @BindString(R.string.cancel) String cancel;
    @BindString(R.string.ok) String ok;
    @BindString(R.string.warning) String warning;
    /**
     * Set when the cancel dialog opens, even if the user then presses cancel; read by
     * onLoadedSuccess to find the row to mark.
     */
    String ordID;
    OrderDetailEvent orderDetailEvent;

    @Override
    protected void onResume() {
        super.onResume();
        // onCreate has already run, so the list exists. Because the test is on size, a history
        // that came back empty is requested again on every resume, while a filled list is never
        // re-fetched; only ORDERTYPE "SERVICE" and SERVICETYPE "T" are set, with request type 4
        // and operation type 1.
        if(listTagistory.size() == 0)
            mPresenter.prepareOrderHistory(customer,"SERVICE","","","","","","","T",4,1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag_order_history);
        ButterKnife.bind(this);

        // Built before any request, since onResume calls it straight away.
        mPresenter = new TagOrderHistoryActivityPresenter(this);

        orderDetailEvent = new OrderDetailEvent();

        adapter = new TagOrderHistoryAdapter(this,this);

        listTagistory = new ArrayList<>();

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        listHistory.setLayoutManager(mLayoutManager);
        listHistory.setAdapter(adapter);

    }

    @Override
    @Optional
    @OnClick({R.id.bt_close})
    public void onClick(View v){
        int _id = v.getId();

        // Only bt_close is handled; it is bound with @Optional, so a layout without that button
        // still binds.
        switch (_id){
            case R.id.bt_close:
                finish();


        }
    }

    @Override
    public void getOrderID(String orderId) {
        ordID = orderId;
        // The negative button has no listener, so it only closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(TagOrderHistoryActivity.this);
        builder.setTitle(cancelOrderLabel);
        builder.setMessage(cancelOrder);
        builder.setNegativeButton(cancel,null);
        builder.setPositiveButton(ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Posts the cancel with request type 3 and operation type 2, then sets RESULT_OK
                // at once, before the server has answered.
                mPresenter.prepareOrderCancel(orderId,3,2);
                Intent data = new Intent();
                setResult(RESULT_OK, data);
            }
        });
        builder.show();
    }

    @Override
    public void getOrderDetail(String orderDate,String orderId, String payType, String addlTopUp, String totOrderAmt, String totPayAmt, String iBANNO, String status,String qty,String orderType) {
        // One OrderDetailEvent is reused, so each call overwrites the values from the last one
        // before the dialog is opened.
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
        DialogFragment dialog = new DialogOrderDetail(orderDetailEvent);
        // Back press and outside touches do not close the detail dialog; it is shown frameless on
        // a translucent theme.
        dialog.setCancelable(false);
        dialog.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Translucent);
        dialog.show(getSupportFragmentManager(), "");

    }

    @Override
    public void onLoadedSuccess(int RequestType) {
        // Linear scan that stops at the first row whose id equals ordID and sets it to status
        // "CANCELLED" and state "X". If no row matches, the list is unchanged but the success
        // toast still shows. RequestType is not read.
        for (int i=0;i<listTagistory.size();i++){
            TagOrderHistory obj = listTagistory.get(i);
            if(obj.getOrderId().equals(ordID)){
                listTagistory.get(i).setStatus("CANCELLED");
                listTagistory.get(i).setState("X");
                break;
            }

        }
        CustomToast.toastIconSuccess(TagOrderHistoryActivity.this);
        adapter.setData(listTagistory);
    }

    @Override
    public void onLoadedFailure(String Message) {
        // Message holds whatever the presenter passed: a network error, the server's response
        // text, or an exception message.
        AlertDialog.Builder builder = new AlertDialog.Builder(TagOrderHistoryActivity.this);
        builder.setTitle(warning);
        builder.setMessage(Message);
        builder.setPositiveButton(R.string.ok,null);
        builder.show();
    }

    @Override
    public void onLoadedOrderHistory(List<TagOrderHistory> historyList, int RequestType) {
        // Appends rather than replaces; since onResume only asks when the list is empty, it
        // normally holds a single load.
        listTagistory.addAll(historyList);
        adapter.setData(listTagistory);
        // The empty-state text is shown while the list is empty and hidden once it has rows.
        if(listTagistory.size() == 0){
            tvNoItem.setVisibility(View.VISIBLE);
        } else {
            tvNoItem.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
