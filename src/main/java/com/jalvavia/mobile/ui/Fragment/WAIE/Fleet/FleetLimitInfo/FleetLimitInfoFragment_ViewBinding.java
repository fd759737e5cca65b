/*
 * Connects the fleet-limit layout to FleetLimitInfoFragment. The constructor looks up each view by
 * id, casts it and stores it in the fragment's field. For the quota-type, quota-class and
 * activate-offline fields and the Update and Terminate buttons, it also installs a click listener
 * that forwards to the fragment's single onClick. unbind reverses this by nulling the fragment's
 * fields and removing those five listeners. It works once per binding and must follow the
 * constructor.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Fleet.FleetLimitInfo;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavia.mobile.R;

public class FleetLimitInfoFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private FleetLimitInfoFragment target;

  /**
   * This and the next four references keep the clickable views, so unbind can remove their
   * listeners after the fragment's own fields are cleared.
   */
  private View edtQuotaTypesView;

  private View edtQuotaClassView;

  private View edtActivateOfflineView;

  private View btUpdateView;

  private View btTerminateView;

  public FleetLimitInfoFragment_ViewBinding(FleetLimitInfoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or the view is not of the
    // given class; the quoted string only names the field in that error.
    target.edt_pin_password = Utils.findRequiredViewAsType(source, R.id.edt_pin_password, "field 'edt_pin_password'", EditText.class);
    View view;
    // The separate find and cast is used where the raw View is also needed, for the listener and
    // for edtQuotaTypesView.
    view = Utils.findRequiredView(source, R.id.edt_quota_types, "field 'edtQuotaTypes'");
    target.edtQuotaTypes = Utils.castView(view, R.id.edt_quota_types, "field 'edtQuotaTypes'", EditText.class);
    edtQuotaTypesView = view;
    // Debouncing drops a repeat click that arrives before the previous one has been handled, so a
    // double tap does not run onClick twice; every clickable view shares target.onClick, which
    // receives the tapped view as p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_quota_class, "field 'edtQuotaClass'");
    target.edtQuotaClass = Utils.castView(view, R.id.edt_quota_class, "field 'edtQuotaClass'", EditText.class);
    edtQuotaClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain field binding with no listener, so no separate reference is kept for unbind.
    target.edtQuotaValue = Utils.findRequiredViewAsType(source, R.id.edt_quota_value, "field 'edtQuotaValue'", EditText.class);
    view = Utils.findRequiredView(source, R.id.edt_activate_offline, "field 'edtActivateOffline'");
    target.edtActivateOffline = Utils.castView(view, R.id.edt_activate_offline, "field 'edtActivateOffline'", EditText.class);
    edtActivateOfflineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edtOfflineLimit = Utils.findRequiredViewAsType(source, R.id.edt_offline_limit, "field 'edtOfflineLimit'", EditText.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassword'", EditText.class);
    target.edtActivationInstallDate = Utils.findRequiredViewAsType(source, R.id.edt_activation_install_date, "field 'edtActivationInstallDate'", EditText.class);
    target.rbTank1 = Utils.findRequiredViewAsType(source, R.id.rb_tank1, "field 'rbTank1'", RadioButton.class);
    target.rbTank2 = Utils.findRequiredViewAsType(source, R.id.rb_tank2, "field 'rbTank2'", RadioButton.class);
    target.checkMonday = Utils.findRequiredViewAsType(source, R.id.check_monday, "field 'checkMonday'", CheckBox.class);
    target.checkTuesday = Utils.findRequiredViewAsType(source, R.id.check_tuesday, "field 'checkTuesday'", CheckBox.class);
    target.checkWednesday = Utils.findRequiredViewAsType(source, R.id.check_wednesday, "field 'checkWednesday'", CheckBox.class);
    target.checkThursday = Utils.findRequiredViewAsType(source, R.id.check_thursday, "field 'checkThursday'", CheckBox.class);
    target.checkFriday = Utils.findRequiredViewAsType(source, R.id.check_friday, "field 'checkFriday'", CheckBox.class);
    target.checkSaturday = Utils.findRequiredViewAsType(source, R.id.check_saturday, "field 'checkSaturday'", CheckBox.class);
    target.checkSunday = Utils.findRequiredViewAsType(source, R.id.check_sunday, "field 'checkSunday'", CheckBox.class);
    // The layout id is btnUpdate while the field is btUpdate; the quoted text only feeds error
    // messages.
    view = Utils.findRequiredView(source, R.id.btnUpdate, "field 'btUpdate'");
    target.btUpdate = Utils.castView(view, R.id.btnUpdate, "field 'btUpdate'", Button.class);
    btUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTerminate, "field 'btTerminate'");
    target.btTerminate = Utils.castView(view, R.id.btnTerminate, "field 'btTerminate'", Button.class);
    btTerminateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field tank_ly is bound to the layout id ly5.
    target.tank_ly = Utils.findRequiredViewAsType(source, R.id.ly5, "field 'tank_ly'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FleetLimitInfoFragment target = this.target;
    // Copying target to a local and nulling the field first makes a second unbind fail fast with
    // IllegalStateException instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_pin_password = null;
    target.edtQuotaTypes = null;
    target.edtQuotaClass = null;
    target.edtQuotaValue = null;
    target.edtActivateOffline = null;
    target.edtOfflineLimit = null;
    target.edtPassword = null;
    target.edtActivationInstallDate = null;
    target.rbTank1 = null;
    target.rbTank2 = null;
    target.checkMonday = null;
    target.checkTuesday = null;
    target.checkWednesday = null;
    target.checkThursday = null;
    target.checkFriday = null;
    target.checkSaturday = null;
    target.checkSunday = null;
    target.btUpdate = null;
    target.btTerminate = null;
    target.tank_ly = null;

    // Listeners are removed through the saved views, because the fragment's fields were already
    // set to null above.
    edtQuotaTypesView.setOnClickListener(null);
    edtQuotaTypesView = null;
    edtQuotaClassView.setOnClickListener(null);
    edtQuotaClassView = null;
    edtActivateOfflineView.setOnClickListener(null);
    edtActivateOfflineView = null;
    btUpdateView.setOnClickListener(null);
    btUpdateView = null;
    btTerminateView.setOnClickListener(null);
    btTerminateView = null;
  }
}
