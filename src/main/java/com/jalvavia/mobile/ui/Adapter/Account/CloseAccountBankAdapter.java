/*
 * Feeds a list of Lookups to an AdapterView as rows of a radio button and a description, and
 * filters them by text the user types. setData stores the list both as the shown list and as the
 * full source for filtering; the filter then replaces only the shown list. getFilterList returns
 * what is currently shown, so it reflects the last search.
 */
package com.jalvavia.mobile.ui.Adapter.Account;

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

public class CloseAccountBankAdapter extends BaseAdapter implements Filterable {


    Fragment fragment;
    private final LayoutInflater layoutInflater;

    /**
     * Rows currently shown; after a search it holds only the matches.
     */
    List<Lookups> list;
    /*---------
     * full list kept as the source for filtering..**/
    ArrayList<Lookups> filterList;
    CustomFilter filter;

    public CloseAccountBankAdapter(Fragment fragment) {
        this.fragment = fragment;
        layoutInflater = (LayoutInflater) fragment.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.list = new ArrayList<>();
    }



    public void setData(List<Lookups> list){
        this.list = list;
        // The list passed in must be an ArrayList or this cast fails, and setData must run before
        // any filtering, which reads filterList.
        filterList = (ArrayList<Lookups>)list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids change when a search removes or shifts rows.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {

        View view = layoutInflater.inflate(R.layout.item_dialog_radiobutton_filter, null);
        final RadioButton rbSelect = view.findViewById(R.id.rb_select);
        final TextView tvFilter = view.findViewById(R.id.tv_filter);
        /*---------
         * set modified data with search result list **/
        Lookups currentItem = list.get(position);


        tvFilter.setText(currentItem.getDesc());
        // The check state comes from the item's selected flag, so selection lives in the Lookups
        // objects and survives filtering.
        rbSelect.setChecked(currentItem.isSelected());

        return view;
    }

    /*---------
     * return modified list which result from user search..**/
    public List<Lookups> getFilterList() {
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
        /*---------
         * set filter result by user search..**/
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            FilterResults results = new FilterResults();

            // A null or empty constraint restores the full list.
            if (constraint != null && constraint.length() > 0) {
                // Both sides are upper-cased, making the match case-insensitive: typing "sav"
                // matches "Alpha Savings" because "ALPHA SAVINGS" contains "SAV".
                constraint = constraint.toString().toUpperCase();

                /*---------
                 * search result ..**/
                ArrayList<Lookups> filters = new ArrayList<>();

                for (int i = 0; i < filterList.size(); i++) {
                    if (filterList.get(i).getDesc().toUpperCase().contains(constraint)) {
                        filters.add(filterList.get(i));//---search result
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
            /*----------
             * publish result by user ..**/
            list = (ArrayList<Lookups>) results.values;
            notifyDataSetChanged();

        }
    }
}
