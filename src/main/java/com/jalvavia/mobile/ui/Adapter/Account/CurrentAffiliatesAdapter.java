/*
 * Lists current affiliates in a RecyclerView, one text per row taken from each item's customer
 * value. setData replaces the list and redraws every row.
 */
package com.jalvavia.mobile.ui.Adapter.Account;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvavia.mobile.R;
import com.jalvavia.mobile.data.model.AffiliatesHistory;

import java.util.ArrayList;
import java.util.List;

public class CurrentAffiliatesAdapter extends RecyclerView.Adapter<CurrentAffiliatesAdapter.ViewHolder> {
    /**
     * Starts empty, so the view shows no rows before setData is called.
     */
    List<AffiliatesHistory> list = new ArrayList<>();
    Activity activity ;

    public CurrentAffiliatesAdapter( Activity activity) {
        this.activity = activity;
    }

    public void setData(List<AffiliatesHistory> list){
        // Stores the caller's list itself, not a copy of it.
        this.list = list;
        notifyDataSetChanged();

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_current_affiliates, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final AffiliatesHistory currentItem = list.get(position);

        // Only the customer value is shown; the item's other fields are not used here.
        holder.affiliates.setText(currentItem.getCustomer());


    }



    @Override
    public int getItemCount() {
        return list.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView affiliates;


        public ViewHolder(View v) {
            super(v);
            // These holders can be recycled, so each bind sets the text afresh for the new
            // position.
            affiliates =  v.findViewById(R.id.tv_affiliates);
        }
    }

}
