/*
 * Connects the CustomerStatment activity's fields and click handling to the views of a layout, and
 * undoes that in unbind. The constructor looks up five required views, casts each to its field's
 * type, stores it on the activity, and attaches a ButterKnife debouncing listener that forwards
 * the click to the activity's onClick. The submit and close buttons are looked up with plain
 * findViewById and wired only if present. Each view that gets a listener is kept in a private
 * field so unbind can clear it.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.Reports.CustomerStatment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavia.mobile.R;

public class CustomerStatment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private CustomerStatment target;

  /**
   * Each of these fields holds a view that received a click listener; the two buttons' fields stay
   * null when the layout lacks them.
   */
  private View view2131362143;

  private View view2131362162;

  private View view2131362161;

  private View view2131361939;

  private View view2131361917;

  private View view2131362036;

  private View view2131362029;

  public CustomerStatment_ViewBinding(CustomerStatment target) {
    // Binds against the window's decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public CustomerStatment_ViewBinding(final CustomerStatment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing, naming the field in its message; castView
    // likewise fails on a wrong view type.
    view = Utils.findRequiredView(source, R.id.check_group_by_plate, "field 'checkGroupByPlate'");
    target.checkGroupByPlate = Utils.castView(view, R.id.check_group_by_plate, "field 'checkGroupByPlate'", CheckBox.class);
    view2131362143 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_summary, "field 'checkSummary'");
    target.checkSummary = Utils.castView(view, R.id.check_summary, "field 'checkSummary'", CheckBox.class);
    view2131362162 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_period_initialize, "field 'edtPeriodInitialize'");
    target.edtPeriodInitialize = Utils.castView(view, R.id.edt_period_initialize, "field 'edtPeriodInitialize'", EditText.class);
    view2131362161 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_period_finish, "field 'edtPeriodFinish'");
    target.edtPeriodFinish = Utils.castView(view, R.id.edt_period_finish, "field 'edtPeriodFinish'", EditText.class);
    view2131362036 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_connection_status, "field 'edtConnectionStatus'");
    target.edtConnectionStatus = Utils.castView(view, R.id.edt_connection_status, "field 'edtConnectionStatus'", EditText.class);
    view2131362029 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Optional lookup: a missing button is skipped silently instead of failing the bind.
    view = source.findViewById(R.id.bt_submit);
    if (view != null) {
      view2131361939 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.bt_close);
    if (view != null) {
      view2131361917 = view;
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
    CustomerStatment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkGroupByPlate = null;
    target.checkSummary = null;
    target.edtPeriodInitialize = null;
    target.edtPeriodFinish = null;
    target.edtConnectionStatus = null;

    // Listeners are removed so the views no longer point back to the activity.
    view2131362143.setOnClickListener(null);
    view2131362143 = null;
    view2131362162.setOnClickListener(null);
    view2131362162 = null;
    view2131362161.setOnClickListener(null);
    view2131362161 = null;
    view2131362036.setOnClickListener(null);
    view2131362036 = null;
    view2131362029.setOnClickListener(null);
    view2131362029 = null;
    // The null checks match the optional lookup in the constructor.
    if (view2131361939 != null) {
      view2131361939.setOnClickListener(null);
      view2131361939 = null;
    }
    if (view2131361917 != null) {
      view2131361917.setOnClickListener(null);
      view2131361917 = null;
    }
  }
}
