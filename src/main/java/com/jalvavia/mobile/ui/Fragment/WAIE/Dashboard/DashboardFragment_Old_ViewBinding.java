/*
 * Connects DashboardFragment_Old's annotated fields to views in its inflated layout and forwards
 * clicks on the cancel and transfer links to the fragment's onClick. Construction looks up every
 * required view by id and fails, naming the field, if one is missing or of the wrong type. unbind
 * undoes all of it and may be called only once.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Dashboard;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavia.mobile.R;

/**
 * Holds the fragment only between construction and unbind.
 */
public class DashboardFragment_Old_ViewBinding implements Unbinder {
    private DashboardFragment_Old target;

    /**
     * Both clickable views are kept so unbind can remove their listeners after the fragment's
     * fields have been nulled.
     */
    private View lbnCloseCancelView;
    private View tvTransferRequestView;

    public DashboardFragment_Old_ViewBinding(final DashboardFragment_Old target, View source) {
        this.target = target;

        View view;
        // This view is both a bound field and a click source, so it is found once, cast, and then
        // kept for listener removal.
        view = Utils.findRequiredView(source, R.id.lbnCloseCancel, "field 'txtCancel'");
        target.txtCancel = Utils.castView(view, R.id.lbnCloseCancel, "field 'txtCancel'", TextView.class);
        lbnCloseCancelView = view;
        // The debouncing listener drops a click that arrives before clicks are re-enabled after
        // the previous one, on any view bound this way.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.cardCancelRequest = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardCancelRequest'", CardView.class);
        target.txtCustomerName = Utils.findRequiredViewAsType(source, R.id.txt_customername, "field 'txtCustomerName'", TextView.class);
        target.txtCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'txtCompanyName'", TextView.class);
        target.txtCustomerId = Utils.findRequiredViewAsType(source, R.id.tv_customer_id, "field 'txtCustomerId'", TextView.class);
        target.txtTags = Utils.findRequiredViewAsType(source, R.id.tv_tags, "field 'txtTags'", TextView.class);
        target.txtCards = Utils.findRequiredViewAsType(source, R.id.tv_cards, "field 'txtCards'", TextView.class);
        target.txtCurrentBalance = Utils.findRequiredViewAsType(source, R.id.tv_current_balance, "field 'txtCurrentBalance'", TextView.class);
        target.txtUnAllocated = Utils.findRequiredViewAsType(source, R.id.tv_unallocated_balance, "field 'txtUnAllocated'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_transfer_request, "field 'tvTransferRequest'");
        target.tvTransferRequest = Utils.castView(view, R.id.tv_transfer_request, "field 'tvTransferRequest'", TextView.class);
        tvTransferRequestView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.cVTransferRequest = Utils.findRequiredViewAsType(source, R.id.cv_transfer_request, "field 'cVTransferRequest'", CardView.class);
        target.lv_res_balance = Utils.findRequiredViewAsType(source, R.id.lv_resbalance, "field 'lv_res_balance'", LinearLayout.class);
    }

    /**
     * Clearing target first makes a second call throw instead of nulling the fields twice. Nulling
     * each field stops the fragment from holding views after its layout is gone.
     */
    @Override
    public void unbind() {
        DashboardFragment_Old target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtCancel = null;
        target.cardCancelRequest = null;
        target.txtCustomerName = null;
        target.txtCompanyName = null;
        target.txtCustomerId = null;
        target.txtTags = null;
        target.txtCards = null;
        target.txtCurrentBalance = null;
        target.txtUnAllocated = null;
        target.tvTransferRequest = null;
        target.cVTransferRequest = null;
        target.lv_res_balance = null;

        // Listener removal comes last, and it must happen here: the anonymous listeners capture
        // the fragment and would keep it reachable through the views.
        lbnCloseCancelView.setOnClickListener(null);
        lbnCloseCancelView = null;
        tvTransferRequestView.setOnClickListener(null);
        tvTransferRequestView = null;
    }
}
