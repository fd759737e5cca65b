/*
 * Binds the fleet details fragment's widgets from its inflated layout and sends clicks on six
 * input fields and two buttons to the fragment's single onClick. The constructor writes each
 * widget into a field of the target and keeps the eight clickable views in its own fields. unbind
 * then clears both sets of references and detaches the listeners, and it may run only once per
 * binding.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Fleet.FleetDetails;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavia.mobile.R;

public class FleetDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private FleetDetailsFragment target;

  /**
   * Clickable views held only so unbind can remove their listeners after the fragment's widget
   * fields have been nulled.
   */
  private View vehicleTypeClickView;
  private View productClickView;
  private View divisionClickView;
  private View branchClickView;
  private View departmentClickView;
  private View operationClickView;
  private View updateClickView;
  private View terminateClickView;

  public FleetDetailsFragment_ViewBinding(final FleetDetailsFragment target, View source) {
    this.target = target;

    // Reused for each clickable widget, because the uncast view is needed both for the listener
    // and for the stored reference.
    View view;
    // Throws an exception naming the field if the id is absent from the layout or the view is not
    // an EditText, so a layout change fails at bind time rather than as a later null.
    target.edtSerialCode = Utils.findRequiredViewAsType(source, R.id.edt_serial_code, "field 'edtSerialCode'", EditText.class);
    target.edtServiceStatus = Utils.findRequiredViewAsType(source, R.id.edt_service_status, "field 'edtServiceStatus'", EditText.class);
    target.edtTransferDate = Utils.findRequiredViewAsType(source, R.id.edt_transfer_date, "field 'edtTransferDate'", EditText.class);
    // Clickable widgets are found as plain views and then cast, because the same instance also
    // gets a listener and is kept for unbind.
    view = Utils.findRequiredView(source, R.id.edt_vehicle_type, "field 'edtVehicleType'");
    target.edtVehicleType = Utils.castView(view, R.id.edt_vehicle_type, "field 'edtVehicleType'", EditText.class);
    vehicleTypeClickView = view;
    // The debouncing listener drops rapid repeat clicks; every listener here forwards the clicked
    // view to the same onClick, which has to tell the eight views apart itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.edtPlate = Utils.findRequiredViewAsType(source, R.id.edt_plate, "field 'edtPlate'", EditText.class);
    target.edtCustomerReference = Utils.findRequiredViewAsType(source, R.id.edt_customer_reference, "field 'edtCustomerReference'", EditText.class);
    target.edtDriver = Utils.findRequiredViewAsType(source, R.id.edt_driver, "field 'edtDriver'", EditText.class);
    view = Utils.findRequiredView(source, R.id.edt_product, "field 'edtProduct'");
    target.edtProduct = Utils.castView(view, R.id.edt_product, "field 'edtProduct'", EditText.class);
    productClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_division, "field 'edtDivision'");
    target.edtDivision = Utils.castView(view, R.id.edt_division, "field 'edtDivision'", EditText.class);
    divisionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_branch, "field 'edtBranch'");
    target.edtBranch = Utils.castView(view, R.id.edt_branch, "field 'edtBranch'", EditText.class);
    branchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_department, "field 'edtDepartment'");
    target.edtDepartment = Utils.castView(view, R.id.edt_department, "field 'edtDepartment'", EditText.class);
    departmentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_operation, "field 'edtOperation'");
    target.edtOperation = Utils.castView(view, R.id.edt_operation, "field 'edtOperation'", EditText.class);
    operationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnUpdate, "field 'btUpdate'");
    // Cast as Button rather than EditText, so a layout that puts another widget type under this id
    // fails here.
    target.btUpdate = Utils.castView(view, R.id.btnUpdate, "field 'btUpdate'", Button.class);
    updateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTerminate, "field 'btTerminate'");
    target.btTerminate = Utils.castView(view, R.id.btnTerminate, "field 'btTerminate'", Button.class);
    terminateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FleetDetailsFragment target = this.target;
    // A second unbind finds the target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding is marked spent even if a later step throws.
    this.target = null;

    // After these assignments the fragment no longer holds any of the bound views.
    target.edtSerialCode = null;
    target.edtServiceStatus = null;
    target.edtTransferDate = null;
    target.edtVehicleType = null;
    target.edtPlate = null;
    target.edtCustomerReference = null;
    target.edtDriver = null;
    target.edtProduct = null;
    target.edtDivision = null;
    target.edtBranch = null;
    target.edtDepartment = null;
    target.edtOperation = null;
    target.btUpdate = null;
    target.btTerminate = null;

    // Each listener captures the fragment, so removing it stops the view from keeping the fragment
    // reachable; the listener is removed before the field is nulled because the call needs the
    // reference.
    vehicleTypeClickView.setOnClickListener(null);
    vehicleTypeClickView = null;
    productClickView.setOnClickListener(null);
    productClickView = null;
    divisionClickView.setOnClickListener(null);
    divisionClickView = null;
    branchClickView.setOnClickListener(null);
    branchClickView = null;
    departmentClickView.setOnClickListener(null);
    departmentClickView = null;
    operationClickView.setOnClickListener(null);
    operationClickView = null;
    updateClickView.setOnClickListener(null);
    updateClickView = null;
    terminateClickView.setOnClickListener(null);
    terminateClickView = null;
  }
}
