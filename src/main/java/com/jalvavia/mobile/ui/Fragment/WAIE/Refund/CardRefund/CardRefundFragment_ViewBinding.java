/*
 * Connects CardRefundFragment to its inflated layout: the constructor finds each view by id,
 * stores it in the fragment's fields, and routes clicks on the history, debit-note and optional
 * submit views to the fragment's onClick. unbind reverses this and may run only once; it nulls the
 * fields and detaches the listeners so the views no longer reach the fragment.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Refund.CardRefund;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavia.mobile.R;
import com.mancj.materialsearchbar.MaterialSearchBar;

public class CardRefundFragment_ViewBinding implements Unbinder {
    private CardRefundFragment target;

    /**
     * Views kept only so unbind can remove their click listeners.
     */
    private View view7f0a007c;
    private View view7f0a0081;
    private View view7f0a00bd;

    public CardRefundFragment_ViewBinding(final CardRefundFragment target, View source) {
        this.target = target;

        View view;
        // The required lookups throw if the id is missing or has another view type, naming the
        // field in the message.
        target.tvNoItem = Utils.findRequiredViewAsType(source, R.id.tv_no_item, "field 'tvNoItem'", TextView.class);
        target.listCard = Utils.findRequiredViewAsType(source, R.id.list_card_refund, "field 'listCard'", RecyclerView.class);
        target.tv_totalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tv_totalAmount'", TextView.class);
        target.tv_totalVat = Utils.findRequiredViewAsType(source, R.id.tv_total_vat, "field 'tv_totalVat'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bt_card_refund_history, "field 'btHistory'");
        target.btHistory = Utils.castView(view, R.id.bt_card_refund_history, "field 'btHistory'", Button.class);
        view7f0a007c = view;
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, then
        // forwards the click to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_debit_not, "field 'btnDebitNote'");
        target.btnDebitNote = Utils.castView(view, R.id.bt_debit_not, "field 'btnDebitNote'", Button.class);
        view7f0a0081 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.checkSelectAll = Utils.findRequiredViewAsType(source, R.id.check_all, "field 'checkSelectAll'", CheckBox.class);
        target.searchBar = Utils.findRequiredViewAsType(source, R.id.searchBar, "field 'searchBar'", MaterialSearchBar.class);
        // btnSubmit is optional: when the layout lacks it, no listener is set and its field stays
        // null.
        view = source.findViewById(R.id.btnSubmit);
        if (view != null) {
            view7f0a00bd = view;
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
        CardRefundFragment target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNoItem = null;
        target.listCard = null;
        target.tv_totalAmount = null;
        target.tv_totalVat = null;
        target.btHistory = null;
        target.btnDebitNote = null;
        target.checkSelectAll = null;
        target.searchBar = null;

        view7f0a007c.setOnClickListener(null);
        view7f0a007c = null;
        view7f0a0081.setOnClickListener(null);
        view7f0a0081 = null;
        // Guarded because the submit view may never have been found.
        if (view7f0a00bd != null) {
            view7f0a00bd.setOnClickListener(null);
            view7f0a00bd = null;
        }
    }
}
