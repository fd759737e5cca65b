/*
 * Lists tag order history, with each row showing pay type, date, order id and status. Rows in
 * state "P" get a visible cancel button and an accent-coloured status, and all other rows hide the
 * button and grey the status. Pressing cancel requires the customer object to authorise
 * "TAG_ORDER" before the order id reaches the listener. Tapping the row sends the order's details
 * to the listener. setData replaces the list wholesale and triggers a full redraw.
 */
package com.jalvavia.mobile.ui.Adapter.Order;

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
import butterknife.OnClick;
import butterknife.Optional;

import com.jalvavia.mobile.R;
import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.data.model.TagOrderHistory;
import com.jalvavia.mobile.listener.OrderIdListener;
import com.jalvavia.mobile.utility.ConstantData;

import java.util.ArrayList;
import java.util.List;

public class TagOrderHistoryAdapter extends RecyclerView.Adapter<TagOrderHistoryAdapter.ViewHolder> {

    /**
     * Begins as the ConstantData.CUSTOMER value at construction and is replaced by setCustomer.
     * The handlers read it at click time.
     */
    Customer customer = ConstantData.CUSTOMER;
    Activity activity;
    /**
     * Set at declaration, so getItemCount returns 0 until setData is called. setData must not pass
     * null.
     */
    List<TagOrderHistory> list = new ArrayList<>();
    OrderIdListener listener;

    public TagOrderHistoryAdapter(Activity activity, OrderIdListener listener) {
        this.activity = activity;
        this.listener = listener;

    }

    public void setData(List<TagOrderHistory> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setCustomer(Customer mCustomer) {
        this.customer = mCustomer;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_tag_order_history, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Holds the item of the most recently bound row and is overwritten on every bind, so it does
     * not point to any particular visible row.
     */
    TagOrderHistory newHistory;

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final TagOrderHistory history = list.get(position);
        newHistory = list.get(position);
        holder.payMode.setText(history.getPayType());
        holder.date.setText(history.getOrderDate());
        holder.id.setText(history.getOrderId());
        holder.status.setText(history.getStatus());

        // getState() must be non-null. With "P" the cancel button is visible and the status uses
        // colorAccent. Any other value makes the button INVISIBLE, keeping its space, and colours
        // the status grey_40. Setting both properties in each branch stops a rebind from keeping
        // stale values.
        if (!history.getState().equals("P")) {
            holder.btCancel.setVisibility(View.INVISIBLE);
            holder.status.setTextColor(ContextCompat.getColor(activity, R.color.grey_40));
        } else {
            holder.btCancel.setVisibility(View.VISIBLE);
            holder.status.setTextColor(ContextCompat.getColor(activity, R.color.colorAccent));
        }

        // The anonymous listener captures this row's final history, so the order id it sends
        // belongs to the row bound here. The listener is replaced on each bind.
        holder.btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @OnClick(R.id.btnCanRes)
            @Optional
            public void onClick(View v) {
                // A false result from the "TAG_ORDER" authorisation check ends the click without
                // calling the listener.
                if (!customer.checkButtonAuthorize(activity, "TAG_ORDER", holder.btCancel)) return;
                listener.getOrderID(history.getOrderId());
            }
        });
        holder.lyParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty string fills the seventh argument and "ORDER" fills the tenth, and the
                // other values come from this row's history.
                listener.getOrderDetail(history.getOrderDate(), history.getOrderId(), history.getPayType(),
                        history.getAddLTopUp(), history.getTotorDeramt(), history.getTotPayAmt(), "",
                        history.getStatus(), history.getQty(), "ORDER");
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_date)
        TextView date;

        @BindView(R.id.tv_get_order_id)
        TextView id;

        @BindView(R.id.tv_get_status)
        TextView status;

        @BindView(R.id.tv_get_paymode)
        TextView payMode;
        @BindView(R.id.lyt_parent)
        LinearLayout lyParent;
        @BindView(R.id.btnCanRes)
        ImageButton btCancel;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The holder is marked non-recyclable, so it is not reused for another item while the
            // flag stays false.
            this.setIsRecyclable(false);
        }
    }
}
