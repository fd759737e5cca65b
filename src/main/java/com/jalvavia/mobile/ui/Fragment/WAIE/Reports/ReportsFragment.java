/*
 * A fragment that builds the list of reports the current customer may open and shows them two per
 * row through ReportAdapter, which launches each report when tapped. onCreateView binds views with
 * ButterKnife and registers on the default EventBus. It then chooses titles from the customer's
 * account type and registration type. A sticky CustomerEvent subscriber replaces the customer used
 * for that choice, and onDestroy unregisters. Five fixed report cards in the layout route their
 * clicks to onClick, which starts a report Activity only when the network is available and
 * otherwise shows an error toast.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Reports;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.jalvavia.mobile.R;
import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.eventbus.CustomerEvent;
import com.jalvavia.mobile.ui.Activity.WAIE.Reports.FleetWiseFuelUsage.FleetWiseFuelUsageActivity;
import com.jalvavia.mobile.ui.Activity.WAIE.Reports.FuelConsumptionByCustomer.FuelConsumptionByCustomerActivity;
import com.jalvavia.mobile.ui.Activity.WAIE.Reports.MonthlyQuata.MonthlyQuotaVarianceSummaryActivity;
import com.jalvavia.mobile.ui.Activity.WAIE.Reports.MontlyTransactionStatementActivity.MonthlyTransactionStatementActivity;
import com.jalvavia.mobile.ui.Activity.WAIE.Reports.StationInfoList.StationInfoListActivity;
import com.jalvavia.mobile.ui.Fragment.WAIE.Reports.Adapter.ReportAdapter;
import com.jalvavia.mobile.utility.ConstantData;
import com.jalvavia.mobile.utility.CustomToast;
import com.jalvavia.mobile.utility.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ReportsFragment extends Fragment implements View.OnClickListener {
    @BindView(R.id.card_fleet_wise_fuel_usage)
    CardView fleetWiseFuelUsage;
    @BindView(R.id.card_montly_transaction_statement)
    CardView montlyTransactionStatement;
    @BindView(R.id.card_fuel_consumption_by_customer)
    CardView fuelConsumptionByCustomer;
    @BindView(R.id.card_monthly_quota_variance_summary)
    CardView monthlyQuotaVarianceSummary;
    @BindView(R.id.card_station_info_list)
    CardView stationInfoList;
    @BindView(R.id.reportRecycler)
    RecyclerView reportRecycler;
    Intent intent;
    View parentView;
    ReportAdapter reportAdapter;
    List<String> reportNameList;
    ReportsFragment mContext;
    /**
     * Starts from the shared ConstantData.CUSTOMER and is replaced by onCustomerEvent. Only
     * onCreateView reads it.
     */
    Customer customer = ConstantData.CUSTOMER;
    CustomerEvent customerEvent;
    private RecyclerView.LayoutManager mLayoutManager;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.fragment_reports, container, false);
        // Binding must happen before reportRecycler is used below. It fills the @BindView fields
        // and sends the five card clicks to onClick.
        ButterKnife.bind(this, parentView);
        // Register once per fragment instance, before the account-type checks. Because the
        // subscriber is sticky, the last posted CustomerEvent is delivered inside this call, so
        // customer already reflects it below.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // A new list on each view creation, so titles never pile up when the view is recreated.
        reportNameList = new ArrayList<>();
        mContext = this;

        if (customer.getAccountType().equalsIgnoreCase("D")) {
            reportNameList.add(getResources().getString(R.string.fleet_wise_fuel_usage));
            reportNameList.add(getResources().getString(R.string.fuel_consumption_by_customer));
            reportNameList.add(getResources().getString(R.string.monthly_quota_variance_summary));
            reportNameList.add(getResources().getString(R.string.station_info_list));

        }
        // This is checked separately from D, but a single value can match only one of them, so at
        // most one branch adds titles.
        if (customer.getAccountType().equalsIgnoreCase("C")) {
            if (customer.getRegType().equalsIgnoreCase("I")) {
                reportNameList.add(getResources().getString(R.string.station_info_list));
            } else {
                reportNameList.add(getResources().getString(R.string.montly_transaciton_satement));
                reportNameList.add(getResources().getString(R.string.fleet_wise_fuel_usage));
                reportNameList.add(getResources().getString(R.string.fuel_consumption_by_customer));
                reportNameList.add(getResources().getString(R.string.monthly_quota_variance_summary));
                reportNameList.add(getResources().getString(R.string.station_info_list));

            }
        }
        reportAdapter = new ReportAdapter(reportNameList, getContext());
        // Two columns: the five-title case fills rows of 2, 2 and 1 cards.
        reportRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
        reportRecycler.setAdapter(reportAdapter);

        return parentView;
    }

    @OnClick({R.id.card_montly_transaction_statement, R.id.card_fleet_wise_fuel_usage, R.id.card_fuel_consumption_by_customer, R.id.card_monthly_quota_variance_summary, R.id.card_station_info_list})
    @Optional
    @Override
    public void onClick(View v) {
        // Every case follows the same pattern. With a connection, it starts the report with
        // FLAG_ACTIVITY_NEW_TASK; without one, it shows the connection_error toast and stays on
        // this screen. Any other id falls to the empty default.
        switch (v.getId()) {
            case R.id.card_montly_transaction_statement:
                if (Utils.isNetworkAvailable(getActivity())) {
                    intent = new Intent(getActivity(), MonthlyTransactionStatementActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else
                    CustomToast.toastIconErrorOptional(getActivity(), getResources().getString(R.string.connection_error));
                break;
            case R.id.card_fleet_wise_fuel_usage:
                if (Utils.isNetworkAvailable(getActivity())) {
                    intent = new Intent(getActivity(), FleetWiseFuelUsageActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else
                    CustomToast.toastIconErrorOptional(getActivity(), getResources().getString(R.string.connection_error));
                break;

            case R.id.card_fuel_consumption_by_customer:
                if (Utils.isNetworkAvailable(getActivity())) {
                    intent = new Intent(getActivity(), FuelConsumptionByCustomerActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else
                    CustomToast.toastIconErrorOptional(getActivity(), getResources().getString(R.string.connection_error));
                break;
            case R.id.card_monthly_quota_variance_summary:
                if (Utils.isNetworkAvailable(getActivity())) {
                    intent = new Intent(getActivity(), MonthlyQuotaVarianceSummaryActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else
                    CustomToast.toastIconErrorOptional(getActivity(), getResources().getString(R.string.connection_error));
                break;

            case R.id.card_station_info_list:
                if (Utils.isNetworkAvailable(getActivity())) {
                    intent = new Intent(getActivity(), StationInfoListActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else
                    CustomToast.toastIconErrorOptional(getActivity(), getResources().getString(R.string.connection_error));
                break;

            default:
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView. This runs once per fragment lifetime, while
        // onCreateView can run several times, which is why registration there checks isRegistered
        // first: EventBus rejects registering the same subscriber twice.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Because it is sticky, this also receives the last CustomerEvent posted before registration.
     * Updating customer here does not rebuild the report list; the new value takes effect the next
     * time onCreateView runs.
     */
    @Subscribe(sticky = true)
    public void onCustomerEvent(CustomerEvent customerEvent) {
        this.customerEvent = customerEvent;
        customer = customerEvent.getCustomer();
    }
}
