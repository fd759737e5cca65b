/*
 * Shows places as expandable groups, each listing its locations as child rows that give the
 * location type and place. Every count, item and view is read by position from the list given to
 * setData at the moment the list asks for it. Changes to that list show only after setData or a
 * notify call. Both group and child rows reuse a recycled view when one is given.
 */
package com.jalvavia.mobile.ui.Adapter.Locations;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.jalvavia.mobile.R;
import com.jalvavia.mobile.data.model.CityLocation;
import com.jalvavia.mobile.data.model.Locations;

import java.util.ArrayList;
import java.util.List;

/**
 * Places as groups, each holding its sales offices or installation centres as children.
 */
public class LocationsCityAdapter extends BaseExpandableListAdapter {
    List<CityLocation> list;
    Context context;

    private final LayoutInflater layoutInflater;

    /**
     * Starts with an empty list, so the group count is 0 until setData is called.
     */
    public LocationsCityAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        list = new ArrayList<>();
    }

    /**
     * Keeps the caller's list by reference, not a copy, so later edits to it show on the next
     * refresh.
     */
    public void setData(List<CityLocation> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose child list is null reports 0 children, so it expands to no rows.
        List<Locations> locations = list.get(groupPosition).getItemModelList();
        return locations == null ? 0 : locations.size();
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
        // Ids are plain positions, so child ids repeat across groups (child 0 of every group has
        // id 0); hasStableIds returns false to match.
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
        // A recycled view may come from any group, so the check box and place name are set again
        // on every call.
        View view = convertView != null ? convertView : layoutInflater.inflate(R.layout.item_city_group, parent, false);
        // The group row is shared with the station picker; places have nothing to tick.
        view.findViewById(R.id.cb_select).setVisibility(View.GONE);
        TextView tvPlace = view.findViewById(R.id.tv_filter);
        tvPlace.setText(list.get(groupPosition).getPlace());
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : layoutInflater.inflate(R.layout.item_location, parent, false);
        TextView tvType = view.findViewById(R.id.tv_location_type);
        TextView tvPlace = view.findViewById(R.id.tv_place);
        // Reads the child by position without a null check, so only positions below
        // getChildrenCount for that group are valid.
        Locations location = list.get(groupPosition).getItemModelList().get(childPosition);

        tvType.setText(location.getLocationType());
        tvPlace.setText(location.getPlace());
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are not selectable, so they serve only as display.
        return false;
    }
}
