/*
 * Supplies rows for a dialog list of lookups, each row a radio button showing the item's checked
 * state beside its description, and filters the rows by text. setData stores the full list both as
 * the shown list and as filterList, which is the source all filtering reads from. The filter
 * builds a new list of matches from filterList, and publishResults swaps it in as the shown list.
 * Counts, items and rows therefore follow the last filter, while filterList keeps every item.
 */
package com.jalvavia.mobile.ui.Adapter.SignUp;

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

public class GeneralCityDialogAdapter extends BaseAdapter implements Filterable {
  Fragment fragment;
  private final LayoutInflater layoutInflater;
  List<Lookups> list;
  CustomFilter filter;
  ArrayList<Lookups> filterList;
  public GeneralCityDialogAdapter(Fragment fragment) {
    this.fragment = fragment;
    // The inflater comes from the fragment's activity, so the fragment must be attached to an
    // activity when the adapter is created.
    this.layoutInflater = (LayoutInflater) fragment.getActivity()
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    list = new ArrayList<>();
  }

  public void setData(List<Lookups> list){
    this.list=list;
    // The cast requires the caller to pass an ArrayList.
    this.filterList=(ArrayList<Lookups>) list;
    notifyDataSetChanged();

  }

  @Override
  public int getCount() {
    return list.size();
  }

  @Override public Object getItem(int position) {
    return list.get(position);
  }

  @Override public long getItemId(int position) {
    // Positions serve as ids, so an item's id changes when filtering moves it.
    return position;
  }

  @Override public View getView(int position, View convertView, ViewGroup parent) {
    // A new row is inflated on each call and filled from the item at this position in the shown
    // list.
    View rowView = layoutInflater.inflate(R.layout.item_dialog_radiobutton_filter, null);
    RadioButton rb_select = rowView.findViewById(R.id.rb_select);
    TextView tv_filter = rowView.findViewById(R.id.tv_filter);
    Lookups item=list.get(position);
    tv_filter.setText(item.getDesc());
    rb_select.setChecked(item.isSelected());
    return rowView;
  }

  /**
   * Returns the shown, possibly filtered, list rather than filterList.
   */
  public List<Lookups> getFilterList() {
    return list;
  }

  @Override
  public Filter getFilter() {
    // Created once and reused for every filter request.
    if (filter == null) {
      filter = new CustomFilter();
    }
    return filter;
  }



//CUSTOM FILTER CLASS
  class CustomFilter extends Filter {

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
      FilterResults results = new FilterResults();
      // Matching is a case-insensitive substring test: the query "ab" becomes "AB" and matches
      // "Cabo" through "CABO".
      if (constraint != null && constraint.length() > 0) {
        //CONSTRAINT TO UPPER
        constraint = constraint.toString().toUpperCase();
        ArrayList<Lookups> filters = new ArrayList<Lookups>();

        //get specific items
        for (int i = 0; i < filterList.size(); i++) {
          if (filterList.get(i)
              .getDesc()
              .toUpperCase()
              .contains(constraint)) {
            filters.add(filterList.get(i));
          }
        }

        results.count = filters.size();
        results.values = filters;
      } else {
        // An empty or null query restores the full list.
        results.count = filterList.size();
        results.values = filterList;
      }
      return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
      // Runs on the UI thread after performFiltering and replaces the shown list with the result.
      list = (ArrayList<Lookups>) results.values;
      notifyDataSetChanged();
    }
  }
}
