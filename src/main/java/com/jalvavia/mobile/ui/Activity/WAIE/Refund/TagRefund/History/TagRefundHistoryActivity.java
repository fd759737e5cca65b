/*
 * Shows a customer's tag refund history in a list and lets the user cancel a request. onCreate
 * wires up the list, adapter and presenter, and onResume asks the presenter for history whenever
 * the local list is empty. The adapter reports a chosen request id through getReqID, which asks
 * for confirmation before the presenter cancels. Presenter results come back through the
 * contract's view methods, which update listTagRefundHistory and push it to the adapter. While
 * started, the activity takes sticky customer events that replace the customer used for later
 * requests.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.Refund.TagRefund.History;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.jalvavia.mobile.R;
import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.data.model.TagRefundHistory;
import com.jalvavia.mobile.eventbus.CustomerEvent;
import com.jalvavia.mobile.listener.ReqIdListener;
import com.jalvavia.mobile.ui.Adapter.Refund.TagRefundHistoryAdapter;
import com.jalvavia.mobile.utility.ConstantData;
import com.jalvavia.mobile.utility.CustomToast;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TagRefundHistoryActivity extends AppCompatActivity implements View.OnClickListener, ReqIdListener, ITagRefundHistoryContract.View {

    @BindView(R.id.list_history)
    RecyclerView listHistory;
    @BindView(R.id.tv_no_item)
    TextView tvNoItem;
    List<TagRefundHistory> listTagRefundHistory;
    TagRefundHistoryPresenter mPresenter;
    TagRefundHistoryAdapter adapter;
    /**
     * Starts as the global customer; a sticky CustomerEvent delivered after onStart replaces it.
     */
    Customer customer = ConstantData.CUSTOMER;
    /**
     * Holds the id last passed to getReqID so that onLoadedSuccess can find the row to mark as
     * cancelled.
     */
    String reqID;
    CustomToast toast = new CustomToast();

    @Override
    protected void onResume() {
        super.onResume();
        // onLoadedTagRefundHistory appends rather than replaces. Loading only while the list is
        // empty keeps a second resume from adding a duplicate copy of the rows. An empty server
        // result leaves the list empty, so every later resume asks again.
        if (listTagRefundHistory.size() == 0)
            mPresenter.prepareTagRefundHistory(customer, "2","T",4,1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag_refund_history);
        ButterKnife.bind(this);

        mPresenter = new TagRefundHistoryPresenter(this);

        adapter = new TagRefundHistoryAdapter(this, this);
        adapter.setCustomer(customer);
        // Must exist before onResume reads its size, and onCreate always runs first.
        listTagRefundHistory = new ArrayList<>();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        listHistory.setLayoutManager(layoutManager);
        listHistory.setAdapter(adapter);
    }

    @OnClick(R.id.bt_close)
    @Optional
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.bt_close:
               finish();
                break;
        }
    }

    @Override
    public void getReqID(final String reqID) {
        this.reqID = reqID;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.cancel_record_message);
        builder.setNegativeButton(R.string.cancel, null);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Request code 3 and operation 2 are passed through to the presenter. The OK
                // result is set as soon as the user confirms, before the cancellation response
                // arrives.
                mPresenter.prepareTagRefundCancel(customer,reqID,3,2);
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
            }
        });
        builder.show();
    }

    @Override
    public void onLoadedSuccess(int operation) {
        // Only the first row whose request id equals reqID is changed. The list then shows the
        // cancellation locally without reloading from the server.
        for (int i = 0; i < listTagRefundHistory.size(); i++) {
            if (listTagRefundHistory.get(i).getReqId().equals(reqID)) {
                listTagRefundHistory.get(i).setStatus("CANCELLED");
                listTagRefundHistory.get(i).setState("X");
                break;
            }
        }

        CustomToast.toastIconSuccess(TagRefundHistoryActivity.this);
        adapter.setData(listTagRefundHistory);
    }

    @Override
    public void onLoadedFailure(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.warning));
        builder.setMessage(message);
        builder.setPositiveButton(R.string.ok, null);
        builder.show();
    }

    @Override
    public void onLoadedTagRefundHistory(List<TagRefundHistory> tagRefundHistories, int operation) {
        // Rows are added to whatever the list already holds.
        listTagRefundHistory.addAll(tagRefundHistories);
        adapter.setData(listTagRefundHistory);
        // The empty label is shown while the list is empty and hidden once it has rows.
        if (listTagRefundHistory.size() == 0){
            tvNoItem.setVisibility(View.VISIBLE);
        } else {
            tvNoItem.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop limits delivery to the started
        // activity. Because the subscriber is sticky, the latest CustomerEvent arrives right after
        // registration.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true)
    public void onTagRefundHistoryEvent(CustomerEvent event) {
        customer = event.getCustomer();
        // The adapter keeps its own customer reference, so it is updated together with the field.
        adapter.setCustomer(customer);
    }

}
