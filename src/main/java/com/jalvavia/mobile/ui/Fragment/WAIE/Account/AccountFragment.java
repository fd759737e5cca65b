/*
 * Hosts a three-tab account screen whose content frame swaps child fragments. Each tab shows its
 * page only when the shared customer passes that page's authorization check, and shows an
 * authorization notice otherwise. Tab selection drives changeFragment, which replaces the child in
 * the frame, so only the last committed fragment stays visible. A soft-keyboard listener is
 * registered when the view is created and removed when it is destroyed, and it hides the
 * activity's bottom navigation bar while the keyboard is up. The bar reference is static, so
 * hideBottomNav and showBottomNav act on whichever bar the most recently created view found.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvavia.mobile.R;
import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.ui.Fragment.WAIE.Account.CloseAccount.CloseAccountFragment;
import com.jalvavia.mobile.ui.Fragment.WAIE.Account.CompanyAffiliates.CompanyAffliatesFragment;
import com.jalvavia.mobile.ui.Fragment.WAIE.Account.ServiceTransfer.ServiceTransferFragment;
import com.jalvavia.mobile.ui.Fragment.WAIE.AuthorizationPageFragment;
import com.jalvavia.mobile.utility.ConstantData;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.rw.keyboardlistener.KeyboardUtils;

import org.greenrobot.eventbus.EventBus;

public class AccountFragment extends Fragment {
    private View parentView;
    @BindView(R.id.tab_ly)
    TabLayout tabLayout;

    /**
     * Read once when the fragment object is built; if the constant is later reassigned, this field
     * keeps the old object.
     */
    Customer customer= ConstantData.CUSTOMER;
    /**
     * Static and shared by all instances; the static helpers dereference it, so a view must have
     * been created before they are called.
     */
    static BottomNavigationView navBar;
    private KeyboardUtils.SoftKeyboardToggleListener keyboardListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parentView=inflater.inflate(R.layout.fragment_account,container,false);

        ButterKnife.bind(this,parentView);
        initComponent();
        navBar = getActivity().findViewById(R.id.bottomNavigationView);
        // Kept in a field so onDestroyView can unregister this same listener instance.
        keyboardListener = new KeyboardUtils.SoftKeyboardToggleListener() {
            @Override
            public void onToggleSoftKeyboard(boolean isVisible) {
                if(isVisible){
                    hideBottomNav();
                }else {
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
    /**
     * The first tab's content is loaded here directly, separately from the tab listener below.
     */
    private void initComponent(){
        // The affiliates page stays only when AFFILIATE is authorized and the registration type
        // equals "C"; in every other case a second commit replaces it with the authorization page.
        // Example: an authorized customer of type "I" gets affiliates committed and then the
        // authorization page.
        changeFragment(new CompanyAffliatesFragment());
        if(customer.checkPageAuthorize("AFFILIATE")){
            if(!customer.getRegType().equals("C"))
            changeFragment(new AuthorizationPageFragment());
        }else {
            changeFragment(new AuthorizationPageFragment());
        }


        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Positions 0 to 2 map to affiliates, transfer and closing; any other position
                // changes nothing.
                switch (tab.getPosition()){
                    case 0:
                        changeFragment(new CompanyAffliatesFragment());

                       if(customer.checkPageAuthorize("AFFILIATE")){
                           if(!customer.getRegType().equals("C"))
                           changeFragment(new AuthorizationPageFragment());
                       }else {
                          changeFragment(new AuthorizationPageFragment());
                       }
                        break;
                    case 1:
                        if(customer.checkPageAuthorize("TRANSFER")){
                            changeFragment(new ServiceTransferFragment());
                        }else {
                            changeFragment(new AuthorizationPageFragment());
                        }
                        break;
                    case 2:
                       if(customer.checkPageAuthorize("CLOSING")){
                           changeFragment(new CloseAccountFragment());
                       }else {
                           changeFragment(new AuthorizationPageFragment());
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
     * Replace removes whatever child is in frame_account, so each call leaves a single child there
     * under the tag "fragment"; the commit runs asynchronously.
     */
    private void changeFragment(Fragment fragment) {
        this.getChildFragmentManager().beginTransaction().replace(R.id.frame_account,fragment,"fragment").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commit();
    }

    @Override
    public void onDestroyView() {
        // The null check and reset make a second call harmless.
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
