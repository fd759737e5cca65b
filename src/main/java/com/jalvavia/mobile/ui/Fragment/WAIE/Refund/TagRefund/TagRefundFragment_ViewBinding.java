/*
 * Connects TagRefundFragment's fields to views in its layout, found by id. It routes clicks on the
 * history, debit note and optional submit buttons to the fragment's onClick. unbind reverses all
 * of this: it clears the fields and removes the listeners.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Refund.TagRefund;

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

public class TagRefundFragment_ViewBinding implements Unbinder {
  private TagRefundFragment target;

  /**
   * These views are kept so that unbind can remove their click listeners.
   */
  private View view7f0a00bd;

  private View view7f0a0081;

  private View view7f0a0096;

  public TagRefundFragment_ViewBinding(final TagRefundFragment target, View source) {
    this.target = target;

    View view;
    // Throws when the view is missing or has the wrong type, and the message names the field.
    target.tvNoItem = Utils.findRequiredViewAsType(source, R.id.tv_no_item, "field 'tvNoItem'", TextView.class);
    target.listTag = Utils.findRequiredViewAsType(source, R.id.list_tag_refund, "field 'listTag'", RecyclerView.class);
    target.tv_totalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tv_totalAmount'", TextView.class);
    target.tv_totalVat = Utils.findRequiredViewAsType(source, R.id.tv_total_vat, "field 'tv_totalVat'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_tag_refund_history, "field 'btHistory'");
    target.btHistory = Utils.castView(view, R.id.bt_tag_refund_history, "field 'btHistory'", Button.class);
    view7f0a0096 = view;
    // The debouncing listener drops a second click that comes before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.checkSelectAll = Utils.findRequiredViewAsType(source, R.id.check_all, "field 'checkSelectAll'", CheckBox.class);
    target.searchBar = Utils.findRequiredViewAsType(source, R.id.searchBar, "field 'searchBar'", MaterialSearchBar.class);
    view = Utils.findRequiredView(source, R.id.bt_debit_not, "field 'btnDebitNote'");
    target.btnDebitNote = Utils.castView(view, R.id.bt_debit_not, "field 'btnDebitNote'", Button.class);
    view7f0a0081 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Submit is optional, so a plain lookup is used and a listener is attached only when the view
    // exists.
    view = source.findViewById(R.id.btnSubmit);
    if (view != null) {
      view7f0a00bd = view;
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
    TagRefundFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoItem = null;
    target.listTag = null;
    target.tv_totalAmount = null;
    target.tv_totalVat = null;
    target.btHistory = null;
    target.checkSelectAll = null;
    target.searchBar = null;
    target.btnDebitNote = null;

    view7f0a0096.setOnClickListener(null);
    view7f0a0096 = null;
    view7f0a0081.setOnClickListener(null);
    view7f0a0081 = null;
    // The submit view may never have been found, so it is checked before its listener is removed.
    if (view7f0a00bd != null) {
      view7f0a00bd.setOnClickListener(null);
      view7f0a00bd = null;
    }
  }
}
