/*
 * Wires a ProfileFragment to the views of an already inflated layout and later releases that
 * wiring. The constructor looks up each view under source and stores it in the matching fragment
 * field. For up to thirteen of those views it also attaches a debouncing click listener that
 * forwards the click to target.onClick, so the fragment must tell clicks apart by the view it
 * receives. Eleven of the clickable views are required and two are looked up optionally. unbind is
 * meant to run once after construction; it nulls the fragment fields and detaches the listeners
 * kept in this object's View fields.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Settings.Profile;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavia.mobile.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Keeps the bound fragment and every view that got a listener, so unbind can undo exactly what the
 * constructor set up.
 */
public class ProfileFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields get filled in. unbind sets it to null, and that null is how a
     * second unbind call is detected.
     */
    private ProfileFragment target;

    /**
     * This field and the ten after it, through view2131231308, each keep a required clickable view
     * so its listener can be cleared in unbind. They are non-null from the end of construction
     * until unbind.
     */
    private View view2131231174;

    private View view2131231193;

    private View view2131231125;

    private View view2131231118;

    private View view2131231164;

    private View view2131231186;

    private View view2131231205;

    private View view2131231222;

    private View view2131231191;

    private View view2131231309;

    private View view2131231308;

    /**
     * This field and the next keep views found by plain findViewById. They stay null when the
     * layout lacks that view, which is why unbind checks them before use.
     */
    private View view7f08008a;

    private View view7f080087;

    /**
     * source must contain every required view. A missing view, or one of the wrong class, makes
     * the Utils lookup throw, which stops all later bindings in this constructor.
     */
    public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
        this.target = target;

        // Views with no click handling are looked up and cast in one step. The quoted text names
        // the field in the error message if the lookup fails.
        target.etRegDate = Utils.findRequiredViewAsType(source, R.id.et_reg_date, "field 'etRegDate'", EditText.class);
        // Clickable views take two steps: find the raw View, then cast it. That way the same View
        // object can also be stored in a view field and given a listener.
        View view = Utils.findRequiredView(source, R.id.et_reg_type, "field 'etRegType'");
        target.etRegType = Utils.castView(view, R.id.et_reg_type, "field 'etRegType'", EditText.class);
        view2131231193 = view;
        // DebouncingOnClickListener drops rapid repeat clicks before calling doClick. Here doClick
        // just passes the clicked view to the fragment's shared onClick handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etEmailID = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmailID'", EditText.class);
        view = Utils.findRequiredView(source, R.id.et_acc_type, "field 'etAccType'");
        target.etAccType = Utils.castView(view, R.id.et_acc_type, "field 'etAccType'", EditText.class);
        view2131231174 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_salesman, "field 'etSalesman'");
        target.etSalesman = Utils.castView(view, R.id.et_salesman, "field 'etSalesman'", EditText.class);
        view2131231222 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etComRegNo = Utils.findRequiredViewAsType(source, R.id.et_com_reg_no, "field 'etComRegNo'", EditText.class);
        target.etContactPerson = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'etContactPerson'", EditText.class);
        target.etMobNo = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobNo'", EditText.class);
        target.etComNameEN = Utils.findRequiredViewAsType(source, R.id.et_com_name_en, "field 'etComNameEN'", EditText.class);
        target.etComNameAR = Utils.findRequiredViewAsType(source, R.id.et_com_name_ar, "field 'etComNameAR'", EditText.class);
        target.etFirstName = Utils.findRequiredViewAsType(source, R.id.et_first_name, "field 'etFirstName'", EditText.class);
        target.etMidName = Utils.findRequiredViewAsType(source, R.id.et_middle_name, "field 'etMidName'", EditText.class);
        target.etLastName = Utils.findRequiredViewAsType(source, R.id.et_last_name, "field 'etLastName'", EditText.class);
        target.etFirstNameAR = Utils.findRequiredViewAsType(source, R.id.et_first_nameAr, "field 'etFirstNameAR'", EditText.class);
        target.etMidNameAR = Utils.findRequiredViewAsType(source, R.id.et_middle_nameAr, "field 'etMidNameAR'", EditText.class);
        target.etLastNameAR = Utils.findRequiredViewAsType(source, R.id.et_last_nameAr, "field 'etLastNameAR'", EditText.class);
        target.etDesignation = Utils.findRequiredViewAsType(source, R.id.et_designation, "field 'etDesignation'", EditText.class);
        target.etComTelNo = Utils.findRequiredViewAsType(source, R.id.et_com_tel_no, "field 'etComTelNo'", EditText.class);
        target.etComFaxNo = Utils.findRequiredViewAsType(source, R.id.et_com_fax, "field 'etComFaxNo'", EditText.class);
        target.etVatNo = Utils.findRequiredViewAsType(source, R.id.et_vat, "field 'etVatNo'", EditText.class);
        target.etHouseNo = Utils.findRequiredViewAsType(source, R.id.et_house_no, "field 'etHouseNo'", EditText.class);
        target.etStreet = Utils.findRequiredViewAsType(source, R.id.et_street, "field 'etStreet'", EditText.class);
        // etstreet2 is bound as a TextInputLayout, not an EditText, despite its prefix. Code that
        // reads its text has to go through the layout's inner edit text.
        target.etstreet2 = Utils.findRequiredViewAsType(source, R.id.et_street2, "field 'etstreet2'", TextInputLayout.class);
        // Same two-step pattern as etRegType. The district field gets a listener, while the street
        // fields above do not.
        view = Utils.findRequiredView(source, R.id.et_district, "field 'etDistrict'");
        target.etDistrict = Utils.castView(view, R.id.et_district, "field 'etDistrict'", EditText.class);
        view2131231125 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etPoBox = Utils.findRequiredViewAsType(source, R.id.et_po_box, "field 'etPoBox'", EditText.class);
        view = Utils.findRequiredView(source, R.id.et_city, "field 'etCity'");
        target.etCity = Utils.castView(view, R.id.et_city, "field 'etCity'", EditText.class);
        view2131231118 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_region, "field 'etRegion'");
        target.etRegion = Utils.castView(view, R.id.et_region, "field 'etRegion'", EditText.class);
        view2131231186 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_id_type, "field 'etIDType'");
        target.etIDType = Utils.castView(view, R.id.et_id_type, "field 'etIDType'", EditText.class);
        view2131231164 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // etGps is bound without a listener. Any GPS click handling comes only from the optional
        // edt_gps lookup at the end of the constructor.
        target.etGps = Utils.findRequiredViewAsType(source, R.id.et_gps, "field 'etGps'", EditText.class);
        target.etPostCode = Utils.findRequiredViewAsType(source, R.id.et_postal_code, "field 'etPostCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.et_waie_know, "field 'etWAIE'");
        target.etWAIE = Utils.castView(view, R.id.et_waie_know, "field 'etWAIE'", EditText.class);
        view2131231205 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_default_lang, "field 'etDefaultLang'");
        target.etDefaultLang = Utils.castView(view, R.id.et_default_lang, "field 'etDefaultLang'", EditText.class);
        view2131231191 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The til fields are TextInputLayout wrappers with their own ids, separate from the
        // EditText fields above. For example, tilVatNo and etVatNo are bound from different ids.
        target.tilVatNo = Utils.findRequiredViewAsType(source, R.id.til_vat_no, "field 'tilVatNo'", TextInputLayout.class);
        target.tilComRegNo = Utils.findRequiredViewAsType(source, R.id.til_com_reg_no, "field 'tilComRegNo'", TextInputLayout.class);
        target.tilCompanyName = Utils.findRequiredViewAsType(source, R.id.til_company_name, "field 'tilCompanyName'", TextInputLayout.class);
        target.tilCompanyNameAR = Utils.findRequiredViewAsType(source, R.id.til_company_name_ar, "field 'tilCompanyNameAR'", TextInputLayout.class);
        target.tilContactPerson = Utils.findRequiredViewAsType(source, R.id.til_contact_person, "field 'tilContactPerson'", TextInputLayout.class);
        target.tilDesignation = Utils.findRequiredViewAsType(source, R.id.til_designation, "field 'tilDesignation'", TextInputLayout.class);
        target.tilComTelNo = Utils.findRequiredViewAsType(source, R.id.til_com_tel_no, "field 'tilComTelNo'", TextInputLayout.class);
        target.tilFaxNo = Utils.findRequiredViewAsType(source, R.id.til_fax_no, "field 'tilFaxNo'", TextInputLayout.class);
        // view1 and view2 are bound as plain View with no cast, so any view class under those ids
        // is accepted.
        target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
        target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
        // The two radio buttons are bound without listeners in this class.
        target.rbPremium = Utils.findRequiredViewAsType(source, R.id.rb_premium, "field 'rbPremium'", RadioButton.class);
        target.rbNonPremium = Utils.findRequiredViewAsType(source, R.id.rb_non_premium, "field 'rbNonPremium'", RadioButton.class);
        // The two Buttons are the last required clickable views. Their clicks feed the same
        // onClick as the clickable EditTexts.
        view = Utils.findRequiredView(source, R.id.bt_vatcert, "field 'btvatcert'");
        target.btvatcert = Utils.castView(view, R.id.bt_vatcert, "field 'btvatcert'", Button.class);
        view2131231308 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_idcert, "field 'btidcert'");
        target.btidcert = Utils.castView(view, R.id.bt_idcert, "field 'btidcert'", Button.class);
        view2131231309 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // btnUpdate uses findViewById instead of a required lookup, so a layout without it still
        // binds without error. Its View goes into no fragment field and is kept here only so
        // unbind can clear its listener.
        view = source.findViewById(R.id.btnUpdate);
        if (view != null) {
            view7f080087 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }
        // Same optional pattern as btnUpdate: a null result skips the listener and leaves the
        // field null.
        view = source.findViewById(R.id.edt_gps);
        if (view != null) {
            view7f08008a = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }
    }

    /**
     * Releases what the constructor set, fragment fields first and then listeners. A second call
     * throws IllegalStateException because this.target is already null.
     */
    @Override
    public void unbind() {
        ProfileFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared right after the check, so a later call fails fast instead of nulling an already
        // cleared fragment again.
        this.target = null;

        // Every fragment field assigned in the constructor is reset, the non-clickable ones
        // included, so the fragment keeps no references to the old views.
        target.etRegDate = null;
        target.etRegType = null;
        target.etEmailID = null;
        target.etAccType = null;
        target.etSalesman = null;
        target.etComRegNo = null;
        target.etContactPerson = null;
        target.etMobNo = null;
        target.etComNameEN = null;
        target.etComNameAR = null;
        target.etFirstName = null;
        target.etMidName = null;
        target.etLastName = null;
        target.etFirstNameAR = null;
        target.etMidNameAR = null;
        target.etLastNameAR = null;
        target.etDesignation = null;
        target.etComTelNo = null;
        target.etComFaxNo = null;
        target.etVatNo = null;
        target.etHouseNo = null;
        target.etStreet = null;
        target.etstreet2 = null;
        target.etDistrict = null;
        target.etPoBox = null;
        target.etCity = null;
        target.etRegion = null;
        target.etIDType = null;
        target.etGps = null;
        target.etPostCode = null;
        target.etWAIE = null;
        target.etDefaultLang = null;
        target.tilVatNo = null;
        target.tilComRegNo = null;
        target.tilCompanyName = null;
        target.tilCompanyNameAR = null;
        target.tilContactPerson = null;
        target.tilDesignation = null;
        target.tilComTelNo = null;
        target.tilFaxNo = null;
        target.view1 = null;
        target.view2 = null;
        target.rbPremium = null;
        target.rbNonPremium = null;
        target.btvatcert = null;
        target.btidcert = null;

        // The eleven required views are dereferenced without a null check because the constructor
        // either set all of them or threw.
        view2131231193.setOnClickListener(null);
        view2131231193 = null;
        view2131231174.setOnClickListener(null);
        view2131231174 = null;
        view2131231222.setOnClickListener(null);
        view2131231222 = null;
        view2131231125.setOnClickListener(null);
        view2131231125 = null;
        view2131231118.setOnClickListener(null);
        view2131231118 = null;
        view2131231186.setOnClickListener(null);
        view2131231186 = null;
        view2131231164.setOnClickListener(null);
        view2131231164 = null;
        view2131231205.setOnClickListener(null);
        view2131231205 = null;
        view2131231191.setOnClickListener(null);
        view2131231191 = null;
        view2131231308.setOnClickListener(null);
        view2131231308 = null;
        view2131231309.setOnClickListener(null);
        view2131231309 = null;
        // The optional views need the null check, since findViewById may have returned null in the
        // constructor.
        if (view7f080087 != null) {
            view7f080087.setOnClickListener(null);
            view7f080087 = null;
        }
        if (view7f08008a != null) {
            view7f08008a.setOnClickListener(null);
            view7f08008a = null;
        }
    }
}
