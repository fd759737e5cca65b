package com.jalvavia.mobile.ui.Activity.DigitalCoupon.Notification.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvavia.mobile.R;
import com.jalvavia.mobile.ui.Activity.DigitalCoupon.Notification.Model.DBModel;

import java.util.ArrayList;

/**
 * The type Data adapter.
 */
public class DataAdapter extends RecyclerView.Adapter<DataAdapter.ResultViewHolder> {

    /**
     * The Data list.
     */
    private final ArrayList<DBModel> DataList;
    /**
     * The Context.
     */
    private final Context context;
    /**
     * The Recycler view item click listener.
     */
    private RecyclerViewItemClickListener recyclerViewItemClickListener;
    /**
     * The V.
     */
    View v;

    /**
     * Instantiates a new Data adapter.
     *
     * @param dataList the data list
     * @param context  the context
     */
    public DataAdapter(ArrayList<DBModel> dataList, Context context) {
        // Stores the caller's list without copying it. Later changes to that list appear only
        // after the adapter is notified.
        DataList = dataList;
        this.context = context;
    }

    @Override
    public ResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification_view, parent, false);
        return new ResultViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ResultViewHolder holder, int position) {
        holder.txtService.setText(DataList.get(position).getProduct());
        // The amount gets a " SAR" suffix, so "50" is shown as "50 SAR".
        holder.txtAmount.setText(DataList.get(position).getAmount()+" SAR");
        holder.txtDate.setText(DataList.get(position).getSys_date());
        // Status "Y" shows Confirmed and "N" shows Rejected. Any other value sets no text, so
        // tv_status keeps whatever the holder last showed.
        if(DataList.get(position).getStatus().equals("Y")){
            holder.txtStatus.setText("Confirmed");
        }else if(DataList.get(position).getStatus().equals("N")){
            holder.txtStatus.setText("Rejected");
        }


    }

    @Override
    public int getItemCount() {
        return DataList.size();
    }

    /**
     * The interface Recycler view item click listener.
     */
    public interface RecyclerViewItemClickListener {
        /**
         * Click on item.
         *
         * @param name the name
         */
        void clickOnItem(String name);
    }

    /**
     * The type Result view holder.
     */
    public class ResultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * The Recycler view.
         */
        View recycler_view;
        /**
         * The Txt service.
         */
        TextView txtService;
        /**
         * The Txt amount.
         */
        TextView txtAmount;
        /**
         * The Txt date.
         */
        TextView txtDate;
        /**
         * The Txt status.
         */
        TextView txtStatus;

        /**
         * Instantiates a new Result view holder.
         *
         * @param itemView the item view
         */
        ResultViewHolder(View itemView) {
            // These four ids must exist in item_notification_view, or the casts and later setText
            // calls fail.
            super(itemView);
            txtService = (TextView) itemView.findViewById(R.id.tv_service);
            txtAmount = (TextView) itemView.findViewById(R.id.tv_amount);
            txtDate = (TextView) itemView.findViewById(R.id.tv_date);
            txtStatus = (TextView) itemView.findViewById(R.id.tv_status);


        }

        @Override
        public void onClick(View v) {

        }
    }
}
