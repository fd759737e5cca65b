/*
 * Wires the quota variance summary screen's views into its activity with ButterKnife and sends
 * their clicks to the activity's single onClick handler. The constructor looks up each view under
 * the given root and stores the required ones in the activity's fields. It also keeps a private
 * reference to every view that got a listener, so that unbind can later detach it. The
 * period-finish field and the eight chip inputs must exist in the layout, while the submit, close
 * and eight text-field views are optional. unbind may be called only once, after construction.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.Reports.MonthlyQuata;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavia.mobile.R;
import com.pchmn.materialchips.ChipsInput;

public class MonthlyQuotaVarianceSummaryActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and a null value marks the bindings as already cleared.
     */
    private MonthlyQuotaVarianceSummaryActivity target;

    /**
     * These views are kept only so unbind can remove their click listeners. Each optional one
     * stays null when its id is absent from the layout.
     */
    private View edtPeriodFinishView;
    private View btSubmitView;
    private View btCloseView;
    private View edtPlateView;
    private View edtDivisionView;
    private View edtBranchView;
    private View edtDepartmentView;
    private View edtDriverView;
    private View edtProductView;
    private View edtServiceView;
    private View edtVehicleTypeView;

    public MonthlyQuotaVarianceSummaryActivity_ViewBinding(MonthlyQuotaVarianceSummaryActivity target) {
        // The window's decor view is the root, so every id is searched in the whole activity
        // hierarchy; the activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public MonthlyQuotaVarianceSummaryActivity_ViewBinding(final MonthlyQuotaVarianceSummaryActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an exception naming 'edtPeriodFinish' if the id is missing, so
        // the layout must contain this field.
        view = Utils.findRequiredView(source, R.id.edt_period_finish, "field 'edtPeriodFinish'");
        target.edtPeriodFinish = Utils.castView(view, R.id.edt_period_finish, "field 'edtPeriodFinish'", EditText.class);
        edtPeriodFinishView = view;
        // DebouncingOnClickListener drops clicks that arrive before its reset runs, so a quick
        // double tap reaches target.onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The chip inputs are only assigned and get no listeners. No private reference is kept for
        // them, and unbind just clears the activity fields.
        target.chipsPlate = Utils.findRequiredViewAsType(source, R.id.chip_plate, "field 'chipsPlate'", ChipsInput.class);
        target.chipsDivision = Utils.findRequiredViewAsType(source, R.id.chip_division, "field 'chipsDivision'", ChipsInput.class);
        target.chipsBranch = Utils.findRequiredViewAsType(source, R.id.chip_branch, "field 'chipsBranch'", ChipsInput.class);
        target.chipsDepartment = Utils.findRequiredViewAsType(source, R.id.chip_department, "field 'chipsDepartment'", ChipsInput.class);
        target.chipsDriver = Utils.findRequiredViewAsType(source, R.id.chip_driver, "field 'chipsDriver'", ChipsInput.class);
        target.chipsProduct = Utils.findRequiredViewAsType(source, R.id.chip_product, "field 'chipsProduct'", ChipsInput.class);
        target.chipsService = Utils.findRequiredViewAsType(source, R.id.chip_service, "field 'chipsService'", ChipsInput.class);
        target.chipsVehicleType = Utils.findRequiredViewAsType(source, R.id.chip_vehicle_type, "field 'chipsVehicleType'", ChipsInput.class);
        // Optional views use plain findViewById. When the id is not in this layout the view is
        // skipped, its field stays null and no listener is set.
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
        view = source.findViewById(R.id.edt_plate);
        if (view != null) {
            edtPlateView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }
        view = source.findViewById(R.id.edt_division);
        if (view != null) {
            edtDivisionView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }
        view = source.findViewById(R.id.edt_branch);
        if (view != null) {
            edtBranchView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }
        view = source.findViewById(R.id.edt_department);
        if (view != null) {
            edtDepartmentView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }
        view = source.findViewById(R.id.edt_driver);
        if (view != null) {
            edtDriverView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }
        view = source.findViewById(R.id.edt_product);
        if (view != null) {
            edtProductView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }
        view = source.findViewById(R.id.edt_service);
        if (view != null) {
            edtServiceView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }
        view = source.findViewById(R.id.edt_vehicle_type);
        if (view != null) {
            edtVehicleTypeView = view;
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
        // Copying to a local and then nulling the field makes a second unbind call hit the null
        // check and throw IllegalStateException.
        MonthlyQuotaVarianceSummaryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's fields drops its references to the bound views, so the activity
        // no longer holds the view hierarchy through them.
        target.edtPeriodFinish = null;
        target.chipsPlate = null;
        target.chipsDivision = null;
        target.chipsBranch = null;
        target.chipsDepartment = null;
        target.chipsDriver = null;
        target.chipsProduct = null;
        target.chipsService = null;
        target.chipsVehicleType = null;

        // This required field always has a listener after construction, so it is cleared without a
        // null check. The optional views below are checked because they may never have been found.
        edtPeriodFinishView.setOnClickListener(null);
        edtPeriodFinishView = null;
        if (btSubmitView != null) {
            btSubmitView.setOnClickListener(null);
            btSubmitView = null;
        }
        if (btCloseView != null) {
            btCloseView.setOnClickListener(null);
            btCloseView = null;
        }
        if (edtPlateView != null) {
            edtPlateView.setOnClickListener(null);
            edtPlateView = null;
        }
        if (edtDivisionView != null) {
            edtDivisionView.setOnClickListener(null);
            edtDivisionView = null;
        }
        if (edtBranchView != null) {
            edtBranchView.setOnClickListener(null);
            edtBranchView = null;
        }
        if (edtDepartmentView != null) {
            edtDepartmentView.setOnClickListener(null);
            edtDepartmentView = null;
        }
        if (edtDriverView != null) {
            edtDriverView.setOnClickListener(null);
            edtDriverView = null;
        }
        if (edtProductView != null) {
            edtProductView.setOnClickListener(null);
            edtProductView = null;
        }
        if (edtServiceView != null) {
            edtServiceView.setOnClickListener(null);
            edtServiceView = null;
        }
        if (edtVehicleTypeView != null) {
            edtVehicleTypeView.setOnClickListener(null);
            edtVehicleTypeView = null;
        }
    }
}
