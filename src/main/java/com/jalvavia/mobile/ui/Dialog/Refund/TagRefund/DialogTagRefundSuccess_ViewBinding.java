/*
 * Binds the tag refund dialog. The two text views are required. The close and approve buttons are
 * looked up with findViewById and wired to onClick only if they are present, which matches the
 * @Optional click handler. unbind nulls the text views and clears listeners only on the buttons
 * that were found.
 */
package com.jalvavia.mobile.ui.Dialog.Refund.TagRefund;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavia.mobile.R;

public class DialogTagRefundSuccess_ViewBinding implements Unbinder {
  private DialogTagRefundSuccess target;

  private View view7f0a0085;

  private View view7f0a0076;

  public DialogTagRefundSuccess_ViewBinding(final DialogTagRefundSuccess target, View source) {
    this.target = target;

    View view;
    // Throws if either text view is missing or is not a TextView.
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvTotalAmount'", TextView.class);
    target.tvVat = Utils.findRequiredViewAsType(source, R.id.tv_vat, "field 'tvVat'", TextView.class);
    // A missing button leaves its View field null, and unbind checks for that before clearing.
    view = source.findViewById(R.id.bt_fab_close);
    if (view != null) {
      view7f0a0085 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.bt_approve);
    if (view != null) {
      view7f0a0076 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    DialogTagRefundSuccess target = this.target;
    // Calling unbind twice throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTotalAmount = null;
    target.tvVat = null;

    if (view7f0a0085 != null) {
      view7f0a0085.setOnClickListener(null);
      view7f0a0085 = null;
    }
    if (view7f0a0076 != null) {
      view7f0a0076.setOnClickListener(null);
      view7f0a0076 = null;
    }
  }
}
