/*
 * Defines the view callbacks and user actions shared by the new-user screen and its presenter.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.Settings;

import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.data.model.Lookups;

import java.util.List;

public interface INewUserFragmentContract {

  interface View {

    void onLoadedSuccess(String stringError);

    void onLoadedFailure(String stringError);

    /**
     * The int echoes which lookup request produced the list.
     */
    void onLoadedSuccessLookups(List<Lookups> listOfCoupon, int operationType);
  }

  interface UserActionsListener {

    void addUser(Customer customer, String email, String password, String role, String processType);

    void getLookups();
  }
}
