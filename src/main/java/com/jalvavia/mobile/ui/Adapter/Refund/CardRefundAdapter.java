/*
 * Shows refund rows in a RecyclerView, each with a checkbox, and reports the selected rows to a
 * RefundListener through changeTotal. setData makes listRefund (the rows shown) and filterList
 * (the rows searched) the same list object. CustomFilter later replaces listRefund with the rows
 * whose serial id matches. Selection is held in two places: each Refund's isOrderChecked flag, and
 * listOfSerialId, which the checkbox listener adds to and prunes. isSelectedAll, switched by
 * selectAll and unselectall, decides in onBindViewHolder whether rows are locked and which list is
 * sent to changeTotal.
 */
package com.jalvavia.mobile.ui.Adapter.Refund;

import android.annotation.SuppressLint;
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

public class CardRefundAdapter extends RecyclerView.Adapter<CardRefundAdapter.ViewHolder> implements Filterable {
    /**
     * Rows the filter searches; null until setData runs.
     */
    ArrayList<Refund> filterList;
    CustomFilter filter;
    /**
     * Rows currently shown; binding, getItemCount and selectAll all index into this list.
     */
    List<Refund> listRefund;
    /**
     * Rows the user ticked one by one outside select-all mode; this is the list sent to
     * changeTotal after each toggle.
     */
    List<Refund> listOfSerialId;
    private final LayoutInflater layoutInflater;
    Context context;
    public Boolean isSelectedAll = false;
    RefundListener listener;
    Fragment fragment;
    Customer customer = ConstantData.CUSTOMER;

    public CardRefundAdapter(Context context, RefundListener listener, Fragment fragment) {
        this.fragment = fragment;
        // Needs the fragment to be attached to an activity when the adapter is built.
        layoutInflater = (LayoutInflater) fragment.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        listRefund = new ArrayList<>();
        this.context = context;
        this.listener = listener;
        listOfSerialId = new ArrayList<>();
    }

    /**
     * Returns the shown rows, which are the filtered subset after a search, not filterList.
     */
    public List<Refund> getFilterList()
    {
        return listRefund;
    }
    @Override
    public Filter getFilter() {
        // Created once and reused on later calls.
        if (filter == null) {
            filter = new CustomFilter();
        }

        return filter;
    }

    public void setData(List<Refund> listRefund) {
        this.listRefund = listRefund;
        // The cast needs an ArrayList argument. Both fields point at one list, so flag changes
        // made through either field are seen by the other.
        filterList = (ArrayList<Refund>) listRefund;
        notifyDataSetChanged();
    }
    public void setCustomer(Customer customer) {
        this.customer = customer;
    }
    /**
     * Marks only the rows on screen. listOfSerialId is left as it is; while isSelectedAll holds,
     * each bind reports the flagged rows of the shown list to changeTotal instead.
     */
    public void selectAll() {
        for (int i = 0; i < listRefund.size(); i++) {
            listRefund.get(i).setOrderChecked(true);
        }
        isSelectedAll = true;
        notifyDataSetChanged();

    }

    public void unselectall() {
        // Uses listRefund only when setData has not yet supplied filterList.
        List<Refund> allRows = filterList != null ? filterList : listRefund;
        for (int i = 0; i < allRows.size(); i++) {
            allRows.get(i).setOrderChecked(false);
        }
        isSelectedAll = false;
        listOfSerialId.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_tag_refund, parent, false);
        return new ViewHolder(v);
    }

    @SuppressLint({"SetTextI18n", "ResourceAsColor"})
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Refund refund = listRefund.get(position);

        holder.checkCard.setTag(position);
        if (!isSelectedAll) {
            holder.checkCard.setChecked(false);
        } else {
            holder.checkCard.setChecked(true);
            // In select-all mode, every bound row reports the flagged rows of the on-screen list
            // as the selection.
            List<Refund> checkedRows = new ArrayList<>();
            for (Refund r : listRefund) {
                if (r.isOrderChecked) {
                    checkedRows.add(r);
                }
            }
            // Runs once per bound row, so a layout pass over five rows sends the same selection
            // five times.
            listener.changeTotal(checkedRows);
        }

        if (refund.getPlateNo() != null) {
            holder.plateNo.setText(refund.getPlateNo());
        } else {
            // A row with no plate shows the no_plate string instead.
            holder.plateNo.setText(context.getResources().getString(R.string.no_plate));
        }

        holder.rate.setText(String.valueOf(refund.getRate_disc()));
        holder.vat.setText(String.valueOf(refund.getVat()));
        holder.serialId.setText(refund.getSerialID());

        // The old listener is detached first so that restoring the stored flag does not fire it
        // and add or remove this row from listOfSerialId.
        holder.checkCard.setOnCheckedChangeListener(null);
        holder.checkCard.setChecked(listRefund.get(position).isOrderChecked);

        if (!isSelectedAll) {
            holder.checkCard.setEnabled(true);
            // Tapping anywhere on the row toggles the checkbox, which then goes through the
            // listener below.
            holder.lyParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    holder.checkCard.setChecked(!holder.checkCard.isChecked());
                }
            });

            holder.checkCard.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // When checked, the flag is written to the row at the holder's current
                    // position, or to the captured refund if the position is unavailable, and the
                    // refund is appended. When unchecked, every entry with the same serial id is
                    // removed. Example: tick A, then B, gives [A, B]; untick A gives [B], and
                    // changeTotal receives [B].
                    if (holder.checkCard.isChecked()) {
                        int adapterPosition = holder.getAdapterPosition();
                        if (adapterPosition != RecyclerView.NO_POSITION) {
                            listRefund.get(adapterPosition).setOrderChecked(b);
                        } else {
                            refund.setOrderChecked(b);
                        }
                        listOfSerialId.add(refund);
                    } else {
                        refund.setOrderChecked(false);
                        Iterator<Refund> iterator = listOfSerialId.iterator();
                        while (iterator.hasNext()) {
                            Refund type = iterator.next();
                            // Needs every tracked row to have a non-null serial id.
                            if (type.getSerialID().equals(refund.getSerialID())) {
                                iterator.remove();
                            }
                        }
                    }

                    listener.changeTotal(listOfSerialId);

                }
            });
        } else {
            // In select-all mode no listener is attached and the box is disabled, so single rows
            // cannot change until unselectall.
            holder.checkCard.setEnabled(false);
        }

    }

    /**
     * Empties the tracked rows without clearing the flags and without refreshing the list.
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
        CheckBox checkCard;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Stops RecyclerView from reusing these holders, so each row keeps its own views and
            // listeners.
            setIsRecyclable(false);
        }
    }

    class CustomFilter extends android.widget.Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            android.widget.Filter.FilterResults results = new android.widget.Filter.FilterResults();
            if (constraint != null && constraint.length() > 0) {

                // Both sides are upper-cased, so matching is a case-insensitive substring test;
                // "ab" matches serial "XAB12".
                constraint = constraint.toString().toUpperCase();
                ArrayList<Refund> listVendors = new ArrayList<>();

                for (int i = 0; i < filterList.size(); i++) {
                    if (filterList.get(i).getSerialID().toUpperCase().contains(constraint)) {
                        listVendors.add(filterList.get(i));
                    }
                }


                results.count = listVendors.size();
                results.values = listVendors;

            } else {
                // A null or empty query returns the whole filterList, which restores the full
                // list.
                results.count = filterList.size();
                results.values = filterList;
            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // From here on, selectAll acts only on the rows that matched; unselectall clears all.
            listRefund = (ArrayList<Refund>) results.values;
            notifyDataSetChanged();
        }
    }


}
