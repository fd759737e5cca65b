/*
 * Binds the views of a DCHome screen to its fields and sends clicks on eight controls to its
 * single onClick method, then undoes both on unbind. The constructor looks up each required view
 * under a root view and casts it to the field's type. For clickable controls it also keeps the
 * view in a private field and attaches a debounced listener that captures the target. unbind may
 * run once: it nulls every bound field on the target, then detaches each stored listener, so that
 * listener capture ends only there.
 */
package com.jalvavia.mobile.ui.Activity.DigitalCoupon.Home;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavia.mobile.R;

/**
 * A non-null target means the bindings are live; unbind sets it to null, which is what later marks
 * them as already cleared.
 */
public class DCHome_ViewBinding implements Unbinder {
    private DCHome target;

    /**
     * Views that received a click listener, kept so unbind can remove that exact listener;
     * btnNonQR has no matching field on the target and is held only here.
     */
    private View qrGeneratorView;
    private View addListView;
    private View rbFuelView;
    private View rbNonFuelView;
    private View rbServiceView;
    private View rbProductView;
    private View btnNonQR;
    private View clearQRView;

    public DCHome_ViewBinding(DCHome target) {
        // Uses the target's window decor view as the search root, so each id below must exist
        // somewhere in the screen's current content.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required: a missing id or a view of the wrong class fails with an exception
     * naming the field, so the layout and the target's fields must stay in step. The quoted
     * strings feed only those error messages.
     */
    public DCHome_ViewBinding(final DCHome target, View source) {
        this.target = target;

        target.txtTotal = Utils.findRequiredViewAsType(source, R.id.txtTotal, "field 'txtTotal'", TextView.class);
        target.txtNFQuotaValue = Utils.findRequiredViewAsType(source, R.id.txtNFQuotaValue, "field 'txtNFQuotaValue'", TextView.class);
        target.txtQuotaValue = Utils.findRequiredViewAsType(source, R.id.txtQuotaValue, "field 'txtQuotaValue'", TextView.class);
        target.txtFinalTotal = Utils.findRequiredViewAsType(source, R.id.txtFinalTotal, "field 'txtFinalTotal'", TextView.class);
        target.txtPlateNo = Utils.findRequiredViewAsType(source, R.id.txtPlateNo, "field 'txtPlateNo'", TextView.class);
        target.txtFuelType = Utils.findRequiredViewAsType(source, R.id.txtFuelType, "field 'txtFuelType'", Spinner.class);
        target.txtRemainQouta = Utils.findRequiredViewAsType(source, R.id.txtRemainQouta, "field 'txtRemainQouta'", TextView.class);
        target.etQty = Utils.findRequiredViewAsType(source, R.id.etQty, "field 'etQty'", EditText.class);
        // A clickable control is found once as a plain View, cast for the target field, and the
        // same instance is remembered so unbind can later detach its listener.
        View view = Utils.findRequiredView(source, R.id.btnQRGenerator, "field 'btnQRGenerator' and method 'onClick'");
        target.btnQRGenerator = Utils.castView(view, R.id.btnQRGenerator, "field 'btnQRGenerator'", Button.class);
        qrGeneratorView = view;
        // The debounced listener ignores a further click that arrives before the main thread has
        // run again after the last one, so a rapid double tap reaches onClick once. All eight
        // controls share onClick, which must tell them apart by the passed view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnAddList, "field 'btnAddList' and method 'onClick'");
        target.btnAddList = Utils.castView(view, R.id.btnAddList, "field 'btnAddList'", Button.class);
        addListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.imgQRCode = Utils.findRequiredViewAsType(source, R.id.imgQRCode, "field 'imgQRCode'", ImageView.class);
        // fuelCard, qrCard and cardViewFleet are bound as plain Views with no cast, so any view
        // class at these ids is accepted.
        target.fuelCard = Utils.findRequiredView(source, R.id.fuelCard, "field 'fuelCard'");
        target.serviceSpinner = Utils.findRequiredViewAsType(source, R.id.serviceSpinner, "field 'serviceSpinner'", Spinner.class);
        target.qrCard = Utils.findRequiredView(source, R.id.qrCard, "field 'qrCard'");
        target.cardViewFleet = Utils.findRequiredView(source, R.id.cardViewFleet, "field 'cardViewFleet'");
        view = Utils.findRequiredView(source, R.id.rbFuel, "field 'rbFuel' and method 'onClick'");
        target.rbFuel = Utils.castView(view, R.id.rbFuel, "field 'rbFuel'", RadioButton.class);
        rbFuelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rbNonFuel, "field 'rbNonFuel' and method 'onClick'");
        target.rbNonFuel = Utils.castView(view, R.id.rbNonFuel, "field 'rbNonFuel'", RadioButton.class);
        rbNonFuelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.txtPlateNo1 = Utils.findRequiredViewAsType(source, R.id.txtPlateNo1, "field 'txtPlateNo1'", TextView.class);
        target.txtNFRemainQouta = Utils.findRequiredViewAsType(source, R.id.txtNFRemainQouta, "field 'txtNFRemainQouta'", TextView.class);
        target.spinnerCompany = Utils.findRequiredViewAsType(source, R.id.spinnerCompany, "field 'spinnerCompany'", Spinner.class);
        view = Utils.findRequiredView(source, R.id.rbService, "field 'rbService' and method 'onClick'");
        target.rbService = Utils.castView(view, R.id.rbService, "field 'rbService'", RadioButton.class);
        rbServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rbProduct, "field 'rbProduct' and method 'onClick'");
        target.rbProduct = Utils.castView(view, R.id.rbProduct, "field 'rbProduct'", RadioButton.class);
        rbProductView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The etNFQty field is filled from the view with id etlistqty rather than an id matching
        // its name, so renaming either side must keep the pair linked here.
        target.etNFQty = Utils.findRequiredViewAsType(source, R.id.etlistqty, "field 'etNFQty'", EditText.class);
        target.txtNFPrice = Utils.findRequiredViewAsType(source, R.id.txtNFPrice, "field 'txtNFPrice'", TextView.class);
        // nonFuelCard is cast to CardView, unlike fuelCard above, so the layout must use that
        // class at this id or binding fails.
        target.nonFuelCard = Utils.findRequiredViewAsType(source, R.id.nonFuelCard, "field 'nonFuelCard'", CardView.class);
        target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", ConstraintLayout.class);
        target.layNFProduct = Utils.findRequiredViewAsType(source, R.id.lay_NFproduct, "field 'layNFProduct'", ConstraintLayout.class);
        target.layNFService = Utils.findRequiredViewAsType(source, R.id.lay_NFService, "field 'layNFService'", ConstraintLayout.class);
        target.spinnerService = Utils.findRequiredViewAsType(source, R.id.spinnerService, "field 'spinnerService'", Spinner.class);
        target.spinnerProduct = Utils.findRequiredViewAsType(source, R.id.spinnerProduct, "field 'spinnerProduct'", Spinner.class);
        target.spinnerFillType = Utils.findRequiredViewAsType(source, R.id.spinnerFillType, "field 'spinnerFillType'", Spinner.class);
        target.spinnerPlateNo = Utils.findRequiredViewAsType(source, R.id.spinnerPlateNo, "field 'spinnerPlateNo'", Spinner.class);
        target.spinnerPlate = Utils.findRequiredViewAsType(source, R.id.spinnerPlate, "field 'spinnerPlate'", Spinner.class);
        target.spinnerAllFleet = Utils.findRequiredViewAsType(source, R.id.spinnerAllFleet, "field 'spinnerAllFleet'", Spinner.class);
        view = Utils.findRequiredView(source, R.id.btnClearQR, "field 'btnClearQR' and method 'onClick'");
        target.btnClearQR = Utils.castView(view, R.id.btnClearQR, "field 'btnClearQR'", ImageButton.class);
        clearQRView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.spinnerStation = Utils.findRequiredViewAsType(source, R.id.spinnerStation, "field 'spinnerStation'", Spinner.class);
        target.txtGTotal = Utils.findRequiredViewAsType(source, R.id.txtGTotal, "field 'txtGTotal'", TextView.class);
        // parent_lay is also bound without a cast, like the other plain View fields.
        target.parent_lay = Utils.findRequiredView(source, R.id.parent_lay, "field 'parent_lay'");
        target.recyclerInvList = Utils.findRequiredViewAsType(source, R.id.recyclerInvList, "field 'recyclerInvList'", RecyclerView.class);
        target.txtCustID = Utils.findRequiredViewAsType(source, R.id.txtCustID, "field 'txtCustID'", TextView.class);
        target.txtCustname = Utils.findRequiredViewAsType(source, R.id.txtCustname, "field 'txtCustname'", TextView.class);
        target.txtNCustID = Utils.findRequiredViewAsType(source, R.id.txtNCustID, "field 'txtNCustID'", TextView.class);
        target.txtNCustname = Utils.findRequiredViewAsType(source, R.id.txtNCustname, "field 'txtNCustname'", TextView.class);
        target.txtSecCode = Utils.findRequiredViewAsType(source, R.id.txtSecCode, "field 'txtSecCode'", TextView.class);
        // This control has a click handler but no target field, so its description names only the
        // method and nothing is cast.
        view = Utils.findRequiredView(source, R.id.btnNonQR, "method 'onClick'");
        btnNonQR = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies the target to a local and clears the field before any other work, so a second
        // call sees null and throws instead of running twice.
        DCHome target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the target's hold on the views; code in the target must not
        // use these fields after unbind or it will meet null.
        target.txtTotal = null;
        target.txtNFQuotaValue = null;
        target.txtQuotaValue = null;
        target.txtFinalTotal = null;
        target.txtPlateNo = null;
        target.txtFuelType = null;
        target.txtRemainQouta = null;
        target.etQty = null;
        target.btnQRGenerator = null;
        target.btnAddList = null;
        target.imgQRCode = null;
        target.fuelCard = null;
        target.serviceSpinner = null;
        target.qrCard = null;
        target.cardViewFleet = null;
        target.rbFuel = null;
        target.rbNonFuel = null;
        target.txtPlateNo1 = null;
        target.txtNFRemainQouta = null;
        target.spinnerCompany = null;
        target.rbService = null;
        target.rbProduct = null;
        target.etNFQty = null;
        target.txtNFPrice = null;
        target.nonFuelCard = null;
        target.mainLayout = null;
        target.layNFProduct = null;
        target.layNFService = null;
        target.spinnerService = null;
        target.spinnerProduct = null;
        target.spinnerFillType = null;
        target.spinnerPlateNo = null;
        target.spinnerPlate = null;
        target.spinnerAllFleet = null;
        target.btnClearQR = null;
        target.spinnerStation = null;
        target.txtGTotal = null;
        target.parent_lay = null;
        target.recyclerInvList = null;
        target.txtCustID = null;
        target.txtCustname = null;
        target.txtNCustID = null;
        target.txtNCustname = null;
        target.txtSecCode = null;

        // Removing each listener drops the anonymous listener that captures the target, so the
        // views stop keeping the screen reachable. These stored views are all non-null here
        // because the constructor either set all eight or threw.
        qrGeneratorView.setOnClickListener(null);
        qrGeneratorView = null;
        addListView.setOnClickListener(null);
        addListView = null;
        rbFuelView.setOnClickListener(null);
        rbFuelView = null;
        rbNonFuelView.setOnClickListener(null);
        rbNonFuelView = null;
        rbServiceView.setOnClickListener(null);
        rbServiceView = null;
        rbProductView.setOnClickListener(null);
        rbProductView = null;
        clearQRView.setOnClickListener(null);
        clearQRView = null;
        btnNonQR.setOnClickListener(null);
        btnNonQR = null;
    }
}
