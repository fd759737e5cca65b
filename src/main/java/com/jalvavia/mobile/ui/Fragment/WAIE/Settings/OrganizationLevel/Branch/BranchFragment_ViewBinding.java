/*
 * Connects BranchFragment's list field and click handler to its inflated view, and undoes this on
 * unbind. list_branch is required, so a layout without it fails in the constructor. btnBraAdd is
 * looked up optionally and wired only when present.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Settings.OrganizationLevel.Branch;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavia.mobile.R;

public class BranchFragment_ViewBinding implements Unbinder
{
    private BranchFragment target;
    private View viewBtnBraAdd;

    public BranchFragment_ViewBinding(final BranchFragment target, View source)
    {
        this.target = target;

        View view;
        target.listBranch = Utils.findRequiredViewAsType(source, R.id.list_branch, "field 'listBranch'", RecyclerView.class);
        view = source.findViewById(R.id.btnBraAdd);
        if (view != null) {
            viewBtnBraAdd = view;
            // DebouncingOnClickListener drops rapid repeat clicks before passing the click to
            // target.onClick.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onClick(clicked);
                }
            });
        }
    }

    @Override
    public void unbind()
    {
        BranchFragment target = this.target;
        // The first unbind sets target to null, so a second call throws.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.listBranch = null;

        if (viewBtnBraAdd != null) {
            viewBtnBraAdd.setOnClickListener(null);
            viewBtnBraAdd = null;
        }
    }
}
