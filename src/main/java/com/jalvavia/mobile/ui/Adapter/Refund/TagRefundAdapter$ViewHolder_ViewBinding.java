/*
 * Binds the six view fields of a TagRefundAdapter.ViewHolder to views found by id in the row view,
 * and clears them again on unbind. The constructor fills every field at once and fails straight
 * away if a view is missing or has another type. Unbind works only once, because a second call
 * finds the target already cleared and throws.
 */
package com.jalvavia.mobile.ui.Adapter.Refund;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvavia.mobile.R;

public class TagRefundAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TagRefundAdapter.ViewHolder target;

  @UiThread
  public TagRefundAdapter$ViewHolder_ViewBinding(TagRefundAdapter.ViewHolder target, View source) {
    this.target = target;

    target.plateNo = Utils.findRequiredViewAsType(source, R.id.tv_get_plate, "field 'plateNo'", TextView.class);
    target.rate = Utils.findRequiredViewAsType(source, R.id.tv_get_rate, "field 'rate'", TextView.class);
    target.vat = Utils.findRequiredViewAsType(source, R.id.tv_get_vat, "field 'vat'", TextView.class);
    target.serialId = Utils.findRequiredViewAsType(source, R.id.tv_serial_id, "field 'serialId'", TextView.class);
    target.lyParent = Utils.findRequiredViewAsType(source, R.id.lyt_parent, "field 'lyParent'", LinearLayout.class);
    target.checkTag = Utils.findRequiredViewAsType(source, R.id.check_tag, "field 'checkTag'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local first so the field can be nulled before the holder's views
    // are released. A null target means unbind has already run.
    TagRefundAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.plateNo = null;
    target.rate = null;
    target.vat = null;
    target.serialId = null;
    target.lyParent = null;
    target.checkTag = null;
  }
}
