/*
 * Connects DialogTagOrderSuccessTable's view fields to views in its inflated layout and forwards
 * fab clicks to the dialog's onClick. The constructor fills the nine view fields by id and
 * expected type and attaches a listener to the fab only if the layout has one. unbind reverses
 * this by nulling the fields and detaching the listener, so a later access to those fields fails.
 */
package com.jalvavia.mobile.ui.Dialog.Order.TagOrder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavia.mobile.R;

public class DialogTagOrderSuccessTable_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind and used there to detect a second call.
     */
    private DialogTagOrderSuccessTable target;

    /**
     * Kept so unbind can remove the listener it attached.
     */
    private View fabView;

    public DialogTagOrderSuccessTable_ViewBinding(DialogTagOrderSuccessTable target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type. The
        // quoted field name is used in that error message.
        target.tvCustomer = Utils.findRequiredViewAsType(source, R.id.tv_customer, "field 'tvCustomer'", TextView.class);
        target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
        target.tvOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'tvOrderDate'", TextView.class);
        target.tvPaymentType = Utils.findRequiredViewAsType(source, R.id.tv_payment_type, "field 'tvPaymentType'", TextView.class);
        target.tvPaymentTotal = Utils.findRequiredViewAsType(source, R.id.tv_payment_total, "field 'tvPaymentTotal'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tvIbanNo = Utils.findRequiredViewAsType(source, R.id.tv_iban_no, "field 'tvIbanNo'", TextView.class);
        target.tvQty = Utils.findRequiredViewAsType(source, R.id.tv_qty, "field 'tvQty'", TextView.class);
        target.lyIbanNo = Utils.findRequiredViewAsType(source, R.id.ly_iban_no, "field 'lyIbanNo'", LinearLayout.class);

        View view;

        // The fab is looked up without the required check because the dialog's onClick is marked
        // @Optional, so a layout without it simply gets no listener.
        view = source.findViewById(R.id.fab);
        if (view != null) {
            fabView = view;
            // DebouncingOnClickListener drops clicks that come in quick succession after one has
            // fired, so a double tap calls onClick once.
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
        DialogTagOrderSuccessTable target = this.target;
        // A second unbind is an error, so call it only once per binding.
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

        // Removing the listener drops the click path from the view back to the dialog.
        if (fabView != null) {
            fabView.setOnClickListener(null);
            fabView = null;
        }
    }
}
