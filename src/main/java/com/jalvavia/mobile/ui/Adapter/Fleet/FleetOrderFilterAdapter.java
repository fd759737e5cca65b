package com.jalvavia.mobile.ui.Adapter.Fleet;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jalvavia.mobile.R;
import com.jalvavia.mobile.data.model.Orders;

import java.util.ArrayList;
import java.util.List;

/**
 * Orders for a single-choice dialog, filtered by order id. list is what is shown; filterList
 * keeps the full set.
 */
public class FleetOrderFilterAdapter extends BaseAdapter implements Filterable {
    List<Orders> list;
    List<Orders> filterList;
    Activity activity;
    CustomFilter filter;

    private final LayoutInflater layoutInflater;

    public FleetOrderFilterAdapter(Activity activity) {
        this.activity = activity;
        layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        list = new ArrayList<>();
    }

    /**
     * The given list is both the shown list and the source the filter searches, so the callers'
     * selected flags set on it show on the rows.
     */
    public void setData(List<Orders> list) {
        this.list = list;
        filterList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = layoutInflater.inflate(R.layout.item_dialog_radiobutton_filter, parent, false);
        RadioButton rbSelect = view.findViewById(R.id.rb_select);
        TextView tvFilter = view.findViewById(R.id.tv_filter);
        Orders item = list.get(position);

        tvFilter.setText(item.getOrderId());
        rbSelect.setChecked(item.selected);
        return view;
    }

    /**
     * Returns the list on screen, which may be a filtered subset; click positions index it.
     */
    public List<Orders> getFilterList() {
        return list;
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new CustomFilter();
        }
        return filter;
    }

    class CustomFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // Case-insensitive substring match on the order id; an empty search restores the
            // full set.
            if (constraint != null && constraint.length() > 0) {
                String search = constraint.toString().toUpperCase();
                ArrayList<Orders> filters = new ArrayList<>();
                for (int i = 0; i < filterList.size(); i++) {
                    String orderId = filterList.get(i).getOrderId();
                    if (orderId != null && orderId.toUpperCase().contains(search)) {
                        filters.add(filterList.get(i));
                    }
                }
                results.count = filters.size();
                results.values = filters;
            } else {
                results.count = filterList.size();
                results.values = filterList;
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            list = (List<Orders>) results.values;
            notifyDataSetChanged();
        }
    }
}
