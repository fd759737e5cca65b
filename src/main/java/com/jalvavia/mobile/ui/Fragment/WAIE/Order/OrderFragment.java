/*
 * Hosts the two order tabs inside frame_order. Tab 0 shows TagOrderFragment and tab 1 shows
 * CardOrderFragment. Either one is replaced by AuthorizationPageFragment when the customer lacks
 * the page permission. While this view exists, a soft-keyboard listener hides the activity's
 * bottom navigation bar when the keyboard opens and shows it again when the keyboard closes.
 * navBar is static so that hideBottomNav and showBottomNav can be called without an instance. They
 * therefore work only after some OrderFragment has run onCreateView.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvavia.mobile.R;
import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.ui.Fragment.WAIE.AuthorizationPageFragment;
import com.jalvavia.mobile.ui.Fragment.WAIE.Order.CardOrder.CardOrderFragment;
import com.jalvavia.mobile.ui.Fragment.WAIE.Order.TagOrder.TagOrderFragment;
import com.jalvavia.mobile.utility.ConstantData;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.rw.keyboardlistener.KeyboardUtils;

import org.greenrobot.eventbus.EventBus;

public class OrderFragment extends Fragment {
    View parentView;
    OrderFragment mContext;
    /**
     * This static field is shared by every instance and keeps the last activity's bar that
     * onCreateView found. Before that it is null, and the static show and hide methods would
     * throw.
     */
    static BottomNavigationView navBar;

    @BindView(R.id.tab_ly)
    TabLayout tabLayout;
    /**
     * Read once when the fragment is constructed, so a later change to ConstantData.CUSTOMER is
     * not seen by this instance.
     */
    Customer customer = ConstantData.CUSTOMER;

    private KeyboardUtils.SoftKeyboardToggleListener keyboardListener;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.fragment_order, container, false);
        ButterKnife.bind(this, parentView);
        mContext = this;

        initComponent();

        // This runs after initComponent, but that is safe because navBar is used only when the
        // keyboard toggles.
        navBar = getActivity().findViewById(R.id.bottomNavigationView);
        keyboardListener = new KeyboardUtils.SoftKeyboardToggleListener() {
            @Override
            public void onToggleSoftKeyboard(boolean isVisible) {
                if (isVisible)
                    hideBottomNav();
                else
                    showBottomNav();
            }
        };
        // The listener is registered with the activity and removed in onDestroyView. Without that
        // removal it would keep toggling the bar after this view is gone.
        KeyboardUtils.addKeyboardToggleListener(getActivity(), keyboardListener);
        return parentView;
    }

    @Override
    public void onDestroyView() {
        KeyboardUtils.removeKeyboardToggleListener(keyboardListener);
        keyboardListener = null;
        super.onDestroyView();
    }

    public static void hideBottomNav() {
        navBar.setVisibility(View.GONE);
    }

    public static void showBottomNav() {
        navBar.setVisibility(View.VISIBLE);
    }

    private void initComponent() {
        // TagOrderFragment is always committed first. When TAG_ORDER is not authorized, a second
        // replace puts AuthorizationPageFragment on top, and only that one remains in frame_order.
        changeFragment(new TagOrderFragment());
        if (!customer.checkPageAuthorize("TAG_ORDER"))
            changeFragment(new AuthorizationPageFragment());

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        changeFragment(new TagOrderFragment());
                        if (!customer.checkPageAuthorize("TAG_ORDER"))
                            changeFragment(new AuthorizationPageFragment());
                        break;
                    case 1:
                        changeFragment(new CardOrderFragment());
                        // The card tab needs both the CARD_ORDER permission and a registration
                        // type of exactly "I". A null getRegType() would throw here.
                        if (!customer.checkPageAuthorize("CARD_ORDER") || !customer.getRegType().equals("I"))
                            changeFragment(new AuthorizationPageFragment());
                        break;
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

    private void changeFragment(Fragment targetFragment) {
        // replace drops whatever child currently sits in frame_order, so each tab switch leaves a
        // single child fragment, tagged "fragment".
        getChildFragmentManager().beginTransaction()
                .replace(R.id.frame_order, targetFragment, "fragment")
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .commit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
