/*
 * Connects the activity's @BindView fields to their views. The constructor finds each required id
 * in the source view and assigns it to the activity's field, failing if an id is missing or has
 * the wrong type. unbind clears those fields and the target.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.SignUp;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvavia.mobile.R;
import com.balysv.materialripple.MaterialRippleLayout;

public class SignUpActivity_ViewBinding implements Unbinder {
  private SignUpActivity target;

  public SignUpActivity_ViewBinding(SignUpActivity target) {
    // With no source given, views are looked up in the window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  public SignUpActivity_ViewBinding(SignUpActivity target, View source) {
    this.target = target;

    target.line_first = Utils.findRequiredView(source, R.id.line_first, "field 'line_first'");
    target.line_second = Utils.findRequiredView(source, R.id.line_second, "field 'line_second'");
    target.image_shipping = Utils.findRequiredViewAsType(source, R.id.image_shipping, "field 'image_shipping'", ImageView.class);
    target.image_confirm = Utils.findRequiredViewAsType(source, R.id.image_confirm, "field 'image_confirm'", ImageView.class);
    target.image_payment = Utils.findRequiredViewAsType(source, R.id.image_payment, "field 'image_payment'", ImageView.class);
    target.tv_shipping = Utils.findRequiredViewAsType(source, R.id.tv_shipping, "field 'tv_shipping'", TextView.class);
    target.tv_payment = Utils.findRequiredViewAsType(source, R.id.tv_payment, "field 'tv_payment'", TextView.class);
    target.tv_confirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    target.lyt_previous = Utils.findRequiredViewAsType(source, R.id.lyt_previous, "field 'lyt_previous'", MaterialRippleLayout.class);
  }

  @Override
  public void unbind() {
    SignUpActivity target = this.target;
    // A second call throws because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding view references after unbinding.
    target.line_first = null;
    target.line_second = null;
    target.image_shipping = null;
    target.image_confirm = null;
    target.image_payment = null;
    target.tv_shipping = null;
    target.tv_payment = null;
    target.tv_confirm = null;
    target.lyt_previous = null;
  }
}
