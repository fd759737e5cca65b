/*
 * Binds the views of a user list row to the fields of UserAdapter.OriginalViewHolder, and later
 * releases them. The constructor runs from ButterKnife.bind in the holder, looks up each view in
 * the inflated row by id and assigns it to its field. unbind nulls the same fields so the holder
 * no longer references the row's views.
 */
package com.jalvavia.mobile.ui.Adapter.Settings;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvavia.mobile.R;

public class UserAdapter$OriginalViewHolder_ViewBinding implements Unbinder {
  private UserAdapter.OriginalViewHolder target;

  public UserAdapter$OriginalViewHolder_ViewBinding(UserAdapter.OriginalViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row or the view is not of the given class,
    // and the quoted text names the field in that error.
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.tvRole = Utils.findRequiredViewAsType(source, R.id.tv_get_role, "field 'tvRole'", TextView.class);
    target.tvPrimary = Utils.findRequiredViewAsType(source, R.id.tv_get_primary, "field 'tvPrimary'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_get_status, "field 'tvStatus'", TextView.class);
    target.bt_delete = Utils.findRequiredViewAsType(source, R.id.lbnDel, "field 'bt_delete'", Button.class);
    target.bt_cancel = Utils.findRequiredViewAsType(source, R.id.bt_cancel, "field 'bt_cancel'", ImageButton.class);
    target.ly_cancel = Utils.findRequiredViewAsType(source, R.id.ly_cancel, "field 'ly_cancel'", LinearLayout.class);
    // Kept as a plain View because the adapter only changes its visibility.
    target.lyt_parent = Utils.findRequiredView(source, R.id.lyt_parent, "field 'lyt_parent'");
  }

  @Override
  public void unbind() {
    UserAdapter.OriginalViewHolder target = this.target;
    // A second call to unbind fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEmail = null;
    target.tvRole = null;
    target.tvPrimary = null;
    target.tvStatus = null;
    target.bt_delete = null;
    target.bt_cancel = null;
    target.ly_cancel = null;
    target.lyt_parent = null;
  }
}
