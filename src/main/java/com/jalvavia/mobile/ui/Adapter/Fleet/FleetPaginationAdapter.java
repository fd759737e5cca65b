package com.jalvavia.mobile.ui.Adapter.Fleet;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvavia.mobile.R;
import com.jalvavia.mobile.data.model.Fleet;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the fleet search, one per card or tag. The fragment appends each page to the same list
 * and hands it in again, so the rows grow as pages arrive.
 */
public class FleetPaginationAdapter extends BaseAdapter {
    /** The status codes in the order of R.array.fleet_statuses. */
    private static final String STATUSES = "AINT";

    List<Fleet> list;
    Activity activity;

    private final LayoutInflater layoutInflater;

    public FleetPaginationAdapter(Activity activity) {
        this.activity = activity;
        layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        list = new ArrayList<>();
    }

    public void setData(List<Fleet> list) {
        this.list = list;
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
        View view = convertView != null ? convertView : layoutInflater.inflate(R.layout.item_fleet, parent, false);
        TextView tvPlate = view.findViewById(R.id.tv_get_plate);
        TextView tvDriver = view.findViewById(R.id.tv_get_driver);
        TextView tvSerial = view.findViewById(R.id.tv_serial_id);
        TextView tvServiceType = view.findViewById(R.id.tv_service_type);
        TextView tvStatus = view.findViewById(R.id.tv_get_status);
        Fleet item = list.get(position);

        tvPlate.setText(item.getPlateNo());
        tvDriver.setText(item.getDriver());
        tvSerial.setText(item.getSerialCode());
        // Service type "C" is a smart card and "T" a tag; any other code is shown as it is.
        if ("C".equals(item.getServiceType())) {
            tvServiceType.setText(R.string.smart_card);
        } else if ("T".equals(item.getServiceType())) {
            tvServiceType.setText(R.string.tag);
        } else {
            tvServiceType.setText(item.getServiceType());
        }
        // From the status code, which the fragment patches when the detail screen returns.
        String code = item.getServiceStatues();
        int status = code == null || code.length() != 1 ? -1 : STATUSES.indexOf(code);
        tvStatus.setText(status >= 0 ? activity.getResources().getStringArray(R.array.fleet_statuses)[status] : item.getServiceStatues());
        return view;
    }
}
