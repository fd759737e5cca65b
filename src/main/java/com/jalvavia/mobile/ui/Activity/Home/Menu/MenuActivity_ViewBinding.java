/*
 * Connects MenuActivity's annotated fields to views found in its layout and clears them again on
 * unbind. The one-argument constructor searches the window's decor view, and each lookup is
 * required, so a missing id or a wrong view type fails at bind time rather than later.
 */
package com.jalvavia.mobile.ui.Activity.Home.Menu;

import android.view.View;
import android.widget.GridView;

import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvavia.mobile.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

public class MenuActivity_ViewBinding implements Unbinder {
  private MenuActivity target;

  @UiThread
  public MenuActivity_ViewBinding(MenuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MenuActivity_ViewBinding(MenuActivity target, View source) {
    this.target = target;

    // android.R.id.content is the platform's root content container, so parentLayout is the frame
    // that holds the inflated activity layout.
    target.parentLayout = Utils.findRequiredView(source, android.R.id.content, "field 'parentLayout'");
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.bottomNavigationHome = Utils.findRequiredViewAsType(source, R.id.bottomNavigationHome, "field 'bottomNavigationHome'", BottomNavigationView.class);
    target.bottomGrid = Utils.findRequiredViewAsType(source, R.id.bottomGrid, "field 'bottomGrid'", GridView.class);
  }

  @Override
  public void unbind() {
    MenuActivity target = this.target;
    // unbind may run only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parentLayout = null;
    target.navigationView = null;
    target.drawerLayout = null;
    target.bottomNavigationHome = null;
    target.bottomGrid = null;
  }
}
