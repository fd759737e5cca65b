/*
 * Connects CompanyAffiliatesHistoryActivity's list and empty label to its layout, hooks the close
 * button to onClick when the layout has one, and fills the warning string from resources.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.Account.Affiliates.AffiliatesRequest;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavia.mobile.R;

public class CompanyAffiliatesHistoryActivity_ViewBinding implements Unbinder {
  private CompanyAffiliatesHistoryActivity target;

  private View closeView;

  public CompanyAffiliatesHistoryActivity_ViewBinding(CompanyAffiliatesHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The list and label are required and throw with the field name if missing. The close button
   * uses a plain findViewById, so a layout without it is accepted and no listener is set. warning
   * is read through the source view's context at bind time.
   */
  public CompanyAffiliatesHistoryActivity_ViewBinding(
      final CompanyAffiliatesHistoryActivity target, View source) {
    this.target = target;

    View view;
    target.listHistory = Utils.findRequiredViewAsType(source, R.id.list_history, "field 'listHistory'", RecyclerView.class);
    target.tvNoItem = Utils.findRequiredViewAsType(source, R.id.tv_no_item, "field 'tvNoItem'", TextView.class);
    view = source.findViewById(R.id.bt_close);
    if (view != null) {
      closeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    target.warning = source.getContext().getResources().getString(R.string.warning);
  }

  /**
   * A second call throws IllegalStateException; the close listener is cleared only when a close
   * button was bound.
   */
  @Override
  public void unbind() {
    CompanyAffiliatesHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listHistory = null;
    target.tvNoItem = null;

    if (closeView != null) {
      closeView.setOnClickListener(null);
      closeView = null;
    }
  }
}
