/*
 * Connects DialogOrderDetail's annotated fields to views in the inflated layout, wires the fab
 * click, and undoes both in unbind. The constructor looks up each required view by id and type and
 * fails if one is missing or of the wrong class. The fab is looked up optionally and gets a
 * listener only if it is present. unbind clears every field and the listener, and may run only
 * once for each binding.
 */
package com.jalvavia.mobile.ui.Dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavia.mobile.R;

public class DialogOrderDetail_ViewBinding implements Unbinder {
  private DialogOrderDetail target;

  /**
   * Holds the fab view, if one was found, so unbind can detach its listener; it stays null when
   * the layout has no fab.
   */
  private View view2131362265;

  @UiThread
  public DialogOrderDetail_ViewBinding(DialogOrderDetail target, View source) {
    this.target = target;

    View view;
    // If the id is absent or the view is not the given class, the lookup throws, and the quoted
    // description names the field in the error.
    target.lyTOTORDERAMT = Utils.findRequiredViewAsType(source, R.id.ly_TOTORDERAMT, "field 'lyTOTORDERAMT'", LinearLayout.class);
    target.lyIbanNo = Utils.findRequiredViewAsType(source, R.id.ly_iban_no, "field 'lyIbanNo'", LinearLayout.class);
    target.lyQty = Utils.findRequiredViewAsType(source, R.id.ly_qty, "field 'lyQty'", LinearLayout.class);
    target.lyTopUpAmount = Utils.findRequiredViewAsType(source, R.id.ly_topupamount, "field 'lyTopUpAmount'", LinearLayout.class);
    // viIbanNo is a plain View, so only its presence is checked and no cast is done.
    target.viIbanNo = Utils.findRequiredView(source, R.id.view_iban_no, "field 'viIbanNo'");
    target.tvOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'tvOrderDate'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_payment_type, "field 'tvPayType'", TextView.class);
    target.tvAddltopup = Utils.findRequiredViewAsType(source, R.id.tv_ADDLTOPUP, "field 'tvAddltopup'", TextView.class);
    target.tvTotOrderAmt = Utils.findRequiredViewAsType(source, R.id.tv_TOTORDERAMT, "field 'tvTotOrderAmt'", TextView.class);
    target.tvToPayAmt = Utils.findRequiredViewAsType(source, R.id.tv_TOTPAYAMT, "field 'tvToPayAmt'", TextView.class);
    target.tvIbanNo = Utils.findRequiredViewAsType(source, R.id.tv_iban_no, "field 'tvIbanNo'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvQty = Utils.findRequiredViewAsType(source, R.id.tv_qty, "field 'tvQty'", TextView.class);
    // A plain findViewById, not a required lookup, matches the @Optional on onClick, so a layout
    // without a fab still binds.
    view = source.findViewById(R.id.fab);
    if (view != null) {
      view2131362265 = view;
      // The debouncing listener drops rapid repeat clicks, so a quick double tap reaches onClick
      // once.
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
    // Copying the target to a local and clearing the field first means a second unbind throws
    // instead of clearing the views twice.
    DialogOrderDetail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyTOTORDERAMT = null;
    target.lyIbanNo = null;
    target.lyQty = null;
    target.lyTopUpAmount = null;
    target.viIbanNo = null;
    target.tvOrderDate = null;
    target.tvOrderNo = null;
    target.tvPayType = null;
    target.tvAddltopup = null;
    target.tvTotOrderAmt = null;
    target.tvToPayAmt = null;
    target.tvIbanNo = null;
    target.tvStatus = null;
    target.tvQty = null;

    // Detaching the listener removes the anonymous class's reference to the dialog, so the fab no
    // longer holds onto it.
    if (view2131362265 != null) {
      view2131362265.setOnClickListener(null);
      view2131362265 = null;
    }
  }
}
