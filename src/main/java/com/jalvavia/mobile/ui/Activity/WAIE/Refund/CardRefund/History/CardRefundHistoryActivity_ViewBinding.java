/*
 * Binds the history screen's views and its close button, and undoes this in unbind. tv_no_item and
 * list_history are required, so binding fails if the layout lacks either.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.Refund.CardRefund.History;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavia.mobile.R;

public class CardRefundHistoryActivity_ViewBinding implements Unbinder {
  private CardRefundHistoryActivity target;

  private View btCloseView;

  public CardRefundHistoryActivity_ViewBinding(CardRefundHistoryActivity target) {
    // Binds from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CardRefundHistoryActivity_ViewBinding(final CardRefundHistoryActivity target, View source) {
    this.target = target;

    View view;
    target.tvNoItem = Utils.findRequiredViewAsType(source, R.id.tv_no_item, "field 'tvNoItem'", TextView.class);
    target.listHistory = Utils.findRequiredViewAsType(source, R.id.list_history, "field 'listHistory'", RecyclerView.class);
    // bt_close is optional: it gets a listener only when the layout has it, and unbind clears only
    // what was set.
    view = source.findViewById(R.id.bt_close);
    if (view != null) {
      btCloseView = view;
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
    CardRefundHistoryActivity target = this.target;
    // A second unbind throws because target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoItem = null;
    target.listHistory = null;

    if (btCloseView != null) {
      btCloseView.setOnClickListener(null);
      btCloseView = null;
    }
  }
}
