/*
 * Connects DepartmentFragment to its inflated layout. The constructor stores the required list
 * view in listDepartment and, when the add button exists, forwards its debounced clicks to
 * onClick. unbind clears both, so the fragment keeps no references to the views.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Settings.OrganizationLevel.Departmant;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavia.mobile.R;

public class DepartmentFragment_ViewBinding implements Unbinder {
  private DepartmentFragment target;

  private View btnDptAddView;

  public DepartmentFragment_ViewBinding(final DepartmentFragment target, View source) {
    this.target = target;

    View view;
    target.listDepartment = Utils.findRequiredViewAsType(source, R.id.list_departmant, "field 'listDepartment'", RecyclerView.class);
    // A plain findViewById instead of a required lookup, matching the @Optional on onClick, so a
    // layout without the button still binds.
    view = source.findViewById(R.id.btnDptAdd);
    if (view != null) {
      btnDptAddView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    }
  }

  @Override
  public void unbind() {
    DepartmentFragment target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listDepartment = null;

    if (btnDptAddView != null) {
      btnDptAddView.setOnClickListener(null);
      btnDptAddView = null;
    }
  }
}
