package com.jalvavia.mobile.ui.Adapter.EmailSetting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvavia.mobile.R;
import com.jalvavia.mobile.data.model.EmailSettingModel;

import java.util.ArrayList;
import java.util.List;

/**
 * E-mail notification settings, one ticked row per setting the customer receives. A tap on a row
 * flips its box and writes "Y" or "N" into the setting's custAvail, which the screen reads on
 * submit.
 */
public class EmailSettingListAdapter extends RecyclerView.Adapter<EmailSettingListAdapter.ViewHolder> {
    List<EmailSettingModel> list;
    Context context;

    public EmailSettingListAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    /**
     * Keeps the given list itself, so the ticks change the caller's items.
     */
    public void setData(List<EmailSettingModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_checkbox_filter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final EmailSettingModel setting = list.get(position);
        holder.tvSetting.setText(setting.getSetting());
        holder.cbSelect.setChecked("Y".equals(setting.getCustAvail()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.cbSelect.toggle();
                setting.setCustAvail(holder.cbSelect.isChecked() ? "Y" : "N");
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox cbSelect;
        TextView tvSetting;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            cbSelect = itemView.findViewById(R.id.cb_select);
            tvSetting = itemView.findViewById(R.id.tv_filter);
        }
    }
}
