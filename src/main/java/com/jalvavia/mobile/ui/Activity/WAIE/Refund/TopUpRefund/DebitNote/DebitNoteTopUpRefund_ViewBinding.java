/*
 * Wires the views of a DebitNoteTopUpRefund screen into its fields and sends clicks on six of them
 * to its single onClick method, then undoes all of that in unbind. The constructor looks up each
 * view by id in the source view, assigns the typed result to the target's field, and keeps its own
 * reference to every view that got a click listener. Binding must finish before unbind runs, and
 * unbind may run only once: it clears the target's fields and detaches each listener it attached.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.Refund.TopUpRefund.DebitNote;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavia.mobile.R;

public class DebitNoteTopUpRefund_ViewBinding implements Unbinder {
  private DebitNoteTopUpRefund target;

  /**
   * Each of these *View fields holds a view that received a listener, so unbind can detach it even
   * though the target's own fields are nulled first.
   */
  private View btComRegView;

  private View btBankltView;

  private View btIqamaView;

  private View edtBankView;

  private View btCloseView;

  private View btSubmitView;

  /**
   * Binds against the window's decor view, so any id in the activity's inflated layout can be
   * found; the content view must already be set when this runs.
   */
  public DebitNoteTopUpRefund_ViewBinding(DebitNoteTopUpRefund target) {
    this(target, target.getWindow().getDecorView());
  }

  public DebitNoteTopUpRefund_ViewBinding(final DebitNoteTopUpRefund target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is absent or the view has another type, and name the field
    // in the message, so a layout missing one of these ids fails at bind time instead of later.
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tvTotal'", TextView.class);
    target.tvVat = Utils.findRequiredViewAsType(source, R.id.tv_total_vat, "field 'tvVat'", TextView.class);
    target.lyIqama = Utils.findRequiredViewAsType(source, R.id.ly_iqama, "field 'lyIqama'", LinearLayout.class);
    target.lyComReg = Utils.findRequiredViewAsType(source, R.id.ly_comReg, "field 'lyComReg'", LinearLayout.class);
    // Found once as a plain View and then cast, so the same object is both stored in the target
    // field and kept here for listener removal.
    view = Utils.findRequiredView(source, R.id.bt_comReg, "field 'btComReg'");
    target.btComReg = Utils.castView(view, R.id.bt_comReg, "field 'btComReg'", Button.class);
    btComRegView = view;
    // The listener passes the clicked view to target.onClick, so the target tells buttons apart by
    // view id; the debouncing base class ignores further clicks until the main thread has run
    // again after this one.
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
    target.etIbanNumber = Utils.findRequiredViewAsType(source, R.id.edt_iban_no, "field 'etIbanNumber'", EditText.class);
    target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", EditText.class);
    target.etAccountHolder = Utils.findRequiredViewAsType(source, R.id.edt_account_holder, "field 'etAccountHolder'", EditText.class);
    // The bank field is an EditText but is bound for clicks like the buttons, so tapping it also
    // reaches target.onClick.
    view = Utils.findRequiredView(source, R.id.edt_select_bank, "field 'edtBank'");
    target.edtBank = Utils.castView(view, R.id.edt_select_bank, "field 'edtBank'", EditText.class);
    edtBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Close and submit are optional: if the layout lacks them findViewById returns null, no
    // listener is set and the field stays null, which unbind checks for.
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
    DebitNoteTopUpRefund target = this.target;
    // A second call finds target already null and throws, because the first call clears it before
    // anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTotal = null;
    target.tvVat = null;
    target.lyIqama = null;
    target.lyComReg = null;
    target.btComReg = null;
    target.btBanklt = null;
    target.btIqama = null;
    target.etIbanNumber = null;
    target.etReason = null;
    target.etAccountHolder = null;
    target.edtBank = null;

    // These four views are cleared without a null check, since binding would have thrown if any of
    // them were missing.
    btComRegView.setOnClickListener(null);
    btComRegView = null;
    btBankltView.setOnClickListener(null);
    btBankltView = null;
    btIqamaView.setOnClickListener(null);
    btIqamaView = null;
    edtBankView.setOnClickListener(null);
    edtBankView = null;
    if (btCloseView != null) {
      btCloseView.setOnClickListener(null);
      btCloseView = null;
    }
    if (btSubmitView != null) {
      btSubmitView.setOnClickListener(null);
      btSubmitView = null;
    }
  }
}
