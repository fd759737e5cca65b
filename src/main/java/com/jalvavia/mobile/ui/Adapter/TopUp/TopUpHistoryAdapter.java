/*
 * Shows top-up order history rows in a RecyclerView and reports row actions to an OrderIdListener.
 * Each row shows date, id, status and pay type. A row in state "P" gets an accent-coloured status
 * and a visible cancel button; after customer.checkButtonAuthorize passes for "TOPUP_ORDER", that
 * button hands the order id to the listener. Tapping anywhere on a row sends the order's fields to
 * getOrderDetail, tagged "TOPUP". The customer used for the check starts as ConstantData.CUSTOMER
 * and can be replaced with setCustomer.
 */
package com.jalvavia.mobile.ui.Adapter.TopUp;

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

import com.jalvavia.mobile.R;
import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.data.model.TopUpHistory;
import com.jalvavia.mobile.listener.OrderIdListener;
import com.jalvavia.mobile.utility.ConstantData;

import java.util.ArrayList;
import java.util.List;

public class TopUpHistoryAdapter extends RecyclerView.Adapter<TopUpHistoryAdapter.ViewHolder> {
    List<TopUpHistory> list = new ArrayList<>();
    Activity activity;
    /**
     * The shared value is read once, when the adapter is created; assigning a different object to
     * ConstantData.CUSTOMER later does not change this field unless setCustomer is called.
     */
    Customer customer=ConstantData.CUSTOMER;
    OrderIdListener listener;

    public TopUpHistoryAdapter(Activity activity, OrderIdListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * The given list reference is kept as is and every row is redrawn, so later changes the caller
     * makes to that list show up on the next bind.
     */
    public void setData(List<TopUpHistory> list) {
        this.list = list;
        notifyDataSetChanged();

    }


    public void setCustomer(Customer customer) {
        this.customer =customer;
    }

    @NonNull
    @Override
    public TopUpHistoryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_tag_order_history, parent, false);
        return new TopUpHistoryAdapter.ViewHolder(view);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull TopUpHistoryAdapter.ViewHolder holder, int position) {
        TopUpHistory orderHistory = list.get(position);
        holder.date.setText(orderHistory.getOrderDate());
        holder.id.setText(orderHistory.getOrderId());
        holder.status.setText(orderHistory.getStatus());
        holder.paymode.setText(orderHistory.getPayType());
        // Only the exact state "P" counts as cancellable. Any other state greys the status and
        // hides the cancel button with INVISIBLE, which keeps its space in the row layout.
        if (!(orderHistory.getState().equals("P"))) {
            holder.status.setTextColor(ContextCompat.getColor(activity, R.color.grey_40));
            holder.cancel.setVisibility(View.INVISIBLE);

        } else {
            holder.cancel.setVisibility(View.VISIBLE);
            holder.status.setTextColor(ContextCompat.getColor(activity, R.color.colorAccent));
            holder.cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // When the authorization check returns false the click stops here and the
                    // listener is never told the order id.
                    if(!customer.checkButtonAuthorize(activity,"TOPUP_ORDER",holder.cancel)){
                        return;
                    }
                    listener.getOrderID(orderHistory.getOrderId());
                }
            });
        }
        holder.lytParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                  // The ten values go in a fixed order that getOrderDetail's parameters follow,
                  // with an empty string in the seventh place and "TOPUP" last; swapping getters
                  // here swaps the fields the listener receives.
                  listener.getOrderDetail(orderHistory.getOrderDate(), orderHistory.getOrderId(),
                          orderHistory.getPayType(), orderHistory.getAddLTopUp(), orderHistory.getTotorDeramt()
                          ,orderHistory.getTotPayAmt(), "",orderHistory.getStatus(),orderHistory.getOrderType(),"TOPUP");
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView date, id, paymode, status;
        ImageButton cancel;
        LinearLayout lytParent;
        public ViewHolder(View view) {
            super(view);
            date = view.findViewById(R.id.tv_date);
            id = view.findViewById(R.id.tv_get_order_id);
            status = view.findViewById(R.id.tv_get_status);
            paymode = view.findViewById(R.id.tv_get_paymode);
            cancel = view.findViewById(R.id.btnCanRes);
            lytParent = view.findViewById(R.id.lyt_parent);

            // With recycling off, each holder serves one position, so the colours, visibility and
            // click listeners set in onBindViewHolder are not carried to another row. The cost is
            // that new holders are created as the list scrolls.
            setIsRecyclable(false);
        }
    }
}
