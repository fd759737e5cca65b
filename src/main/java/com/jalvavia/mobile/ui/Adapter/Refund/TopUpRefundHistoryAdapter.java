/*
 * Binds top-up refund history rows to a RecyclerView and reports a permitted cancel tap to the
 * caller through ReqIdListener, with that row's request ID. setData swaps the whole list, and
 * setCustomer swaps the customer whose rights gate the tap. Each bind reads the row's state to
 * pick the status colour and the button's visibility, and attaches the click listener only in the
 * visible case.
 */
package com.jalvavia.mobile.ui.Adapter.Refund;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvavia.mobile.R;
import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.data.model.TopUpRefundHistory;
import com.jalvavia.mobile.listener.ReqIdListener;
import com.jalvavia.mobile.utility.ConstantData;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists past top-up refund requests. Only requests in state "N" get a working cancel button.
 */
public class TopUpRefundHistoryAdapter extends RecyclerView.Adapter<TopUpRefundHistoryAdapter.ViewHolder> {
    List<TopUpRefundHistory> list;
    Activity activity;
    /**
     * Gets the request ID of the row whose cancel tap passed the rights check.
     */
    ReqIdListener listener;
    /**
     * Starts as the global customer until setCustomer replaces it; the cancel tap checks its
     * rights.
     */
    Customer customer = ConstantData.CUSTOMER;

    public TopUpRefundHistoryAdapter(Activity activity, ReqIdListener listener) {
        this.activity = activity;
        list = new ArrayList<>();
        this.listener = listener;
    }

    /**
     * Keeps the caller's list itself, not a copy, and redraws every row; later edits to it show
     * only after another notify.
     */
    public void setData(List<TopUpRefundHistory> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Takes effect on the next tap, even on rows already bound, because the click reads this field
     * when it fires.
     */
    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tag_refund_history, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // Final so that the click listener below captures this row's entry.
        final TopUpRefundHistory history = list.get(position);
        holder.req_id.setText(history.getReqId());
        holder.req_date.setText(history.getReqDate());
        holder.status.setText(history.getStatus());

        // Any state other than "N" greys the status and hides the button.
        if (!"N".equals(history.getState())) {
            holder.btCancel.setVisibility(View.INVISIBLE);
            holder.status.setTextColor(ContextCompat.getColor(activity, R.color.grey_40));
        } else {
            holder.btCancel.setVisibility(View.VISIBLE);
            holder.status.setTextColor(ContextCompat.getColor(activity, R.color.colorAccent));
            holder.btCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The request ID is passed on only when the customer has the TOPUP_REFUND
                    // right.
                    if (customer.checkButtonAuthorize(activity, "TOPUP_REFUND", holder.btCancel)) {
                        listener.getReqID(history.getReqId());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView req_id;
        TextView req_date;
        TextView status;
        ImageButton btCancel;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            req_id = itemView.findViewById(R.id.tv_req_id);
            req_date = itemView.findViewById(R.id.tv_date);
            status = itemView.findViewById(R.id.tv_status);
            btCancel = itemView.findViewById(R.id.btnCancel);
            // The holder is never reused for another position, so a cancel listener attached on an
            // "N" row cannot stay on a row in another state; the cost is inflating a new row
            // instead of reusing one.
            setIsRecyclable(false);
        }
    }
}
