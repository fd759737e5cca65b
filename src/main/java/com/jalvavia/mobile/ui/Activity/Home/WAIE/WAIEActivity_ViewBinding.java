/*
 * Wires WAIEActivity's btSignIn and btSignUp fields to the sign-in and sign-up buttons in its
 * window and routes their clicks to the activity's onClick.
 */
package com.jalvavia.mobile.ui.Activity.Home.WAIE;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavia.mobile.R;

public class WAIEActivity_ViewBinding implements Unbinder {
  private WAIEActivity target;

  private View btSignInView;
  private View btSignUpView;

  /**
   * Uses the window's decor view as the root, so it must run after setContentView or the buttons
   * are not found.
   */
  public WAIEActivity_ViewBinding(WAIEActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each button is looked up as required and cast to Button, which throws with the field name if
   * the view is absent or of another type. The view is kept so that unbind can detach its
   * listener.
   */
  public WAIEActivity_ViewBinding(final WAIEActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bt_sign_in, "field 'btSignIn'");
    target.btSignIn = Utils.castView(view, R.id.bt_sign_in, "field 'btSignIn'", Button.class);
    btSignInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_sign_up, "field 'btSignUp'");
    target.btSignUp = Utils.castView(view, R.id.bt_sign_up, "field 'btSignUp'", Button.class);
    btSignUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Throws IllegalStateException if already unbound; otherwise nulls both fields and detaches both
   * click listeners.
   */
  @Override
  public void unbind() {
    WAIEActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btSignIn = null;
    target.btSignUp = null;

    btSignInView.setOnClickListener(null);
    btSignInView = null;
    btSignUpView.setOnClickListener(null);
    btSignUpView = null;
  }
}
