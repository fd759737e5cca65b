/*
 * Shows notifications in a RecyclerView, one inflated row per item with its English description
 * and its date. setData swaps the whole backing list and asks for a full redraw.
 * onCreateViewHolder inflates a row and the holder binds its views through ButterKnife, then
 * onBindViewHolder fills the row at a given position. getItemCount reads the same list, so the row
 * count always follows the latest list set.
 */
package com.jalvavia.mobile.ui.Adapter.Notification;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvavia.mobile.R;
import com.jalvavia.mobile.data.model.Notification;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.List;

public class NotificationListAdapter extends RecyclerView.Adapter<NotificationListAdapter.NotificationHolder> {
    private final Context context;
    private List<Notification> listNotification;

    public NotificationListAdapter(Context context) {
        this.context = context;
        listNotification = new ArrayList<>();
    }

    /**
     * The list is kept by reference, not copied, and must not be null because getItemCount calls
     * size on it. Later changes the caller makes to it appear only after another notify call.
     */
    public void setData(List<Notification> list) {
        listNotification = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public NotificationHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        // attachToRoot is false because the RecyclerView adds the row itself, while parent still
        // supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notifications, parent, false);
        return new NotificationHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NotificationHolder viewHolder, int i) {
        // i runs from 0 to getItemCount() - 1. Only the description and date views are filled
        // here, and btNotification and lyNew keep their inflated state.
        Notification item = listNotification.get(i);
        viewHolder.description.setText(item.getDescEN());
        viewHolder.date.setText(item.getNotifyDate());
    }

    @Override
    public int getItemCount() {
        return listNotification.size();
    }

    public class NotificationHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_description)
        public TextView description;
        @BindView(R.id.tv_date)
        public TextView date;
        @BindView(R.id.bt_notification)
        public MaterialButton btNotification;
        @BindView(R.id.ly_new)
        public LinearLayout lyNew;


        public NotificationHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
