/*
 * Shows report titles as cards in a RecyclerView and opens the matching report screen when a card
 * is tapped. The constructor takes the caller's title list and a Context and fills a fixed
 * five-entry colour palette. onBindViewHolder sets each card's title and a palette colour chosen
 * by position. It also attaches a click listener that compares the title with string resources to
 * pick which Activity to start. ResultViewHolder looks up the card's child views once, so binding
 * does no view lookups.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Reports.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvavia.mobile.R;
import com.jalvavia.mobile.ui.Activity.WAIE.Reports.CustomerStatment.CustomerStatment;
import com.jalvavia.mobile.ui.Activity.WAIE.Reports.FleetWiseFuelUsage.FleetWiseFuelUsageActivity;
import com.jalvavia.mobile.ui.Activity.WAIE.Reports.FuelConsumptionByCustomer.FuelConsumptionByCustomerActivity;
import com.jalvavia.mobile.ui.Activity.WAIE.Reports.MonthlyQuata.MonthlyQuotaVarianceSummaryActivity;
import com.jalvavia.mobile.ui.Activity.WAIE.Reports.MontlyTransactionStatementActivity.MonthlyTransactionStatementActivity;
import com.jalvavia.mobile.ui.Activity.WAIE.Reports.StationInfoList.StationInfoListActivity;

import java.util.ArrayList;
import java.util.List;

public class ReportAdapter extends RecyclerView.Adapter<ReportAdapter.ResultViewHolder> {
    /**
     * Used both to read the title strings that clicks compare against and to start the report
     * activities.
     */
    private final Context context;
    /**
     * The caller's list is stored by reference and read at bind and click time, so the titles and
     * item count follow whatever that list holds then.
     */
    List<String> reportList;
    View v;
    Intent intent;
    List<Integer> colorList = new ArrayList<>();

    public interface RecyclerViewItemClickListener {
        void clickOnItem(String string);
    }

    public ReportAdapter(List<String> reportList, Context context) {

        this.context = context;
        this.reportList = reportList;
        // Colours repeat every five cards, in the order added here.
        colorList.add(R.color.color1);
        colorList.add(R.color.color2);
        colorList.add(R.color.color14);
        colorList.add(R.color.color16);
        colorList.add(R.color.color6);

    }


    @NonNull
    @Override
    public ReportAdapter.ResultViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.reportview, parent, false);
        ReportAdapter.ResultViewHolder viewHolder = new ReportAdapter.ResultViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ReportAdapter.ResultViewHolder holder, int position) {
        // The title comes straight from the list, and the background colour below cycles the
        // palette by position. For example, position 7 takes 7 % 5 = 2, the third entry, color14.
        // The constructor always adds five entries, so the modulo never divides by zero.
        holder.txtReportName.setText(reportList.get(position));
        // colorList holds color resource ids, so resolve them to color values
        holder.view_text.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), colorList.get(position % colorList.size())));

        // The listener uses the position captured when this card was bound. The title is compared
        // with each report's string resource in turn, with separate ifs rather than else-if, so
        // every match starts its Activity and a title that matches none opens nothing.
        holder.card_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (reportList.get(position).equals(context.getResources().getString(R.string.custstatment))) {
                    intent = new Intent(context, CustomerStatment.class);
                    // Starting an Activity from a Context that may not be an Activity needs
                    // FLAG_ACTIVITY_NEW_TASK, so each launch below sets it too.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
                    if (reportList.get(position).equals(context.getResources().getString(R.string.montly_transaciton_satement))) {
                        intent = new Intent(context, MonthlyTransactionStatementActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                }
                if (reportList.get(position).equals(context.getResources().getString(R.string.fleet_wise_fuel_usage))) {
                    intent = new Intent(context, FleetWiseFuelUsageActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }

                    if (reportList.get(position).equals(context.getResources().getString(R.string.fuel_consumption_by_customer))) {
                    intent = new Intent(context, FuelConsumptionByCustomerActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
                if (reportList.get(position).equals(context.getResources().getString(R.string.monthly_quota_variance_summary))) {
                    intent = new Intent(context, MonthlyQuotaVarianceSummaryActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }

                if (reportList.get(position).equals(context.getResources().getString(R.string.station_info_list))) {
                    intent = new Intent(context, StationInfoListActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows the live title list, so an empty list shows no cards.
        return reportList.size();
    }

    /**
     * As a non-static inner class, each holder keeps a reference to its adapter.
     */
    public class ResultViewHolder extends RecyclerView.ViewHolder {
        ImageView imgReport;
        ConstraintLayout view_text;
        TextView txtReportName;
        CardView card_view;

        ResultViewHolder(View itemView) {
            super(itemView);
            // These ids are looked up in R.layout.reportview, the layout inflated in
            // onCreateViewHolder.
            imgReport = itemView.findViewById(R.id.img_report);
            txtReportName = itemView.findViewById(R.id.tv_report_name);
            card_view = itemView.findViewById(R.id.card_report_view);
            view_text = itemView.findViewById(R.id.view_text);
        }
    }
}
