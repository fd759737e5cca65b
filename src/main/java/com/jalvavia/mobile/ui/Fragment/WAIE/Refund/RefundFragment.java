/*
 * Hosts the refund tabs and swaps one child screen into frame_refund for the selected tab, showing
 * an authorization page instead when the customer lacks access to that page. Tab 0 holds tag
 * refunds, 1 card refunds and 2 top-up refunds. It also hides the activity's bottom navigation bar
 * while the soft keyboard is open and shows it again when the keyboard closes, removing that
 * listener when the view is destroyed.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Refund;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.jalvavia.mobile.R;
import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.ui.Fragment.WAIE.AuthorizationPageFragment;
import com.jalvavia.mobile.ui.Fragment.WAIE.Refund.CardRefund.CardRefundFragment;
import com.jalvavia.mobile.ui.Fragment.WAIE.Refund.TagRefund.TagRefundFragment;
import com.jalvavia.mobile.ui.Fragment.WAIE.Refund.TopUpRefund.TopUpRefundFragment;
import com.jalvavia.mobile.utility.ConstantData;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.rw.keyboardlistener.KeyboardUtils;

import org.greenrobot.eventbus.EventBus;

public class RefundFragment extends Fragment {

    View parentView;
    TabLayout tabLayout;
    TabItem cardTab;
    /**
     * Read once at creation; every authorization check below uses this field.
     */
    Customer customer = ConstantData.CUSTOMER;
    /**
     * Static so the static hide and show helpers can reach it; it holds the bar found by the most
     * recently created RefundFragment and is null until onCreateView has run.
     */
    static BottomNavigationView navBar;
    KeyboardUtils.SoftKeyboardToggleListener keyboardListener;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        parentView = inflater.inflate(R.layout.fragment_refund, container, false);
        bindWidget();
        setupWidgetEventListener();

        // The tab listener reacts only to changes of selection, so the first tab's screen is
        // installed here directly, with the same check as tab 0.
        if(!customer.checkPageAuthorize("TAG_REFUND"))
        {
            changeFragment( new AuthorizationPageFragment());
        }
        else
        {
            changeFragment( new TagRefundFragment());
        }
        // Looked up in the host activity, which must contain bottomNavigationView before the
        // keyboard listener fires.
        navBar = getActivity().findViewById(R.id.bottomNavigationView);
        keyboardListener = new KeyboardUtils.SoftKeyboardToggleListener() {
            @Override
            public void onToggleSoftKeyboard(boolean isVisible) {

                if (isVisible) {
                    hideBottomNav();
                } else {
                    showBottomNav();
                }

            }


        };
        KeyboardUtils.addKeyboardToggleListener(getActivity(), keyboardListener);
        return parentView;
    }

    /**
     * Both helpers throw a NullPointerException if called before any RefundFragment has set
     * navBar.
     */
    public static void hideBottomNav() {
        navBar.setVisibility(View.GONE);
    }

    public static void showBottomNav() {
        navBar.setVisibility(View.VISIBLE);
    }

    private void bindWidget() {
        tabLayout = parentView.findViewById(R.id.tab_ly);
        cardTab = parentView.findViewById(R.id.tab_card_refund);
    }

    private void setupWidgetEventListener() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Positions outside 0 to 2 leave the current child screen in place.
                switch (tab.getPosition()){
                    case 0:
                        if(!customer.checkPageAuthorize("TAG_REFUND"))
                        {
                            changeFragment( new AuthorizationPageFragment());
                        }
                        else
                        {
                            changeFragment( new TagRefundFragment());
                        }
                        break;
                    case 1:
                        if(!customer.checkPageAuthorize("CARD_REFUND"))
                        {
                            changeFragment( new AuthorizationPageFragment());
                        }
                        else
                        {
                            changeFragment( new CardRefundFragment());
                        }
                        break;
                    case 2:
                        if(!customer.checkPageAuthorize("TOPUP_REFUND"))
                        {
                            changeFragment( new AuthorizationPageFragment());
                        }
                        else
                        {
                            changeFragment( new TopUpRefundFragment());
                        }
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


    /**
     * Replacing under one tag keeps a single child in the frame; the fade runs on each swap, and
     * commit() schedules the change rather than applying it at once.
     */
    private void changeFragment(Fragment fragment) {
        getChildFragmentManager().beginTransaction().replace(R.id.frame_refund, fragment, "fragment").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commit();
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removed here so a destroyed view stops toggling the shared bar; nulling it makes a
        // second call harmless.
        if (keyboardListener != null) {
            KeyboardUtils.removeKeyboardToggleListener(keyboardListener);
            keyboardListener = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }
}
