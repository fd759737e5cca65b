/*
 * Connects a CardInformationFragment to its inflated layout. The constructor looks up eight
 * TextViews by id and stores them in the fragment's fields. It then attaches debounced click
 * listeners to the bt_next and bt_cancel buttons when the layout has them, and both forward to
 * target.onClick. unbind undoes this by nulling the fragment fields and detaching the listeners,
 * and it can succeed only once per binding.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Mada;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavia.mobile.R;

public class CardInformationFragment_ViewBinding implements Unbinder {
  private CardInformationFragment target;

  /**
   * Holds the bt_next view only when the lookup found it, so unbind knows whether there is a
   * listener to detach.
   */
  private View view7f0a0089;

  private View view7f0a0079;

  @UiThread
  public CardInformationFragment_ViewBinding(final CardInformationFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not a TextView, unlike the
    // button lookups below, which tolerate a missing view.
    target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.card_number, "field 'tvCardNumber'", TextView.class);
    target.tvExpire = Utils.findRequiredViewAsType(source, R.id.card_expire, "field 'tvExpire'", TextView.class);
    target.tvCardCVC = Utils.findRequiredViewAsType(source, R.id.card_cvv, "field 'tvCardCVC'", TextView.class);
    target.tvCardholderName = Utils.findRequiredViewAsType(source, R.id.card_name, "field 'tvCardholderName'", TextView.class);
    target.etCardNumber = Utils.findRequiredViewAsType(source, R.id.et_card_number, "field 'etCardNumber'", TextView.class);
    target.etExpire = Utils.findRequiredViewAsType(source, R.id.et_expire, "field 'etExpire'", TextView.class);
    target.etCVC = Utils.findRequiredViewAsType(source, R.id.et_cvc, "field 'etCVC'", TextView.class);
    target.etCardholderName = Utils.findRequiredViewAsType(source, R.id.et_cardholder_name, "field 'etCardholderName'", TextView.class);
    // bt_next is optional: if the layout lacks it, no listener is set and view7f0a0089 stays null.
    view = source.findViewById(R.id.bt_next);
    if (view != null) {
      view7f0a0089 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.bt_cancel);
    if (view != null) {
      view7f0a0079 = view;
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
    CardInformationFragment target = this.target;
    // A second call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCardNumber = null;
    target.tvExpire = null;
    target.tvCardCVC = null;
    target.tvCardholderName = null;
    target.etCardNumber = null;
    target.etExpire = null;
    target.etCVC = null;
    target.etCardholderName = null;

    if (view7f0a0089 != null) {
      view7f0a0089.setOnClickListener(null);
      view7f0a0089 = null;
    }
    if (view7f0a0079 != null) {
      view7f0a0079.setOnClickListener(null);
      view7f0a0079 = null;
    }
  }
}
