/*
 * Binds the six views of a refund card row into a CardRefundAdapter.ViewHolder, and releases them
 * again. The constructor finds each view by id in the row and assigns it to the matching holder
 * field. unbind nulls those fields and drops the holder reference, so a second unbind call hits
 * the guard and throws.
 */
package com.jalvavia.mobile.ui.Adapter.Refund;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvavia.mobile.R;

public class CardRefundAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CardRefundAdapter.ViewHolder target;

  public CardRefundAdapter$ViewHolder_ViewBinding(CardRefundAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup requires the id to be present with the given view type; the quoted text names
    // the field when that check fails.
    target.plateNo = Utils.findRequiredViewAsType(source, R.id.tv_get_plate, "field 'plateNo'", TextView.class);
    target.rate = Utils.findRequiredViewAsType(source, R.id.tv_get_rate, "field 'rate'", TextView.class);
    target.vat = Utils.findRequiredViewAsType(source, R.id.tv_get_vat, "field 'vat'", TextView.class);
    target.serialId = Utils.findRequiredViewAsType(source, R.id.tv_serial_id, "field 'serialId'", TextView.class);
    target.lyParent = Utils.findRequiredViewAsType(source, R.id.lyt_parent, "field 'lyParent'", LinearLayout.class);
    target.checkCard = Utils.findRequiredViewAsType(source, R.id.check_tag, "field 'checkCard'", CheckBox.class);
  }

  @Override
  public void unbind() {
    CardRefundAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so that any later unbind finds null and throws
    // instead of running twice.
    this.target = null;

    target.plateNo = null;
    target.rate = null;
    target.vat = null;
    target.serialId = null;
    target.lyParent = null;
    target.checkCard = null;
  }
}
