/*
 * Finds the eight views that BottomSheetFragment marks with @BindView in a given view tree and
 * stores them in its package-visible fields. ButterKnife.bind(fragment, view) reaches this
 * constructor. unbind nulls those fields again.
 */
package com.jalvavia.mobile.ui.Activity.Home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvavia.mobile.R;

public class BottomSheetFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private BottomSheetFragment target;

  public BottomSheetFragment_ViewBinding(BottomSheetFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // field name in quotes appears in that message.
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.servicesLayout, "field 'mLinearLayout'", LinearLayout.class);
    target.txtstationName = Utils.findRequiredViewAsType(source, R.id.tv_stName, "field 'txtstationName'", TextView.class);
    target.txtStCity = Utils.findRequiredViewAsType(source, R.id.tv_stCity, "field 'txtStCity'", TextView.class);
    target.txtStArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'txtStArea'", TextView.class);
    target.txtPetrol91 = Utils.findRequiredViewAsType(source, R.id.tv_petrol91, "field 'txtPetrol91'", TextView.class);
    target.txtPetrol95 = Utils.findRequiredViewAsType(source, R.id.tv_petrol95, "field 'txtPetrol95'", TextView.class);
    target.txtDiesel = Utils.findRequiredViewAsType(source, R.id.tv_diesel, "field 'txtDiesel'", TextView.class);
    target.btRoute = Utils.findRequiredViewAsType(source, R.id.bt_route, "field 'btRoute'", AppCompatButton.class);
  }

  @Override
  public void unbind() {
    // The field is copied and then cleared first, so a second unbind hits the null check and
    // throws.
    BottomSheetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views after their tree is gone.
    target.mLinearLayout = null;
    target.txtstationName = null;
    target.txtStCity = null;
    target.txtStArea = null;
    target.txtPetrol91 = null;
    target.txtPetrol95 = null;
    target.txtDiesel = null;
    target.btRoute = null;
  }
}
