/*
 * Connects ServiceTransferLoadActivity to its layout. The constructor looks up the required list
 * view and the three optional buttons, and sends clicks from each button it finds to the
 * activity's onClick through a debouncing listener. The buttons are kept in fields so that unbind
 * can detach their listeners and clear the activity's listLoad.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.Account.ServiceTransfer.ServiceTransferLoad;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavia.mobile.R;

public class ServiceTransferLoadActivity_ViewBinding implements Unbinder {
  private ServiceTransferLoadActivity target;

  private View view7f0a007d;

  private View view7f0a009d;

  private View view7f0a0084;

  public ServiceTransferLoadActivity_ViewBinding(ServiceTransferLoadActivity target) {
    // The one-argument form binds against the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ServiceTransferLoadActivity_ViewBinding(final ServiceTransferLoadActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing list_load view is an error, unlike the buttons below, which are skipped when
    // absent.
    target.listLoad = Utils.findRequiredViewAsType(source, R.id.list_load, "field 'listLoad'", RecyclerView.class);
    view = Utils.findOptionalViewAsType(source, R.id.bt_close, "method 'onClick'", View.class);
    // When the button is absent its field stays null, and unbind skips it.
    if (view != null) {
      view7f0a007d = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    view = Utils.findOptionalViewAsType(source, R.id.btnApproved, "method 'onClick'", View.class);
    if (view != null) {
      view7f0a009d = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    view = Utils.findOptionalViewAsType(source, R.id.bt_deny, "method 'onClick'", View.class);
    if (view != null) {
      view7f0a0084 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
  }

  @Override
  public void unbind() {
    ServiceTransferLoadActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listLoad = null;

    if (view7f0a007d != null) {
      view7f0a007d.setOnClickListener(null);
      view7f0a007d = null;
    }
    if (view7f0a009d != null) {
      view7f0a009d.setOnClickListener(null);
      view7f0a009d = null;
    }
    if (view7f0a0084 != null) {
      view7f0a0084.setOnClickListener(null);
      view7f0a0084 = null;
    }
  }
}
