/*
 * Connects CurrentAffiliatesHistoryActivity's annotated fields to its layout for ButterKnife. The
 * constructor looks up the list and no-item views, reads the warning string and wires the optional
 * close button to the activity's onClick. unbind undoes the view part and may run only once.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.Account.Affiliates.CurrentAffliates;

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

public class CurrentAffiliatesHistoryActivity_ViewBinding implements Unbinder {
    private CurrentAffiliatesHistoryActivity target;

    private View view7f0a007d;

    @UiThread
    public CurrentAffiliatesHistoryActivity_ViewBinding(CurrentAffiliatesHistoryActivity target) {
        // With no explicit source, views are searched from the window's decor view, so the content
        // view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CurrentAffiliatesHistoryActivity_ViewBinding(final CurrentAffiliatesHistoryActivity target,
                                                        View source) {
        this.target = target;

        View view;
        // Required lookups throw an exception naming the field if the id is missing or the view
        // has another type.
        target.listHistory = Utils.findRequiredViewAsType(source, R.id.list_history, "field 'listHistory'", RecyclerView.class);
        target.tvNoItem = Utils.findRequiredViewAsType(source, R.id.tv_no_item, "field 'tvNoItem'", TextView.class);
        // The close button is optional, so a layout without it simply gets no listener.
        view = source.findViewById(R.id.bt_close);
        if (view != null) {
            view7f0a007d = view;
            // Debouncing ignores repeat taps until the main thread re-enables clicks, so quick
            // taps do not run finish twice.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }

        Context context = source.getContext();
        Resources res = context.getResources();

        target.warning      = res.getString(R.string.warning);
    }

    @Override
    @CallSuper
    public void unbind() {
        CurrentAffiliatesHistoryActivity target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only view references are cleared. The warning string stays on the activity.
        target.listHistory = null;
        target.tvNoItem = null;

        if (view7f0a007d != null) {
            view7f0a007d.setOnClickListener(null);
            view7f0a007d = null;
        }
    }
}
