/*
 * Connects ChangePasswordFragment to its layout. The constructor looks up the four text fields,
 * which must exist, and wires the submit button, which may be absent, to the fragment's onClick.
 * unbind undoes all of it.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Settings.ChangePassword;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavia.mobile.R;
import com.google.android.material.textfield.TextInputEditText;

public class ChangePasswordFragment_ViewBinding implements Unbinder {
  private ChangePasswordFragment target;

  /**
   * Kept so unbind can detach the click listener; stays null when the layout has no submit button.
   */
  private View view7f0a0093;

  public ChangePasswordFragment_ViewBinding(final ChangePasswordFragment target, View source) {
    this.target = target;

    View view;
    target.etEmailID = Utils.findRequiredViewAsType(source, R.id.et_email_id, "field 'etEmailID'", EditText.class);
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'etNewPassword'", TextInputEditText.class);
    target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password_confirm, "field 'etConfirmPassword'", TextInputEditText.class);
    target.etOldPassword = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'etOldPassword'", TextInputEditText.class);
    view = source.findViewById(R.id.bt_submit);
    if (view != null) {
      view7f0a0093 = view;
      // ButterKnife's debouncing listener ignores a click that arrives before the previous one has
      // been handled, so a quick double tap reaches onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
    }
  }

  @Override
  public void unbind() {
    ChangePasswordFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEmailID = null;
    target.etNewPassword = null;
    target.etConfirmPassword = null;
    target.etOldPassword = null;

    if (view7f0a0093 != null) {
      view7f0a0093.setOnClickListener(null);
      view7f0a0093 = null;
    }
  }
}
