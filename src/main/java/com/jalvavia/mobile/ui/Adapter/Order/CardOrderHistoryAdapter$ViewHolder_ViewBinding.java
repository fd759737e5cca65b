/*
 * Looks up the six views of an order-history row by resource id, namely date, order id, status,
 * pay mode, the parent layout and the cancel button, and assigns them to the holder's fields.
 * unbind nulls every field and the stored holder, so it may run only once.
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

public class CardOrderHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CardOrderHistoryAdapter.ViewHolder target;

  public CardOrderHistoryAdapter$ViewHolder_ViewBinding(CardOrderHistoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view has another type, and names
    // the quoted field in the message.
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
    CardOrderHistoryAdapter.ViewHolder target = this.target;
    // A null target means the bindings were already cleared by an earlier unbind.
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
