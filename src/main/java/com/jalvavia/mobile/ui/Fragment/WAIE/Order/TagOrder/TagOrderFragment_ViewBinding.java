/*
 * Binds the tag order screen's views from an inflated layout into a TagOrderFragment and releases
 * them again. The constructor resolves each view by resource id into a fragment field. The
 * transfer, mada and cash layouts, the history button and the continue button also get debouncing
 * click listeners that forward to the fragment's onClick, and these five are kept in this class's
 * fields. An optional promotions layout gets the same listener only if the layout contains it.
 * unbind clears the fragment fields and detaches the listeners, and may run only once per
 * instance.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Order.TagOrder;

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

public class TagOrderFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks the binding as released.
   */
  private TagOrderFragment target;

  /**
   * References kept only so unbind can detach click listeners; lyTransferView is the same view the
   * target holds as lyETransfer.
   */
  private View lyTransferView;
  private View lyMadaView;
  private View btHistoryView;
  private View lyCashView;
  private View btnContinueView;
  private View lyPromotionsView;


  /**
   * Lookups run against source. Any missing required id or wrong view class throws at once, naming
   * the quoted field, and leaves the fragment partly bound with the fields assigned so far.
   */
  public TagOrderFragment_ViewBinding(final TagOrderFragment target, View source) {
    this.target = target;

    View view;
    target.et_mokafa_mob = Utils.findRequiredViewAsType(source, R.id.et_mokafa_mob, "field 'et_mokafa_mob'", TextInputEditText.class);
    target.tvSubTotal = Utils.findRequiredViewAsType(source, R.id.tv_sub_total, "field 'tvSubTotal'", TextView.class);
    target.tvUnitPrice = Utils.findRequiredViewAsType(source, R.id.tv_unit_price, "field 'tvUnitPrice'", TextView.class);
    target.tvVat = Utils.findRequiredViewAsType(source, R.id.tv_vat, "field 'tvVat'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.rbETransfer = Utils.findRequiredViewAsType(source, R.id.check_etransfer, "field 'rbETransfer'", RadioButton.class);
    target.rbMadaOnline = Utils.findRequiredViewAsType(source, R.id.check_mada, "field 'rbMadaOnline'", RadioButton.class);
    
    // The ly_transfer id lands in the target's lyETransfer field. The local view variable is
    // reused for each clickable view, so it must be saved into the matching field before the next
    // lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.ly_transfer, "field 'lyETransfer'");
    target.lyETransfer = Utils.castView(view, R.id.ly_transfer, "field 'lyETransfer'", LinearLayout.class);
    lyTransferView = view;
    // The anonymous listener captures the final target parameter, so the view keeps the fragment
    // reachable until unbind removes it. After one click, further debounced clicks are ignored
    // until a re-enable runnable posted to the view runs.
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
    
    // This history button id is specific to this screen; bt_tag_order_history must exist in the
    // layout or binding throws.
    view = Utils.findRequiredView(source, R.id.bt_tag_order_history, "field 'btHistory'");
    target.btHistory = Utils.castView(view, R.id.bt_tag_order_history, "field 'btHistory'", Button.class);
    btHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display and input views that get no listener: quantity, the payment card, the top-up row and
    // text, the other-payment row, the mobile row and the cash radio.
    target.etQTY = Utils.findRequiredViewAsType(source, R.id.et_qty, "field 'etQTY'", EditText.class);
    target.cVPaymentOptions = Utils.findRequiredViewAsType(source, R.id.cV_payment_options, "field 'cVPaymentOptions'", CardView.class);
    target.lv_Topup = Utils.findRequiredViewAsType(source, R.id.lv_topup, "field 'lv_Topup'", LinearLayout.class);
    target.ly_OtherPayment = Utils.findRequiredViewAsType(source, R.id.ly_OtherPayment, "field 'ly_OtherPayment'", LinearLayout.class);
    target.tv_Topup = Utils.findRequiredViewAsType(source, R.id.tv_topup, "field 'tv_Topup'", TextView.class);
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
    
    // btnContinue acts as this screen's submit button. Its clicks reach the same onClick as the
    // layouts above, so onClick must branch on the view id.
    view = Utils.findRequiredView(source, R.id.btnContinue, "field 'btnContinue'");
    target.btnContinue = Utils.castView(view, R.id.btnContinue, "field 'btnContinue'", Button.class);
    btnContinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    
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
    // Reading target into a local and nulling the field before any other work makes a repeated
    // call fail fast with IllegalStateException.
    TagOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all 21 view fields the constructor set, including those whose views also carry
    // listeners.
    target.et_mokafa_mob = null;
    target.tvSubTotal = null;
    target.tvUnitPrice = null;
    target.tvVat = null;
    target.tvTotal = null;
    target.rbETransfer = null;
    target.rbMadaOnline = null;
    target.lyETransfer = null;
    target.lyMada = null;
    target.btHistory = null;
    target.etQTY = null;
    target.cVPaymentOptions = null;
    target.lv_Topup = null;
    target.ly_OtherPayment = null;
    target.tv_Topup = null;
    target.mokafa_mob_lay = null;
    target.rbCash = null;
    target.lyCash = null;
    target.btnContinue = null;
    target.promotionalSpinner = null;
    target.check_promotions = null;

    // Detaches each listener before dropping the reference. These five were assigned
    // unconditionally in the constructor and so are non-null here.
    lyTransferView.setOnClickListener(null);
    lyTransferView = null;
    lyMadaView.setOnClickListener(null);
    lyMadaView = null;
    btHistoryView.setOnClickListener(null);
    btHistoryView = null;
    lyCashView.setOnClickListener(null);
    lyCashView = null;
    btnContinueView.setOnClickListener(null);
    btnContinueView = null;
    // Non-null only when the layout had ly_promotions at bind time.
    if (lyPromotionsView != null) {
      lyPromotionsView.setOnClickListener(null);
      lyPromotionsView = null;
    }

  }
}
