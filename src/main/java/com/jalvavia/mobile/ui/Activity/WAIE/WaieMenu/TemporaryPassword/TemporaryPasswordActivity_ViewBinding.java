/*
 * Attaches the activity's two password layouts and its two buttons when constructed, and detaches
 * them in unbind, which may run only once. The layouts are required, while either button may be
 * absent from the layout and is then skipped. Both buttons report to the same target.onClick,
 * which tells them apart by view id.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.WaieMenu.TemporaryPassword;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavia.mobile.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binds the two password fields and wires the submit and cancel clicks for
 * TemporaryPasswordActivity.
 */
public class TemporaryPasswordActivity_ViewBinding implements Unbinder {
  private TemporaryPasswordActivity target;

  private View submitView;

  private View cancelView;

  public TemporaryPasswordActivity_ViewBinding(TemporaryPasswordActivity target) {
    // The decor view is the search root, so the activity's content view must already be set when
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public TemporaryPasswordActivity_ViewBinding(final TemporaryPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has another type.
    target.tilPassword = Utils.findRequiredViewAsType(source, R.id.til_password, "field 'tilPassword'", TextInputLayout.class);
    target.tilPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.til_password_confirm, "field 'tilPasswordConfirm'", TextInputLayout.class);
    view = source.findViewById(R.id.bt_submit);
    if (view != null) {
      submitView = view;
      // The debouncing listener drops further taps that arrive before the first one has been
      // handled.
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
    TemporaryPasswordActivity target = this.target;
    // target is cleared before anything else, so a second unbind call reaches this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tilPassword = null;
    target.tilPasswordConfirm = null;

    if (submitView != null) {
      submitView.setOnClickListener(null);
      submitView = null;
    }
    if (cancelView != null) {
      cancelView.setOnClickListener(null);
      cancelView = null;
    }
  }
}
