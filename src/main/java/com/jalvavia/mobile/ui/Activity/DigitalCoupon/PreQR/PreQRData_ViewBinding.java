/*
 * Binds PreQRData's annotated fields to views in its layout and routes btnNewEntry clicks to
 * PreQRData.onClick. ButterKnife.bind finds this class by its name and calls the constructor with
 * the activity and its window's decor view. unbind clears every bound field and detaches the click
 * listener, and can succeed only once per binding.
 */
package com.jalvavia.mobile.ui.Activity.DigitalCoupon.PreQR;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavia.mobile.R;

public class PreQRData_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, which is how a second unbind is detected.
     */
    private PreQRData target;

    /**
     * Kept only so unbind can remove the click listener from the button.
     */
    private View btnNewEntryView;

    public PreQRData_ViewBinding(PreQRData target) {
        // The decor view is the root of the whole window, so every view in the content layout can
        // be found from it.
        this(target, target.getWindow().getDecorView());
    }

    public PreQRData_ViewBinding(final PreQRData target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException naming the field when the id is not
        // in the layout, so a layout without any of these views fails here rather than later.
        target.txtServiceType = Utils.findRequiredViewAsType(source, R.id.txtServiceType, "field 'txtServiceType'", TextView.class);
        target.txtPlateNo = Utils.findRequiredViewAsType(source, R.id.txtPlateNo, "field 'txtPlateNo'", TextView.class);
        target.txtFuelType = Utils.findRequiredViewAsType(source, R.id.txtFuelType, "field 'txtFuelType'", TextView.class);
        target.txtRemainQouta = Utils.findRequiredViewAsType(source, R.id.txtRemainQouta, "field 'txtRemainQouta'", TextView.class);
        // Looked up as a plain View first because it is needed both as the Button field and as the
        // view that takes the listener.
        View btnNewEntry = Utils.findRequiredView(source, R.id.btnNewEntry, "field 'btnNewEntry' and method 'onClick'");
        target.btnNewEntry = Utils.castView(btnNewEntry, R.id.btnNewEntry, "field 'btnNewEntry'", Button.class);
        btnNewEntryView = btnNewEntry;
        // DebouncingOnClickListener ignores clicks until its posted re-enable runs, so a quick
        // double tap calls onClick once and opens DCHome once.
        btnNewEntry.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.etQTY = Utils.findRequiredViewAsType(source, R.id.etQty, "field 'etQTY'", TextView.class);
        target.txtFillingType = Utils.findRequiredViewAsType(source, R.id.txtFillType, "field 'txtFillingType'", TextView.class);
        target.layFuelType = Utils.findRequiredViewAsType(source, R.id.lay_FuelType, "field 'layFuelType'", ConstraintLayout.class);
        target.txtRemainignQuota = Utils.findRequiredViewAsType(source, R.id.txtRemainignQuota, "field 'txtRemainignQuota'", TextView.class);
        target.txtSecCode = Utils.findRequiredViewAsType(source, R.id.txtSecCode, "field 'txtSecCode'", TextView.class);
        target.layRemainingquota = Utils.findRequiredViewAsType(source, R.id.lay_remainingquota, "field 'layRemainingquota'", ConstraintLayout.class);
        target.layFillingqty = Utils.findRequiredViewAsType(source, R.id.lay_fillingqty, "field 'layFillingqty'", ConstraintLayout.class);
        target.txtCompanyName = Utils.findRequiredViewAsType(source, R.id.txtCompanyName, "field 'txtCompanyName'", TextView.class);
        target.txtGTotal = Utils.findRequiredViewAsType(source, R.id.txtGTotal, "field 'txtGTotal'", TextView.class);
        target.layCompanyName = Utils.findRequiredViewAsType(source, R.id.lay_CompanyName, "field 'layCompanyName'", ConstraintLayout.class);
        target.lay_ItemList = Utils.findRequiredViewAsType(source, R.id.lay_ItemList, "field 'lay_ItemList'", ConstraintLayout.class);
        target.layMain = Utils.findRequiredViewAsType(source, R.id.lay_main, "field 'layMain'", ConstraintLayout.class);
        target.recyclerInvList = Utils.findRequiredViewAsType(source, R.id.recyclerInvList, "field 'recyclerInvList'", RecyclerView.class);
        target.imgQRCode = Utils.findRequiredViewAsType(source, R.id.imgQRCode, "field 'imgQRCode'", ImageView.class);
        // Bound as a plain View with no cast, since the activity only changes its visibility.
        target.qrCard = Utils.findRequiredView(source, R.id.qrCard, "field 'qrCard'");
    }

    @Override
    public void unbind() {
        PreQRData target = this.target;
        // A second unbind throws instead of clearing fields on an activity that may already be
        // bound again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to its views; any later use of them
        // in PreQRData throws NullPointerException.
        target.txtServiceType = null;
        target.txtPlateNo = null;
        target.txtFuelType = null;
        target.txtRemainQouta = null;
        target.btnNewEntry = null;
        target.etQTY = null;
        target.txtFillingType = null;
        target.layFuelType = null;
        target.txtRemainignQuota = null;
        target.txtSecCode = null;
        target.layRemainingquota = null;
        target.layFillingqty = null;
        target.txtCompanyName = null;
        target.txtGTotal = null;
        target.layCompanyName = null;
        target.lay_ItemList = null;
        target.layMain = null;
        target.recyclerInvList = null;
        target.imgQRCode = null;
        target.qrCard = null;

        // Removing the listener stops the button from holding the anonymous listener, which refers
        // back to the activity.
        btnNewEntryView.setOnClickListener(null);
        btnNewEntryView = null;
    }
}
