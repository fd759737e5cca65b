/*
 * Binds the six views of a tag order-history row, namely date, order id, status, pay mode, parent
 * layout and cancel button, from the row view into the holder's fields by resource id. unbind
 * nulls them all together with the stored holder, which makes a repeated unbind throw.
 */
package com.jalvavia.mobile.ui.Adapter.Order;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvavia.mobile.R;

public class TagOrderHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TagOrderHistoryAdapter.ViewHolder target;

  public TagOrderHistoryAdapter$ViewHolder_ViewBinding(TagOrderHistoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is of another class, and
    // quotes the field name in the error.
    target.date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'date'", TextView.class);
    target.id = Utils.findRequiredViewAsType(source, R.id.tv_get_order_id, "field 'id'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.tv_get_status, "field 'status'", TextView.class);
    target.payMode = Utils.findRequiredViewAsType(source, R.id.tv_get_paymode, "field 'payMode'", TextView.class);
    target.lyParent = Utils.findRequiredViewAsType(source, R.id.lyt_parent, "field 'lyParent'", LinearLayout.class);
    target.btCancel = Utils.findRequiredViewAsType(source, R.id.btnCanRes, "field 'btCancel'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TagOrderHistoryAdapter.ViewHolder target = this.target;
    // A null target shows that an earlier unbind has already cleared the bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.date = null;
    target.id = null;
    target.status = null;
    target.payMode = null;
    target.lyParent = null;
    target.btCancel = null;
  }
}
