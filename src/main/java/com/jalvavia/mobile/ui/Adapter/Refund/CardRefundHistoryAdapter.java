/*
 * Lists card refund requests with id, date and status, and shows a cancel button only on requests
 * whose state is "N". A tap on cancel first checks button authorization through the Customer given
 * by setCustomer. It then passes the request id to ReqIdListener.getReqID. Each item's isVisible
 * value records the button's visibility from the last bind: 4 means hidden and 0 means shown.
 */
package com.jalvavia.mobile.ui.Adapter.Refund;

import android.annotation.SuppressLint;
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
import com.jalvavia.mobile.data.model.CardRefundHistory;
import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.listener.ReqIdListener;

import java.util.ArrayList;
import java.util.List;

public class CardRefundHistoryAdapter  extends RecyclerView.Adapter<CardRefundHistoryAdapter.ViewHolder> {
    List<CardRefundHistory> list;
    Activity activity;
    ReqIdListener listener;
    Customer customer;
    public CardRefundHistoryAdapter(Activity activity, ReqIdListener listener) {
        this.activity = activity;
        list = new ArrayList<>();
        this.listener = listener;
    }

    public void setData(List<CardRefundHistory> list) {
        this.list = list;
        notifyDataSetChanged();
    }
    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_tag_refund_history,parent,false);
        return new ViewHolder(v);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final CardRefundHistory history = list.get(position);
        holder.req_id.setText(history.getReqId());
        holder.req_date.setText(history.getReqDate());
        holder.status.setText(history.getStatus());

        // Applies the visibility stored by an earlier bind. Any other value leaves the button as
        // inflated, and the state check below overrides it in every case.
        if(history.getIsVisible()==4)
        {
            holder.btCancel.setVisibility(View.INVISIBLE);

        }else  if(history.getIsVisible()==0){
            holder.btCancel.setVisibility(View.VISIBLE);

        }
        // getState must be non-null. Any state other than "N" greys out the status text and hides
        // cancel.
        if(!history.getState().equals("N"))
        {
            holder.btCancel.setVisibility(View.INVISIBLE);
            holder.status.setTextColor(ContextCompat.getColor(activity, R.color.grey_40));
            // Writes through the holder's adapter position rather than the bound position.
            list.get(holder.getAdapterPosition()).setIsVisible(4);

        }else {
            holder.status.setTextColor(ContextCompat.getColor(activity, R.color.colorAccent));
            list.get(holder.getAdapterPosition()).setIsVisible(0);

            holder.btCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // customer must be set through setCustomer before a tap. If authorization
                    // fails, the request id is not passed on.
                    if(!customer.checkButtonAuthorize(activity, "CARD_REFUND",holder.btCancel))return;

                        listener.getReqID(history.getReqId());


                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.tv_req_id)
        TextView req_id;
        @BindView(R.id.tv_date)
        TextView req_date;
        @BindView(R.id.tv_status)
        TextView status;
        @BindView(R.id.btnCancel)
        ImageButton btCancel;
        @BindView(R.id.lyt_parent)
        LinearLayout lyParent;

        public ViewHolder(@NonNull View itemView) { super(itemView);
            ButterKnife.bind(this,itemView);
            // Keeps each holder tied to its own row, so a listener attached here is not reused for
            // other requests.
            setIsRecyclable(false);
        }
    }
}
