/*
 * Binds the card refund dialog's views when it is created and clears them on unbind. Both buttons
 * and both text views are required, so a layout that lacks any of them, or holds one of another
 * type, fails at bind time. Each button click goes through a debouncing listener to the dialog's
 * onClick. The two View fields keep the buttons so that unbind can remove those listeners.
 */
package com.jalvavia.mobile.ui.Dialog.Refund.CardRefund;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavia.mobile.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class DialogCardRefundSuccess_ViewBinding implements Unbinder {
  private DialogCardRefundSuccess target;

  private View view7f0a0085;

  private View view7f0a0076;

  public DialogCardRefundSuccess_ViewBinding(final DialogCardRefundSuccess target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming the field, if this id is missing from
    // the layout.
    view = Utils.findRequiredView(source, R.id.bt_fab_close, "field 'fab'");
    target.fab = Utils.castView(view, R.id.bt_fab_close, "field 'fab'", FloatingActionButton.class);
    view7f0a0085 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_approve, "field 'btApprove'");
    target.btApprove = Utils.castView(view, R.id.bt_approve, "field 'btApprove'", Button.class);
    view7f0a0076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvTotalAmount'", TextView.class);
    target.tvVat = Utils.findRequiredViewAsType(source, R.id.tv_vat, "field 'tvVat'", TextView.class);
  }

  @Override
  public void unbind() {
    DialogCardRefundSuccess target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fab = null;
    target.btApprove = null;
    target.tvTotalAmount = null;
    target.tvVat = null;

    view7f0a0085.setOnClickListener(null);
    view7f0a0085 = null;
    view7f0a0076.setOnClickListener(null);
    view7f0a0076 = null;
  }
}
