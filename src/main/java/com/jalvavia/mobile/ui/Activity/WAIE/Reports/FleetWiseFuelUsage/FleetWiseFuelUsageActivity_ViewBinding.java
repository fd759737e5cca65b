/*
 * Binds the two date EditTexts into the activity and routes clicks from them and from the close
 * and submit buttons to the activity's onClick. The date fields must exist in the layout, while
 * the buttons are looked up and wired only when present. unbind reverses all of this and may run
 * only once.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.Reports.FleetWiseFuelUsage;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavia.mobile.R;

public class FleetWiseFuelUsageActivity_ViewBinding implements Unbinder {
  private FleetWiseFuelUsageActivity target;

  private View edtPeriodFinishView;
  private View edtPeriodInitializeView;
  private View btCloseView;
  private View btSubmitView;

  public FleetWiseFuelUsageActivity_ViewBinding(FleetWiseFuelUsageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FleetWiseFuelUsageActivity_ViewBinding(final FleetWiseFuelUsageActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing, so a layout without this field cannot bind.
    view = Utils.findRequiredView(source, R.id.edt_period_finish, "field 'edtPeriodFinish'");
    target.edtPeriodFinish = Utils.castView(view, R.id.edt_period_finish, "field 'edtPeriodFinish'", EditText.class);
    edtPeriodFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_period_initialize, "field 'edtPeriodInitialize'");
    target.edtPeriodInitialize = Utils.castView(view, R.id.edt_period_initialize, "field 'edtPeriodInitialize'", EditText.class);
    edtPeriodInitializeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain findViewById may return null here, which is why this view and its listener are
    // optional and null-checked again in unbind.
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
  }

  @Override
  public void unbind() {
    FleetWiseFuelUsageActivity target = this.target;
    // A second unbind finds target already cleared and throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and listeners drops the references between the views and the activity
    // after unbind.
    target.edtPeriodFinish = null;
    target.edtPeriodInitialize = null;

    edtPeriodFinishView.setOnClickListener(null);
    edtPeriodFinishView = null;
    edtPeriodInitializeView.setOnClickListener(null);
    edtPeriodInitializeView = null;
    if (btCloseView != null) {
      btCloseView.setOnClickListener(null);
      btCloseView = null;
    }
    if (btSubmitView != null) {
      btSubmitView.setOnClickListener(null);
      btSubmitView = null;
    }
  }
}
