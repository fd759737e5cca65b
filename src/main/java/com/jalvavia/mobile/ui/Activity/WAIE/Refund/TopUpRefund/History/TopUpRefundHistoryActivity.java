/*
 * Shows the customer's top-up refund history in a list and lets the user cancel a request.
 * onCreate binds views and creates the presenter and adapter; onResume asks the presenter for
 * history only while the local list is empty, and the presenter answers through
 * onLoadedTopUpRefundHistory, onLoadedSuccess or onLoadedFailure. getReqID, the listener callback
 * handed to the adapter, asks for confirmation before sending a cancel, and on success the
 * matching row is marked cancelled in place. A sticky CustomerEvent received while started
 * replaces the customer used for both requests.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.Refund.TopUpRefund.History;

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
import com.jalvavia.mobile.data.model.TopUpRefundHistory;
import com.jalvavia.mobile.eventbus.CustomerEvent;
import com.jalvavia.mobile.listener.ReqIdListener;
import com.jalvavia.mobile.ui.Adapter.Refund.TopUpRefundHistoryAdapter;
import com.jalvavia.mobile.utility.ConstantData;
import com.jalvavia.mobile.utility.CustomToast;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TopUpRefundHistoryActivity extends AppCompatActivity implements View.OnClickListener, ReqIdListener, ITopUpRefundHistoryContract.View {

  /**
   * Starts from the shared ConstantData value and is replaced when onTagRefundHistoryEvent
   * receives a CustomerEvent.
   */
  Customer customer = ConstantData.CUSTOMER;
  TopUpRefundHistoryAdapter adapter;
  TopUpRefundHistoryPresenter mPresenter;

  List<TopUpRefundHistory> listTopUpRefundHistory;
  @BindView(R.id.tv_no_item)
  TextView tvNoItem;
  @BindView(R.id.list_history)
  RecyclerView listHistory;
  /**
   * Id of the request last chosen for cancelling; onLoadedSuccess matches rows against it.
   */
  String reqID;

  @Override
  protected void onResume() {
    super.onResume();
    // The list is created in onCreate, which runs before onResume, so it is not null here; once
    // rows are held, coming back to the screen does not reload them, but a load that returned no
    // rows is repeated on each resume.
    if (listTopUpRefundHistory.size() == 0) {
      mPresenter.prepareTopUpRefundHistory(customer, "3", 4, 1);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_top_up_refund_history);
    ButterKnife.bind(this);
    mPresenter = new TopUpRefundHistoryPresenter(this);
    adapter = new TopUpRefundHistoryAdapter(this,this);
    listTopUpRefundHistory = new ArrayList<>();

    LinearLayoutManager manager = new LinearLayoutManager(this);
    listHistory.setLayoutManager(manager);
    listHistory.setAdapter(adapter);
  }


  @OnClick(R.id.bt_close)
  @Optional
  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.bt_close:
        finish();
        break;
    }
  }

  @Override
  public void getReqID(String reqID) {
    // Stored before the dialog opens because the confirm handler and the later success callback
    // both read it.
    this.reqID = reqID;
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle(R.string.cancel_record_message);
    builder.setNegativeButton(R.string.cancel, null);
    builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        // The result is set as soon as the user confirms, without waiting for the server reply, so
        // the caller gets RESULT_OK when this screen finishes even if the cancel then fails.
        mPresenter.prepareTopUpRefundCancel(customer, reqID, 3, 2);
        Intent mIntentMain1 = new Intent();
        setResult(RESULT_OK, mIntentMain1);

      }
    });
    builder.show();
  }

  @Override
  public void onLoadedSuccess(int operationType) {
    // Only the first row whose request id equals reqID is changed, and only locally, without
    // reloading from the server; if no row matches, the list is unchanged but the success toast
    // still shows.
    for (int i = 0; i < listTopUpRefundHistory.size(); i++) {
      if (listTopUpRefundHistory.get(i).getReqId().equals(reqID)) {
        listTopUpRefundHistory.get(i).setStatus("CANCELLED");
        listTopUpRefundHistory.get(i).setState("X");
        break;
      }
    }
    CustomToast.toastIconSuccess(this);
    adapter.setData(listTopUpRefundHistory);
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
  public void onLoadedTopUpRefundHistory(List<TopUpRefundHistory> listTopUpRefundHistory, int operationType) {
    // Adds to the rows already held, it does not replace them. The "no items" label is shown
    // while the list is empty and hidden once it has rows.
    this.listTopUpRefundHistory.addAll(listTopUpRefundHistory);
    adapter.setData(this.listTopUpRefundHistory);

    if (this.listTopUpRefundHistory.size() == 0)
      tvNoItem.setVisibility(View.VISIBLE);
    else
      tvNoItem.setVisibility(View.GONE);
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Paired with the unregister in onStop, so events are delivered only while the activity is
    // started.
    EventBus.getDefault().register(this);
  }

  @Override
  protected void onStop() {
    super.onStop();
    EventBus.getDefault().unregister(this);
  }

  /**
   * Being sticky, the last posted CustomerEvent is delivered on registration in onStart even if it
   * was posted before this screen opened; the adapter gets the same customer.
   */
  @Subscribe(sticky = true)
  public void onTagRefundHistoryEvent(CustomerEvent event) {
    customer = event.getCustomer();
    adapter.setCustomer(customer);
  }
}
