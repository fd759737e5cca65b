/*
 * Connects the tag refund screen's fields to the views in its layout and routes clicks from up to
 * six of them to the screen: four required views and two optional buttons. The constructor looks
 * up each view in the source tree and stores it in the target's field. For clickable views it also
 * keeps the view here, so unbind can detach its listener later. The close and submit buttons may
 * be missing and are looked up without failing. unbind reverses all of this exactly once.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.Refund.TagRefund.DebitNote;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavia.mobile.R;

/**
 * Binds the DebitNotTagRefund views and click handlers. Every clickable view sends its clicks
 * to the target's single onClick, so that method has to tell them apart by view id.
 */
public class DebitNotTagRefund_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null here means the bindings have already been cleared.
   */
  private DebitNotTagRefund target;

  private View btCloseView;

  private View btComRegView;

  private View btSubmitView;

  private View btIqamaView;

  private View btBankltView;

  private View edtBankView;

  /**
   * Uses the activity's decor view as the root to search, so every bound id must be in the
   * window's layout.
   */
  public DebitNotTagRefund_ViewBinding(DebitNotTagRefund target) {
    this(target, target.getWindow().getDecorView());
  }

  public DebitNotTagRefund_ViewBinding(final DebitNotTagRefund target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error that names the field when the id is missing from
    // source, so the layout must include it.
    view = Utils.findRequiredView(source, R.id.bt_comReg, "field 'btComReg'");
    target.btComReg = Utils.castView(view, R.id.bt_comReg, "field 'btComReg'", Button.class);
    btComRegView = view;
    // DebouncingOnClickListener drops clicks that follow the previous one too quickly, which keeps
    // a double tap from running onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_banklt, "field 'btBanklt'");
    target.btBanklt = Utils.castView(view, R.id.bt_banklt, "field 'btBanklt'", Button.class);
    btBankltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_iqama, "field 'btIqama'");
    target.btIqama = Utils.castView(view, R.id.bt_iqama, "field 'btIqama'", Button.class);
    btIqamaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The layouts and text fields only get a field. They need no listener, so no view is kept for
    // them.
    target.lyIqama = Utils.findRequiredViewAsType(source, R.id.ly_iqama, "field 'lyIqama'", LinearLayout.class);
    target.lyComReg = Utils.findRequiredViewAsType(source, R.id.ly_comReg, "field 'lyComReg'", LinearLayout.class);
    target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", EditText.class);
    view = Utils.findRequiredView(source, R.id.edt_select_bank, "field 'edtBank'");
    target.edtBank = Utils.castView(view, R.id.edt_select_bank, "field 'edtBank'", EditText.class);
    edtBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etAccountHolder = Utils.findRequiredViewAsType(source, R.id.edt_account_holder, "field 'etAccountHolder'", EditText.class);
    target.etIbanNumber = Utils.findRequiredViewAsType(source, R.id.edt_iban_no, "field 'etIbanNumber'", EditText.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tvTotal'", TextView.class);
    target.tvVat = Utils.findRequiredViewAsType(source, R.id.tv_total_vat, "field 'tvVat'", TextView.class);
    // findViewById returns null for a missing id, so these two buttons are optional. The listener
    // and the kept view are set only when the button is found, which matches @Optional on onClick.
    view = source.findViewById(R.id.bt_close);
    if (view != null) {
      btCloseView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.bt_submit);
    if (view != null) {
      btSubmitView = view;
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
    DebitNotTagRefund target = this.target;
    // A second call throws instead of running again on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any code in the activity that reads these fields gets null.
    target.btComReg = null;
    target.btBanklt = null;
    target.btIqama = null;
    target.lyIqama = null;
    target.lyComReg = null;
    target.etReason = null;
    target.edtBank = null;
    target.etAccountHolder = null;
    target.etIbanNumber = null;
    target.tvTotal = null;
    target.tvVat = null;

    // The optional views are null-checked because they are kept only if found. The constructor
    // always sets the required ones.
    if (btCloseView != null) {
      btCloseView.setOnClickListener(null);
      btCloseView = null;
    }
    btComRegView.setOnClickListener(null);
    btComRegView = null;
    if (btSubmitView != null) {
      btSubmitView.setOnClickListener(null);
      btSubmitView = null;
    }
    btIqamaView.setOnClickListener(null);
    btIqamaView = null;
    btBankltView.setOnClickListener(null);
    btBankltView = null;
    edtBankView.setOnClickListener(null);
    edtBankView = null;
  }
}
