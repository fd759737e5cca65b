/*
 * Binds the fragment's RecyclerView field. When the layout holds the add button, it routes that
 * button's clicks through a debouncing listener to OperationFragment.onClick; unbind clears both.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Settings.OrganizationLevel.Operation;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavia.mobile.R;

public class OperationFragment_ViewBinding implements Unbinder {
  private OperationFragment target;

  private View view7f0a00b5;

  public OperationFragment_ViewBinding(final OperationFragment target, View source) {
    this.target = target;

    View view;
    target.listOperation = Utils.findRequiredViewAsType(source, R.id.list_operation, "field 'listOperation'", RecyclerView.class);
    // Looked up without requiring it, because the click handler is @Optional and the layout may
    // lack this button.
    view = source.findViewById(R.id.btnOptAdd);
    if (view != null) {
      view7f0a00b5 = view;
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
    OperationFragment target = this.target;
    // A second unbind throws, since the target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listOperation = null;

    if (view7f0a00b5 != null) {
      view7f0a00b5.setOnClickListener(null);
      view7f0a00b5 = null;
    }
  }
}
