/*
 * Binds the monthly transaction statement screen's views to its activity with ButterKnife and
 * forwards every click to the activity's onClick. The root must contain two checkboxes and three
 * text fields, which are stored in the activity's fields. The submit and close buttons are
 * optional and get listeners only when present. Each view given a listener is also kept here so
 * unbind can detach it. unbind clears everything once and throws if called again.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.Reports.MontlyTransactionStatementActivity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavia.mobile.R;

public class MonthlyTransactionStatementActivity_ViewBinding implements Unbinder {
    private MonthlyTransactionStatementActivity target;

    /**
     * Kept only so unbind can remove listeners. btSubmitView and btCloseView stay null when the
     * layout lacks those ids.
     */
    private View checkGroupByPlateView;
    private View checkSummaryView;
    private View edtPeriodInitializeView;
    private View edtPeriodFinishView;
    private View edtConnectionStatusView;
    private View btSubmitView;
    private View btCloseView;

    public MonthlyTransactionStatementActivity_ViewBinding(MonthlyTransactionStatementActivity target) {
        // Binds against the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public MonthlyTransactionStatementActivity_ViewBinding(final MonthlyTransactionStatementActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent and names the field in the message. castView
        // then checks that the view is a CheckBox.
        view = Utils.findRequiredView(source, R.id.check_group_by_plate, "field 'checkGroupByPlate'");
        target.checkGroupByPlate = Utils.castView(view, R.id.check_group_by_plate, "field 'checkGroupByPlate'", CheckBox.class);
        checkGroupByPlateView = view;
        // This replaces any click listener already on the checkbox. The debouncing drops repeated
        // clicks that arrive before it resets.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.check_summary, "field 'checkSummary'");
        target.checkSummary = Utils.castView(view, R.id.check_summary, "field 'checkSummary'", CheckBox.class);
        checkSummaryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The date and connection-status fields are made clickable so that taps reach the
        // activity's onClick, which opens the pickers.
        view = Utils.findRequiredView(source, R.id.edt_period_initialize, "field 'edtPeriodInitialize'");
        target.edtPeriodInitialize = Utils.castView(view, R.id.edt_period_initialize, "field 'edtPeriodInitialize'", EditText.class);
        edtPeriodInitializeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.edt_period_finish, "field 'edtPeriodFinish'");
        target.edtPeriodFinish = Utils.castView(view, R.id.edt_period_finish, "field 'edtPeriodFinish'", EditText.class);
        edtPeriodFinishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.edt_connection_status, "field 'edtConnectionStatus'");
        target.edtConnectionStatus = Utils.castView(view, R.id.edt_connection_status, "field 'edtConnectionStatus'", EditText.class);
        edtConnectionStatusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The buttons are looked up without the required check, so a layout without them still
        // binds without error.
        view = source.findViewById(R.id.bt_submit);
        if (view != null) {
            btSubmitView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }
        view = source.findViewById(R.id.bt_close);
        if (view != null) {
            btCloseView = view;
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
        MonthlyTransactionStatementActivity target = this.target;
        // target serves as the bound flag. It is nulled before anything else, so a repeat call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.checkGroupByPlate = null;
        target.checkSummary = null;
        target.edtPeriodInitialize = null;
        target.edtPeriodFinish = null;
        target.edtConnectionStatus = null;

        // The five required views were always set in the constructor, so their listeners are
        // removed without null checks.
        checkGroupByPlateView.setOnClickListener(null);
        checkGroupByPlateView = null;
        checkSummaryView.setOnClickListener(null);
        checkSummaryView = null;
        edtPeriodInitializeView.setOnClickListener(null);
        edtPeriodInitializeView = null;
        edtPeriodFinishView.setOnClickListener(null);
        edtPeriodFinishView = null;
        edtConnectionStatusView.setOnClickListener(null);
        edtConnectionStatusView = null;
        if (btSubmitView != null) {
            btSubmitView.setOnClickListener(null);
            btSubmitView = null;
        }
        if (btCloseView != null) {
            btCloseView.setOnClickListener(null);
            btCloseView = null;
        }
    }
}
