/*
 * Looks up the four views of a notification row by resource id and stores them into the holder's
 * public fields, then clears those fields again on unbind. All lookups happen at once in the
 * constructor. The holder reference is dropped on the first unbind, so a second call throws
 * instead of clearing twice.
 */
package com.jalvavia.mobile.ui.Adapter.Notification;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvavia.mobile.R;
import com.google.android.material.button.MaterialButton;

public class NotificationListAdapter$NotificationHolder_ViewBinding implements Unbinder {
  private NotificationListAdapter.NotificationHolder target;

  public NotificationListAdapter$NotificationHolder_ViewBinding(
      NotificationListAdapter.NotificationHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class, and the quoted field name goes into the message.
    target.description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'description'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'date'", TextView.class);
    target.btNotification = Utils.findRequiredViewAsType(source, R.id.bt_notification, "field 'btNotification'", MaterialButton.class);
    target.lyNew = Utils.findRequiredViewAsType(source, R.id.ly_new, "field 'lyNew'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationListAdapter.NotificationHolder target = this.target;
    // A null target means unbind has already run, since the target is only set to null a line
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.description = null;
    target.date = null;
    target.btNotification = null;
    target.lyNew = null;
  }
}
