/*
 * Renders menu entries from a list of ItemModel and turns a tap on an entry into navigation. A
 * single row_index, seeded from the constructor's string argument, marks the selected entry.
 * onBindViewHolder clears that row's backview drawable and gives it to every other row. A tap sets
 * row_index, rebinds every row, and then replaces the fragment in R.id.mainFrame, starts an
 * activity, or does nothing, depending on the tapped position. The context is cast to MenuActivity
 * in the constructor and to AppCompatActivity on taps, so it must be both.
 */
package com.jalvavia.mobile.ui.Fragment.Home.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvavia.mobile.R;
import com.jalvavia.mobile.ui.Activity.DigitalCoupon.Home.DCHome;
import com.jalvavia.mobile.ui.Activity.DigitalCoupon.Verification.DCPhoneVerification;
import com.jalvavia.mobile.ui.Activity.Home.Menu.MenuActivity;
import com.jalvavia.mobile.ui.Fragment.Home.AboutUsFragment;
import com.jalvavia.mobile.ui.Fragment.Home.ContactUsFragment;
import com.jalvavia.mobile.ui.Fragment.Home.InvestorRelationsFragment;
import com.jalvavia.mobile.ui.Fragment.Home.LanguageSettingsFragment;
import com.jalvavia.mobile.ui.Fragment.Home.LogisticsTransportFragment;
import com.jalvavia.mobile.ui.Fragment.Home.Notifications.NotificationsFragment;
import com.jalvavia.mobile.ui.Fragment.Home.PetroleumServicesFragment;
import com.jalvavia.mobile.ui.Fragment.Home.ui.StationLocator.StationLocatorFrag;

import java.util.List;

public class BottomMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<ItemModel> mList;
    private final Context mContext;
    /**
     * The selected position as given by the caller, as a decimal string.
     */
    private final String pos;
    MenuActivity menuActivity;
    /**
     * Index of the highlighted row, shared by all rows, so changing it and calling
     * notifyDataSetChanged moves the highlight.
     */
    private int row_index = 0;
    SharedPreferences preferences;

    public BottomMenuAdapter(List<ItemModel> list, Context context, String p) {
        mList = list;
        mContext = context;
        menuActivity = (MenuActivity) mContext;
        pos = p;
        // The string must hold a whole number, e.g. "3" selects the fourth entry; anything else
        // makes parseInt throw NumberFormatException.
        row_index = Integer.parseInt(p);
        // Opens the "mypre" store in mode 0, private to the app; position 10 reads the saved
        // mobile value from it.
        preferences = mContext.getSharedPreferences("mypre", 0);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bottom_menu_view, parent, false);
        // Each row uses bottom_menu_view; ViewHolder caches its four child views so binding does
        // not search the view tree again.
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Throws if position is past the end of mList; getItemCount keeps it in range.
        ItemModel itemModel = mList.get(position);
        ((ViewHolder) holder).mTv_name.setText(itemModel.getText());
        ((ViewHolder) holder).mImg.setImageResource(itemModel.getImage());

        if (pos.equals(position + "")) {
            ((ViewHolder) holder).menu_back_view.setBackground(null);
        }

        // The selected row shows no backview drawable and every other row gets it, e.g. with
        // row_index 3, row 3 is plain while rows 0 to 2 and 4 onward carry backview.
        if (row_index == position) {
            ((ViewHolder) holder).menu_back_view.setBackground(null);

        } else {
            ((ViewHolder) holder).menu_back_view.setBackground(mContext.getDrawable(R.drawable.backview));
        }
        // This depends only on row_index, not on the row being bound, so every row gets the same
        // outer background: none when entry 0 or 2 is selected, blue_800 otherwise.
        if (row_index == 0 || row_index == 2) {
            ((ViewHolder) holder).main_lay_view.setBackground(null);
        } else {
            ((ViewHolder) holder).main_lay_view.setBackground(mContext.getDrawable(R.color.blue_800));
        }

        ((ViewHolder) holder).menu_back_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is captured when the row is bound; the listener is set again on every
                // bind, so it matches the row as long as mList keeps its order.
                row_index = position;
                // Rebinds all rows, so the old selection gets its backview drawable back and the
                // tapped row loses it.
                notifyDataSetChanged();
                if (position == 0) {
                    // the first item has no action
                } else if (position == 1) {
                    // Replaces whatever fragment is in R.id.mainFrame without adding to the back
                    // stack, so Back does not return to the previous fragment; positions 3 to 9
                    // follow the same pattern with other fragments.
                    FragmentManager fm = ((AppCompatActivity) mContext).getSupportFragmentManager();
                    StationLocatorFrag fragDetails = new StationLocatorFrag();
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.replace(R.id.mainFrame, fragDetails);
                    ft.commit();
                } else if (position == 2) {

                    // Starts a new MenuActivity on top of the current one instead of swapping a
                    // fragment.
                    mContext.startActivity(new Intent(mContext, MenuActivity.class));

                } else if (position == 3) {
                    FragmentManager fm = ((AppCompatActivity) mContext).getSupportFragmentManager();
                    PetroleumServicesFragment fragDetails = new PetroleumServicesFragment();
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.replace(R.id.mainFrame, fragDetails);
                    ft.commit();
                } else if (position == 4) {
                    FragmentManager fm = ((AppCompatActivity) mContext).getSupportFragmentManager();
                    LogisticsTransportFragment fragDetails = new LogisticsTransportFragment();
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.replace(R.id.mainFrame, fragDetails);
                    ft.commit();
                } else if (position == 5) {
                    FragmentManager fm = ((AppCompatActivity) mContext).getSupportFragmentManager();
                    InvestorRelationsFragment fragAboutUs = new InvestorRelationsFragment();
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.replace(R.id.mainFrame, fragAboutUs);
                    ft.commit();
                } else if (position == 6) {

                    FragmentManager fm = ((AppCompatActivity) mContext).getSupportFragmentManager();
                    NotificationsFragment fragAboutUs = new NotificationsFragment();
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.replace(R.id.mainFrame, fragAboutUs);
                    ft.commit();
                } else if (position == 7) {
                    FragmentManager fm = ((AppCompatActivity) mContext).getSupportFragmentManager();
                    AboutUsFragment fragAboutUs = new AboutUsFragment();
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.replace(R.id.mainFrame, fragAboutUs);
                    ft.commit();
                } else if (position == 8) {

                    FragmentManager fm = ((AppCompatActivity) mContext).getSupportFragmentManager();
                    ContactUsFragment fragAboutUs = new ContactUsFragment();
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.replace(R.id.mainFrame, fragAboutUs);
                    ft.commit();

                } else if (position == 9) {

                    FragmentManager fm = ((AppCompatActivity) mContext).getSupportFragmentManager();
                    LanguageSettingsFragment fragDetails = new LanguageSettingsFragment();
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.replace(R.id.mainFrame, fragDetails);
                    ft.commit();

                } else if (position == 10) {
                    // A missing or empty mobile value sends the user to phone verification first;
                    // any saved value opens DCHome directly.
                    if (preferences.getString("mobile", "").equalsIgnoreCase("")) {
                        mContext.startActivity(new Intent(mContext, DCPhoneVerification.class));
                    } else {
                        mContext.startActivity(new Intent(mContext, DCHome.class));
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Rows at positions past 10 still render but do nothing when tapped.
        return mList.size();
    }

    /**
     * Holds the row's label and icon, the inner view that takes taps and shows the backview
     * highlight, and the outer view whose background follows row_index.
     */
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
