/*
 * Binds the service-transfer fragment's six views from its layout. Clicks on the add, submit,
 * plate-field and history views go to the fragment's onClick, which tells them apart by id. The
 * list and the empty-label text are only looked up and get no listeners. unbind nulls the
 * fragment's fields, detaches the four listeners, and throws if called a second time.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Account.ServiceTransfer;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavia.mobile.R;

public class ServiceTransferFragment_ViewBinding implements Unbinder {
  private ServiceTransferFragment target;

  /**
   * References to the four clickable views, kept so unbind can detach their listeners.
   */
  private View btAddViewRef;
  private View btSubmitViewRef;
  private View edtSelectPlateViewRef;
  private View btServiceTransferHistoryViewRef;

  public ServiceTransferFragment_ViewBinding(ServiceTransferFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout, and castView throws if the
    // view has a different type.
    view = Utils.findRequiredView(source, R.id.bt_add, "field 'btAdd'");
    target.btAdd = Utils.castView(view, R.id.bt_add, "field 'btAdd'", ImageButton.class);
    btAddViewRef = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap does not reach
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'btSubmit'");
    target.btSubmit = Utils.castView(view, R.id.bt_submit, "field 'btSubmit'", Button.class);
    btSubmitViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list gets no listener; its rows are driven by the adapter the fragment sets up.
    target.rycTransfer = Utils.findRequiredViewAsType(source, R.id.ryc_transfer, "field 'rycTransfer'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.edt_select_plate, "field 'edtSelectPlate'");
    target.edtSelectPlate = Utils.castView(view, R.id.edt_select_plate, "field 'edtSelectPlate'", EditText.class);
    edtSelectPlateViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_service_transfer_history, "field 'btServiceTransferHistory'");
    target.btServiceTransferHistory = Utils.castView(view, R.id.bt_service_transfer_history, "field 'btServiceTransferHistory'", Button.class);
    btServiceTransferHistoryViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtNoSelectedItem = Utils.findRequiredViewAsType(source, R.id.txt_no_select_item_write, "field 'txtNoSelectedItem'", TextView.class);
  }

  @Override
  public void unbind() {
    ServiceTransferFragment target = this.target;
    // target doubles as the bound flag, and nulling it before the cleanup makes a repeat unbind
    // fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btAdd = null;
    target.btSubmit = null;
    target.rycTransfer = null;
    target.edtSelectPlate = null;
    target.btServiceTransferHistory = null;
    target.txtNoSelectedItem = null;

    btAddViewRef.setOnClickListener(null);
    btAddViewRef = null;
    btSubmitViewRef.setOnClickListener(null);
    btSubmitViewRef = null;
    edtSelectPlateViewRef.setOnClickListener(null);
    edtSelectPlateViewRef = null;
    btServiceTransferHistoryViewRef.setOnClickListener(null);
    btServiceTransferHistoryViewRef = null;
  }
}
