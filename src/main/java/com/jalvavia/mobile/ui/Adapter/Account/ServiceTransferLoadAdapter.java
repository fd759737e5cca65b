/*
 * Shows transfer load rows in a RecyclerView, each giving plate number, serial id, tank number and
 * source customer. setData swaps in a new list and redraws, and each holder's fields are filled by
 * the binding class when the holder is constructed.
 */
package com.jalvavia.mobile.ui.Adapter.Account;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvavia.mobile.R;
import com.jalvavia.mobile.data.model.TransferLoad;

import java.util.ArrayList;
import java.util.List;

public class ServiceTransferLoadAdapter extends RecyclerView.Adapter<ServiceTransferLoadAdapter.ViewHolder> {
    /**
     * Empty until setData, so no rows show and getItemCount is 0.
     */
    List<TransferLoad> list = new ArrayList<>();
    Activity activity ;

    public ServiceTransferLoadAdapter( Activity activity) {
        this.activity = activity;
    }

    public void setData(List<TransferLoad> list){
        this.list = list;
        notifyDataSetChanged();

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_services_transfer_load, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final TransferLoad currentItem = list.get(position);
        // All four fields must already be bound here, which the holder's constructor ensures.
        holder.tvPlate.setText(currentItem.getPlateNo());
        holder.tvSerial.setText(currentItem.getSerialId());
        holder.tvTankNo.setText(currentItem.getTankNo());
        holder.tvFromCustomer.setText(currentItem.getFromCustomer());



    }



    @Override
    public int getItemCount() {
        return list.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_get_plate)
        TextView tvPlate;
        @BindView(R.id.tv_serial_id)
        TextView tvSerial;
        @BindView(R.id.tv_get_tank_no)
        TextView tvTankNo;
        @BindView(R.id.tv_get_from_customer)
        TextView tvFromCustomer;



        public ViewHolder(View v) {
            super(v);
            // Fills the @BindView fields from this row view through
            // ServiceTransferLoadAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this,v);
            // Turns off recycling, so each row keeps the holder it was created with.
            setIsRecyclable(false);
        }
    }

}
