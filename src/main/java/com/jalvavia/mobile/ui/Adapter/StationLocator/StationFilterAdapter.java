/*
 * Shows a list of strings as radio-button rows in a filterable list, and checks the row whose text
 * equals a chosen value. setData stores the given list both as the displayed list and as the
 * unfiltered source. The inner filter searches that source without regard to case and replaces the
 * displayed list with the matches, so getCount, getItem and getView work on the current filtered
 * view. setData must be called before filtering, because the source list starts unset.
 */
package com.jalvavia.mobile.ui.Adapter.StationLocator;

import android.annotation.SuppressLint;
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

import java.util.ArrayList;
import java.util.List;

public class StationFilterAdapter extends BaseAdapter implements Filterable {
    Activity activity;
    private final LayoutInflater layoutInflater;
    CustomFilter filter;
    ArrayList<String> filterList;
    public RadioButton rbSelect;
    String result;
    List<String> list;
    /**
     * The displayed list starts empty so getCount returns 0 before setData, while filterList stays
     * null until setData runs.
     */
    public StationFilterAdapter(Activity activity) {
        this.activity = activity;
        layoutInflater = (LayoutInflater)
                activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        list = new ArrayList<>();
    }
    public void setData(List<String> list) {
        this.list=list;
        // The same object becomes the unfiltered source, and the cast requires the caller to pass
        // an ArrayList or a ClassCastException is thrown.
        this.filterList = (ArrayList<String>) list;
        notifyDataSetChanged();
    }

    /**
     * Only the value is stored; getView compares each row's text to it with equals, so the match
     * is exact and case-sensitive and shows only on rows built after this call.
     */
    public void setRbSelect(String result) {
        this.result=result;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call instead of reusing convertView, so no checked
        // state carries over from another row; rbSelect ends up holding the radio button of the
        // most recently built row.
        @SuppressLint("ViewHolder") View newView = layoutInflater.inflate(R.layout.item_dialog_radiobutton_filter, null);
        rbSelect = (RadioButton) newView.findViewById(R.id.rb_select);
        TextView text = (TextView) newView.findViewById(R.id.tv_filter);
        text.setText(list.get(position));
        // A null result never equals a row's text, so no row is checked until setRbSelect is given
        // a value.
        if(list.get(position).equals(result)){
            rbSelect.setChecked(true);
        }
        return newView;
    }
    public List<String> getFilterList() {
        return this.list;
    }
    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new CustomFilter();
        }
        return filter;
    }
    class CustomFilter extends Filter {
        @SuppressLint("DefaultLocale")
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // For example, the constraint "ab" becomes "AB" and keeps "Cabin" because "CABIN"
            // contains "AB"; a null or empty constraint restores the whole source list.
            if (constraint != null && constraint.length() > 0) {
                constraint = constraint.toString().toUpperCase();
                ArrayList<String> filters = new ArrayList<>();
                for (int i = 0; i < filterList.size(); i++) {
                    if (filterList.get(i).toUpperCase().contains(constraint)) {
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
            // The filtered list replaces the displayed one, so positions passed to getItem refer
            // to the filtered items and not to the source.
            list = (ArrayList<String>) results.values;
            notifyDataSetChanged();
        }
    }
}
