/*
 * Feeds a fixed five-entry navigation bar through the older BaseAdapter API. getView builds each
 * entry from mList and keeps the entry at row_index free of the backview drawable. On a tap it
 * stores the new index, redraws, and swaps the fragment in R.id.mainFrame with a slide animation
 * and a back-stack entry. Entries 0 to 4 open about-us, station locator, login, notifications and
 * language settings, in that order.
 */
package com.jalvavia.mobile.ui.Fragment.Home.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.jalvavia.mobile.R;
import com.jalvavia.mobile.ui.Activity.Home.Menu.MenuActivity;
import com.jalvavia.mobile.ui.Fragment.Home.AboutUsFragment;
import com.jalvavia.mobile.ui.Fragment.Home.LanguageSettingsFragment;
import com.jalvavia.mobile.ui.Fragment.Home.Notifications.NotificationsFragment;
import com.jalvavia.mobile.ui.Fragment.Home.ui.Login.LoginFragment;
import com.jalvavia.mobile.ui.Fragment.Home.ui.StationLocator.StationLocatorFrag;

import java.util.List;

public class BottomNavigationAdapter extends BaseAdapter {

    /**
     * Only the first five items are read; the list must hold at least five, or getView throws.
     */
    private List<ItemModel> mList;
    private Context mContext;
    MenuActivity menuActivity;


    /**
     * Starts at 2, so the centre entry, login, is highlighted before any tap.
     */
    private int row_index = 2;
    SharedPreferences preferences;
    public BottomNavigationAdapter(Context context, List<ItemModel> list) {
        mList = list;
        mContext = context;
        // Throws ClassCastException unless the context is a MenuActivity.
        menuActivity = (MenuActivity) mContext;
    }

    @Override
    public int getCount() {
        // Fixed at five regardless of mList size, e.g. a list of seven shows only its first five
        // items.
        return 5;
    }

    @Override
    public Object getItem(int position) {
        // Returns no item, and getItemId returns 0 for every position; nothing in this class reads
        // either value.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Inflates a new view on every call and ignores convertView, so no view is reused between
        // calls.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bottom_menu_view, parent, false);
        final ItemModel itemModel = mList.get(position);

        ImageView img_item = view.findViewById(R.id.img_item);
        TextView tv_name = view.findViewById(R.id.tv_name);
        final View menu_back_view = view.findViewById(R.id.menu_back_view);
        View main_lay_view = view.findViewById(R.id.main_lay_view);

        img_item.setImageResource(itemModel.getImage());
        tv_name.setText(itemModel.getText());

        // The selected entry has no backview drawable, e.g. after tapping entry 3, entry 3 is
        // plain while entries 0, 1, 2 and 4 carry it.
        if(row_index==position){
            menu_back_view.setBackground(null);

        }else
        {
            menu_back_view.setBackground(mContext.getDrawable(R.drawable.backview));
        }
        // The outer background is cleared only while the centre entry is selected; for other
        // selections it keeps whatever the layout gives it.
        if(row_index==2){
            main_lay_view.setBackground(null);
        }

        // The whole outer view takes taps, unlike BottomMenuAdapter2, which listens on the icon
        // only.
        main_lay_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                row_index=position;
                notifyDataSetChanged();
                // Clears the tapped entry's drawable at once, before the redraw triggered by
                // notifyDataSetChanged rebuilds the views.
                menu_back_view.setBackground(null);
                if (position == 0) {

                    // The view's context is cast to AppCompatActivity to reach its support
                    // fragment manager.
                    AppCompatActivity activity = (AppCompatActivity) view.getContext();
                    Fragment myFragment = new AboutUsFragment();
                    FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
                    // Set before replace so the slide animations apply to that replace;
                    // addToBackStack lets Back restore the previous fragment, and all five
                    // branches do the same.
                    ft.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                    ft.addToBackStack(null);
                    ft.replace(R.id.mainFrame, myFragment);
                    ft.commit();

                } else if (position == 1) {

                    AppCompatActivity activity = (AppCompatActivity) view.getContext();
                    Fragment myFragment = new StationLocatorFrag();
                    FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
                    ft.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                    ft.addToBackStack(null);
                    ft.replace(R.id.mainFrame, myFragment);
                    ft.commit();

                } else if (position == 2) {

                    AppCompatActivity activity = (AppCompatActivity) view.getContext();
                    // Tapping the centre entry again still pushes a fresh LoginFragment onto the
                    // back stack.
                    Fragment myFragment = new LoginFragment();
                    FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
                    ft.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                    ft.addToBackStack(null);
                    ft.replace(R.id.mainFrame, myFragment);
                    ft.commit();

                } else if (position == 3) {

                    AppCompatActivity activity = (AppCompatActivity) view.getContext();
                    Fragment myFragment = new NotificationsFragment();
                    FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
                    ft.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                    ft.addToBackStack(null);
                    ft.replace(R.id.mainFrame, myFragment);
                    ft.commit();


                } else if (position == 4) {

                    AppCompatActivity activity = (AppCompatActivity) view.getContext();
                    Fragment myFragment = new LanguageSettingsFragment();
                    FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
                    ft.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                    ft.addToBackStack(null);
                    ft.replace(R.id.mainFrame, myFragment);
                    ft.commit();
                }
            }
        });
        return view;
    }

}
