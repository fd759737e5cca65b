/*
 * Binds the fuel consumption report screen's views into FuelConsumptionByCustomerActivity and
 * sends clicks from its clickable views to the activity's onClick. The period and connection
 * status fields, the group-by-plate checkbox and nine ChipsInput fields are required, and binding
 * fails if any is missing. The submit and close buttons and nine edt_ filter fields are looked up
 * with findViewById and wired only if present. Only the two required EditTexts and the optional
 * views get click listeners, and the View fields keep those views so unbind can remove the
 * listeners.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.Reports.FuelConsumptionByCustomer;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavia.mobile.R;
import com.pchmn.materialchips.ChipsInput;

/**
 * Holds the target until unbind, which sets it to null; that null then marks the bindings as
 * cleared.
 */
public class FuelConsumptionByCustomerActivity_ViewBinding implements Unbinder {
  private FuelConsumptionByCustomerActivity target;

  /**
   * References kept only for unbind; the optional ones stay null when the layout lacks that id.
   */
  private View edtPeriodView;
  private View edtConnectionStatusView;
  private View btSubmitView;
  private View btCloseView;
  private View edtPlateView;
  private View edtDivisionView;
  private View edtBranchView;
  private View edtDepartmentView;
  private View edtStationView;
  private View edtDriverView;
  private View edtProductView;
  private View edtServiceView;
  private View edtVehicleTypeView;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole activity
   * layout.
   */
  public FuelConsumptionByCustomerActivity_ViewBinding(FuelConsumptionByCustomerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FuelConsumptionByCustomerActivity_ViewBinding(final FuelConsumptionByCustomerActivity target,
      View source) {
    this.target = target;

    View view;
    // The field is cast to EditText after lookup; castView fails if the id belongs to a view of
    // another type.
    view = Utils.findRequiredView(source, R.id.edt_period, "field 'edtPeriod'");
    target.edtPeriod = Utils.castView(view, R.id.edt_period, "field 'edtPeriod'", EditText.class);
    edtPeriodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same pattern as the period field: required, cast to EditText, and clicks forwarded to
    // onClick, where the activity tells them apart by id.
    view = Utils.findRequiredView(source, R.id.edt_connection_status, "field 'edtConnectionStatus'");
    target.edtConnectionStatus = Utils.castView(view, R.id.edt_connection_status, "field 'edtConnectionStatus'", EditText.class);
    edtConnectionStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Required and typed in one call; no click listener is set, so taps on it do not reach
    // onClick.
    target.checkGroupByPlate = Utils.findRequiredViewAsType(source, R.id.check_group_by_plate, "field 'checkGroupByPlate'", CheckBox.class);
    // Each ChipsInput is required and cast to its type, with no listener attached here; a layout
    // missing any one of the nine chip ids fails to bind.
    target.chipsPlate = Utils.findRequiredViewAsType(source, R.id.chip_plate, "field 'chipsPlate'", ChipsInput.class);
    target.chipsDivision = Utils.findRequiredViewAsType(source, R.id.chip_division, "field 'chipsDivision'", ChipsInput.class);
    target.chipsBranch = Utils.findRequiredViewAsType(source, R.id.chip_branch, "field 'chipsBranch'", ChipsInput.class);
    target.chipsDepartment = Utils.findRequiredViewAsType(source, R.id.chip_department, "field 'chipsDepartment'", ChipsInput.class);
    target.chipsStation = Utils.findRequiredViewAsType(source, R.id.chip_station, "field 'chipsStation'", ChipsInput.class);
    target.chipsDriver = Utils.findRequiredViewAsType(source, R.id.chip_driver, "field 'chipsDriver'", ChipsInput.class);
    target.chipsProduct = Utils.findRequiredViewAsType(source, R.id.chip_product, "field 'chipsProduct'", ChipsInput.class);
    target.chipsService = Utils.findRequiredViewAsType(source, R.id.chip_service, "field 'chipsService'", ChipsInput.class);
    target.chipsVehicleType = Utils.findRequiredViewAsType(source, R.id.chip_vehicle_type, "field 'chipsVehicleType'", ChipsInput.class);
    // Unlike the fields above, the buttons may be absent: findViewById returns null for a missing
    // id, and the listener is then skipped.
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
    // Each filter field below follows the same optional pattern and forwards to the same onClick,
    // so a click on any of them reaches one method that must switch on the view id.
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
    view = source.findViewById(R.id.edt_station);
    if (view != null) {
      edtStationView = view;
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
    // Last optional field; after this, every present view forwards debounced clicks to
    // target.onClick.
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
    FuelConsumptionByCustomerActivity target = this.target;
    // Calling unbind twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twelve required view fields on the activity are cleared, whether or not they had a
    // listener.
    target.edtPeriod = null;
    target.edtConnectionStatus = null;
    target.checkGroupByPlate = null;
    target.chipsPlate = null;
    target.chipsDivision = null;
    target.chipsBranch = null;
    target.chipsDepartment = null;
    target.chipsStation = null;
    target.chipsDriver = null;
    target.chipsProduct = null;
    target.chipsService = null;
    target.chipsVehicleType = null;

    // The two required clickable views are known to be non-null here, so their listeners are
    // removed without a check.
    edtPeriodView.setOnClickListener(null);
    edtPeriodView = null;
    edtConnectionStatusView.setOnClickListener(null);
    edtConnectionStatusView = null;
    // Optional views are null-checked because their lookup may have found nothing during binding.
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
    if (edtStationView != null) {
      edtStationView.setOnClickListener(null);
      edtStationView = null;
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
    // Every optional reference is nulled after its listener is removed, leaving this object
    // holding no views.
    if (edtVehicleTypeView != null) {
      edtVehicleTypeView.setOnClickListener(null);
      edtVehicleTypeView = null;
    }
  }
}
