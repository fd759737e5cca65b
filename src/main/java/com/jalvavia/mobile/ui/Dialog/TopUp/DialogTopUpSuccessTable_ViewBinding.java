/*
 * Binds the nine views of the top-up summary dialog and clears them on unbind. Every view is
 * required: a missing id or a view of another type throws while binding, naming the field. No
 * click listener is set here, because the dialog attaches its own to the close button, so unbind
 * has only fields to clear.
 */
package com.jalvavia.mobile.ui.Dialog.TopUp;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvavia.mobile.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class DialogTopUpSuccessTable_ViewBinding implements Unbinder {
  private DialogTopUpSuccessTable target;

  public DialogTopUpSuccessTable_ViewBinding(DialogTopUpSuccessTable target, View source) {
    this.target = target;

    // Each lookup checks both presence and type. A layout change that drops or retypes a view
    // therefore fails when the dialog is created rather than later.
    target.tvCustomer = Utils.findRequiredViewAsType(source, R.id.tv_customer, "field 'tvCustomer'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'tvOrderDate'", TextView.class);
    target.tvPaymentType = Utils.findRequiredViewAsType(source, R.id.tv_payment_type, "field 'tvPaymentType'", TextView.class);
    target.tvPaymentTotal = Utils.findRequiredViewAsType(source, R.id.tv_payment_total, "field 'tvPaymentTotal'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvIbanNo = Utils.findRequiredViewAsType(source, R.id.tv_iban_no, "field 'tvIbanNo'", TextView.class);
    target.ibanlay = Utils.findRequiredViewAsType(source, R.id.ibanlay, "field 'ibanlay'", LinearLayout.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    DialogTopUpSuccessTable target = this.target;
    // Throws on a second unbind, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCustomer = null;
    target.tvOrderNo = null;
    target.tvOrderDate = null;
    target.tvPaymentType = null;
    target.tvPaymentTotal = null;
    target.tvStatus = null;
    target.tvIbanNo = null;
    target.ibanlay = null;
    target.fab = null;
  }
}
