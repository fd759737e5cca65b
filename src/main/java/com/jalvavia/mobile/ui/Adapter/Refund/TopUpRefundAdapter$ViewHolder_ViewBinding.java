/*
 * Binds the seven fields of a TopUpRefundAdapter.ViewHolder (order date, paid-on date, VAT, top-up
 * amount, order id, checkbox and row layout) to views found by id in the row view, and nulls them
 * all on unbind. Each lookup fails straight away if its view is missing or has another type.
 * Unbind works only once, because a second call finds no target and throws.
 */
package com.jalvavia.mobile.ui.Adapter.Refund;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvavia.mobile.R;

public class TopUpRefundAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TopUpRefundAdapter.ViewHolder target;

  @UiThread
  public TopUpRefundAdapter$ViewHolder_ViewBinding(TopUpRefundAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.orderDate = Utils.findRequiredViewAsType(source, R.id.tv_order_get_date, "field 'orderDate'", TextView.class);
    target.paidOn = Utils.findRequiredViewAsType(source, R.id.tv_get_paid_on, "field 'paidOn'", TextView.class);
    target.vat = Utils.findRequiredViewAsType(source, R.id.tv_get_vat, "field 'vat'", TextView.class);
    target.topup = Utils.findRequiredViewAsType(source, R.id.tv_get_topup, "field 'topup'", TextView.class);
    target.orderId = Utils.findRequiredViewAsType(source, R.id.tv_get_order_id, "field 'orderId'", TextView.class);
    target.checkTop = Utils.findRequiredViewAsType(source, R.id.check_topup, "field 'checkTop'", CheckBox.class);
    target.lyParent = Utils.findRequiredViewAsType(source, R.id.lyt_parent, "field 'lyParent'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopUpRefundAdapter.ViewHolder target = this.target;
    // Reading the target into a local first lets the field be cleared before the views are
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderDate = null;
    target.paidOn = null;
    target.vat = null;
    target.topup = null;
    target.orderId = null;
    target.checkTop = null;
    target.lyParent = null;
  }
}
