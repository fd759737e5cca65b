/*
 * Sets the activity's four view fields from the layout by id and clears them on unbind.
 * ButterKnife.bind in onCreate uses this class.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.WaieMenu;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvavia.mobile.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

public class WAIEMenuActivity_ViewBinding implements Unbinder {
  private WAIEMenuActivity target;

  @UiThread
  public WAIEMenuActivity_ViewBinding(WAIEMenuActivity target) {
    // Uses the window's decor view as the root, so the whole layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WAIEMenuActivity_ViewBinding(WAIEMenuActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is absent or has another type.
    target.bottomNav = Utils.findRequiredViewAsType(source, R.id.bottomNavigationView, "field 'bottomNav'", BottomNavigationView.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    WAIEMenuActivity target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomNav = null;
    target.navigationView = null;
    target.drawerLayout = null;
    target.toolbar = null;
  }
}
