/*
 * Lists Lookups as radio-button rows that can be filtered by typed text. setData makes one list
 * both the displayed rows and the source for filtering. CustomFilter matches descriptions by
 * upper-cased containment, and publishResults replaces the displayed rows. Filtering before
 * setData finds filterList still null.
 */
package com.jalvavia.mobile.ui.Adapter.Settings;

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

import androidx.fragment.app.Fragment;

import com.jalvavia.mobile.R;
import com.jalvavia.mobile.data.model.Lookups;

import java.util.ArrayList;
import java.util.List;

public class ProfileSalesmanDialogAdapter extends BaseAdapter implements Filterable {
    List<Lookups> list;
    ArrayList<Lookups> filterList;
    Activity activity;
    CustomFilter filter;

    private final LayoutInflater layoutInflater;

    public ProfileSalesmanDialogAdapter(Fragment context) {
        this.activity = context.getActivity();
        // The fragment must be attached, because the inflater comes from its activity.
        this.layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.list = new ArrayList<>();
    }

    public void setData(List<Lookups> items) {
        this.list = items;
        // Only an ArrayList passes this cast; other List types throw ClassCastException.
        filterList = (ArrayList<Lookups>) items;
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
        // The id equals the position in the currently displayed, possibly filtered, list.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a fresh row without reusing convertView. The text shows the description and the
        // radio button reflects isSelected.
        View view = layoutInflater.inflate(R.layout.item_dialog_radiobutton_filter, null);
        RadioButton rb_select = view.findViewById(R.id.rb_select);
        TextView tv_filter = view.findViewById(R.id.tv_filter);
        Lookups item = list.get(position);

        tv_filter.setText(item.getDesc());
        rb_select.setChecked(item.isSelected());
        return view;
    }
    /**
     * Gives the rows now on display, which after filtering is the narrowed list.
     */
    public List<Lookups> getFilterList() {
        return list;
    }

    @Override
    public Filter getFilter() {
        // The filter is built lazily and then shared by all callers.
        if(filter == null) {
            filter=new CustomFilter();
        }
        return filter;
    }
    //INNER CLASS
    class CustomFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results=new FilterResults();
            // Both sides are upper-cased before contains, so "ab" matches a description such as
            // "Cable". A null or empty constraint falls to the else branch.
            if(constraint != null && constraint.length()>0) {
                //CHANGE TO UPPER
                constraint=constraint.toString().toUpperCase();
                //STORE OUR FILTERED ITEMS
                ArrayList<Lookups> filters=new ArrayList<>();
                //Filter
                for (int i = 0; i < filterList.size(); i++) {
                    if(filterList.get(i).getDesc().toUpperCase().contains(constraint)) {
                        filters.add(filterList.get(i));
                    }
                }
                results.count = filters.size();
                results.values = filters;
            }else {
                results.count = filterList.size();
                // An empty constraint hands back filterList itself, restoring every row.
                results.values = filterList;
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Only the displayed list changes; the filterList source stays whole for the next
            // filter.
            list = (ArrayList<Lookups>) results.values;
            notifyDataSetChanged();
        }
    }
}
