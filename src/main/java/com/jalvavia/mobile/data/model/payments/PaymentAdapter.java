/*
 * List adapter that shows each PaymentMethods entry as one row holding its pay name, for a spinner
 * or another adapter view. The list passed to the constructor is kept by reference, so its current
 * size and order drive getCount, getItem and getView directly.
 */
package com.jalvavia.mobile.data.model.payments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvavia.mobile.R;

import java.util.ArrayList;

public class PaymentAdapter extends BaseAdapter {
    LayoutInflater inflter;
    private Context mContext;
    private ArrayList<PaymentMethods> paymentMethodList;

    public PaymentAdapter(Context applicationContext, ArrayList<PaymentMethods> stationList) {
        this.mContext = applicationContext;
        this.paymentMethodList = stationList;
        inflter = (LayoutInflater.from(applicationContext));
    }

    @Override
    public int getCount() {
        return paymentMethodList.size();
    }

    /**
     * Returns the pay name String, not the PaymentMethods object, so code reading the selected
     * item gets a String.
     */
    @Override
    public Object getItem(int i) {
        return paymentMethodList.get(i).getPayName();
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * Inflates spinner_view anew for every position and writes the pay name at position i into its
     * txtView.
     */
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        view = inflter.inflate(R.layout.spinner_view, null);
        TextView stationName = (TextView) view.findViewById(R.id.txtView);
        stationName.setText(paymentMethodList.get(i).getPayName());
        return view;
    }
}
