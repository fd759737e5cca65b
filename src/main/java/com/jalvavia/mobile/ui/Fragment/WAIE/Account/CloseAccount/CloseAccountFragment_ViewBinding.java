/*
 * Wires the close-account form for ButterKnife. The constructor looks up each view, casts it into
 * the fragment's field, routes clicks to the fragment's single onClick and remembers each
 * clickable view. unbind later nulls the fragment's fields and detaches those listeners, and it
 * may run only once.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Account.CloseAccount;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavia.mobile.R;

/**
 * Connects views in the close-account layout to CloseAccountFragment fields and sends their clicks
 * to target.onClick. Every bound view must exist with the declared type, or construction throws;
 * btnSubmit and edt_reason, which only take clicks, may be absent.
 */
public class CloseAccountFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private CloseAccountFragment target;

  /**
   * Each clickable view is kept here, apart from the fragment's fields, so unbind can still remove
   * its listener after those fields are cleared.
   */
  private View btnSubmitView;

  private View btIqamaView;

  private View edtReasonView;

  private View etEffectiveDateView;

  private View btComRegView;

  private View btBankView;

  private View etBankView;

  public CloseAccountFragment_ViewBinding(final CloseAccountFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; castView then throws if the view is not an
    // EditText.
    view = Utils.findRequiredView(source, R.id.edt_effective_date, "field 'etEffectiveDate'");
    target.etEffectiveDate = Utils.castView(view, R.id.edt_effective_date, "field 'etEffectiveDate'", EditText.class);
    etEffectiveDateView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the reset posted by the
    // previous debounced click has run, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_comReg, "field 'btComReg'");
    target.btComReg = Utils.castView(view, R.id.bt_comReg, "field 'btComReg'", Button.class);
    btComRegView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_banklt, "field 'btBank'");
    target.btBank = Utils.castView(view, R.id.bt_banklt, "field 'btBank'", Button.class);
    btBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_select_bank, "field 'etBank'");
    target.etBank = Utils.castView(view, R.id.edt_select_bank, "field 'etBank'", EditText.class);
    etBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The IBAN and holder fields and the two layouts below are only read or shown, so they get no
    // listener and no saved view.
    target.etIbanNo = Utils.findRequiredViewAsType(source, R.id.edt_iban_no, "field 'etIbanNo'", EditText.class);
    target.etAccountName = Utils.findRequiredViewAsType(source, R.id.edt_account_holder, "field 'etAccountName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_iqama, "field 'btIqama'");
    target.btIqama = Utils.castView(view, R.id.bt_iqama, "field 'btIqama'", Button.class);
    btIqamaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lyIqama = Utils.findRequiredViewAsType(source, R.id.ly_iqama, "field 'lyIqama'", LinearLayout.class);
    target.lyComReg = Utils.findRequiredViewAsType(source, R.id.ly_comReg, "field 'lyComReg'", LinearLayout.class);
    // btnSubmit and edt_reason use plain findViewById: a missing view leaves its saved reference
    // null instead of throwing.
    view = source.findViewById(R.id.btnSubmit);
    if (view != null) {
      btnSubmitView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    // edt_reason only gets a click listener; the fragment has no field for it.
    view = source.findViewById(R.id.edt_reason);
    if (view != null) {
      edtReasonView = view;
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
    CloseAccountFragment target = this.target;
    // A second call throws, since target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEffectiveDate = null;
    target.btComReg = null;
    target.btBank = null;
    target.etBank = null;
    target.etIbanNo = null;
    target.etAccountName = null;
    target.btIqama = null;
    target.lyIqama = null;
    target.lyComReg = null;

    // Only the optional views need a null check; the required ones were always set by the
    // constructor.
    if (btnSubmitView != null) {
      btnSubmitView.setOnClickListener(null);
      btnSubmitView = null;
    }
    btIqamaView.setOnClickListener(null);
    btIqamaView = null;
    if (edtReasonView != null) {
      edtReasonView.setOnClickListener(null);
      edtReasonView = null;
    }
    etEffectiveDateView.setOnClickListener(null);
    etEffectiveDateView = null;
    btComRegView.setOnClickListener(null);
    btComRegView = null;
    btBankView.setOnClickListener(null);
    btBankView = null;
    etBankView.setOnClickListener(null);
    etBankView = null;
  }
}
