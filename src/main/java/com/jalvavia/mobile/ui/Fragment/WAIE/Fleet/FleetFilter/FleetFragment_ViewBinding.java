/*
 * Connects FleetFragment's view fields to the views in its layout and routes clicks on the
 * clickable ones to the fragment's single onClick method. The constructor looks up each view by
 * id, casts it to the field's type and assigns it. unbind reverses this by nulling the fields and
 * removing the listeners, and it may be called only once. The clickable views are also kept in
 * fields here, because unbind needs them to detach listeners after the fragment's own fields are
 * cleared.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Fleet.FleetFilter;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavia.mobile.R;
import com.github.aakira.expandablelayout.ExpandableLinearLayout;

public class FleetFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value here is how a second unbind is
   * detected.
   */
  private FleetFragment target;

  /**
   * Each clickable view is held apart from the fragment's field so its listener can still be
   * removed in unbind.
   */
  private View edtDivisionView;
  private View edtBranchView;
  private View edtDepartmentView;
  private View edtOperationView;
  private View edtOrderView;
  private View edtTransferView;
  private View edtVehicleTypeView;
  private View edtProductView;
  private View edtServiceTypeView;
  private View edtShowView;
  private View btFilterView;
  private View lyFilterView;

  /**
   * source is the inflated layout root. findRequiredView throws an IllegalStateException naming
   * the field when an id is missing, so the layout must contain every id listed here.
   */
  public FleetFragment_ViewBinding(final FleetFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.edt_division, "field 'edtDivision'");
    target.edtDivision = Utils.castView(view, R.id.edt_division, "field 'edtDivision'", EditText.class);
    edtDivisionView = view;
    // DebouncingOnClickListener ignores a click that comes right after another, so a quick double
    // tap triggers onClick once. Every clickable view forwards to the same target.onClick, which
    // has to tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_branch, "field 'edtBranch'");
    target.edtBranch = Utils.castView(view, R.id.edt_branch, "field 'edtBranch'", EditText.class);
    edtBranchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_department, "field 'edtDepartment'");
    target.edtDepartment = Utils.castView(view, R.id.edt_department, "field 'edtDepartment'", EditText.class);
    edtDepartmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_operation, "field 'edtOperation'");
    target.edtOperation = Utils.castView(view, R.id.edt_operation, "field 'edtOperation'", EditText.class);
    edtOperationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Driver and plate are plain text inputs with no click listener, so they are bound with
    // findRequiredViewAsType and not stored for unbinding.
    target.edtDriver = Utils.findRequiredViewAsType(source, R.id.edt_driver, "field 'edtDriver'", EditText.class);
    target.edtPlate = Utils.findRequiredViewAsType(source, R.id.edt_plate, "field 'edtPlate'", EditText.class);
    view = Utils.findRequiredView(source, R.id.edt_order, "field 'edtOrder'");
    target.edtOrder = Utils.castView(view, R.id.edt_order, "field 'edtOrder'", EditText.class);
    edtOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_transfer, "field 'edtTransfer'");
    target.edtTransfer = Utils.castView(view, R.id.edt_transfer, "field 'edtTransfer'", EditText.class);
    edtTransferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_vehicle_type, "field 'edtVehicleType'");
    target.edtVehicleType = Utils.castView(view, R.id.edt_vehicle_type, "field 'edtVehicleType'", EditText.class);
    edtVehicleTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_product, "field 'edtProduct'");
    target.edtProduct = Utils.castView(view, R.id.edt_product, "field 'edtProduct'", EditText.class);
    edtProductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_service_type, "field 'edtServiceType'");
    target.edtServiceType = Utils.castView(view, R.id.edt_service_type, "field 'edtServiceType'", EditText.class);
    edtServiceTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_show, "field 'edtShow'");
    target.edtShow = Utils.castView(view, R.id.edt_show, "field 'edtShow'", EditText.class);
    edtShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The view with id btnShowInfoX fills the btFilter field, so the names differ between layout
    // and code.
    view = Utils.findRequiredView(source, R.id.btnShowInfoX, "field 'btFilter'");
    target.btFilter = Utils.castView(view, R.id.btnShowInfoX, "field 'btFilter'", Button.class);
    btFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list and image get no listener; of the layouts bound below, only ly_filter is clickable.
    target.listFleet = Utils.findRequiredViewAsType(source, R.id.list_fleet, "field 'listFleet'", ListView.class);
    target.imgFilter = Utils.findRequiredViewAsType(source, R.id.img_filter, "field 'imgFilter'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ly_filter, "field 'lyFilter'");
    target.lyFilter = Utils.castView(view, R.id.ly_filter, "field 'lyFilter'", LinearLayout.class);
    lyFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.expandableLy = Utils.findRequiredViewAsType(source, R.id.exp_ly, "field 'expandableLy'", ExpandableLinearLayout.class);
    target.ly1 = Utils.findRequiredViewAsType(source, R.id.ly1, "field 'ly1'", LinearLayout.class);
    target.ly2 = Utils.findRequiredViewAsType(source, R.id.ly2, "field 'ly2'", LinearLayout.class);
  }

  /**
   * Clears this binding; a second call throws because target is already null.
   */
  @Override
  public void unbind() {
    FleetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the check above fails for any later call.
    this.target = null;

    // From here on the fragment's view fields are null, so fragment code that runs after unbind
    // must not touch them.
    target.edtDivision = null;
    target.edtBranch = null;
    target.edtDepartment = null;
    target.edtOperation = null;
    target.edtDriver = null;
    target.edtPlate = null;
    target.edtOrder = null;
    target.edtTransfer = null;
    target.edtVehicleType = null;
    target.edtProduct = null;
    target.edtServiceType = null;
    target.edtShow = null;
    target.btFilter = null;
    target.listFleet = null;
    target.imgFilter = null;
    target.lyFilter = null;
    target.expandableLy = null;
    target.ly1 = null;
    target.ly2 = null;

    // Removing each listener drops the anonymous listener that holds the fragment as target, so
    // these views no longer reference it.
    edtDivisionView.setOnClickListener(null);
    edtDivisionView = null;
    edtBranchView.setOnClickListener(null);
    edtBranchView = null;
    edtDepartmentView.setOnClickListener(null);
    edtDepartmentView = null;
    edtOperationView.setOnClickListener(null);
    edtOperationView = null;
    edtOrderView.setOnClickListener(null);
    edtOrderView = null;
    edtTransferView.setOnClickListener(null);
    edtTransferView = null;
    edtVehicleTypeView.setOnClickListener(null);
    edtVehicleTypeView = null;
    edtProductView.setOnClickListener(null);
    edtProductView = null;
    edtServiceTypeView.setOnClickListener(null);
    edtServiceTypeView = null;
    edtShowView.setOnClickListener(null);
    edtShowView = null;
    btFilterView.setOnClickListener(null);
    btFilterView = null;
    lyFilterView.setOnClickListener(null);
    lyFilterView = null;
  }
}
