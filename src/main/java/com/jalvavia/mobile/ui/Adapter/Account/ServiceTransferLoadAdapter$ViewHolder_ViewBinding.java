/*
 * Fills the four text fields of ServiceTransferLoadAdapter.ViewHolder from a row view and clears
 * them again in unbind.
 */
package com.jalvavia.mobile.ui.Adapter.Account;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvavia.mobile.R;

public class ServiceTransferLoadAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ServiceTransferLoadAdapter.ViewHolder target;

  public ServiceTransferLoadAdapter$ViewHolder_ViewBinding(ServiceTransferLoadAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each view is required: a missing id or a view that is not a TextView raises an error naming
    // the quoted field.
    target.tvPlate = Utils.findRequiredViewAsType(source, R.id.tv_get_plate, "field 'tvPlate'", TextView.class);
    target.tvSerial = Utils.findRequiredViewAsType(source, R.id.tv_serial_id, "field 'tvSerial'", TextView.class);
    target.tvTankNo = Utils.findRequiredViewAsType(source, R.id.tv_get_tank_no, "field 'tvTankNo'", TextView.class);
    target.tvFromCustomer = Utils.findRequiredViewAsType(source, R.id.tv_get_from_customer, "field 'tvFromCustomer'", TextView.class);
  }

  @Override
  public void unbind() {
    ServiceTransferLoadAdapter.ViewHolder target = this.target;
    // unbind works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPlate = null;
    target.tvSerial = null;
    target.tvTankNo = null;
    target.tvFromCustomer = null;
  }
}
