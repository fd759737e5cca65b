/*
 * Connects ReportActivity's views to its fields and click handling, and undoes that in unbind. The
 * complaint type, plate and remarks fields are required lookups. The close and complain buttons
 * are optional and get a listener only if they are found. Each clickable view forwards to the
 * activity's single onClick, which branches on the view id.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.Fleet.Report;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavia.mobile.R;

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  private View view7f0a015e;

  private View view7f0a007d;

  private View view7f0a00a8;

  public ReportActivity_ViewBinding(ReportActivity target) {
    // Without a separate source view, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.edt_complaint_type, "field 'edtComplaintType'");
    target.edtComplaintType = Utils.castView(view, R.id.edt_complaint_type, "field 'edtComplaintType'", EditText.class);
    view7f0a015e = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before forwarding to
    // target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.edtPlate = Utils.findRequiredViewAsType(source, R.id.edt_plate_card, "field 'edtPlate'", EditText.class);
    target.edtRemarks = Utils.findRequiredViewAsType(source, R.id.edt_remarks, "field 'edtRemarks'", EditText.class);
    view = source.findViewById(R.id.bt_close);
    if (view != null) {
      view7f0a007d = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    view = source.findViewById(R.id.btnComplain);
    if (view != null) {
      view7f0a00a8 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
  }

  @Override
  public void unbind() {
    ReportActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtComplaintType = null;
    target.edtPlate = null;
    target.edtRemarks = null;

    view7f0a015e.setOnClickListener(null);
    view7f0a015e = null;
    // These null checks mirror the optional lookups above, since only buttons that were found had
    // listeners set.
    if (view7f0a007d != null) {
      view7f0a007d.setOnClickListener(null);
      view7f0a007d = null;
    }
    if (view7f0a00a8 != null) {
      view7f0a00a8.setOnClickListener(null);
      view7f0a00a8 = null;
    }
  }
}
