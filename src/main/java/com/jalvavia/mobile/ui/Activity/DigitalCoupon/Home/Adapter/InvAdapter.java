/*
 * Shows a list of InvDetails entries in a RecyclerView, one inv_adapter_view row per entry, with
 * item, quantity, price and total text. onCreateViewHolder inflates a row, and ResultViewHolder
 * looks up its four TextViews once. onBindViewHolder then copies the entry at the bound position
 * into those views, so a recycled row has all four texts overwritten.
 */
package com.jalvavia.mobile.ui.Activity.DigitalCoupon.Home.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvavia.mobile.R;
import com.jalvavia.mobile.ui.Activity.DigitalCoupon.Home.Model.InvDetails;

import java.util.ArrayList;

public class InvAdapter extends RecyclerView.Adapter<InvAdapter.ResultViewHolder> {

    View v;
    /**
     * Holds the caller's list itself rather than a copy, so later edits to it appear only after
     * the adapter is notified of the change.
     */
    private final ArrayList<InvDetails> InvList;
    private final Context context;
    private RecyclerViewItemClickListener recyclerViewItemClickListener;

    public InvAdapter(ArrayList<InvDetails> InvList, Context context) {
        this.InvList = InvList;
        this.context = context;
    }

    @Override
    public ResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the layout's params are resolved against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.inv_adapter_view, parent, false);
        return new ResultViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ResultViewHolder holder, int position) {
        holder.txtItem.setText(InvList.get(position).Item);
        holder.txtQTY.setText(InvList.get(position).getQTY());
        holder.txtPrice.setText(InvList.get(position).getPrice());
        holder.txtTotal.setText(InvList.get(position).getTotal());
    }

    @Override
    public int getItemCount() {
        // An empty list yields no rows.
        return InvList.size();

    }

    public interface RecyclerViewItemClickListener {
        void clickOnItem(String res_num);
    }

    public class ResultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        View recycler_view;
        TextView txtItem, txtQTY,txtPrice,txtTotal;


        ResultViewHolder(View view) {
            super(view);
            txtItem = (TextView) view.findViewById(R.id.txtItem);
            txtQTY = (TextView) view.findViewById(R.id.txtQTY);
            txtPrice = (TextView) view.findViewById(R.id.txtPrice);
            txtTotal = (TextView) view.findViewById(R.id.txtTotal);

        }

        @Override
        public void onClick(View view) {
        }
    }
}
