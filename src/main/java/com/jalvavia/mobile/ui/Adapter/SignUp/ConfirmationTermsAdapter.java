/*
 * Lists discount tiers, one row per Discount, showing its volume range, its e-tag and smart card
 * prices, and its service charge. setData replaces the list and redraws every row. Each bind
 * writes the five values of one Discount as text into that row's views.
 */
package com.jalvavia.mobile.ui.Adapter.SignUp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvavia.mobile.R;
import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.data.model.Discount;

import java.util.ArrayList;
import java.util.List;

public class ConfirmationTermsAdapter extends RecyclerView.Adapter<ConfirmationTermsAdapter.ViewHolder> {
    /**
     * Starts empty, so getItemCount returns 0 until setData is called.
     */
    List<Discount>listDiscount=new ArrayList<>();
    Context context;
    Customer customer;
    public ConfirmationTermsAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<Discount> listDiscount){
        // The caller's list is held directly rather than copied, so edits to it appear at the next
        // redraw.
        this.listDiscount=listDiscount;
        notifyDataSetChanged();
    }
    public void setCustomer(Customer customer) {

        this.customer = customer;

    }
    @Override
    public ConfirmationTermsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching to the parent, because RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_terms, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

                Discount item=listDiscount.get(position);
                // String.valueOf turns each value into text whatever its type, so a volume of 100
                // shows as "100"; an int passed straight to setText would instead be read as a
                // string resource id.
                holder.tvFrom.setText(String.valueOf(item.getVolFrom()));
                holder.tvTo.setText(String.valueOf(item.getVolTo()));
                holder.tvEtag.setText(String.valueOf(item.getPriceETag()));
                holder.tvSmartCard.setText(String.valueOf(item.getPriceSCard()));
                holder.tvServicesCharge.setText(String.valueOf(item.getServiceCharge()));


    }

    @Override
    public int getItemCount() {
        return listDiscount.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tV_from)
        TextView tvFrom;
        @BindView(R.id.tV_to)
        TextView tvTo;
        @BindView(R.id.tV_etag)
        TextView tvEtag;
        @BindView(R.id.tV_smartCard)
        TextView tvSmartCard;
        @BindView(R.id.tV_servicesCharge)
        TextView tvServicesCharge;

        /**
         * Binds the row views; rows are never recycled.
         */
        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this,v);
            setIsRecyclable(false);
        }
    }
}
