/*
 * Shows one transfer request and lets the user approve or deny it. onCreate loads the request with
 * reqCode 22 and result code 1, and the approve and deny buttons make the same presenter call with
 * codes 21/2 and 26/3. The presenter reports back through onLoadedSuccessServiceTransferHistory or
 * onLoadedFailure, and the result code picks the reaction: 1 fills the list adapter, while 2 or 3
 * shows a success toast and closes the screen. The customer and transferReqId fields are shared by
 * all these calls, and sticky EventBus events can replace them while the activity is started.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.Account.ServiceTransfer.ServiceTransferLoad;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.jalvavia.mobile.R;
import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.data.model.TransferLoad;
import com.jalvavia.mobile.eventbus.CustomerEvent;
import com.jalvavia.mobile.eventbus.WAIE.ServiceTransferLoadEvent;
import com.jalvavia.mobile.ui.Adapter.Account.ServiceTransferLoadAdapter;
import com.jalvavia.mobile.utility.ConstantData;
import com.jalvavia.mobile.utility.CustomToast;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ServiceTransferLoadActivity extends AppCompatActivity implements View.OnClickListener, IServiceTransferLoadContract.View {
    ServiceTransferLoadPresenter mPresenter;

    CustomToast toast = new CustomToast();
    /**
     * Starts as the global customer and can be replaced by a sticky CustomerEvent only after
     * onStart registers with EventBus, so the load in onCreate uses ConstantData.CUSTOMER.
     */
    Customer customer = ConstantData.CUSTOMER;

    @BindView(R.id.list_load)
    RecyclerView listLoad;

    ServiceTransferLoadAdapter adapter;
    /**
     * Starts as the customer's stored request id and is overwritten by ServiceTransferLoadEvent;
     * approve and deny send whichever id is current.
     */
    String transferReqId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_transfer_load);
        ButterKnife.bind(this);
        mPresenter = new ServiceTransferLoadPresenter(this);

        adapter = new ServiceTransferLoadAdapter(this);
        transferReqId = customer.getTransferReQid();
        // Request code 22 loads the transfer request; result code 1 fills the list
        mPresenter.loadServiceTransferRequest(customer, transferReqId, 22, 1);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        listLoad.setLayoutManager(layoutManager);
        listLoad.setAdapter(adapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering delivers pending sticky events at once, so the two subscribers below can run
        // on every start, not only when a new event is posted.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Because the event is sticky, the last one posted is delivered again each time the activity
     * registers, so the request reloads on every onStart as well as on each new post.
     */
    @Subscribe(sticky = true)
    public void onServiceTransferLoadEvent(ServiceTransferLoadEvent event) {
        transferReqId = event.getTransferReqId();
        mPresenter.loadServiceTransferRequest(customer, transferReqId, 22, 1);
    }

    @Subscribe(sticky = true)
    public void onCustomerEvent(CustomerEvent event) {
        customer = event.getCustomer();
    }

    @Override
    @OnClick({R.id.bt_close, R.id.btnApproved, R.id.bt_deny})
    @Optional
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_close:
                finish();
                break;
            case R.id.btnApproved:
                // Request code 21 approves the transfer
                mPresenter.loadServiceTransferRequest(customer, transferReqId, 21, 2);
                break;
            case R.id.bt_deny:
                // Request code 26 denies the transfer
                mPresenter.loadServiceTransferRequest(customer, transferReqId, 26, 3);
                break;
        }
    }

    private void showConfirmDialog(String mess) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(getResources().getString(R.string.warning));
        alertDialog.setMessage(mess);
        alertDialog.setPositiveButton(R.string.ok, null);
        alertDialog.show();
    }

    // Callbacks from the presenter
    @Override
    public void onLoadedFailure(String mess) {
        showConfirmDialog(mess);
    }

    @Override
    public void onLoadedSuccessServiceTransferHistory(List<TransferLoad> serviceTransferHistoryList, int resultCode) {
        // For example, approving sends result code 2, so a successful approval takes the
        // toast-and-finish branch; a resultCode outside 1 to 3 does nothing here.
        if (resultCode == 1) {
            adapter.setData(serviceTransferHistoryList);
        } else if (resultCode == 2) {
            CustomToast.toastIconSuccess(getApplicationContext());
            finish();
        } else if (resultCode == 3){
            CustomToast.toastIconSuccess(getApplicationContext());
            finish();
        }
    }
}
