/*
 * Binds the top-up confirmation dialog. The rate, VAT and amount text views are required. The
 * approve and close buttons are found with findViewById and forwarded to onClick through
 * debouncing listeners only when present. unbind nulls the text views and removes listeners from
 * whichever buttons were found.
 */
package com.jalvavia.mobile.ui.Dialog.TopUp;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavia.mobile.R;

public class DialogTopUpSuccess_ViewBinding implements Unbinder {
  private DialogTopUpSuccess target;

  private View view7f0a0076;

  private View view7f0a0085;

  public DialogTopUpSuccess_ViewBinding(final DialogTopUpSuccess target, View source) {
    this.target = target;

    View view;
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tvRate'", TextView.class);
    target.tvVat = Utils.findRequiredViewAsType(source, R.id.tv_vat, "field 'tvVat'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    // A layout without this button leaves view7f0a0076 null, and unbind then skips it.
    view = source.findViewById(R.id.bt_approve);
    if (view != null) {
      view7f0a0076 = view;
      // The debouncing listener ignores clicks that arrive before it is re-enabled on the main
      // thread, so a rapid double tap on approve normally runs onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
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
  }

  @Override
  public void unbind() {
    DialogTopUpSuccess target = this.target;
    // Throws if unbind is called twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRate = null;
    target.tvVat = null;
    target.tvAmount = null;

    if (view7f0a0076 != null) {
      view7f0a0076.setOnClickListener(null);
      view7f0a0076 = null;
    }
    if (view7f0a0085 != null) {
      view7f0a0085.setOnClickListener(null);
      view7f0a0085 = null;
    }
  }
}
