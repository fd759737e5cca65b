/*
 * Binds the sign-in and sign-up buttons of a WAIEActivityNew to its btSignIn and btSignUp fields
 * and sends clicks on either to its onClick; unbind reverses both.
 */
package com.jalvavia.mobile.ui.Activity.Home.WAIE;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavia.mobile.R;

public class WAIEActivityNew_ViewBinding implements Unbinder {
  private WAIEActivityNew target;

  private View btSignInView;
  private View btSignUpView;

  public WAIEActivityNew_ViewBinding(WAIEActivityNew target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Both buttons are required: a missing id, or a view that is not a Button, makes the lookup
   * throw with the quoted field name. Clicks pass through DebouncingOnClickListener, which drops
   * clicks that arrive before the main thread re-enables it.
   */
  public WAIEActivityNew_ViewBinding(final WAIEActivityNew target, View source) {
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
   * Works once: a second call throws IllegalStateException. Clearing the fields and listeners
   * stops the views from holding the activity.
   */
  @Override
  public void unbind() {
    WAIEActivityNew target = this.target;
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
