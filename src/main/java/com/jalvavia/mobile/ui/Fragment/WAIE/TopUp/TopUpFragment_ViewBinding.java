/*
 * Wires the top-up layout into TopUpFragment at construction: plain views are found and cast in
 * one call, while each clickable view is found, cast, kept in a private field and given a listener
 * that forwards to the fragment's single onClick. unbind reverses this, nulling the fragment's
 * fields and detaching each listener it attached, which is why the clickable views are kept here.
 * The constructor needs the inflated layout as source and must finish before the fragment touches
 * its fields.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.TopUp;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavia.mobile.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Connects views in the top-up layout to TopUpFragment fields and sends their clicks to
 * target.onClick. Every bound view must exist with the declared type, or construction throws;
 * ly_promotions, which only takes clicks, may be absent.
 */
public class TopUpFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks the bindings as already released.
   */
  private TopUpFragment target;

  /**
   * Kept only so unbind can remove the click listener; the fragment holds the same view through
   * its typed field.
   */
  private View btnContinueView;

  private View lyMadaView;

  private View lyTransferView;

  private View lyCashView;

  private View btHistoryView;

  /**
   * Stays null when the layout has no ly_promotions.
   */
  private View lyPromotionsView;

  public TopUpFragment_ViewBinding(final TopUpFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field if the id is missing or
    // the view has another type.
    target.rbMadaOnline = Utils.findRequiredViewAsType(source, R.id.check_mada, "field 'rbMadaOnline'", RadioButton.class);
    target.rbETransfer = Utils.findRequiredViewAsType(source, R.id.check_etransfer, "field 'rbETransfer'", RadioButton.class);
    target.rbCash = Utils.findRequiredViewAsType(source, R.id.check_cash, "field 'rbCash'", RadioButton.class);
    target.check_promotions = Utils.findRequiredViewAsType(source, R.id.check_promotions, "field 'check_promotions'", RadioButton.class);
    // til_topup is the TextInputLayout wrapper, assigned to textInputEditText.
    target.textInputEditText = Utils.findRequiredViewAsType(source, R.id.til_topup, "field 'textInputEditText'", TextInputLayout.class);
    target.et_mokafa_mob = Utils.findRequiredViewAsType(source, R.id.et_mokafa_mob, "field 'et_mokafa_mob'", TextInputEditText.class);
    // Two steps: findRequiredView returns the plain View for the listener, and castView gives the
    // typed Button for the fragment.
    view = Utils.findRequiredView(source, R.id.btnContinue, "field 'btnContinue'");
    target.btnContinue = Utils.castView(view, R.id.btnContinue, "field 'btnContinue'", Button.class);
    btnContinueView = view;
    // ButterKnife's debouncer ignores further clicks until a re-enable posted on the first click
    // has run, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five required clickables and ly_promotions share this onClick, which receives the
        // clicked view to tell them apart.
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
    view = Utils.findRequiredView(source, R.id.ly_transfer, "field 'lyTransfer'");
    target.lyTransfer = Utils.castView(view, R.id.ly_transfer, "field 'lyTransfer'", LinearLayout.class);
    lyTransferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_Cash, "field 'lyCash'");
    target.lyCash = Utils.castView(view, R.id.ly_Cash, "field 'lyCash'", LinearLayout.class);
    lyCashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etTopUpAmount = Utils.findRequiredViewAsType(source, R.id.et_topup_amount, "field 'etTopUpAmount'", TextInputEditText.class);
    target.tvMinTopupAmont = Utils.findRequiredViewAsType(source, R.id.tv_min_topup_amount, "field 'tvMinTopupAmont'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_top_up_history, "field 'btHistory'");
    target.btHistory = Utils.castView(view, R.id.bt_top_up_history, "field 'btHistory'", Button.class);
    btHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.promotionalSpinner = Utils.findRequiredViewAsType(source, R.id.pro_spinner, "field 'promotionalSpinner'", Spinner.class);
    target.ly_OtherPayment = Utils.findRequiredViewAsType(source, R.id.ly_OtherPayment, "field 'ly_OtherPayment'", LinearLayout.class);
    target.mokafa_mob_lay = Utils.findRequiredViewAsType(source, R.id.mokafa_mob_lay, "field 'mokafa_mob_lay'", LinearLayout.class);
    // Optional view: findViewById returns null instead of throwing, and then no listener is set
    // and no view is kept.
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
    // The fragment's fields are nulled first, then the listeners are detached from the views kept
    // here.
    TopUpFragment target = this.target;
    // A second call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbMadaOnline = null;
    target.rbETransfer = null;
    target.rbCash = null;
    target.check_promotions = null;
    target.textInputEditText = null;
    target.et_mokafa_mob = null;
    target.btnContinue = null;
    target.lyMada = null;
    target.lyTransfer = null;
    target.lyCash = null;
    target.etTopUpAmount = null;
    target.tvMinTopupAmont = null;
    target.btHistory = null;
    target.promotionalSpinner = null;
    target.ly_OtherPayment = null;
    target.mokafa_mob_lay = null;

    // Removing the listeners drops their references to the fragment captured through target.
    btnContinueView.setOnClickListener(null);
    btnContinueView = null;
    lyMadaView.setOnClickListener(null);
    lyMadaView = null;
    lyTransferView.setOnClickListener(null);
    lyTransferView = null;
    lyCashView.setOnClickListener(null);
    lyCashView = null;
    btHistoryView.setOnClickListener(null);
    btHistoryView = null;
    // Guarded because ly_promotions may not have been found at bind time.
    if (lyPromotionsView != null) {
      lyPromotionsView.setOnClickListener(null);
      lyPromotionsView = null;
    }
  }
}
