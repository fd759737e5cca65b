package com.jalvavia.mobile.ui.Adapter.Fleet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.jalvavia.mobile.R;
import com.jalvavia.mobile.data.model.City;
import com.jalvavia.mobile.data.model.Station;
import com.jalvavia.mobile.ui.Fragment.WAIE.Fleet.FleetStations.FleetStationsFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Cities with their stations, each with a check box, for the stations a fleet item may fill at.
 * A tick on a city or a station sets its own flag and tells the fragment (addCity2 and
 * addStations2), which keeps the selected stations and the "all" box in step. The search keeps
 * the cities whose name, or one of whose station names, holds the text.
 */
public class FleetExpCityAdapter extends BaseExpandableListAdapter implements Filterable {
    List<City> list;
    List<City> filterList;
    Context context;
    FleetStationsFragment fragment;
    CustomFilter filter;

    private final LayoutInflater layoutInflater;

    public FleetExpCityAdapter(Context context, FleetStationsFragment fragment) {
        this.context = context;
        this.fragment = fragment;
        layoutInflater = LayoutInflater.from(context);
        list = new ArrayList<>();
        filterList = list;
    }

    public void setData(List<City> list) {
        this.list = list;
        filterList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<Station> stations = list.get(groupPosition).getItemModelList();
        return stations == null ? 0 : stations.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return list.get(groupPosition).getItemModelList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view = layoutInflater.inflate(R.layout.item_city_group, parent, false);
        final CheckBox cbSelect = view.findViewById(R.id.cb_select);
        TextView tvCity = view.findViewById(R.id.tv_filter);
        final City city = list.get(groupPosition);

        tvCity.setText(city.getCity());
        cbSelect.setChecked(city.cityIsChecked);
        // A click, not a checked-change listener, so that drawing the row never reports a tick.
        // The flag is set first, because addCity2 counts the unticked cities.
        cbSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                city.setCityIsChecked(cbSelect.isChecked());
                fragment.addCity2(city.getCity(), cbSelect.isChecked() ? 1 : 0);
            }
        });
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = layoutInflater.inflate(R.layout.item_dialog_checkbox_filter, parent, false);
        final CheckBox cbSelect = view.findViewById(R.id.cb_select);
        TextView tvStation = view.findViewById(R.id.tv_filter);
        final Station station = list.get(groupPosition).getItemModelList().get(childPosition);

        tvStation.setText(station.getName());
        cbSelect.setChecked(station.stationIsChecked);
        cbSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's station is a copy of the fragment's; the fragment marks its own one.
                station.setStationIsChecked(cbSelect.isChecked());
                fragment.addStations2(station, cbSelect.isChecked() ? 1 : 0);
            }
        });
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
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
            // The cities themselves are kept, not copies, so their flags stay shared with the
            // fragment.
            if (constraint != null && constraint.length() > 0) {
                String search = constraint.toString().toUpperCase();
                ArrayList<City> filters = new ArrayList<>();
                for (int i = 0; i < filterList.size(); i++) {
                    City city = filterList.get(i);
                    boolean match = city.getCity() != null && city.getCity().toUpperCase().contains(search);
                    List<Station> stations = city.getItemModelList();
                    for (int k = 0; !match && stations != null && k < stations.size(); k++) {
                        String name = stations.get(k).getName();
                        match = name != null && name.toUpperCase().contains(search);
                    }
                    if (match) {
                        filters.add(city);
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
            list = (List<City>) results.values;
            notifyDataSetChanged();
        }
    }
}
