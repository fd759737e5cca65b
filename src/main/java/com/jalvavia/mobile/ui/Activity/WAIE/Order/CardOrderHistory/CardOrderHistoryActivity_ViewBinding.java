/*
 * Wires CardOrderHistoryActivity to its layout and resources: it looks up the list and the empty
 * label, attaches the close button's click listener when that view exists, and loads the dialog
 * strings. unbind reverses the view work and may be called only once.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.Order.CardOrderHistory;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavia.mobile.R;

public class CardOrderHistoryActivity_ViewBinding implements Unbinder {
  private CardOrderHistoryActivity target;

  private View view7f0a007d;

  public CardOrderHistoryActivity_ViewBinding(CardOrderHistoryActivity target) {
    // Binds against the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public CardOrderHistoryActivity_ViewBinding(final CardOrderHistoryActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail with the quoted field name if the view is missing or of another type.
    target.tvNoItem = Utils.findRequiredViewAsType(source, R.id.tv_no_item, "field 'tvNoItem'", TextView.class);
    target.listHistory = Utils.findRequiredViewAsType(source, R.id.list_history, "field 'listHistory'", RecyclerView.class);
    view = source.findViewById(R.id.bt_close);
    // bt_close may be absent, matching @Optional on onClick, and then no listener is set.
    if (view != null) {
      view7f0a007d = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    }
    Context context = source.getContext();
    Resources res = context.getResources();
    target.cancelOrderLabel = res.getString(R.string.cancel_order_label);
    target.cancelOrder = res.getString(R.string.cancel_order);
    target.cancel = res.getString(R.string.cancel);
    target.ok = res.getString(R.string.ok);
    target.warning = res.getString(R.string.warning);
  }

  @Override
  public void unbind() {
    CardOrderHistoryActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoItem = null;
    target.listHistory = null;

    if (view7f0a007d != null) {
      view7f0a007d.setOnClickListener(null);
      view7f0a007d = null;
    }
  }
}
