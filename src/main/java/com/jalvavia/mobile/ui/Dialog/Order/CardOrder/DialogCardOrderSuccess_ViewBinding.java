/*
 * Connects DialogCardOrderSuccess's four text fields to views in its layout and sends taps on the
 * approve and close buttons to the dialog's onClick. ButterKnife.bind in onCreateView builds it,
 * and unbind reverses every assignment, working only once.
 */
package com.jalvavia.mobile.ui.Dialog.Order.CardOrder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavia.mobile.R;

public class DialogCardOrderSuccess_ViewBinding implements Unbinder {
    private DialogCardOrderSuccess target;

    private View view7f0a0076;
    private View view7f0a0085;

    public DialogCardOrderSuccess_ViewBinding(DialogCardOrderSuccess target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view is not a TextView.
        target.tvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tvRate'", TextView.class);
        target.tvVat = Utils.findRequiredViewAsType(source, R.id.tv_vat, "field 'tvVat'", TextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
        target.tvQTY = Utils.findRequiredViewAsType(source, R.id.tv_qty, "field 'tvQTY'", TextView.class);
        // Both buttons are optional, and a button found here is stored so unbind can remove its
        // listener later.
        view = source.findViewById(R.id.bt_approve);
        if (view != null) {
            view7f0a0076 = view;
            // Debouncing drops quick repeat taps, so one approval does not send the order twice in
            // a burst.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }
        view = source.findViewById(R.id.bt_fab_close);
        if (view != null) {
            view7f0a0085 = view;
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
        DialogCardOrderSuccess target = this.target;
        // A second call throws because the target was already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvRate = null;
        target.tvVat = null;
        target.tvAmount = null;
        target.tvQTY = null;

        // Clearing each listener releases the reference its anonymous class holds to the dialog.
        if (view7f0a0076 != null) {
            view7f0a0076.setOnClickListener(null);
            view7f0a0076 = null;
        }
        if (view7f0a0085 != null) {
            view7f0a0085.setOnClickListener(null);
            view7f0a0085 = null;
        }
    }
}
