/*
 * Binds DialogRequestDetail's six views by id and fails on a missing or mistyped required view. It
 * attaches a debouncing click listener to the fab only if the layout contains one. unbind nulls
 * those fields and removes the listener, and throws if it is called a second time.
 */
package com.jalvavia.mobile.ui.Dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavia.mobile.R;

public class DialogRequestDetail_ViewBinding implements Unbinder {
  private DialogRequestDetail target;

  /**
   * Keeps the fab view, if found, so unbind can remove its listener.
   */
  private View view2131362265;

  @UiThread
  public DialogRequestDetail_ViewBinding(DialogRequestDetail target, View source) {
    this.target = target;

    View view;
    target.tvReqDate = Utils.findRequiredViewAsType(source, R.id.tv_req_date, "field 'tvReqDate'", TextView.class);
    target.tvReqID = Utils.findRequiredViewAsType(source, R.id.tv_req_id, "field 'tvReqID'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.lyQTY = Utils.findRequiredViewAsType(source, R.id.ly_qty, "field 'lyQTY'", LinearLayout.class);
    target.tvReqDesc = Utils.findRequiredViewAsType(source, R.id.tv_req_desc, "field 'tvReqDesc'", TextView.class);
    target.tvQty = Utils.findRequiredViewAsType(source, R.id.tv_qty, "field 'tvQty'", TextView.class);
    // An optional lookup, so layouts without a fab bind without error and simply get no close
    // handler.
    view = source.findViewById(R.id.fab);
    if (view != null) {
      view2131362265 = view;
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
    DialogRequestDetail target = this.target;
    // Clearing the target before nulling the fields turns a repeated unbind into an
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReqDate = null;
    target.tvReqID = null;
    target.tvStatus = null;
    target.lyQTY = null;
    target.tvReqDesc = null;
    target.tvQty = null;

    if (view2131362265 != null) {
      view2131362265.setOnClickListener(null);
      view2131362265 = null;
    }
  }
}
