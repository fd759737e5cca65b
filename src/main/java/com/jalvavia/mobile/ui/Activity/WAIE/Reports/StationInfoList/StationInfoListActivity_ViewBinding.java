/*
 * Binds a StationInfoListActivity to its views. It fetches the sort-by field and two chip inputs
 * from the layout and routes clicks from five views to the activity's single onClick. The sort-by
 * field and both chip inputs must exist in the layout; the other four click targets are attached
 * only when present. unbind() reverses all of this exactly once.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.Reports.StationInfoList;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavia.mobile.R;
import com.pchmn.materialchips.ChipsInput;

public class StationInfoListActivity_ViewBinding implements Unbinder {
  private StationInfoListActivity target;

  /**
   * Holds the sort-by view so unbind can detach its listener; it is set on every successful
   * construction.
   */
  private View view7f0a0185;

  /**
   * Stays null when the layout has no bt_submit view, which is why unbind null-checks it.
   */
  private View view7f0a0093;

  private View view7f0a007d;

  private View view7f0a0174;

  private View view7f0a0177;

  public StationInfoListActivity_ViewBinding(StationInfoListActivity target) {
    // Binds against the window's decor view, so the activity must already have set its content
    // view or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public StationInfoListActivity_ViewBinding(final StationInfoListActivity target, View source) {
    this.target = target;

    View view;
    // The sort-by view is required: a missing id fails here with a message naming edtSortBy,
    // rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.edt_sort_by, "field 'edtSortBy'");
    target.edtSortBy = Utils.castView(view, R.id.edt_sort_by, "field 'edtSortBy'", EditText.class);
    view7f0a0185 = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.chipsPlace = Utils.findRequiredViewAsType(source, R.id.chip_place, "field 'chipsPlace'", ChipsInput.class);
    target.chipsProduct = Utils.findRequiredViewAsType(source, R.id.chip_product, "field 'chipsProduct'", ChipsInput.class);
    // This lookup is optional: findViewById yields null when the id is absent, and then no
    // listener or field is set.
    view = source.findViewById(R.id.bt_submit);
    if (view != null) {
      view7f0a0093 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.bt_close);
    if (view != null) {
      view7f0a007d = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.edt_place);
    if (view != null) {
      view7f0a0174 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.edt_product);
    if (view != null) {
      view7f0a0177 = view;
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
    StationInfoListActivity target = this.target;
    // A second unbind call reaches here with a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtSortBy = null;
    target.chipsPlace = null;
    target.chipsProduct = null;

    // No null check is needed because the constructor always assigns this required view.
    view7f0a0185.setOnClickListener(null);
    view7f0a0185 = null;
    if (view7f0a0093 != null) {
      view7f0a0093.setOnClickListener(null);
      view7f0a0093 = null;
    }
    if (view7f0a007d != null) {
      view7f0a007d.setOnClickListener(null);
      view7f0a007d = null;
    }
    if (view7f0a0174 != null) {
      view7f0a0174.setOnClickListener(null);
      view7f0a0174 = null;
    }
    if (view7f0a0177 != null) {
      view7f0a0177.setOnClickListener(null);
      view7f0a0177 = null;
    }
  }
}
