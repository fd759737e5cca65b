/*
 * Lists a customer's service transfer requests and lets the user cancel one. onResume asks
 * ServiceTransferHistoryPresenter for the full history; the result refills
 * listServiceTransferHistory and goes to ServiceTransferHistoryAdapter. The adapter reports taps
 * back through RequestListener: getReqID asks for confirmation and requests a cancel, and
 * getRequestDetail opens a detail dialog. After a successful cancel, the matching row is marked
 * cancelled in place and operationResult is set, so leaving the screen returns RESULT_OK to the
 * caller. A sticky CustomerEvent replaces the customer used by both requests and by the adapter.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.Account.ServiceTransfer.ServiceTransferHistory;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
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
import com.jalvavia.mobile.data.model.ServiceTransferHistory;
import com.jalvavia.mobile.eventbus.CustomerEvent;
import com.jalvavia.mobile.eventbus.WAIE.Account.RequestDetailEvent;
import com.jalvavia.mobile.listener.RequestListener;
import com.jalvavia.mobile.ui.Activity.WAIE.WaieMenu.WAIEMenuActivity;
import com.jalvavia.mobile.ui.Adapter.Account.ServiceTransferHistoryAdapter;
import com.jalvavia.mobile.ui.Dialog.DialogRequestDetail;
import com.jalvavia.mobile.utility.ConstantData;
import com.jalvavia.mobile.utility.CustomToast;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ServiceTransferHistoryActivity extends AppCompatActivity implements View.OnClickListener,RequestListener, IServiceTransferHistoryContract.View {
    ServiceTransferHistoryPresenter mPresenter;
    /**
     * The activity owns this single list instance. It is cleared and refilled rather than
     * replaced, so cancel updates always edit the rows on screen.
     */
    List<ServiceTransferHistory> listServiceTransferHistory;
    ServiceTransferHistoryAdapter adapter;
    Customer customer =ConstantData.CUSTOMER;
    @BindString(R.string.warning)
    String warning;
    @BindString(R.string.cancel)
    String cancel;
    @BindString(R.string.ok)
    String ok;
    @BindString(R.string.cancel_transfer)
    String cancelTransfer;
    @BindString(R.string.cancel_transfer_message)
    String cancelTransferMessage;
    @BindView(R.id.ryc_history)
    RecyclerView listHistory;
    @BindView(R.id.tv_no_item)
    TextView tvNoItem;
    Context mContext;
    /**
     * Holds the request id from the last getReqID call. The confirm button and onLoadedSuccess
     * both read it, so a cancel updates the row the user last picked.
     */
    String reqId=null;
    RequestDetailEvent requestDetailEvent;
    /**
     * Set to 1 after a successful cancel. onBackPressed then reports RESULT_OK.
     */
    int operationResult=0;
    CustomToast toast=new CustomToast();

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume with empty filters, company code 4 and operation type 1. Returning
        // to the screen therefore reloads the list and drops earlier local edits.
        mPresenter.prepareServiceTransferHistory(customer,"","","","","",4,1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_transfer_history);
        ButterKnife.bind(this);
        mPresenter=new ServiceTransferHistoryPresenter(this);
        // The activity is passed as the RequestListener, so taps in the list drive getReqID and
        // getRequestDetail.
        adapter=new ServiceTransferHistoryAdapter(this,this);
        requestDetailEvent = new RequestDetailEvent();
        mContext = this;
        listServiceTransferHistory=new ArrayList<>();
        LinearLayoutManager lmg=new LinearLayoutManager(this);
        listHistory.setLayoutManager(lmg);
        listHistory.setAdapter(adapter);
    }

    @OnClick(R.id.bt_close)
    @Optional
    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.bt_close){
            // Closing goes through onBackPressed, so a successful cancel is still reported to the
            // caller.
            onBackPressed();
        }
    }
    @Override
    public void getReqID(String reqID) {
        reqId=reqID;
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setTitle(cancelTransfer);
        builder.setMessage(cancelTransferMessage);
        builder.setNegativeButton(cancel,null);
        builder.setPositiveButton(ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The cancel uses company code 3 and operation type 2. reqId is read when the
                // button is pressed, not when the dialog was built.
                mPresenter.prepareServiceTransferHistoryCancelled(customer, reqId, 3, 2);
            }
        });
        builder.show();
    }
    @Override
    public void onLoadedSuccess(int operationType) {
        // 2: a transfer request was cancelled
        if (operationType==2){
            toast.toastIconSuccess(this);

            for (int i = 0; i < listServiceTransferHistory.size(); i++) {
                // Only the first row whose id equals reqId is marked. For example, cancelling
                // request "A" among rows "B" and "A" turns the second row to state X and status
                // CANCELLED.
                if (listServiceTransferHistory.get(i).getReqId().equals(reqId)){
                    listServiceTransferHistory.get(i).setState("X");
                    listServiceTransferHistory.get(i).setStatus("CANCELLED");
                    break;
                }
            }
            // The list is redrawn from local data instead of being reloaded from the server.
            adapter.setData(listServiceTransferHistory);
            operationResult=1;
        }
    }
    @Override
    public void onLoadedFailure(String message) {
        android.app.AlertDialog.Builder builder=new android.app.AlertDialog.Builder(this);
        builder.setTitle(warning);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.ok,null);
        builder.show();
    }
    @Override
    public void onLoadedServiceTransferHistory(List<ServiceTransferHistory> listTransferHistory, int operationType) {
        // 1: the history list was read
        if (operationType==1){

            // Refills the existing list so later cancel updates find these rows. A null response
            // leaves the list empty and shows the no-item label.
            listServiceTransferHistory.clear();
            if (listTransferHistory != null)
                listServiceTransferHistory.addAll(listTransferHistory);
            adapter.setData(listServiceTransferHistory);

            tvNoItem.setVisibility(listServiceTransferHistory.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }
    @Override
    public void onBackPressed() {
        // Only after a cancellation does the caller get RESULT_OK with listClear set to 1.
        // Otherwise the activity finishes without setting a result, and the caller sees
        // RESULT_CANCELED.
        if (operationResult==1) {
            Intent i=new Intent(this,WAIEMenuActivity.class);
            i.putExtra("listClear",1);
            setResult(Activity.RESULT_OK,i);
        }
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true)
    public void onCustomerEvent(CustomerEvent event){
        customer = event.getCustomer();
        // The adapter is created in onCreate, before onStart registers, so it exists when the
        // sticky event is delivered on registration.
        adapter.setCustomer(customer);
    }
    @Override
    public void getRequestDetail(String reqID, String transferDate, String qty, String status, String ownerName) {
        // reqDesc carries the owner name, and detailType tells DialogRequestDetail that this is a
        // service transfer.
        RequestDetailEvent requestDetailEvent = new RequestDetailEvent();
        requestDetailEvent.setReqID(reqID);
        requestDetailEvent.setReqDate(transferDate);
        requestDetailEvent.setQty(qty);
        requestDetailEvent.setStatus(status);
        requestDetailEvent.setReqDesc(ownerName);
        requestDetailEvent.setDetailType("ServiceTransfer");

        DialogFragment mDialogFragment = new DialogRequestDetail(requestDetailEvent);
        // Back presses and outside taps do not close this dialog.
        mDialogFragment.setCancelable(false);
        mDialogFragment.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Translucent);
        mDialogFragment.show(getSupportFragmentManager(),"");
    }
}
