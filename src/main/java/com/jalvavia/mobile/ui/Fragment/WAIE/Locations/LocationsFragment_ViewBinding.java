/*
 * Binds the locations fragment's tab bar and expandable list from its root view, and clears both
 * fields on unbind; the target reference is dropped on the first unbind, so a second call throws.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Locations;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvavia.mobile.R;
import com.google.android.material.tabs.TabLayout;

public class LocationsFragment_ViewBinding implements Unbinder {
  private LocationsFragment target;

  public LocationsFragment_ViewBinding(LocationsFragment target, View source) {
    this.target = target;

    // Throws if either view is missing or has another type, naming the affected field in the
    // message.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_ly, "field 'tabLayout'", TabLayout.class);
    target.expandedList = Utils.findRequiredViewAsType(source, R.id.list_expandable_locations, "field 'expandedList'", ExpandableListView.class);
  }

  @Override
  public void unbind() {
    LocationsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.expandedList = null;
  }
}
