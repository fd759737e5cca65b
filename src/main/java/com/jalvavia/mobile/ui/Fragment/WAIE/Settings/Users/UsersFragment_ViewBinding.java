/*
 * Connects a UsersFragment to its inflated layout. It looks up btnSave and list_user in source,
 * stores them in fabAdd and listUser, and sends btnSave clicks to the fragment's onClick through a
 * DebouncingOnClickListener. unbind undoes this once, clearing both fields and the click listener.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Settings.Users;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavia.mobile.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class UsersFragment_ViewBinding implements Unbinder {
  private UsersFragment target;

  private View view7f0a00ba;

  @UiThread
  public UsersFragment_ViewBinding(final UsersFragment target, View source) {
    this.target = target;

    View view;
    target.fabAdd = Utils.castView(view = Utils.findRequiredView(source, R.id.btnSave, "field 'fabAdd'"), R.id.btnSave, "field 'fabAdd'", FloatingActionButton.class);
    // Kept so unbind can detach the click listener after fabAdd has been cleared.
    view7f0a00ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.listUser = Utils.findRequiredViewAsType(source, R.id.list_user, "field 'listUser'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UsersFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fabAdd = null;
    target.listUser = null;

    view7f0a00ba.setOnClickListener(null);
    view7f0a00ba = null;
  }
}
