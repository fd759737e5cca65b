/*
 * Hosts the settings tabs and swaps a child fragment into frame_settings for each tab, showing an
 * authorization page in place of any page the customer may not open. Before any tab is picked it
 * shows the profile page, or the authorization page if that is refused. While its view exists it
 * also listens to the soft keyboard to hide and show the activity's bottom navigation.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.jalvavia.mobile.R;
import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.ui.Fragment.WAIE.AuthorizationPageFragment;
import com.jalvavia.mobile.ui.Fragment.WAIE.Settings.ChangePassword.ChangePasswordFragment;
import com.jalvavia.mobile.ui.Fragment.WAIE.Settings.OrganizationLevel.OrganizationLevelFragment;
import com.jalvavia.mobile.ui.Fragment.WAIE.Settings.Profile.ProfileFragment;
import com.jalvavia.mobile.ui.Fragment.WAIE.Settings.Users.UsersFragment;
import com.jalvavia.mobile.utility.ConstantData;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.rw.keyboardlistener.KeyboardUtils;

import org.greenrobot.eventbus.EventBus;

public class CustomSettingsFragment extends Fragment {
    View parentView;
    /**
     * The customer whose page rights and registration type decide which tab pages can be opened.
     */
    Customer customer = ConstantData.CUSTOMER;
    private Intent intent;
    TabLayout tabLayout;
    /**
     * Static so hideBottomNav and showBottomNav can be called without an instance; both rely on
     * onCreateView having set it.
     */
    static BottomNavigationView navBar;
    private KeyboardUtils.SoftKeyboardToggleListener keyboardListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.fragment_custom_settings, container, false);
        ButterKnife.bind(this, parentView);
        bindWidget();
        // The bar belongs to the activity layout, not this fragment's view, so it is looked up
        // through getActivity().
        navBar = (BottomNavigationView) getActivity().findViewById(R.id.bottomNavigationView);
        // Hide the bottom navigation while the soft keyboard is shown
        keyboardListener = new KeyboardUtils.SoftKeyboardToggleListener() {
            @Override
            public void onToggleSoftKeyboard(boolean isVisible) {
                if (isVisible){
                    hideBottomNav();
                }
                else {
                    showBottomNav();
                }
            }
        };
        KeyboardUtils.addKeyboardToggleListener(getActivity(), keyboardListener);

        return parentView;
    }

    public static void hideBottomNav(){
        navBar.setVisibility(View.GONE);
    }

    public static void showBottomNav(){
        navBar.setVisibility(View.VISIBLE);
    }

    private void bindWidget() {
        tabLayout = (TabLayout)parentView.findViewById(R.id.tab_ly);

        // The first page follows the profile right alone, the same rule as tab 0.
        if (!customer.checkPageAuthorize("PROFILE")) {
            changeFragment(new AuthorizationPageFragment());
        } else
            changeFragment(new ProfileFragment());

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab positions map to pages: 0 profile, 1 organization level, 2 change password,
                // 3 users; tab 2 is opened without any check.
                if (tab.getPosition() == 0) {
                    if (!customer.checkPageAuthorize("PROFILE")) {
                        changeFragment(new AuthorizationPageFragment());
                    } else
                        changeFragment(new ProfileFragment());
                } else if (tab.getPosition() == 1) {
                    // Either a missing ORGANIZATIONAL right or a registration type other than "C"
                    // shows the authorization page; type "I" with the right still gets it.
                    if (!customer.checkPageAuthorize("ORGANIZATIONAL") || !customer.getRegType().equals("C")) {
                        changeFragment(new AuthorizationPageFragment());
                    } else
                        changeFragment(new OrganizationLevelFragment());
                } else if (tab.getPosition() == 2) {
                    changeFragment(new ChangePasswordFragment());
                } else if (tab.getPosition() == 3) {
                    // Users needs both the USERS right and registration type "C".
                    if (customer.checkPageAuthorize("USERS") && customer.getRegType().equals("C"))
                        changeFragment(new UsersFragment());
                    else
                        changeFragment(new AuthorizationPageFragment());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

    }

    private void changeFragment(Fragment fragment){
        // Each switch replaces the current child page in frame_settings under the same tag, with a
        // fade; commit is scheduled, not run at once.
        getChildFragmentManager().beginTransaction().replace(R.id.frame_settings,
                    fragment, "fragment").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commit();
    }

    @Override
    public void onDestroyView() {
        // The listener was added in onCreateView, so it is removed with the view; clearing the
        // field keeps a later pass from removing it again.
        if (keyboardListener != null) {
            KeyboardUtils.removeKeyboardToggleListener(keyboardListener);
            keyboardListener = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
