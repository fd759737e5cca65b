/*
 * Connects DialogCardOrderSuccessTable's annotated fields to views in its inflated layout and
 * routes taps on the fab to the dialog's onClick. ButterKnife.bind in the dialog's onCreateView
 * builds this object from the dialog and its root view. The constructor fills every field, and
 * unbind clears those fields and the fab listener again. unbind may run once.
 */
package com.jalvavia.mobile.ui.Dialog.Order.CardOrder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavia.mobile.R;

/**
 * Keeps the target and the fab view so unbind can clear both.
 */
public class DialogCardOrderSuccessTable_ViewBinding implements Unbinder {
    private DialogCardOrderSuccessTable target;

    private View view7f0a01d9;

    public DialogCardOrderSuccessTable_ViewBinding(DialogCardOrderSuccessTable target, View source) {
        this.target = target;

        View view;
        // A missing view or one of the wrong type raises an exception, and the quoted field
        // description is used in its message.
        target.tvCustomer = Utils.findRequiredViewAsType(source, R.id.tv_customer, "field 'tvCustomer'", TextView.class);
        target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
        target.tvOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'tvOrderDate'", TextView.class);
        target.tvPaymentType = Utils.findRequiredViewAsType(source, R.id.tv_payment_type, "field 'tvPaymentType'", TextView.class);
        target.tvPaymentTotal = Utils.findRequiredViewAsType(source, R.id.tv_payment_total, "field 'tvPaymentTotal'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tvIbanNo = Utils.findRequiredViewAsType(source, R.id.tv_iban_no, "field 'tvIbanNo'", TextView.class);
        target.tvQty = Utils.findRequiredViewAsType(source, R.id.tv_qty, "field 'tvQty'", TextView.class);
        target.lyIbanNo = Utils.findRequiredViewAsType(source, R.id.ly_iban_no, "field 'lyIbanNo'", LinearLayout.class);
        // The fab is looked up without requiring it, matching @Optional on onClick; if it is
        // absent, no listener is set and unbind has nothing to clear.
        view = source.findViewById(R.id.fab);
        if (view != null) {
            view7f0a01d9 = view;
            // The debouncing listener ignores a tap that comes too soon after the previous one, so
            // repeated taps do not call dismiss more than once in a burst.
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
        DialogCardOrderSuccessTable target = this.target;
        // A second unbind finds the target already nulled and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCustomer = null;
        target.tvOrderNo = null;
        target.tvOrderDate = null;
        target.tvPaymentType = null;
        target.tvPaymentTotal = null;
        target.tvStatus = null;
        target.tvIbanNo = null;
        target.tvQty = null;
        target.lyIbanNo = null;

        // Removing the listener drops the anonymous class's reference to the dialog.
        if (view7f0a01d9 != null) {
            view7f0a01d9.setOnClickListener(null);
            view7f0a01d9 = null;
        }
    }
}
