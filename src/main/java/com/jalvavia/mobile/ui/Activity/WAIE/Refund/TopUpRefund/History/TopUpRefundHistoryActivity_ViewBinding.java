/*
 * Binds the history screen's empty-state label and list as required views, and attaches a click
 * forwarder to the close button only when the layout contains one. unbind clears both fields and
 * that listener, and throws if called a second time.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.Refund.TopUpRefund.History;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavia.mobile.R;

public class TopUpRefundHistoryActivity_ViewBinding implements Unbinder {
  private TopUpRefundHistoryActivity target;

  private View btCloseView;

  public TopUpRefundHistoryActivity_ViewBinding(TopUpRefundHistoryActivity target) {
    // Uses the window's decor view as the root for every lookup, so the content view must be set
    // first.
    this(target, target.getWindow().getDecorView());
  }

  public TopUpRefundHistoryActivity_ViewBinding(final TopUpRefundHistoryActivity target, View source) {
    this.target = target;

    View view;
    // Both lookups throw if the id is missing or has a different type, naming the field in the
    // message.
    target.tvNoItem = Utils.findRequiredViewAsType(source, R.id.tv_no_item, "field 'tvNoItem'", TextView.class);
    target.listHistory = Utils.findRequiredViewAsType(source, R.id.list_history, "field 'listHistory'", RecyclerView.class);
    // A missing close button leaves btCloseView null, which unbind tests before detaching.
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
  }

  @Override
  public void unbind() {
    TopUpRefundHistoryActivity target = this.target;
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
