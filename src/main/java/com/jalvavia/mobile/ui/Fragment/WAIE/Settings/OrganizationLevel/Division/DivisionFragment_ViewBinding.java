/*
 * Connects DivisionFragment to its layout: the constructor stores the list view in listDivision
 * and, if the layout has an add button, sends its clicks to onClick through a debouncing listener;
 * unbind undoes both.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Settings.OrganizationLevel.Division;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavia.mobile.R;

public class DivisionFragment_ViewBinding implements Unbinder {
    private DivisionFragment target;

    private View viewBtnDivAdd;

    public DivisionFragment_ViewBinding(final DivisionFragment target, View source) {
        this.target = target;

        // The list view is looked up as required, while the add button below is looked up with
        // findViewById and skipped when absent, to match @Optional.
        target.listDivision = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'listDivision'", RecyclerView.class);
        View view;
        view = source.findViewById(R.id.btnDivAdd);
        if (view != null) {
            viewBtnDivAdd = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
        }
    }

    @Override
    public void unbind() {
        DivisionFragment target = this.target;
        // A second unbind throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listDivision = null;

        if (viewBtnDivAdd != null) {
            viewBtnDivAdd.setOnClickListener(null);
            viewBtnDivAdd = null;
        }
    }
}
