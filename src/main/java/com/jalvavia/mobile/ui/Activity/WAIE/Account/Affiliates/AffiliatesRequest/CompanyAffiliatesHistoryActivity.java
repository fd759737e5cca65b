/*
 * Shows a customer's affiliate request history in a RecyclerView and lets the user cancel a
 * request. onCreate creates the presenter, adapter and an empty list. onStart registers with
 * EventBus, so a sticky CustomerEvent can replace the customer before onResume asks the presenter
 * for the list. The presenter answers through onLoadedAffiliates, onLoadedSuccess or
 * onLoadedFailure. The adapter reports row actions through getReqID, which confirms and sends a
 * cancel, and getRequestDetail, which opens a detail dialog.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.Account.Affiliates.AffiliatesRequest;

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
import com.jalvavia.mobile.data.model.AffiliatesHistory;
import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.eventbus.CustomerEvent;
import com.jalvavia.mobile.eventbus.WAIE.Account.RequestDetailEvent;
import com.jalvavia.mobile.listener.RequestListener;
import com.jalvavia.mobile.ui.Activity.WAIE.Account.Affiliates.CurrentAffliates.ICurrentCompanyAffiliatesHistoryContract;
import com.jalvavia.mobile.ui.Adapter.Account.AffiliatesHistoryAdapter;
import com.jalvavia.mobile.ui.Dialog.DialogRequestDetail;
import com.jalvavia.mobile.utility.ConstantData;
import com.jalvavia.mobile.utility.CustomToast;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CompanyAffiliatesHistoryActivity extends AppCompatActivity implements View.OnClickListener, RequestListener, ICurrentCompanyAffiliatesHistoryContract.View {

    @BindView(R.id.list_history)
    RecyclerView listHistory;
    AffiliatesHistoryAdapter adapter;
    /**
     * Starting customer; the sticky CustomerEvent received in onStart can replace it before the
     * first load.
     */
    Customer customer = ConstantData.CUSTOMER;

    @BindView(R.id.tv_no_item)
    TextView tvNoItem;

    @BindString(R.string.warning)
    String warning;
    CustomToast toast = new CustomToast();
    /**
     * Working list handed to the adapter; its rows are replaced on each load and edited in place
     * after a cancel.
     */
    List<AffiliatesHistory> listAffiliatesHistory;

    /**
     * Set by getReqID and read both when OK is pressed and in onLoadedSuccess to find the
     * cancelled row.
     */
    String reqId;
    RequestDetailEvent requestDetailEvent;
    CompanyAffiliatesHistoryPresenter mPresenter;

    /**
     * Request type 4 with operation type 1 fetches the list, and running it on every resume
     * refreshes the rows after returning from another screen. mPresenter exists here because
     * onCreate always precedes onResume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.prepareCurrentAffiliates(customer, 4, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_affiliates_history);
        ButterKnife.bind(this);
        mPresenter = new CompanyAffiliatesHistoryPresenter(this);
        requestDetailEvent = new RequestDetailEvent();
        adapter = new AffiliatesHistoryAdapter(this, this);
        listAffiliatesHistory = new ArrayList<>();

        LinearLayoutManager llm = new LinearLayoutManager(this);
        listHistory.setLayoutManager(llm);
        listHistory.setAdapter(adapter);

    }

    @OnClick({R.id.bt_close})
    @Optional
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_close:
                finish();
                break;
        }
    }

    /**
     * The cancel action first asks for confirmation: Cancel just dismisses, and OK sends request
     * type 3 with operation type 2. RESULT_OK is set as soon as OK is pressed, independent of the
     * server's answer.
     */
    @Override
    public void getReqID(String reqID) {
        reqId = reqID;
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(CompanyAffiliatesHistoryActivity.this);
        alertDialogBuilder.setTitle(R.string.cancel_record_message);

        alertDialogBuilder.setNegativeButton(R.string.cancel, null);
        alertDialogBuilder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mPresenter.prepareCurrentCancel(customer, reqId, 3, 2);
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
            }
        });
        alertDialogBuilder.show();

    }

    /**
     * A single RequestDetailEvent is reused, so each call overwrites the previous values. The
     * dialog is not cancelable, so it closes only from its own controls.
     */
    @Override
    public void getRequestDetail(String reqID, String date, String remaining, String permitType, String reason) {
        requestDetailEvent.setReqID(reqID);
        requestDetailEvent.setReqDate(date);
        requestDetailEvent.setStatus(permitType);
        requestDetailEvent.setReqDesc(reason);
        requestDetailEvent.setDetailType("Affiliates");
        DialogFragment detailFragment = new DialogRequestDetail(requestDetailEvent);
        detailFragment.setCancelable(false);
        detailFragment.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Translucent);
        detailFragment.show(getSupportFragmentManager(), "");
    }

    /**
     * Only the first row whose id equals reqId is marked with state X and status CANCELLED. If no
     * row matches, the list stays as it was, but the success toast still shows.
     */
    @Override
    public void onLoadedSuccess(int operationType) {
        for (int i = 0; i < listAffiliatesHistory.size(); i++) {
            if (listAffiliatesHistory.get(i).getReqId().equals(reqId)) {
                listAffiliatesHistory.get(i).setState("X");
                listAffiliatesHistory.get(i).setStatus("CANCELLED");
                break;
            }
        }
        CustomToast.toastIconSuccess(this);
        adapter.setData(listAffiliatesHistory);
    }

    @Override
    public void onLoadedFailure(String message) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(CompanyAffiliatesHistoryActivity.this);
        alertDialogBuilder.setTitle(warning);
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setPositiveButton(R.string.ok, null);
        alertDialogBuilder.show();
    }

    @Override
    public void onLoadedAffiliates(List<AffiliatesHistory> item, int operationType) {
        // The list is reloaded on every resume, so replace rather than append
        listAffiliatesHistory.clear();
        // A null list from the presenter counts as no rows, so the empty label below is shown.
        if (item != null)
            listAffiliatesHistory.addAll(item);
        adapter.setData(listAffiliatesHistory);
        // The label is shown on an empty result and hidden otherwise.
        tvNoItem.setVisibility(listAffiliatesHistory.size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering delivers any sticky CustomerEvent already posted, before onResume starts the
        // load.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Keeps the activity and the adapter on the same customer.
     */
    @Subscribe(sticky = true)
    public void onCustomerEvent(CustomerEvent customerEvent) {
        customer = customerEvent.getCustomer();
        adapter.setCustomer(customer);
    }
}
