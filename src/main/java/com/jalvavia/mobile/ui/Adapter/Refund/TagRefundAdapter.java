/*
 * Shows Refund rows as checkable cards with plate, rate, VAT and serial id, lets the user tick
 * rows one at a time or all at once, and filters the rows by serial id. setData stores the full
 * list in filterList and the shown list in listRefund. CustomFilter rebuilds listRefund from
 * filterList, so filtering and ticking act on the same Refund objects. Each tick change updates
 * the Refund's isOrderChecked flag and the running listOfSerialId, and then passes a list of rows
 * to RefundListener.changeTotal. setData must run before the filter is used, since the filter
 * reads filterList.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvavia.mobile.R;
import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.data.model.Refund;
import com.jalvavia.mobile.listener.RefundListener;
import com.jalvavia.mobile.utility.ConstantData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TagRefundAdapter extends RecyclerView.Adapter<TagRefundAdapter.ViewHolder> implements Filterable {
    private final LayoutInflater layoutInflater;
    /**
     * listRefund is the list currently shown and bound by position. listOfSerialId collects rows
     * ticked one at a time since the last clear, and it is what single ticks report to the
     * listener.
     */
    List<Refund> listRefund,listOfSerialId;
    Context context;
    RefundListener listener;
    /**
     * When true, every row is drawn ticked and disabled, and each bind reports the flagged rows of
     * the shown list.
     */
    public Boolean isSelectedAll = false;
    /**
     * Full list from the last setData, which CustomFilter searches. It is null until setData runs.
     */
    ArrayList<Refund> filterList ;
    CustomFilter filter;
    Fragment fragment;
    /**
     * Starts from the shared ConstantData.CUSTOMER value and can be replaced through setCustomer.
     */
    Customer customer = ConstantData.CUSTOMER;

    public TagRefundAdapter(Context context, RefundListener listener, Fragment fragment) {
        this.fragment = fragment;
        // The inflater comes from the fragment's activity, so the fragment must be attached when
        // the adapter is built. onCreateViewHolder inflates with the parent's context instead.
        layoutInflater = (LayoutInflater) this.fragment.getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        listRefund = new ArrayList<>();
        this.context = context;
        listOfSerialId = new ArrayList<>();
        this.listener = listener;
    }

    /**
     * Returns the shown list, which after filtering is the filtered subset rather than the full
     * list.
     */
    public List<Refund> getFilterList() {
        return listRefund;
    }

    @Override
    public Filter getFilter() {
        // Created on first use and then reused for every later call.
        if (filter == null) {
            filter = new CustomFilter();
        }
        return filter;
    }

    public void setData(List<Refund> filterListRefund) {
        listRefund = filterListRefund;
        // The cast requires the caller to pass an ArrayList. Both fields then refer to the same
        // list object until a filter publishes a different one.
        filterList = (ArrayList<Refund>) filterListRefund;
        notifyDataSetChanged();
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tag_refund, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Only rows in the shown list are flagged. While isSelectedAll is set, every bind reports the
     * flagged rows of the shown list to the listener and disables the checkbox.
     */
    public void selectAll() {
        isSelectedAll = true;
        for (int i = 0; i < listRefund.size(); i++) {
            listRefund.get(i).setOrderChecked(true);
        }
        notifyDataSetChanged();
    }

    public void unselectall() {
        // Flags are cleared on the full list when one is known, so rows hidden by the current
        // filter are unticked too. Before setData has run, it falls back to the shown list.
        List<Refund> allRows = filterList != null ? filterList : listRefund;
        for (int i = 0; i < allRows.size(); i++) {
            allRows.get(i).setOrderChecked(false);
        }
        isSelectedAll = false;

        // Emptying the running selection stops later single ticks from being added to rows that
        // are no longer ticked.
        listOfSerialId.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            Refund refund = listRefund.get(position);
            holder.checkTag.setTag(position);

            // While select-all is on, each bind sends the flagged rows of the shown list, so the
            // listener is called once for every row that gets bound.
            if (!isSelectedAll) {
                holder.checkTag.setChecked(false);
            } else {
                holder.checkTag.setChecked(true);
                listener.changeTotal(checkedRows());
            }

            if (refund.getPlateNo() != null) {
                holder.plateNo.setText(refund.getPlateNo());
            }else {
                holder.plateNo.setText(context.getResources().getString(R.string.no_plate));
            }
            holder.rate.setText(String.valueOf(refund.getRate_disc()));
            holder.vat.setText(String.valueOf(refund.getVat()));
            holder.serialId.setText(refund.getSerialID());

            // The listener is removed before the row's stored flag is applied. Restoring the tick
            // state therefore does not count as a user change and leaves listOfSerialId alone. It
            // also overrides the state set above with the row's own isOrderChecked value.
            holder.checkTag.setOnCheckedChangeListener(null);
            holder.checkTag.setChecked(listRefund.get(position).isOrderChecked);

            if (!isSelectedAll) {
                holder.checkTag.setEnabled(true);

                holder.lyParent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping anywhere on the row toggles the checkbox, which in turn fires
                        // the checkbox listener below.
                        holder.checkTag.setChecked(!holder.checkTag.isChecked());
                    }
                });

                holder.checkTag.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Ticking marks the row at the holder's current position, or the bound
                        // Refund if the holder has no position, and then appends the row to
                        // listOfSerialId. Unticking clears the flag and removes every entry with
                        // the same serial id.
                        if (holder.checkTag.isChecked()) {
                            int adapterPosition = holder.getAdapterPosition();
                            if (adapterPosition != RecyclerView.NO_POSITION) {
                                listRefund.get(adapterPosition).setOrderChecked(isChecked);
                            } else {
                                refund.setOrderChecked(isChecked);
                            }
                            listOfSerialId.add(refund);
                        } else {
                            refund.setOrderChecked(false);
                            Iterator<Refund> iterator = listOfSerialId.iterator();
                            while (iterator.hasNext()) {
                                if (iterator.next().getSerialID().equals(refund.getSerialID())) {
                                    iterator.remove();
                                }
                            }
                        }
                        // Reports the running selection after each change. For example, ticking A,
                        // then ticking B, then unticking A sends [A], then [A, B], then [B].
                        listener.changeTotal(listOfSerialId);
                    }
                });
            }else {
                holder.checkTag.setEnabled(false);
            }
    }

    /**
     * Collects the flagged rows of the shown list in their shown order. Rows hidden by a filter
     * are not counted.
     */
    private List<Refund> checkedRows() {
        List<Refund> checked = new ArrayList<>();
        for (Refund r : listRefund) {
            if (r.isOrderChecked) {
                checked.add(r);
            }
        }
        return checked;
    }

    /**
     * Empties the running selection without touching any isOrderChecked flag and without redrawing
     * rows.
     */
    public void clearListOfTemp() {
        listOfSerialId.clear();
    }

    @Override
    public int getItemCount() {
        return listRefund.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_get_plate)
        TextView plateNo;
        @BindView(R.id.tv_get_rate)
        TextView rate;
        @BindView(R.id.tv_get_vat)
        TextView vat;
        @BindView(R.id.tv_serial_id)
        TextView serialId;
        @BindView(R.id.lyt_parent)
        LinearLayout lyParent;


        @BindView(R.id.check_tag)
        CheckBox checkTag;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Holders are kept out of the recycle pool, so each holder's click and check listeners
            // only ever serve the row it was bound to.
            setIsRecyclable(false);
        }
    }



    class CustomFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            //check constraint validity
            if (constraint != null && constraint.length() > 0) {
                //change to upper
                constraint = constraint.toString().toUpperCase();
                // Matching ignores case because both the query and each serial id are upper-cased.
                // For example, the query "ab" matches serial "XAB1".
                ArrayList<Refund> filters = new ArrayList<>();

                for (int i = 0; i < filterList.size(); i++) {
                    if (filterList.get(i).getSerialID().toUpperCase().contains(constraint)) {
                        filters.add(filterList.get(i));
                    }
                }
                results.count = filters.size();
                results.values = filters;
            } else {
                // A null or empty query returns the full list object itself, not a copy.
                results.count = filterList.size();
                results.values = filterList;
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Only the shown list is replaced. filterList stays the full base, so the next query
            // again searches all rows.
            listRefund = (ArrayList<Refund>) results.values;
            //refresh
            notifyDataSetChanged();
        }
    }
}
