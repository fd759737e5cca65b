/*
 * Connects ReportsFragment's annotated fields to the views of its inflated layout and routes the
 * five report cards' clicks to ReportsFragment.onClick. The constructor finds each view in source,
 * checks its type, stores it on the fragment and installs a debouncing click listener. It keeps
 * each clicked view so that unbind can later detach those listeners and null the fragment's
 * fields. ButterKnife.bind in the fragment's onCreateView creates this object.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Reports;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavia.mobile.R;

public class ReportsFragment_ViewBinding implements Unbinder {
  private ReportsFragment target;

  /**
   * Kept only so that unbind can remove this view's listener. The fragment's own field is cleared
   * separately.
   */
  private View fleetWiseFuelUsageClickView;

  private View montlyTransactionStatementClickView;

  private View fuelConsumptionByCustomerClickView;

  private View monthlyQuotaVarianceSummaryClickView;

  private View stationInfoListClickView;

  @UiThread
  public ReportsFragment_ViewBinding(final ReportsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming the quoted field if the id is not in
    // the layout, so every card must exist in fragment_reports.
    view = Utils.findRequiredView(source, R.id.card_fleet_wise_fuel_usage, "field 'fleetWiseFuelUsage'");
    // castView also throws an IllegalStateException if the found view is not a CardView.
    target.fleetWiseFuelUsage = Utils.castView(view, R.id.card_fleet_wise_fuel_usage, "field 'fleetWiseFuelUsage'", CardView.class);
    fleetWiseFuelUsageClickView = view;
    // DebouncingOnClickListener ignores further clicks on debounced views until the current one
    // has been handled, so a quick double tap starts a single report.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_montly_transaction_statement, "field 'montlyTransactionStatement'");
    target.montlyTransactionStatement = Utils.castView(view, R.id.card_montly_transaction_statement, "field 'montlyTransactionStatement'", CardView.class);
    montlyTransactionStatementClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_fuel_consumption_by_customer, "field 'fuelConsumptionByCustomer'");
    target.fuelConsumptionByCustomer = Utils.castView(view, R.id.card_fuel_consumption_by_customer, "field 'fuelConsumptionByCustomer'", CardView.class);
    fuelConsumptionByCustomerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_monthly_quota_variance_summary, "field 'monthlyQuotaVarianceSummary'");
    target.monthlyQuotaVarianceSummary = Utils.castView(view, R.id.card_monthly_quota_variance_summary, "field 'monthlyQuotaVarianceSummary'", CardView.class);
    monthlyQuotaVarianceSummaryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_station_info_list, "field 'stationInfoList'");
    target.stationInfoList = Utils.castView(view, R.id.card_station_info_list, "field 'stationInfoList'", CardView.class);
    stationInfoListClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The recycler gets no click listener here; its items handle their own taps in ReportAdapter.
    target.reportRecycler = Utils.findRequiredViewAsType(source, R.id.reportRecycler, "field 'reportRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ReportsFragment target = this.target;
    // A second unbind is an error. Clearing target just below is what makes this check catch it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fleetWiseFuelUsage = null;
    target.montlyTransactionStatement = null;
    target.fuelConsumptionByCustomer = null;
    target.monthlyQuotaVarianceSummary = null;
    target.stationInfoList = null;
    target.reportRecycler = null;

    // Removing the listeners drops their references to the fragment, so the card views no longer
    // keep it reachable after unbinding.
    fleetWiseFuelUsageClickView.setOnClickListener(null);
    fleetWiseFuelUsageClickView = null;
    montlyTransactionStatementClickView.setOnClickListener(null);
    montlyTransactionStatementClickView = null;
    fuelConsumptionByCustomerClickView.setOnClickListener(null);
    fuelConsumptionByCustomerClickView = null;
    monthlyQuotaVarianceSummaryClickView.setOnClickListener(null);
    monthlyQuotaVarianceSummaryClickView = null;
    stationInfoListClickView.setOnClickListener(null);
    stationInfoListClickView = null;
  }
}
