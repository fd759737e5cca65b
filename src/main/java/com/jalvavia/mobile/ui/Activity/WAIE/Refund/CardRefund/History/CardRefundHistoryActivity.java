/*
 * Lists the customer's card refund requests and lets one be cancelled. onCreate builds the
 * presenter, the adapter and an empty list; onResume asks the presenter for the history, whose
 * rows arrive in onLoadedCardRefundHistory. A row's cancel reaches getReqID, which asks for
 * confirmation and then asks the presenter to cancel; onLoadedSuccess marks that row cancelled in
 * the local list rather than fetching again. The customer starts as ConstantData.CUSTOMER and is
 * replaced by the sticky CustomerEvent while the screen is started.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.Refund.CardRefund.History;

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
import com.jalvavia.mobile.data.model.CardRefundHistory;
import com.jalvavia.mobile.eventbus.CustomerEvent;
import com.jalvavia.mobile.listener.ReqIdListener;
import com.jalvavia.mobile.ui.Adapter.Refund.CardRefundHistoryAdapter;
import com.jalvavia.mobile.utility.ConstantData;
import com.jalvavia.mobile.utility.CustomToast;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CardRefundHistoryActivity extends AppCompatActivity implements View.OnClickListener, ReqIdListener, ICardRefundHistoryContract.View {

    @BindView(R.id.list_history)
    RecyclerView listHistory;
    @BindView(R.id.tv_no_item)
    TextView tvNoItem;
    /**
     * Rows on screen: each history load appends to it, and a successful cancel edits a row in
     * place.
     */
    List<CardRefundHistory> listCardRefundHistory;
    CardRefundHistoryPresenter mPresenter;
    CardRefundHistoryAdapter adapter;
    Customer customer = ConstantData.CUSTOMER;
    /**
     * Only the latest confirmed request id is kept, and onLoadedSuccess uses it to find the row to
     * mark.
     */
    String reqID;
    CustomToast toast = new CustomToast();

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches only while the list is empty. onLoadedCardRefundHistory appends, so refetching on
        // every resume would duplicate rows. The list is created in onCreate, which runs before
        // onResume.
        if (listCardRefundHistory.size() == 0)
            mPresenter.prepareCardRefundHistory(customer, "2","C",4,1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_refund_history);
        ButterKnife.bind(this);

        mPresenter = new CardRefundHistoryPresenter(this);

        adapter = new CardRefundHistoryAdapter(this, this);
        // The adapter checks the cancel right on this customer.
        adapter.setCustomer(customer);
        listCardRefundHistory = new ArrayList<>();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        listHistory.setLayoutManager(layoutManager);
        listHistory.setAdapter(adapter);
    }

    @OnClick(R.id.bt_close)
    @Optional
    @Override
    public void onClick(View view) {
        // bt_close is optional in the layout; closing keeps whatever result getReqID has already
        // set.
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
                mPresenter.prepareCardRefundCancel(customer,reqID,3,2);
                // RESULT_OK is set when the user confirms, before the server replies; the screen
                // stays open.
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
            }
        });
        builder.show();
    }

    @Override
    public void onLoadedSuccess(int operation) {
        // Linear search for the first row whose id equals reqID; with ids A, B, C and reqID B, row
        // B becomes CANCELLED with state X. With no match the list stays as it is, but the toast
        // still shows and the adapter is refreshed.
        for (int i = 0; i < listCardRefundHistory.size(); i++) {
            if (listCardRefundHistory.get(i).getReqId().equals(reqID)) {
                listCardRefundHistory.get(i).setStatus("CANCELLED");
                listCardRefundHistory.get(i).setState("X");
                break;
            }
        }

        CustomToast.toastIconSuccess(CardRefundHistoryActivity.this);
        adapter.setData(listCardRefundHistory);
    }

    @Override
    public void onLoadedFailure(String message) {
        // Shows failures from both the history load and the cancel; the list is left unchanged.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.warning));
        builder.setMessage(message);
        builder.setPositiveButton(R.string.ok, null);
        builder.show();
    }

    @Override
    public void onLoadedCardRefundHistory(List<CardRefundHistory> cardRefundHistories, int operation) {
        // The adapter always gets the whole accumulated list, not only the new rows.
        listCardRefundHistory.addAll(cardRefundHistories);
        adapter.setData(listCardRefundHistory);
        // The empty label is shown while the list is empty and hidden once it has rows.
        if (listCardRefundHistory.size() == 0){
            tvNoItem.setVisibility(View.VISIBLE);
        } else {
            tvNoItem.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs after onCreate, so the sticky CustomerEvent delivered on registering finds
        // the adapter already built.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true)
    public void onCardRefundHistoryEvent(CustomerEvent event) {
        // From here the event's customer serves later requests and the adapter's cancel check; an
        // event whose customer was never set puts null here.
        customer = event.getCustomer();
        adapter.setCustomer(customer);
    }

}
