/*
 * Copies the card order screen's views from an inflated layout into fields of a CardOrderFragment,
 * then releases them again. The constructor looks up each view by resource id and stores it on the
 * fragment. The submit and history buttons and the transfer, mada and cash layouts also get
 * debouncing click listeners, all forwarding to the fragment's single onClick. Those views are
 * kept in this class's own fields so unbind can detach their listeners. unbind clears the
 * fragment's fields and listeners and may run only once.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Order.CardOrder;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavia.mobile.R;
import com.google.android.material.textfield.TextInputEditText;

public class CardOrderFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets this to null, which is how a repeated unbind is
   * detected.
   */
  private CardOrderFragment target;

  /**
   * Views that carry click listeners, kept only so unbind can remove the listeners; every one
   * except lyPromotionsView is also stored on the target.
   */
  private View btSubmitView;
  private View btHistoryView;
  private View lyTransferView;
  private View lyMadaView;
  private View lyCashView;
  private View lyPromotionsView;


  /**
   * Every lookup searches source. A missing required id or a view of the wrong class throws at
   * once, with the quoted field name in the message, so the layout must contain all these ids.
   */
  public CardOrderFragment_ViewBinding(final CardOrderFragment target, View source) {
    this.target = target;

    View view;
    target.et_mokafa_mob = Utils.findRequiredViewAsType(source, R.id.et_mokafa_mob, "field 'et_mokafa_mob'", TextInputEditText.class);
    target.tvSubTotal = Utils.findRequiredViewAsType(source, R.id.tv_sub_total, "field 'tvSubTotal'", TextView.class);
    target.tvUnitPrice = Utils.findRequiredViewAsType(source, R.id.tv_unit_price, "field 'tvUnitPrice'", TextView.class);
    target.tvVat = Utils.findRequiredViewAsType(source, R.id.tv_vat, "field 'tvVat'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.rbETransfer = Utils.findRequiredViewAsType(source, R.id.check_etransfer, "field 'rbETransfer'", RadioButton.class);
    target.rbMadaOnline = Utils.findRequiredViewAsType(source, R.id.check_mada, "field 'rbMadaOnline'", RadioButton.class);
    target.etQTY = Utils.findRequiredViewAsType(source, R.id.et_qty, "field 'etQTY'", EditText.class);
    
    // Clickable views take two steps: find a plain View, then cast it into the target field,
    // keeping the uncast reference for listener removal.
    view = Utils.findRequiredView(source, R.id.btnContinue, "field 'btSubmit'");
    target.btSubmit = Utils.castView(view, R.id.btnContinue, "field 'btSubmit'", Button.class);
    btSubmitView = view;
    // Each listener calls the same target.onClick, so the fragment must tell sources apart by view
    // id. After one click, further debounced clicks are ignored until a re-enable runnable posted
    // to the view runs, so a fast double tap yields one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_card_order_history, "field 'btHistory'");
    target.btHistory = Utils.castView(view, R.id.bt_card_order_history, "field 'btHistory'", Button.class);
    btHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_transfer, "field 'lyTransfer'");
    target.lyTransfer = Utils.castView(view, R.id.ly_transfer, "field 'lyTransfer'", LinearLayout.class);
    lyTransferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_mada, "field 'lyMada'");
    target.lyMada = Utils.castView(view, R.id.ly_mada, "field 'lyMada'", LinearLayout.class);
    lyMadaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    
    
    
    // Required views with no listener are not tracked here; unbind only nulls them on the target.
    target.cVPaymentOptions = Utils.findRequiredViewAsType(source, R.id.cV_payment_options, "field 'cVPaymentOptions'", CardView.class);
    target.mokafa_mob_lay = Utils.findRequiredViewAsType(source, R.id.mokafa_mob_lay, "field 'mokafa_mob_lay'", LinearLayout.class);
    target.rbCash = Utils.findRequiredViewAsType(source, R.id.check_cash, "field 'rbCash'", RadioButton.class);
    
    view = Utils.findRequiredView(source, R.id.ly_Cash, "field 'lyCash'");
    target.lyCash = Utils.castView(view, R.id.ly_Cash, "field 'lyCash'", LinearLayout.class);
    lyCashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    
    target.ly_OtherPayment = Utils.findRequiredViewAsType(source, R.id.ly_OtherPayment, "field 'ly_OtherPayment'", LinearLayout.class);
    
    target.promotionalSpinner = Utils.findRequiredViewAsType(source, R.id.pro_spinner, "field 'promotionalSpinner'", Spinner.class);
    target.check_promotions = Utils.findRequiredViewAsType(source, R.id.check_promotions, "field 'check_promotions'", RadioButton.class);
    // Optional view: may be absent from some layouts
    view = source.findViewById(R.id.ly_promotions);
    if (view != null) {

      lyPromotionsView = view;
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
    // Reading target into a local and nulling the field before any other work makes a second call
    // throw before it touches any view.
    CardOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to views of a layout that may be thrown away.
    target.et_mokafa_mob = null;
    target.tvSubTotal = null;
    target.tvUnitPrice = null;
    target.tvVat = null;
    target.tvTotal = null;
    target.rbETransfer = null;
    target.rbMadaOnline = null;
    target.etQTY = null;
    target.btSubmit = null;
    target.btHistory = null;
    target.lyTransfer = null;
    target.lyMada = null;
    target.cVPaymentOptions = null;
    target.mokafa_mob_lay = null;
    target.rbCash = null;
    target.lyCash = null;
    target.ly_OtherPayment = null;
    target.promotionalSpinner = null;
    target.check_promotions = null;

    // Each anonymous listener captures the fragment, so removing it keeps a surviving view from
    // holding the fragment. These five were set unconditionally in the constructor and are
    // non-null here.
    btSubmitView.setOnClickListener(null);
    btSubmitView = null;
    btHistoryView.setOnClickListener(null);
    btHistoryView = null;
    lyTransferView.setOnClickListener(null);
    lyTransferView = null;
    lyMadaView.setOnClickListener(null);
    lyMadaView = null;
    lyCashView.setOnClickListener(null);
    lyCashView = null;
    // Guard needed because ly_promotions was optional at bind time.
    if (lyPromotionsView != null) {
      lyPromotionsView.setOnClickListener(null);
      lyPromotionsView = null;
    }

  }
}
