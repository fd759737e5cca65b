/*
 * ButterKnife view binding for FleetStationsFragment. The constructor finds the search bar, the
 * update and terminate buttons, the station list and the select-all checkbox in the inflated
 * layout and assigns them to the fragment's fields, and unbind reverses every step. Both buttons
 * send clicks to the fragment's single onClick, which must tell them apart by view id.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Fleet.FleetStations;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavia.mobile.R;
import com.mancj.materialsearchbar.MaterialSearchBar;

public class FleetStationsFragment_ViewBinding implements Unbinder {
    private FleetStationsFragment target;

    /**
     * The two button views are kept only so unbind can detach their click listeners.
     */
    private View view2131361984;
    private View view2131361982;

    public FleetStationsFragment_ViewBinding(final FleetStationsFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws an exception naming the field when the id is missing from
        // the layout, so the layout ids and the fragment's fields must stay in step.
        target.searchBar = Utils.findRequiredViewAsType(source, R.id.searchBar, "field 'searchBar'", MaterialSearchBar.class);
        view = Utils.findRequiredView(source, R.id.btnUpdate, "field 'btUpdate'");
        target.btUpdate = Utils.castView(view, R.id.btnUpdate, "field 'btUpdate'", Button.class);
        view2131361984 = view;
        // DebouncingOnClickListener drops further clicks until the main thread has handled the
        // current one, so a double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnTerminate, "field 'btTerminate'");
        target.btTerminate = Utils.castView(view, R.id.btnTerminate, "field 'btTerminate'", Button.class);
        view2131361982 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.expandedList = Utils.findRequiredViewAsType(source, R.id.list_stations, "field 'expandedList'", ExpandableListView.class);
        target.checkSelectAll = Utils.findRequiredViewAsType(source, R.id.check_all, "field 'checkSelectAll'", CheckBox.class);
    }

    @Override
    public void unbind() {
        FleetStationsFragment target = this.target;
        // target is cleared on the first call, so a second unbind throws; the fragment must call
        // it once only.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchBar = null;
        target.btUpdate = null;
        target.btTerminate = null;
        target.expandedList = null;
        target.checkSelectAll = null;

        view2131361984.setOnClickListener(null);
        view2131361984 = null;
        view2131361982.setOnClickListener(null);
        view2131361982 = null;
    }
}
