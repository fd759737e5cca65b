/*
 * Shows paid top-up orders as checkable rows with order date, paid-on date, order id, VAT and
 * top-up amount, and filters them by order id. setData holds the full list in filterList and the
 * shown list in listRefund, and CustomFilter swaps listRefund for a matching subset. Tick changes
 * update each Refund's isOrderChecked flag and the running listOfOrderId, then pass a list to
 * RefundListener.changeTotal. Select-all disables every checkbox, and each bind then reports all
 * flagged shown orders. setData must run before filtering, since the filter reads filterList.
 */
package com.jalvavia.mobile.ui.Adapter.Refund;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvavia.mobile.R;
import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.data.model.Refund;
import com.jalvavia.mobile.listener.RefundListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TopUpRefundAdapter extends RecyclerView.Adapter<TopUpRefundAdapter.ViewHolder> implements Filterable {

    private final LayoutInflater layoutInflater;
    /**
     * listRefund is the shown list, bound by position. listOfOrderId holds the orders ticked one
     * at a time since the last clear.
     */
    List<Refund> listRefund,listOfOrderId;
    Context context;
    RefundListener listener;
    /**
     * When true, rows are drawn ticked and disabled, and each bind reports every flagged shown
     * order.
     */
    public Boolean isSelectedAll = false;
    Fragment fragment;
    /**
     * Full list from setData, which the filter searches. It is null until setData runs.
     */
    ArrayList<Refund> filterList ;
    CustomFilter filter;
    /**
     * Stays null until setCustomer is called.
     */
    Customer customer;

    public TopUpRefundAdapter(Context context, RefundListener listener, Fragment fragment) {
        this.fragment = fragment;
        // The inflater comes from the fragment's activity, so the fragment must be attached when
        // the adapter is built.
        layoutInflater = (LayoutInflater) this.fragment.getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        listRefund = new ArrayList<>();
        this.context = context;
        this.listener = listener;
        listOfOrderId = new ArrayList<>();
    }

    public List<Refund> getFilterList() {
        return listRefund;
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new CustomFilter();
        }
        return filter;
    }

    public void setData(List<Refund> l) {
        listRefund = l;
        // The caller must pass an ArrayList for the cast to succeed. Both fields then refer to the
        // same list until a filter result replaces listRefund.
        filterList = (ArrayList<Refund>) l;
        notifyDataSetChanged();
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    @NonNull
    @Override
    public TopUpRefundAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_top_up_refund, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Only shown rows are flagged. While isSelectedAll is set, each bind reports the flagged orders
     * of the shown list and disables the checkbox.
     */
    public void selectAll() {
        for (int i = 0; i < listRefund.size(); i++) {
            listRefund.get(i).setOrderChecked(true);
        }
        isSelectedAll = true;
        notifyDataSetChanged();
    }

    public void unselectall() {
        // Uses the full list when it is set, so orders hidden by a filter are unticked as well.
        List<Refund> allRows = filterList != null ? filterList : listRefund;
        for (int i = 0; i < allRows.size(); i++) {
            allRows.get(i).setOrderChecked(false);
        }
        isSelectedAll = false;
        // Empties the running selection so that later single ticks start from nothing.
        listOfOrderId.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            Refund refund = listRefund.get(position);

            if (!isSelectedAll) {
                holder.checkTop.setChecked(false);
            } else {
                holder.checkTop.setChecked(true);
                // Builds the flagged subset of the shown list, in order, and sends it. This
                // happens on every bind while select-all is on.
                List<Refund> checkedOrders = new ArrayList<>();
                for (Refund r : listRefund) {
                    if (r.isOrderChecked) {
                        checkedOrders.add(r);
                    }
                }
                listener.changeTotal(checkedOrders);
            }
            holder.checkTop.setTag(position);
            holder.orderDate.setText(refund.getOrderDate());
            holder.paidOn.setText(refund.getPaidOn());
            holder.orderId.setText(refund.getOrderID());
            holder.vat.setText(String.valueOf(refund.getVat()));
            holder.topup.setText(String.valueOf(refund.getAddlTopUp()));

            // Detaching the listener first means restoring the stored flag is not taken as a user
            // tick and does not change listOfOrderId.
            holder.checkTop.setOnCheckedChangeListener(null);
            holder.checkTop.setChecked(listRefund.get(position).isOrderChecked);

            if (!isSelectedAll) {
                holder.checkTop.setEnabled(true);

                holder.lyParent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap anywhere on the row flips the checkbox, which then runs the
                        // checkbox listener below.
                        holder.checkTop.setChecked(!holder.checkTop.isChecked());
                    }
                });

                holder.checkTop.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Ticking flags the row at the holder's current position, or the bound
                        // Refund if there is no position, and appends it to listOfOrderId.
                        // Unticking clears the flag and removes every entry with the same order
                        // id.
                        if (holder.checkTop.isChecked()) {
                            int adapterPosition = holder.getAdapterPosition();
                            if (adapterPosition != RecyclerView.NO_POSITION) {
                                listRefund.get(adapterPosition).setOrderChecked(isChecked);
                            } else {
                                refund.setOrderChecked(isChecked);
                            }
                            listOfOrderId.add(refund);
                        } else {
                            refund.setOrderChecked(false);
                            Iterator<Refund> iterator = listOfOrderId.iterator();
                            while (iterator.hasNext()) {
                                if (iterator.next().getOrderID().equals(refund.getOrderID())) {
                                    iterator.remove();
                                }
                            }
                        }
                        // Sends the running selection after each change. For example, ticking
                        // orders 1 and 2 and then unticking 1 sends [1], then [1, 2], then [2].
                        listener.changeTotal(listOfOrderId);
                    }
                });
            }else {
                holder.checkTop.setEnabled(false);
            }
    }

    /**
     * Empties the running selection but leaves the isOrderChecked flags and the drawn rows
     * unchanged.
     */
    public void clearListOfTemp() {
        listOfOrderId.clear();
    }

    @Override
    public int getItemCount() {
        return listRefund.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_order_get_date)
        TextView orderDate;
        @BindView(R.id.tv_get_paid_on)
        TextView paidOn;
        @BindView(R.id.tv_get_vat)
        TextView vat;
        @BindView(R.id.tv_get_topup)
        TextView topup;
        @BindView(R.id.tv_get_order_id)
        TextView orderId;
        @BindView(R.id.check_topup)
        CheckBox checkTop;

        @BindView(R.id.lyt_parent)
        ConstraintLayout lyParent;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Holders are kept out of the recycle pool, so each holder keeps the listeners set for
            // its own row.
            setIsRecyclable(false);
        }
    }

    class CustomFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            FilterResults results = new FilterResults();
            //check constraint validity
            if (charSequence != null && charSequence.length() > 0) {
                //change to upper
                charSequence = charSequence.toString().toUpperCase();
                // Both the query and each order id are upper-cased, so matching ignores case. For
                // example, "ord" matches order id "ORD-12".
                ArrayList<Refund> filters = new ArrayList<>();

                for (int i = 0; i < filterList.size(); i++) {
                    if (filterList.get(i).getOrderID().toUpperCase().contains(charSequence)) {
                        filters.add(filterList.get(i));
                    }
                }
                results.count = filters.size();
                results.values = filters;
            } else {
                results.count = filterList.size();
                // A null or empty query returns the full list object itself rather than a copy.
                results.values = filterList;
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults results) {
            // Only the shown list changes. filterList remains the base for the next query.
            listRefund = (ArrayList<Refund>) results.values;
            //refresh
            notifyDataSetChanged();
        }
    }
}
