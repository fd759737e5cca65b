/*
 * Connects CardInformationActivity's annotated fields and its optional close button to the
 * inflated views, and undoes that in unbind. The four fields are looked up as required views.
 * bt_close is fetched with findViewById and wired only when it exists, matching the @Optional on
 * onClick.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.Mada;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavia.mobile.R;

public class CardInformationActivity_ViewBinding implements Unbinder {
  private CardInformationActivity target;

  private View btCloseView;

  public CardInformationActivity_ViewBinding(CardInformationActivity target) {
    // With no explicit root, the window's decor view is searched, so binding has to come after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public CardInformationActivity_ViewBinding(final CardInformationActivity target, View source) {
    this.target = target;

    View view;
    target.line_first = Utils.findRequiredView(source, R.id.line_first, "field 'line_first'");
    target.tvPayment = Utils.findRequiredViewAsType(source, R.id.tv_payment, "field 'tvPayment'", TextView.class);
    target.tvCardInformation = Utils.findRequiredViewAsType(source, R.id.tv_card_information, "field 'tvCardInformation'", TextView.class);
    target.imgCardInformation = Utils.findRequiredViewAsType(source, R.id.img_card_information, "field 'imgCardInformation'", ImageView.class);
    view = source.findViewById(R.id.bt_close);
    if (view != null) {
      btCloseView = view;
      // Clicks pass through a debouncing listener before reaching the activity's onClick.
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
    CardInformationActivity target = this.target;
    // A second unbind fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.line_first = null;
    target.tvPayment = null;
    target.tvCardInformation = null;
    target.imgCardInformation = null;

    if (btCloseView != null) {
      btCloseView.setOnClickListener(null);
      btCloseView = null;
    }
  }
}
