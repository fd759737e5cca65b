/*
 * Connects a PaymentConfirmFragment to its layout. The constructor requires three TextViews and
 * stores them in the fragment. It then gives each of the bt_back, bt_payment and bt_cancel_payment
 * buttons that exists a debounced listener that calls target.onClick. unbind clears those fields
 * and listeners and throws if it is called again.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Mada;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavia.mobile.R;

public class PaymentConfirmFragment_ViewBinding implements Unbinder {
  private PaymentConfirmFragment target;

  /**
   * Each of the three view fields stays null when its button was not found, so unbind skips it.
   */
  private View view7f0a0077;

  private View view7f0a008d;

  private View view7f0a007a;

  @UiThread
  public PaymentConfirmFragment_ViewBinding(final PaymentConfirmFragment target, View source) {
    this.target = target;

    View view;
    target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'tvCardNumber'", TextView.class);
    target.tvHolderName = Utils.findRequiredViewAsType(source, R.id.tv_cardholder_name, "field 'tvHolderName'", TextView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tvTotalAmount'", TextView.class);
    // Buttons are looked up with plain findViewById, so a layout without bt_back still binds. That
    // matches the @Optional on the fragment's onClick.
    view = source.findViewById(R.id.bt_back);
    if (view != null) {
      view7f0a0077 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.bt_payment);
    if (view != null) {
      view7f0a008d = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.bt_cancel_payment);
    if (view != null) {
      view7f0a007a = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentConfirmFragment target = this.target;
    // Clearing target before the field resets makes any repeated unbind throw instead of touching
    // a released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCardNumber = null;
    target.tvHolderName = null;
    target.tvTotalAmount = null;

    if (view7f0a0077 != null) {
      view7f0a0077.setOnClickListener(null);
      view7f0a0077 = null;
    }
    if (view7f0a008d != null) {
      view7f0a008d.setOnClickListener(null);
      view7f0a008d = null;
    }
    if (view7f0a007a != null) {
      view7f0a007a.setOnClickListener(null);
      view7f0a007a = null;
    }
  }
}
