/*
 * Looks up the e-mail label and the code field as required views, and the verify and cancel
 * buttons as optional ones. unbind undoes all of this and may run only once. Both buttons send
 * their clicks to target.onClick, where the view id decides between verifying and closing.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.WaieMenu.Verification;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavia.mobile.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binds the e-mail label and the code field and wires the verify and cancel clicks for
 * VerificationActivity.
 */
public class VerificationActivity_ViewBinding implements Unbinder {
  private VerificationActivity target;

  private View verifyView;

  private View cancelView;

  public VerificationActivity_ViewBinding(VerificationActivity target) {
    // The search starts from the decor view, which is why VerificationActivity calls
    // setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public VerificationActivity_ViewBinding(final VerificationActivity target, View source) {
    this.target = target;

    View view;
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.tilCode = Utils.findRequiredViewAsType(source, R.id.til_code, "field 'tilCode'", TextInputLayout.class);
    // findViewById may return null here, which matches the @Optional on onClick; a missing button
    // simply gets no listener.
    view = source.findViewById(R.id.bt_verify);
    if (view != null) {
      verifyView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    }
    view = source.findViewById(R.id.bt_cancel);
    if (view != null) {
      cancelView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    }
  }

  @Override
  public void unbind() {
    VerificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind throws instead of running twice.
    this.target = null;

    target.tvEmail = null;
    target.tilCode = null;

    if (verifyView != null) {
      // Removing the listeners drops their reference to the activity once unbind has run.
      verifyView.setOnClickListener(null);
      verifyView = null;
    }
    if (cancelView != null) {
      cancelView.setOnClickListener(null);
      cancelView = null;
    }
  }
}
