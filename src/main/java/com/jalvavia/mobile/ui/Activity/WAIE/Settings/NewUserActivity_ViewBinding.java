/*
 * Binds a NewUserActivity to its layout. The email, role and both password fields are required
 * views. Clicks on the role field, and on the submit and close buttons when present, all go to the
 * activity's onClick. unbind() clears the fields and listeners and may be called only once.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.Settings;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavia.mobile.R;

public class NewUserActivity_ViewBinding implements Unbinder {
  private NewUserActivity target;

  private View view7f0a01cc;

  private View view7f0a0093;

  private View view7f0a007d;

  public NewUserActivity_ViewBinding(NewUserActivity target) {
    // Uses the decor view as the search root, so setContentView must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  public NewUserActivity_ViewBinding(final NewUserActivity target, View source) {
    this.target = target;

    View view;
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email_id, "field 'etEmail'", EditText.class);
    // The role field is both a bound field and a click target, so its view is fetched once and
    // kept for unbinding.
    view = Utils.findRequiredView(source, R.id.et_role, "field 'etRole'");
    target.etRole = Utils.castView(view, R.id.et_role, "field 'etRole'", EditText.class);
    view7f0a01cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.et_password_confirm, "field 'etPasswordConfirm'", EditText.class);
    // The buttons are optional; if either id is missing from the layout its field stays null and
    // unbind skips it.
    view = source.findViewById(R.id.bt_submit);
    if (view != null) {
      view7f0a0093 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.bt_close);
    if (view != null) {
      view7f0a007d = view;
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
    NewUserActivity target = this.target;
    // Clearing target first makes any later unbind call fail here instead of touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEmail = null;
    target.etRole = null;
    target.etPassword = null;
    target.etPasswordConfirm = null;

    // Detached without a null check because the role view is required and always set by the
    // constructor.
    view7f0a01cc.setOnClickListener(null);
    view7f0a01cc = null;
    if (view7f0a0093 != null) {
      view7f0a0093.setOnClickListener(null);
      view7f0a0093 = null;
    }
    if (view7f0a007d != null) {
      view7f0a007d.setOnClickListener(null);
      view7f0a007d = null;
    }
  }
}
