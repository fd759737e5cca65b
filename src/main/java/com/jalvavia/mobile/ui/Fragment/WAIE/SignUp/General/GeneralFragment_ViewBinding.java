/*
 * Connects GeneralFragment's annotated fields to views in its inflated layout and wires the four
 * picker fields' clicks to its onClick. The constructor looks up each id, checks its type and
 * assigns it; unbind later nulls those fields and removes the click listeners. The four clickable
 * views are also kept in their own fields, so unbind can detach their listeners.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.SignUp.General;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavia.mobile.R;
import com.google.android.material.textfield.TextInputLayout;

public class GeneralFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; set to null by unbind, which is how a second unbind is detected.
   */
  private GeneralFragment target;

  private View spnRegTypeView;
  private View spnCompTypeView;
  private View spnCityView;
  private View spnWAIEKnowView;

  public GeneralFragment_ViewBinding(GeneralFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type fails here with an error naming the field, instead
    // of leaving the field null.
    view = Utils.findRequiredView(source, R.id.et_reg_type, "field 'spnRegType'");
    target.spnRegType = Utils.castView(view, R.id.et_reg_type, "field 'spnRegType'", EditText.class);
    spnRegTypeView = view;
    // The debouncing listener filters rapid repeated taps, then passes the tapped view to the
    // fragment's onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_comp_type, "field 'spnCompType'");
    target.spnCompType = Utils.castView(view, R.id.et_comp_type, "field 'spnCompType'", EditText.class);
    spnCompTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that only have their visibility toggled need no click listener, so each is found and
    // cast in one call.
    target.etcitylay = Utils.findRequiredViewAsType(source, R.id.et_city_lay, "field 'etcitylay'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.et_city, "field 'spnCity'");
    target.spnCity = Utils.castView(view, R.id.et_city, "field 'spnCity'", EditText.class);
    spnCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_waie_know, "field 'spnWAIEKnow'");
    target.spnWAIEKnow = Utils.castView(view, R.id.et_waie_know, "field 'spnWAIEKnow'", EditText.class);
    spnWAIEKnowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lyCompanyType = Utils.findRequiredViewAsType(source, R.id.ly_company_type, "field 'lyCompanyType'", TextInputLayout.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.edtLastname = Utils.findRequiredViewAsType(source, R.id.edt_lastname, "field 'edtLastname'", EditText.class);
    target.edtGsm = Utils.findRequiredViewAsType(source, R.id.edt_gsm, "field 'edtGsm'", EditText.class);
  }

  @Override
  public void unbind() {
    GeneralFragment target = this.target;
    // Unbinding twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spnRegType = null;
    target.spnCompType = null;
    target.etcitylay = null;
    target.spnCity = null;
    target.spnWAIEKnow = null;
    target.lyCompanyType = null;
    target.edtName = null;
    target.edtLastname = null;
    target.edtGsm = null;

    // Detaching the listeners drops their references to the fragment.
    spnRegTypeView.setOnClickListener(null);
    spnRegTypeView = null;
    spnCompTypeView.setOnClickListener(null);
    spnCompTypeView = null;
    spnCityView.setOnClickListener(null);
    spnCityView = null;
    spnWAIEKnowView.setOnClickListener(null);
    spnWAIEKnowView = null;
  }
}
