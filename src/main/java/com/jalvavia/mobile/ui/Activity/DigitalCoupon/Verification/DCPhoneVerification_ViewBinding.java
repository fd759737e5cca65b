/*
 * Connects the DCPhoneVerification fields to views in its layout and routes both button clicks to
 * its onClick. The constructors look up each view by id and assign it directly to the activity's
 * fields. unbind reverses this: it clears those fields and detaches the two click listeners, and
 * it may be called only once.
 */
package com.jalvavia.mobile.ui.Activity.DigitalCoupon.Verification;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavia.mobile.R;

public class DCPhoneVerification_ViewBinding implements Unbinder {
  private DCPhoneVerification target;

  /**
   * Kept only so unbind can remove the Verify button's listener.
   */
  private View view7f0a00c1;

  /**
   * Kept only so unbind can remove the Generate OTP button's listener.
   */
  private View view7f0a00b1;

  @UiThread
  public DCPhoneVerification_ViewBinding(DCPhoneVerification target) {
    // Uses the window's decor view as the search root, so every id must lie inside this activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DCPhoneVerification_ViewBinding(final DCPhoneVerification target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or the view has the wrong type, so a layout
    // change fails when binding happens, not later.
    target.mobileNumber = Utils.findRequiredViewAsType(source, R.id.mobile_number, "field 'mobileNumber'", EditText.class);
    target.otpBox = Utils.findRequiredViewAsType(source, R.id.otp_box, "field 'otpBox'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnVerify, "field 'btnVerify' and method 'onClick'");
    target.btnVerify = Utils.castView(view, R.id.btnVerify, "field 'btnVerify'", Button.class);
    view7f0a00c1 = view;
    // The debouncing listener filters rapid repeated taps; both buttons call the same onClick,
    // which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnGenerateOTP, "field 'btnGenerateOTP' and method 'onClick'");
    target.btnGenerateOTP = Utils.castView(view, R.id.btnGenerateOTP, "field 'btnGenerateOTP'", Button.class);
    view7f0a00b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.clOtp = Utils.findRequiredView(source, R.id.cl_otp, "field 'clOtp'");
    target.chkRemember = Utils.findRequiredViewAsType(source, R.id.chkRemember, "field 'chkRemember'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DCPhoneVerification target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mobileNumber = null;
    target.otpBox = null;
    target.btnVerify = null;
    target.btnGenerateOTP = null;
    target.clOtp = null;
    target.chkRemember = null;

    // Detaching the listeners drops their references to the activity.
    view7f0a00c1.setOnClickListener(null);
    view7f0a00c1 = null;
    view7f0a00b1.setOnClickListener(null);
    view7f0a00b1 = null;
  }
}
