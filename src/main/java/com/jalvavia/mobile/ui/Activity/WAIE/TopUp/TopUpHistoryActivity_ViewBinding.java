/*
 * Connects the history activity's fields and close button to its layout for ButterKnife: the
 * constructor looks up the views and attaches a click handler, and unbind releases them. tvNoItem
 * and listHistory are required lookups, while bt_close is looked up only if present.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.TopUp;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavia.mobile.R;

public class TopUpHistoryActivity_ViewBinding implements Unbinder {
  private TopUpHistoryActivity target;

  private View view7f0a007d;

  @UiThread
  public TopUpHistoryActivity_ViewBinding(TopUpHistoryActivity target) {
    // Uses the window's decor view as the root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopUpHistoryActivity_ViewBinding(final TopUpHistoryActivity target, View source) {
    this.target = target;

    View view;
    target.tvNoItem = Utils.findRequiredViewAsType(source, R.id.tv_no_item, "field 'tvNoItem'", TextView.class);
    target.listHistory = Utils.findRequiredViewAsType(source, R.id.list_history, "field 'listHistory'", RecyclerView.class);
    view = source.findViewById(R.id.bt_close);
    if (view != null) {
      view7f0a007d = view;
      // DebouncingOnClickListener drops clicks that follow one another too closely before
      // forwarding to onClick.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    TopUpHistoryActivity target = this.target;
    // A second unbind throws, because the first unbind cleared target.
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
