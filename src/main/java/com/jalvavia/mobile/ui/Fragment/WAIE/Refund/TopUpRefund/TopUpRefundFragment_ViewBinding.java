/*
 * Connects TopUpRefundFragment's annotated fields to the views in its layout and routes clicks on
 * both buttons to the fragment's onClick. The constructor looks up each view by id. unbind later
 * clears those fields and the two click listeners, and it may run only once per binding.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Refund.TopUpRefund;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavia.mobile.R;
import com.mancj.materialsearchbar.MaterialSearchBar;

public class TopUpRefundFragment_ViewBinding implements Unbinder {
  private TopUpRefundFragment target;

  /**
   * Holds the history button so that unbind can remove its click listener.
   */
  private View view7f0a0098;

  /**
   * Holds the submit button for the same purpose.
   */
  private View view7f0a00bd;

  public TopUpRefundFragment_ViewBinding(final TopUpRefundFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw when an id is missing from source or the
    // view has another type, so the layout must contain every one of these views.
    target.listTopUp = Utils.findRequiredViewAsType(source, R.id.list_topup_refund, "field 'listTopUp'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_topup_refund_history, "field 'btHistory'");
    target.btHistory = Utils.castView(view, R.id.bt_topup_refund_history, "field 'btHistory'", Button.class);
    view7f0a0098 = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession after one is
    // accepted, then passes the clicked view on to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    view7f0a00bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTotalVat = Utils.findRequiredViewAsType(source, R.id.tv_total_vat, "field 'tvTotalVat'", TextView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tvTotalAmount'", TextView.class);
    target.tvNoItem = Utils.findRequiredViewAsType(source, R.id.tv_no_item, "field 'tvNoItem'", TextView.class);
    target.checkSelectAll = Utils.findRequiredViewAsType(source, R.id.check_all, "field 'checkSelectAll'", CheckBox.class);
    target.searchBar = Utils.findRequiredViewAsType(source, R.id.searchBar, "field 'searchBar'", MaterialSearchBar.class);
  }

  @Override
  public void unbind() {
    TopUpRefundFragment target = this.target;
    // A second call throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listTopUp = null;
    target.btHistory = null;
    target.btnSubmit = null;
    target.tvTotalVat = null;
    target.tvTotalAmount = null;
    target.tvNoItem = null;
    target.checkSelectAll = null;
    target.searchBar = null;

    // The listeners are detached so the buttons no longer call into the released fragment.
    view7f0a0098.setOnClickListener(null);
    view7f0a0098 = null;
    view7f0a00bd.setOnClickListener(null);
    view7f0a00bd = null;
  }
}
