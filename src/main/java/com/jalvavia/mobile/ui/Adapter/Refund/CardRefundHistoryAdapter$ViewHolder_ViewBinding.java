/*
 * Binds the five views of a refund history row into a CardRefundHistoryAdapter.ViewHolder, and
 * releases them again. The constructor looks up each view by id and assigns it to the matching
 * field. unbind nulls the fields and clears the stored holder, so a second call throws.
 */
package com.jalvavia.mobile.ui.Adapter.Refund;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvavia.mobile.R;

public class CardRefundHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CardRefundHistoryAdapter.ViewHolder target;

  public CardRefundHistoryAdapter$ViewHolder_ViewBinding(CardRefundHistoryAdapter.ViewHolder target, View source) {
    this.target = target;

    target.req_id = Utils.findRequiredViewAsType(source, R.id.tv_req_id, "field 'req_id'", TextView.class);
    target.req_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'req_date'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'status'", TextView.class);
    // The cancel control must be an ImageButton in the layout, or the lookup fails with a message
    // naming the field.
    target.btCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btCancel'", ImageButton.class);
    target.lyParent = Utils.findRequiredViewAsType(source, R.id.lyt_parent, "field 'lyParent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CardRefundHistoryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes a repeated unbind fail at the guard.
    this.target = null;

    target.req_id = null;
    target.req_date = null;
    target.status = null;
    target.btCancel = null;
    target.lyParent = null;
  }
}
