package com.jalvavia.mobile.ui.Fragment.WAIE.Account;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvavia.mobile.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds the account screen's tab bar to AccountFragment.tabLayout. tab_ly must be in the layout as
 * a TabLayout, or binding throws.
 */
public class AccountFragment_ViewBinding implements Unbinder {
  private AccountFragment target;

  public AccountFragment_ViewBinding(AccountFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_ly, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    AccountFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
  }
}
