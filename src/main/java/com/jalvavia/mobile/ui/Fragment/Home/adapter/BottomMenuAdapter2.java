/*
 * Renders the same bottom_menu_view rows as BottomMenuAdapter but keeps no selection state. The
 * entry at position 2 is always drawn without the backview drawable and ignores taps. Tapping any
 * other icon either opens a digital coupon screen for position 10 or restarts MenuActivity with
 * the tapped position and finishes the current activity.
 */
package com.jalvavia.mobile.ui.Fragment.Home.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvavia.mobile.R;
import com.jalvavia.mobile.ui.Activity.DigitalCoupon.Home.DCHome;
import com.jalvavia.mobile.ui.Activity.DigitalCoupon.Verification.DCPhoneVerification;
import com.jalvavia.mobile.ui.Activity.Home.Menu.MenuActivity;

import java.util.List;

public class BottomMenuAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<ItemModel> mList;
    private final Context mContext;
    SharedPreferences preferences;

    public BottomMenuAdapter2(List<ItemModel> list, Context context) {
        mList = list;
        mContext = context;
        // Mode 0 opens the "mypre" store privately; only position 10 reads from it.
        preferences = mContext.getSharedPreferences("mypre", 0);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bottom_menu_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ItemModel itemModel = mList.get(position);
        ((ViewHolder) holder).mTv_name.setText(itemModel.getText());
        ((ViewHolder) holder).mImg.setImageResource(itemModel.getImage());

        ((ViewHolder) holder).main_lay_view.setBackground(null);

        // Only position 2 lacks the backview drawable; the highlight never moves, because nothing
        // here changes which position that is.
        if(position==2){
            ((ViewHolder) holder).menu_back_view.setBackground(null);
        }
        else{
            ((ViewHolder) holder).menu_back_view.setBackground(mContext.getDrawable(R.drawable.backview));
        }

        ((ViewHolder) holder).mImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (position == 2) {
                    // the centre item has no action
                } else if (position == 10) {

                    // A missing or empty saved mobile value leads to phone verification; otherwise
                    // DCHome opens straight away.
                    if (preferences.getString("mobile", "").equalsIgnoreCase("")) {
                        mContext.startActivity(new Intent(mContext, DCPhoneVerification.class));
                    } else {
                        mContext.startActivity(new Intent(mContext, DCHome.class));
                    }
                } else {
                    // The position is sent as a decimal string, e.g. tapping entry 4 puts "4"
                    // under the key "position", together with "from" set to "login".
                    Intent intent = new Intent(mContext, MenuActivity.class);
                    intent.putExtra("from", "login");
                    intent.putExtra("position", position + "");
                    // After MenuActivity starts, the current activity is finished, so the context
                    // must be an Activity and Back does not return to it.
                    mContext.startActivity(intent);
                    ((Activity)mContext).finish();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Any position past 10 takes the MenuActivity route when tapped.
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView mTv_name;
        public ImageView mImg;
        public View menu_back_view, main_lay_view;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mTv_name = itemView.findViewById(R.id.tv_name);
            mImg = itemView.findViewById(R.id.img_item);
            menu_back_view = itemView.findViewById(R.id.menu_back_view);
            main_lay_view = itemView.findViewById(R.id.main_lay_view);
        }
    }
}
