/*
 * Links VerificationForgetPasswordActivity to its layout: it fills the activity's two view fields,
 * routes bt_send and bt_cancel clicks to its onClick, and undoes all of this in unbind.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.WaieMenu.VerificationForgetPassword;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavia.mobile.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class VerificationForgetPasswordActivity_ViewBinding implements Unbinder {
  private VerificationForgetPasswordActivity target;

  private View view2131361935;

  private View view2131361913;

  public VerificationForgetPasswordActivity_ViewBinding(VerificationForgetPasswordActivity target) {
    // Uses the window's decor view as the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public VerificationForgetPasswordActivity_ViewBinding(final VerificationForgetPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    // Both fields are required: a missing view or one of the wrong type raises an error naming the
    // quoted field.
    target.textInputEditText = Utils.findRequiredViewAsType(source, R.id.til_email, "field 'textInputEditText'", TextInputLayout.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", TextInputEditText.class);
    // The buttons are optional: each is looked up without that check and wired only if present, so
    // a layout lacking bt_send or bt_cancel still binds.
    view = source.findViewById(R.id.bt_send);
    if (view != null) {
      view2131361935 = view;
      // DebouncingOnClickListener ignores further clicks on debounced views until the main thread
      // has run once more after a click, so a quick double tap is handled once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    }
    view = source.findViewById(R.id.bt_cancel);
    if (view != null) {
      view2131361913 = view;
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
    VerificationForgetPasswordActivity target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textInputEditText = null;
    target.etEmail = null;

    // Removing the click listeners drops the buttons' references to the activity held through
    // those listeners.
    if (view2131361935 != null) {
      view2131361935.setOnClickListener(null);
      view2131361935 = null;
    }
    if (view2131361913 != null) {
      view2131361913.setOnClickListener(null);
      view2131361913 = null;
    }
  }
}
