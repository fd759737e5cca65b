/*
 * Connects DialogTagOrderSuccess's four TextView fields to its layout and routes clicks on the
 * close and approve buttons to the dialog's single onClick. Both buttons are optional: each gets a
 * debounced listener only if the layout contains it. unbind nulls the fields and detaches both
 * listeners, and throws if called twice.
 */
package com.jalvavia.mobile.ui.Dialog.Order.TagOrder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavia.mobile.R;

public class DialogTagOrderSuccess_ViewBinding implements Unbinder {
    private DialogTagOrderSuccess target;

    /**
     * Both button references are kept only so unbind can detach their listeners.
     */
    private View closeView;
    private View approveView;

    public DialogTagOrderSuccess_ViewBinding(DialogTagOrderSuccess target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or is not a TextView.
        target.tvQTY = Utils.findRequiredViewAsType(source, R.id.tv_qty, "field 'tvQTY'", TextView.class);
        target.tvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tvRate'", TextView.class);
        target.tvVat = Utils.findRequiredViewAsType(source, R.id.tv_vat, "field 'tvVat'", TextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);


        View view;

        // A missing close button is allowed because the dialog's onClick is annotated @Optional.
        view = source.findViewById(R.id.bt_fab_close);
        if (view != null) {
            closeView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }


        // Approve shares the same onClick as close, which tells them apart by view id.
        view = source.findViewById(R.id.bt_approve);
        if (view != null) {
            approveView = view;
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
        DialogTagOrderSuccess target = this.target;
        // Clearing target first makes any later unbind on this object fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.tvQTY = null;
        target.tvRate = null;
        target.tvVat = null;
        target.tvAmount = null;

        // Null checks are needed because either button may have been absent when binding.
        if (closeView != null) {
            closeView.setOnClickListener(null);
            closeView = null;
        }
        if (approveView != null) {
            approveView.setOnClickListener(null);
            approveView = null;
        }

    }
}
