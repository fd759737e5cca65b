/*
 * Connects TagOrderHistoryActivity's annotated fields and close-button handler to the views and
 * string resources under a root view, and unbind undoes the view links. Required views must be
 * present, the close button is optional, and the strings are read once from the root view's
 * resources.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.Order.TagOrderHistory;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavia.mobile.R;

public class TagOrderHistoryActivity_ViewBinding implements Unbinder {
  private TagOrderHistoryActivity target;

  /**
   * Holds the close button, or null when the layout lacks it, so unbind can detach its listener.
   */
  private View view7f0a007d;

  public TagOrderHistoryActivity_ViewBinding(TagOrderHistoryActivity target) {
    // Uses the window's decor view as the root, so it must run after setContentView, as
    // ButterKnife.bind does in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public TagOrderHistoryActivity_ViewBinding(final TagOrderHistoryActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing or has the wrong type, naming the field in the
    // message.
    target.tvNoItem = Utils.findRequiredViewAsType(source, R.id.tv_no_item, "field 'tvNoItem'", TextView.class);
    target.listHistory = Utils.findRequiredViewAsType(source, R.id.list_history, "field 'listHistory'", RecyclerView.class);
    // Plain lookup without an error when absent, matching @Optional on onClick.
    view = source.findViewById(R.id.bt_close);
    if (view != null) {
      view7f0a007d = view;
      // The debouncing listener drops clicks that arrive in quick succession.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    }
    Context context = source.getContext();
    Resources res = context.getResources();
    // Resolved once here; unbind leaves these strings in place.
    target.cancelOrderLabel = res.getString(R.string.cancel_order_label);
    target.cancelOrder = res.getString(R.string.cancel_order);
    target.cancel = res.getString(R.string.cancel);
    target.ok = res.getString(R.string.ok);
    target.warning = res.getString(R.string.warning);
  }

  @Override
  public void unbind() {
    TagOrderHistoryActivity target = this.target;
    // Target is nulled on the first call, so a second unbind throws.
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
