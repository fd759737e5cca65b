/*
 * Backs a bank selection dialog: each Lookups entry is shown as its description next to a radio
 * button that reflects isSelected, and the list can be filtered by description. setData stores the
 * list as both list and filterList. CustomFilter searches filterList, and publishResults replaces
 * list with the matches, so getCount, getItem and getView then work on the filtered rows. The
 * adapter only reads the selection flag; it never changes it.
 */
package com.jalvavia.mobile.ui.Adapter.Refund;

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
import com.jalvavia.mobile.data.model.Lookups;

import java.util.ArrayList;
import java.util.List;

public class RefundBankDialogAdapter extends BaseAdapter implements Filterable {

    List<Lookups> list;
    Activity activity;
    CustomFilter filter;
    ArrayList<Lookups> filterList;


    private final LayoutInflater layoutInflater;

    public RefundBankDialogAdapter(Activity activity) {
        this.activity = activity;
        layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        list = new ArrayList<>();
    }

    public void setData(List<Lookups> list) {
        this.list = list;
        // The cast needs an ArrayList argument; list and filterList then point at the same object.
        filterList = (ArrayList<Lookups>) list;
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
        // The id is the position, so ids shift when a filter changes the shown rows.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Each call inflates a new row and ignores the passed view, so no state carries over from
        // an earlier row.
        View listViewItem = layoutInflater.inflate(R.layout.item_dialog_radiobutton_filter, null);

        RadioButton rbFilter = listViewItem.findViewById(R.id.rb_select);
        TextView Filter = listViewItem.findViewById(R.id.tv_filter);

        Lookups model = list.get(i);

        Filter.setText(model.getDesc());
        rbFilter.setChecked(model.isSelected());
        return listViewItem;
    }


    /**
     * Returns the rows currently shown, which are the filtered rows after a search.
     */
    public List<Lookups> getFilterList()
    {
        return list;
    }
    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new RefundBankDialogAdapter.CustomFilter();
        }
        return filter;
    }

    class CustomFilter extends android.widget.Filter
    {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            android.widget.Filter.FilterResults results=new  FilterResults();
            if(constraint != null && constraint.length()>0)
            {
                // The match is a case-insensitive substring of the description; "na" matches
                // "National Bank".
                constraint=constraint.toString().toUpperCase();
                 ArrayList<Lookups> listVendors = new ArrayList<>();

                for(int i=0;i<filterList.size();i++)
                {
                    if(filterList.get(i).getDesc().toUpperCase().contains(constraint))
                    {
                        listVendors.add(filterList.get(i));
                    }
                }


                results.count=listVendors.size();
                results.values=listVendors;

            }else
            {
                // A null or empty query brings back the full list.
                results.count=filterList.size();
                results.values=filterList;
            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The cast holds because both branches of performFiltering store an ArrayList.
            list=(ArrayList<Lookups>) results.values;
            notifyDataSetChanged();
        }
    }
}
