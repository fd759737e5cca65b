/*
 * Binds ServiceTransferHistoryActivity's annotated fields to its layout for ButterKnife. The
 * constructor fills the list and no-item views, attaches the optional close button to the
 * activity's onClick and loads the five dialog strings. unbind clears the view references and the
 * click listener, and may run only once.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.Account.ServiceTransfer.ServiceTransferHistory;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavia.mobile.R;

public class ServiceTransferHistoryActivity_ViewBinding implements Unbinder {
    private ServiceTransferHistoryActivity target;

    private View view7f0a007d;

    @UiThread
    public ServiceTransferHistoryActivity_ViewBinding(ServiceTransferHistoryActivity target) {
        // Uses the decor view as the search root, so setContentView must have run first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ServiceTransferHistoryActivity_ViewBinding(final ServiceTransferHistoryActivity target,
                                                      View source) {
        this.target = target;

        View view;
        // The list field binds to R.id.ryc_history. The lookup throws if that id is missing or the
        // view is not a RecyclerView.
        target.listHistory = Utils.findRequiredViewAsType(source, R.id.ryc_history, "field 'listHistory'", RecyclerView.class);
        target.tvNoItem = Utils.findRequiredViewAsType(source, R.id.tv_no_item, "field 'tvNoItem'", TextView.class);
        // bt_close may be absent. In that case no listener is set and view7f0a007d stays null.
        view = source.findViewById(R.id.bt_close);
        if (view != null) {
            view7f0a007d = view;
            // Debouncing ignores repeat taps until the main thread re-enables clicks, so back
            // handling is not triggered twice.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }

        Context context = source.getContext();
        Resources res = context.getResources();
        // Strings are read once here. They feed the warning dialog and the cancel-confirmation
        // dialog.
        target.warning         = res.getString(R.string.warning);
        target.cancelTransfer         = res.getString(R.string.cancel_transfer);
        target.cancel         = res.getString(R.string.cancel);
        target.ok         = res.getString(R.string.ok);
        target.cancelTransferMessage         = res.getString(R.string.cancel_transfer_message);
    }

    @Override
    @CallSuper
    public void unbind() {
        ServiceTransferHistoryActivity target = this.target;
        // Calling unbind twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listHistory = null;
        target.tvNoItem = null;

        // The listener is detached only if the button was found during binding.
        if (view7f0a007d != null) {
            view7f0a007d.setOnClickListener(null);
            view7f0a007d = null;
        }
    }
}
