/*
 * Shows refund request history rows with request id, date and status, plus a cancel button. Rows
 * whose state is "N" get an accent status colour and a visible cancel button. When that button is
 * tapped and the customer's authorization check passes, the request id goes to ReqIdListener.
 * Every other state greys out the status and hides the button. setCustomer must be called before
 * any cancel tap, because the click handler uses the customer.
 */
package com.jalvavia.mobile.ui.Adapter.Refund;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvavia.mobile.R;
import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.data.model.TagRefundHistory;
import com.jalvavia.mobile.listener.ReqIdListener;

import java.util.ArrayList;
import java.util.List;

public class TagRefundHistoryAdapter extends RecyclerView.Adapter<TagRefundHistoryAdapter.ViewHolder> {
    List<TagRefundHistory> list;
    Activity activity;
    ReqIdListener listener;
    /**
     * Set only through setCustomer. It is used by the cancel click for the TAG_REFUND
     * authorization check.
     */
    Customer customer;

    public TagRefundHistoryAdapter(Activity activity, ReqIdListener listener) {
        this.activity = activity;
        list = new ArrayList<>();
        this.listener = listener;
    }

    public void setData(List<TagRefundHistory> filterListRefund) {
        list = filterListRefund;
        notifyDataSetChanged();
    }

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
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TagRefundHistory history = list.get(position);
        holder.req_id.setText(history.getReqId());
        holder.req_date.setText(history.getReqDate());
        holder.status.setText(history.getStatus());

        // The row's stored visibility is applied first. Any value other than VISIBLE or INVISIBLE
        // leaves the button as it is.
        if (history.getIsVisible() == View.INVISIBLE) {
            holder.btCancel.setVisibility(View.INVISIBLE);
        }else if (history.getIsVisible() == View.VISIBLE){
            holder.btCancel.setVisibility(View.VISIBLE);
        }

        // The state check then overrides that visibility and writes the result back to the row's
        // stored flag, so a later bind starts from the same value. getState must not return null
        // here.
        if (!history.getState().equals("N")) {
            holder.btCancel.setVisibility(View.INVISIBLE);
            holder.status.setTextColor(ContextCompat.getColor(activity, R.color.grey_40));
            list.get(holder.getAdapterPosition()).setIsVisible(View.INVISIBLE);
        }else {
            holder.status.setTextColor(ContextCompat.getColor(activity, R.color.colorAccent));
            list.get(holder.getAdapterPosition()).setIsVisible(View.VISIBLE);
            holder.btCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If authorization fails, the tap ends here and no request id is sent.
                    if (!customer.checkButtonAuthorize(activity,"TAG_REFUND",holder.btCancel)){
                        return;
                    }
                    listener.getReqID(history.getReqId());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_req_id)
        TextView req_id;
        @BindView(R.id.tv_date)
        TextView req_date;
        @BindView(R.id.tv_status)
        TextView status;
        @BindView(R.id.lyt_parent)
        LinearLayout lyParent;
        @BindView(R.id.btnCancel)
        ImageButton btCancel;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Holders are kept out of the recycle pool, so a click listener set on one holder
            // never serves another row.
            setIsRecyclable(false);
        }
    }
}
