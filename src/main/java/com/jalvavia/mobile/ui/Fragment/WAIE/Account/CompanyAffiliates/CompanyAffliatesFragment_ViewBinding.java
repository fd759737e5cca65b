/*
 * Binds the company-affiliates fragment's reason field and four buttons from its inflated layout,
 * and sends every button click to the fragment's single onClick method. The constructor fills the
 * fragment's fields. unbind clears those fields and the click listeners, and it may run only once
 * per binding: a second call finds the target already null and throws.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Account.CompanyAffiliates;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavia.mobile.R;
import com.google.android.material.textfield.TextInputEditText;

public class CompanyAffliatesFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  private CompanyAffliatesFragment target;

  /**
   * The clickable views are kept here so unbind can still detach their listeners after the
   * fragment's own fields have been nulled.
   */
  private View btSubmitViewRef;
  private View historyViewRef;
  private View currentAffiliatesViewRef;
  private View supportedDocViewRef;

  public CompanyAffliatesFragment_ViewBinding(CompanyAffliatesFragment target, View source) {
    this.target = target;

    // A required lookup throws if the layout lacks the id or the view has another type, so a
    // layout change fails when the view is created rather than later.
    target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", TextInputEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btSubmit'");
    target.btSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btSubmit'", Button.class);
    btSubmitViewRef = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks. All four buttons share the
    // fragment's onClick, which has to tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_affiliates_history, "field 'tvAffiliatesHistory'");
    target.tvAffiliatesHistory = Utils.castView(view, R.id.bt_affiliates_history, "field 'tvAffiliatesHistory'", TextView.class);
    historyViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_current_affiliates, "field 'tvCurrentAffiliates'");
    target.tvCurrentAffiliates = Utils.castView(view, R.id.bt_current_affiliates, "field 'tvCurrentAffiliates'", TextView.class);
    currentAffiliatesViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_supported_doc, "field 'btSupportedDoc'");
    target.btSupportedDoc = Utils.castView(view, R.id.bt_supported_doc, "field 'btSupportedDoc'", Button.class);
    supportedDocViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CompanyAffliatesFragment target = this.target;
    // Clearing target before the cleanup makes a second unbind fail fast instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etReason = null;
    target.btSubmit = null;
    target.tvAffiliatesHistory = null;
    target.tvCurrentAffiliates = null;
    target.btSupportedDoc = null;

    btSubmitViewRef.setOnClickListener(null);
    btSubmitViewRef = null;
    historyViewRef.setOnClickListener(null);
    historyViewRef = null;
    currentAffiliatesViewRef.setOnClickListener(null);
    currentAffiliatesViewRef = null;
    supportedDocViewRef.setOnClickListener(null);
    supportedDocViewRef = null;
  }
}
