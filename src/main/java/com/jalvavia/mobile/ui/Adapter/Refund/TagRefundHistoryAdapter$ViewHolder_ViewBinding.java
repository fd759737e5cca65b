/*
 * Binds the five fields of a TagRefundHistoryAdapter.ViewHolder (request id, date, status, row
 * layout and cancel button) to views found by id in the row view, and nulls them on unbind. Each
 * lookup fails straight away if its view is missing or has another type. Unbind throws if it is
 * called a second time.
 */
package com.jalvavia.mobile.ui.Adapter.Refund;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvavia.mobile.R;

public class TagRefundHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TagRefundHistoryAdapter.ViewHolder target;

  @UiThread
  public TagRefundHistoryAdapter$ViewHolder_ViewBinding(TagRefundHistoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.req_id = Utils.findRequiredViewAsType(source, R.id.tv_req_id, "field 'req_id'", TextView.class);
    target.req_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'req_date'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'status'", TextView.class);
    target.lyParent = Utils.findRequiredViewAsType(source, R.id.lyt_parent, "field 'lyParent'", LinearLayout.class);
    target.btCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btCancel'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TagRefundHistoryAdapter.ViewHolder target = this.target;
    // A null target means the bindings have already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.req_id = null;
    target.req_date = null;
    target.status = null;
    target.lyParent = null;
    target.btCancel = null;
  }
}
