/*
 * Lists card order history, with each row showing pay type, date, order id and status. A row whose
 * state is "P" shows a cancel button and an accent-coloured status, and any other state hides the
 * button and greys the status. Pressing cancel first asks the customer object to authorise
 * "CARD_ORDER" and then hands the order id to the listener. Tapping the row hands the order's
 * details to the listener instead. setData replaces the whole list and redraws.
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

import com.jalvavia.mobile.R;
import com.jalvavia.mobile.data.model.CardOrderHistory;
import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.listener.OrderIdListener;
import com.jalvavia.mobile.utility.ConstantData;

import java.util.ArrayList;
import java.util.List;

public class CardOrderHistoryAdapter extends RecyclerView.Adapter<CardOrderHistoryAdapter.ViewHolder> {

    /**
     * Starts as the ConstantData.CUSTOMER value seen when the adapter is built, and setCustomer
     * replaces it. The click handlers read this field when the click happens, so they use
     * whichever customer was set last.
     */
    Customer customer = ConstantData.CUSTOMER;
    Activity activity;
    List<CardOrderHistory> list;
    OrderIdListener listener;

    public CardOrderHistoryAdapter(Activity activity, OrderIdListener listener) {
        this.activity = activity;
        list = new ArrayList<>();
        this.listener = listener;
    }

    /**
     * Kept by reference and must be non-null, because getItemCount calls size on it.
     */
    public void setData(List<CardOrderHistory> list) {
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
                inflate(R.layout.item_card_order_history, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final CardOrderHistory history = list.get(position);
        holder.payMode.setText(history.getPayType());
        holder.date.setText(history.getOrderDate());
        holder.id.setText(history.getOrderId());
        holder.status.setText(history.getStatus());

        // getState() must be non-null, since equals is called on it. For example, state "P" shows
        // the button and colours the status with colorAccent, while "C" hides it and uses grey_40.
        // INVISIBLE keeps the button's space so the row does not shift. Both branches set
        // visibility and colour, so a rebind never keeps the previous row's look.
        if (!history.getState().equals("P")) {
            holder.btCancel.setVisibility(View.INVISIBLE);
            holder.status.setTextColor(ContextCompat.getColor(activity, R.color.grey_40));
        } else {
            holder.btCancel.setVisibility(View.VISIBLE);
            holder.status.setTextColor(ContextCompat.getColor(activity, R.color.colorAccent));
        }

        // This replaces any earlier click listener, and the lambda captures this row's history. If
        // checkButtonAuthorize returns false, the listener is not called.
        holder.btCancel.setOnClickListener(v -> {
            if (!customer.checkButtonAuthorize(activity, "CARD_ORDER", holder.btCancel)) return;
            listener.getOrderID(history.getOrderId());
        });

        holder.lyParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The seventh argument is passed as an empty string and the tenth as "ORDER". The
                // other values come straight from this row's history.
                listener.getOrderDetail(history.getOrderDate(), history.getOrderId(),
                        history.getPayType(), history.getAddLTopUp(), history.getTotorDeramt(),
                        history.getTotPayAmt(), "", history.getStatus(),
                        history.getQty(), "ORDER");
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
            // A holder marked non-recyclable is not reused for other items while the flag stays
            // false.
            this.setIsRecyclable(false);
        }
    }
}
