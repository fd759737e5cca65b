/*
 * Shows service transfer request rows with id, date, quantity and status, and sends user actions
 * to a RequestListener. A state of "N" marks a row as cancellable: accent-coloured status and a
 * visible cancel button whose click forwards the request id once the customer passes the
 * "TRANSFER" check. Other rows are greyed with the button hidden. Tapping any row sends its id,
 * date, quantity, status and description.
 */
package com.jalvavia.mobile.ui.Adapter.Account;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvavia.mobile.R;
import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.data.model.ServiceTransferHistory;
import com.jalvavia.mobile.listener.RequestListener;
import com.jalvavia.mobile.utility.ConstantData;

import java.util.ArrayList;
import java.util.List;

public class ServiceTransferHistoryAdapter extends RecyclerView.Adapter<ServiceTransferHistoryAdapter.ViewHolder> {
    List<ServiceTransferHistory> list = new ArrayList<>();
    Activity activity ;
    RequestListener listener;
    /**
     * Taken from ConstantData.CUSTOMER at construction; setCustomer changes which customer later
     * cancel clicks are checked against.
     */
    Customer customer = ConstantData.CUSTOMER;

    public ServiceTransferHistoryAdapter( Activity activity, RequestListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void setData(List<ServiceTransferHistory> list){
        // The caller's list is kept as is, not copied.
        this.list = list;
        notifyDataSetChanged();

    }


    public void setCustomer(Customer customer){
        this.customer = customer;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_service_transfer_history, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final ServiceTransferHistory currentItem = list.get(position);
        holder.req_id.setText(currentItem.getReqId());
        holder.req_date.setText(currentItem.getReqDate());
        holder.status.setText(currentItem.getStatus());

        // String.valueOf turns the quantity into text before it is set.
        holder.qty.setText(String.valueOf( currentItem.getQty()));

        // getState must be non-null; any value but exactly "N", such as "Y" or "n", falls to the
        // grey branch.
        if (currentItem.getState().equals("N")){
            holder.cancel.setVisibility(View.VISIBLE);
            holder.status.setTextColor(ContextCompat.getColor(activity , R.color.colorAccent));
            holder.cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                     // The request id reaches the listener only if checkButtonAuthorize returns
                     // true for the "TRANSFER" key.
                     if (customer.checkButtonAuthorize(activity ,
                            "TRANSFER" ,holder.cancel)){
                         listener.getReqID(currentItem.getReqId());
                    }

                }
            });

        }else {
            holder.status.setTextColor(ContextCompat.getColor(activity , R.color.grey_40));
            // INVISIBLE rather than GONE keeps the row layout the same with or without the button.
            holder.cancel.setVisibility(View.INVISIBLE);
        }


        /*---------
         * send selected data to listener **/
        holder.lyParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The quantity is passed as the third argument, where the affiliates history
                // adapter passes an empty string.
                listener.getRequestDetail(currentItem.getReqId() , currentItem.getReqDate() , currentItem.getQty()
                        , currentItem.getStatus() , currentItem.getReq_desc());

            }
        });


    }



    @Override
    public int getItemCount() {
        return list.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView req_id;
        TextView req_date;
        TextView qty;
        TextView status;
        ImageButton cancel;

        LinearLayout lyParent;


        public ViewHolder(View v) {
            super(v);
            req_id =  v.findViewById(R.id.tv_req_id);
            req_date =  v.findViewById(R.id.tv_req_date);
            qty =  v.findViewById(R.id.tv_qty);
            status =  v.findViewById(R.id.tv_get_status);
            cancel =  v.findViewById(R.id.btnCancel);
            lyParent = v.findViewById(R.id.lyt_parent);
            // Holders are not recycled, so a listener set on one row's cancel button never carries
            // over to another row.
            setIsRecyclable(false);
        }
    }

}
