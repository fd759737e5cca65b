/*
 * Connects the ScanConfirmation layout to the activity's fields and click handler. The constructor
 * looks up the two buttons and three text views by id, stores them in the target, and routes both
 * buttons' clicks to target.onClick. unbind reverses this: it clears the fields and listeners and
 * drops the target so it is no longer held.
 */
package com.jalvavia.mobile.ui.Activity.DigitalCoupon.Confirmation;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavia.mobile.R;

public class ScanConfirmation_ViewBinding implements Unbinder {
  private ScanConfirmation target;

  /**
   * Kept only so unbind can detach the click listeners.
   */
  private View btnAcceptView;
  private View btnRejectView;

  public ScanConfirmation_ViewBinding(ScanConfirmation target) {
    // With no source view given, lookups start from the window's decor view, which covers the
    // whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  public ScanConfirmation_ViewBinding(final ScanConfirmation target, View source) {
    this.target = target;

    View view;
    // Fails with the given description if the layout has no view with this id, so a renamed id
    // shows up when the screen opens.
    view = Utils.findRequiredView(source, R.id.btn_accept, "field 'btnAccept' and method 'onClick'");
    target.btnAccept = Utils.castView(view, R.id.btn_accept, "field 'btnAccept'", Button.class);
    btnAcceptView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap sends one confirmation
    // rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reject, "field 'btnReject' and method 'onClick'");
    target.btnReject = Utils.castView(view, R.id.btn_reject, "field 'btnReject'", Button.class);
    btnRejectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.txtTimer = Utils.findRequiredViewAsType(source, R.id.txtTimer, "field 'txtTimer'", TextView.class);
    target.txtAmt = Utils.findRequiredViewAsType(source, R.id.txtAmt, "field 'txtAmt'", TextView.class);
    target.txtProduct = Utils.findRequiredViewAsType(source, R.id.txtProduct, "field 'txtProduct'", TextView.class);
  }

  @Override
  public void unbind() {
    ScanConfirmation target = this.target;
    // A second unbind throws, because the target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnAccept = null;
    target.btnReject = null;
    target.txtTimer = null;
    target.txtAmt = null;
    target.txtProduct = null;

    btnAcceptView.setOnClickListener(null);
    btnAcceptView = null;
    btnRejectView.setOnClickListener(null);
    btnRejectView = null;
  }
}
