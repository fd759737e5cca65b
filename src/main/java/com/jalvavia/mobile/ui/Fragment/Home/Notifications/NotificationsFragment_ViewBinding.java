/*
 * Butter Knife binding for NotificationsFragment: the constructor looks up the RecyclerView and
 * the empty-state TextView in the inflated layout and stores them in the fragment, and unbind
 * clears them again.
 */
package com.jalvavia.mobile.ui.Fragment.Home.Notifications;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvavia.mobile.R;

public class NotificationsFragment_ViewBinding implements Unbinder {
  private NotificationsFragment target;

  public NotificationsFragment_ViewBinding(NotificationsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted field name goes into that error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rcycV_notifications, "field 'recyclerView'", RecyclerView.class);
    target.tvNoItem = Utils.findRequiredViewAsType(source, R.id.tv_no_item, "field 'tvNoItem'", TextView.class);
  }

  @Override
  public void unbind() {
    NotificationsFragment target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvNoItem = null;
  }
}
