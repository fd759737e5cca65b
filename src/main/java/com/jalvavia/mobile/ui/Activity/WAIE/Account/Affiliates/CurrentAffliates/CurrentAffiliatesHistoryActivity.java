/*
 * Shows a customer's current affiliate history in a list, fetched through
 * CurrentCompanyAffiliatesHistoryPresenter and drawn by CurrentAffiliatesAdapter. onCreate binds
 * the views and builds the presenter and adapter. onStart registers for a sticky CustomerEvent
 * that replaces the customer taken from ConstantData. onResume then asks the presenter for the
 * list with company code 22. The presenter answers through the contract callbacks: a loaded list
 * goes to the adapter and toggles the no-item label, while a failure shows a warning dialog and
 * the label.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.Account.Affiliates.CurrentAffliates;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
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
import com.jalvavia.mobile.ui.Adapter.Account.CurrentAffiliatesAdapter;
import com.jalvavia.mobile.utility.ConstantData;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CurrentAffiliatesHistoryActivity extends AppCompatActivity implements View.OnClickListener, ICurrentCompanyAffiliatesHistoryContract.View {
    /**
     * Starts as the shared customer and is replaced whenever a sticky CustomerEvent arrives. It is
     * read each time the list is requested.
     */
    Customer customer = ConstantData.CUSTOMER;
    CurrentCompanyAffiliatesHistoryPresenter mPresenter;
    @BindString(R.string.warning)
    String warning;
    @BindView(R.id.list_history)
    RecyclerView listHistory;
    @BindView(R.id.tv_no_item)
    TextView tvNoItem;
    CurrentAffiliatesAdapter adapter;

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so returning to the screen reloads the list. onStart has already
        // registered for the sticky CustomerEvent, so the latest customer can reach this request.
        // Operation type 1 is passed back unchanged in onLoadedAffiliates.
        mPresenter.prepareCurrentAffiliates(customer,22,1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current_affiliates);
        ButterKnife.bind(this);
        // Must be built after ButterKnife.bind and before onResume, which uses it.
        mPresenter=new CurrentCompanyAffiliatesHistoryPresenter(this);

        adapter=new CurrentAffiliatesAdapter(this);
        LinearLayoutManager lmg=new LinearLayoutManager(this);
        listHistory.setLayoutManager(lmg);
        listHistory.setAdapter(adapter);
    }

    @OnClick(R.id.bt_close)
    @Optional
    @Override
    public void onClick(View view) {
        if(view.getId()== R.id.bt_close){
            finish();
        }
    }

    @Override
    public void onLoadedSuccess(int operationType) {

    }

    @Override
    public void onLoadedFailure(String message) {
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setTitle(warning);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.ok,null);
        builder.show();
        // The adapter is not cleared here, so rows from an earlier load stay in the list while the
        // label is shown.
        tvNoItem.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadedAffiliates(List<AffiliatesHistory> affiliatesList, int operationType) {
        // A null list counts as an empty result.
        if (affiliatesList == null)
            affiliatesList = new ArrayList<>();
        adapter.setData(affiliatesList);

        // An empty result shows the no-item label. A non-empty result hides it.
        if (affiliatesList.size()==0)
            tvNoItem.setVisibility(View.VISIBLE);
        else
            tvNoItem.setVisibility(View.GONE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Matches the registration in onStart, so no events are received while the activity is
        // stopped.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true)
    public void onCustomerEvent(CustomerEvent event){
        customer = event.getCustomer();
    }
}
