/*
 * Edits the signed-in customer's profile. The form is filled from the shared Customer object, and
 * ProfilePresenter loads the lookup lists. The user picks coded values (region, city, district, ID
 * type, salesman, language, source) in dialogs, and the edited form goes back through the
 * presenter. Each pick writes its code into the Customer object and into a selected* field, and
 * the update call sends those codes rather than the descriptions shown on screen. Lookups arrive
 * in onLoadedSuccessLookups, which fills the lists and maps stored codes to descriptions; until
 * then the picker lists are empty. Certificate images come back in onActivityResult, where
 * btResult tells the ID slot from the VAT slot.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Settings.Profile;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.jalvavia.mobile.R;
import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.data.model.Lookups;
import com.jalvavia.mobile.ui.Adapter.Settings.ProfileCityDialogAdapter;
import com.jalvavia.mobile.ui.Adapter.Settings.ProfileSalesmanDialogAdapter;
import com.jalvavia.mobile.utility.ConstantData;
import com.jalvavia.mobile.utility.CustomToast;
import com.jalvavia.mobile.utility.Utils;
import com.google.android.material.textfield.TextInputLayout;
import com.google.common.base.Strings;
import com.mancj.materialsearchbar.MaterialSearchBar;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves three roles at once: it receives the presenter's results through the
 * IProfileFragmentContract.View callbacks, it handles the clicks bound by ButterKnife, and it is
 * the action listener for the search bar in every searchable picker dialog.
 */
public class ProfileFragment extends Fragment implements View.OnClickListener, IProfileFragmentContract.View, MaterialSearchBar.OnSearchActionListener {

    /**
     * One-shot guards. showUserIDChangedDialog and showPremiumChangedDialog increment these, and
     * the listeners only warn while the value is 0, so each warning appears at most once per
     * fragment instance.
     */
    int emailCount = 0;
    int premiumCount = 0;
    /**
     * Holds the reference read from ConstantData.CUSTOMER when the fragment is built. Every dialog
     * choice and isControl writes straight into that object, before validation and whether or not
     * an update is sent.
     */
    Customer customer = ConstantData.CUSTOMER;
    /**
     * Lookup buckets filled by type in onLoadedSuccessLookups. onCreateView creates them empty, so
     * the pickers have nothing to show until the lookup response arrives.
     */
    List<Lookups> listOfRegType;
    List<Lookups> listOfAccType;
    List<Lookups> listOfCity;
    List<Lookups> listOfRegion;
    List<Lookups> listOfDistrict;
    List<Lookups> listOfWAIE;
    List<Lookups> listOfSalesman;
    List<Lookups> listOfLang;
    List<Lookups> listOfIDTypes;
    List<Lookups> listOfProfile;
    /**
     * Code of the chosen salesman. The update call sends it as the salesman argument; setSalesman
     * or the salesman picker sets it.
     */
    String selectedSalesman;
    ProfileCityDialogAdapter profileCityDialogAdapter;

    /**
     * Code of the chosen city. Besides being sent on update, it is the parent id that
     * showDistrictDialog filters districts by, so districts only list once a city code is known.
     */
    String selectedCity;
    ProfileSalesmanDialogAdapter profileSalesmanDialogAdapter;
    /**
     * Checked index for setSingleChoiceItems, where -1 means no item is checked. It is shared by
     * the single-choice dialogs, and each resets it before matching.
     */
    Integer selection = -1;
    /**
     * Codes for language and source choice. They stay null until setLang/setWaie find a match or
     * the user picks from the matching dialog, and they are sent as-is on update.
     */
    String selectedLang;
    String selectedWaie;
    /**
     * Starts as an empty string rather than null. The city picker compares each city's parent id
     * against it, so before any region is known only cities with an empty parent id (ignoring
     * case) are listed.
     */
    String selectedRegion = "";
    String selectedDistrict = "";
    /**
     * Non-null from the start, so the equalsIgnoreCase checks in profileValidation can run before
     * any ID type is resolved. setIDType or the ID type picker replaces it with a lookup code, or
     * with "700" for registration type "G".
     */
    String selectedIdType = "";
    String selectedRegionCode = "";
    String selectedCityCode = "";
    /**
     * Base64 JPEG text of the picked VAT and ID certificate images, filled by onActivityResult.
     * When the VAT number is empty, profileValidation passes only if at least one of the two is
     * non-empty.
     */
    String vatCert = "";
    String IDCert = "";
    /**
     * Display names of the picked files as found by getFileName. The buttons show at most their
     * first 20 characters.
     */
    String idResult =null;
    String vatResult =null;
    /**
     * The VAT number as first shown in the form, captured in onCreateView. At update, any
     * difference from the field's current text shows the pending-verification dialog.
     */
    String TEMPVATNO="";
    /**
     * Slot for the next picker result: 1 is the ID certificate and 2 is the VAT certificate. Both
     * pickers launch with request code 0, so this field alone tells their results apart. The
     * initial 0 matches neither case in onActivityResult or getFileName, so nothing is stored.
     */
    int btResult =0;
    String salesmanName;
    /**
     * Last picker intent built by onClick. It is reassigned on every certificate button press.
     */
    Intent intent;
    @BindView(R.id.rb_premium)
    RadioButton rbPremium;
    @BindView(R.id.rb_non_premium)
    RadioButton rbNonPremium;
    CustomToast toast = new CustomToast();
    ProfilePresenter mPresenter;
    @BindView(R.id.et_com_reg_no)
    EditText etComRegNo;
    @BindView(R.id.et_com_tel_no)
    EditText etComTelNo;
    @BindView(R.id.et_com_fax)
    EditText etComFaxNo;
    @BindView(R.id.et_district)
    EditText etDistrict;
    @BindView(R.id.et_street)
    EditText etStreet;
    @BindView(R.id.et_street2)
    TextInputLayout etstreet2;
    @BindView(R.id.et_po_box)
    EditText etPoBox;
    @BindView(R.id.et_postal_code)
    EditText etPostCode;
    @BindView(R.id.et_gps)
    EditText etGps;
    @BindView(R.id.et_salesman)
    EditText etSalesman;
    @BindView(R.id.et_waie_know)
    EditText etWAIE;
    @BindView(R.id.et_default_lang)
    EditText etDefaultLang;
    @BindView(R.id.et_house_no)
    EditText etHouseNo;
    @BindView(R.id.et_mobile)
    EditText etMobNo;
    @BindView(R.id.et_email)
    EditText etEmailID;
    @BindView(R.id.et_com_name_en)
    EditText etComNameEN;
    @BindView(R.id.et_com_name_ar)
    EditText etComNameAR;
    @BindView(R.id.et_vat)
    EditText etVatNo;
    @BindView(R.id.et_first_name)
    EditText etFirstName;
    @BindView(R.id.et_middle_name)
    EditText etMidName;
    @BindView(R.id.et_last_name)
    EditText etLastName;
    @BindView(R.id.et_first_nameAr)
    EditText etFirstNameAR;
    @BindView(R.id.et_middle_nameAr)
    EditText etMidNameAR;
    @BindView(R.id.et_last_nameAr)
    EditText etLastNameAR;
    @BindView(R.id.et_region)
    EditText etRegion;
    @BindView(R.id.et_city)
    EditText etCity;
    @BindView(R.id.et_reg_date)
    EditText etRegDate;
    @BindView(R.id.et_reg_type)
    EditText etRegType;
    @BindView(R.id.et_acc_type)
    EditText etAccType;
    @BindView(R.id.et_designation)
    EditText etDesignation;
    @BindView(R.id.et_contact)
    EditText etContactPerson;
    @BindView(R.id.til_com_reg_no)
    TextInputLayout tilComRegNo;
    @BindView(R.id.til_vat_no)
    TextInputLayout tilVatNo;
    @BindView(R.id.til_fax_no)
    TextInputLayout tilFaxNo;
    @BindView(R.id.til_company_name)
    TextInputLayout tilCompanyName;
    @BindView(R.id.til_company_name_ar)
    TextInputLayout tilCompanyNameAR;
    @BindView(R.id.til_contact_person)
    TextInputLayout tilContactPerson;
    @BindView(R.id.til_designation)
    TextInputLayout tilDesignation;
    @BindView(R.id.til_com_tel_no)
    TextInputLayout tilComTelNo;
    @BindView(R.id.et_id_type)
    EditText etIDType;
    @BindView(R.id.bt_vatcert)
    Button btvatcert;
    @BindView(R.id.bt_idcert)
    Button btidcert;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.view1)
    View view1;


    public ProfileFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views must be bound before anything below reads or fills them. The presenter needs this
        // fragment as its view before getLookups can deliver results back.
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        ButterKnife.bind(this, view);
        mPresenter = new ProfilePresenter(this);
        listOfRegType = new ArrayList<Lookups>();
        listOfAccType = new ArrayList<Lookups>();
        listOfCity = new ArrayList<Lookups>();
        listOfRegion = new ArrayList<Lookups>();
        listOfDistrict = new ArrayList<Lookups>();
        listOfWAIE = new ArrayList<Lookups>();
        listOfSalesman = new ArrayList<Lookups>();
        listOfLang = new ArrayList<Lookups>();
        listOfIDTypes = new ArrayList<Lookups>();
        mPresenter = new ProfilePresenter(this);
        profileSalesmanDialogAdapter = new ProfileSalesmanDialogAdapter(this);
        profileCityDialogAdapter = new ProfileCityDialogAdapter(this);
        /**
         * Load Lookups
         */
        if (Utils.isNetworkAvailable(getActivity())) {
            // The lookups request completes asynchronously in onLoadedSuccessLookups. Without a
            // network no request is made, so the lists stay empty and every picker opens with
            // nothing to choose.
            mPresenter.getLookups();
        } else {
            CustomToast.toastIconErrorOptional(getActivity(), getResources().getString(R.string.connection_error));
        }




        // Setup widgets
        setupWidgetEventListener();
        // Must run after setupWidgetEventListener, which copies the customer's VAT number into
        // etVatNo. Read earlier, the field would still hold the layout's text instead of the
        // loaded VAT.
        if(!Strings.isNullOrEmpty(etVatNo.getText().toString()))
            TEMPVATNO =etVatNo.getText().toString();

        // Registration type "I" hides the company block: both company names, contact person,
        // designation, company telephone, fax and the two divider views. Other types keep them
        // visible.
        if (customer.getRegType().equals("I")) {
            tilCompanyName.setVisibility(View.GONE);
            tilCompanyNameAR.setVisibility(View.GONE);
            tilContactPerson.setVisibility(View.GONE);
            tilDesignation.setVisibility(View.GONE);
            tilComTelNo.setVisibility(View.GONE);
            tilFaxNo.setVisibility(View.GONE);
            view1.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
        }

        // Clicking the street field shows an information dialog. The field stays editable, and the
        // dialog appears again on every click.
        etStreet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               ShowArabicOlnyDialog();

            }
        });
        return view;
    }



    /**
     * Copies the customer's stored values into the form and locks the fields the user may not
     * edit. Only after that does it attach the email and premium listeners. The order matters:
     * setText and setChecked run while no listener exists yet, so filling the form never uses up
     * the one-shot warnings.
     */
    private void setupWidgetEventListener() {


        // Registration date, account type, GPS, email and registration type are shown read-only.
        // Email is unlocked again further down for registration type "I".
        etRegDate.setText(customer.getRegDate());
        etRegDate.setEnabled(false);
        etAccType.setText(customer.getCusAccountType());
        etAccType.setEnabled(false);
        etComRegNo.setText(customer.getId_number());
        etContactPerson.setText(customer.getContactPerson());
        etDesignation.setText(customer.getDesignation());
        etComTelNo.setText(customer.getTel());
        etComFaxNo.setText(customer.getCompanyFax());
        etHouseNo.setText(customer.getHouseNo());
        etStreet.setText(customer.getStreet());
        etDistrict.setText(customer.getDistrict());
        etPoBox.setText(customer.getPoBox());
        etGps.setText(customer.getGps());
        etGps.setEnabled(false);
        etPostCode.setText(customer.getZipCode());
        etEmailID.setText(customer.getEmail());
        etEmailID.setEnabled(false);
        etMobNo.setText(customer.getGsm());
        etDefaultLang.setText(customer.getLang());
        etComNameEN.setText(customer.getCompanyName());
        etVatNo.setText(customer.getVatNo());
        etComNameAR.setText(customer.getCompanyNameAr());
        etFirstName.setText(customer.getFirstName());
        etMidName.setText(customer.getMidName());
        etLastName.setText(customer.getLastName());
        etFirstNameAR.setText(customer.getFirstNameAr());
        etMidNameAR.setText(customer.getMidNameAr());
        etLastNameAR.setText(customer.getLastNameAr());
        // Initial city text from the customer's city lookup object. Once lookups arrive, setCity
        // replaces it when the customer's city code matches an entry.
        etCity.setText(customer.getLookCity().getDesc());
        etWAIE.setText(customer.getServiceKnown());
        etRegType.setText(customer.getRegistrationType());
        etRegType.setEnabled(false);

        // Only registration type "I" (any case) may edit the email. The white background marks the
        // field as editable, like the VAT field below.
        if(customer.getRegType().equalsIgnoreCase("I")){
            etEmailID.setEnabled(true);
            etEmailID.setBackgroundResource(R.drawable.edit_text_round_bg_white);
        }


        // The VAT number is editable only while the customer has none stored. Once a value exists,
        // the field is locked with the outline background, so a stored VAT cannot be changed from
        // this screen.
        if(Strings.isNullOrEmpty(customer.getVatNo())){
            etVatNo.setEnabled(true);
            etVatNo.setBackgroundResource(R.drawable.edit_text_round_bg_white);

        }else {
            if (customer.getVatNo() != "") {
                etVatNo.setEnabled(false);
                etVatNo.setBackgroundResource(R.drawable.edit_text_round_bg_outline);
            }
        }


        etEmailID.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // The first text change after setup shows the email-change warning.
                // showUserIDChangedDialog increments emailCount, so later edits pass silently.
                if (emailCount==0) {

                    showUserIDChangedDialog();

                }
            }
        });

        // Premium flag "Y" checks the premium button and "N" the non-premium one. A null or any
        // other value leaves both buttons as the layout set them.
        if (customer.getPremium()!=null) {

            if (customer.getPremium().equals("Y")) {

                rbPremium.setChecked(true);
            } else if (customer.getPremium().equals("N")) {
                rbNonPremium.setChecked(true);
            }
        }

        rbPremium.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Both radio listeners share premiumCount. Whichever button reports the first
                // change shows the warning, and the counter then keeps both of them silent.
                if (premiumCount==0) {

                    showPremiumChangedDialog();

                }

            }
        });
        rbNonPremium.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (premiumCount==0) {

                    showPremiumChangedDialog();

                }
            }
        });
    }
    /**
     * Single-choice picker for the source option. The current choice is preselected by finding the
     * customer's service-known code in listOfWAIE; with no match, selection stays -1 and nothing
     * is checked. Picking an item writes its description into the clicked field, writes its code
     * into the customer and selectedWaie, stores the lookup object on the customer, and closes the
     * dialog.
     */
    private void showWAIEKnowDialog(final View view) {

        selection = -1;
        for (int i = 0; i < listOfWAIE.size(); i++) {

            if (listOfWAIE.get(i).getCode().equals(customer.getServiceKnown())) {

                selection = i;
                break;
            }

        }
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getResources().getString(R.string.waie_know));
        // toArray builds labels in list order, so the clicked index maps straight back to the same
        // element of listOfWAIE.
        builder.setSingleChoiceItems(toArray(listOfWAIE), selection, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                ((EditText) view).setText(listOfWAIE.get(item).getDesc());
                customer.setServiceKnown(listOfWAIE.get(item).getCode());
                selectedWaie = listOfWAIE.get(item).getCode();
                customer.setLookWaie(listOfWAIE.get(item));
                dialog.dismiss();
            }
        });
        builder.show();
    }


    private void showCityDialog(final View view) {

        selection = -1;
        for (int i = 0; i < listOfCity.size(); i++) {

            if (listOfCity.get(i).getCode().equals(customer.getCity())) {

                selection = i;
                break;
            }

        }
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getResources().getString(R.string.city));
        builder.setSingleChoiceItems(toArray(listOfCity), selection, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                ((EditText) view).setText(listOfCity.get(item).getDesc());
                customer.setCity(listOfCity.get(item).getCode());
                selectedCity = listOfCity.get(item).getCode();
                customer.setLookCity(listOfCity.get(item));
                dialog.dismiss();
            }
        });
        builder.show();
    }

    private void showRegionDialog(final View view) {

        selection = -1;
        for (int i = 0; i < listOfCity.size(); i++) {

            if (listOfCity.get(i).getCode().equals(customer.getCity())) {

                selection = i;
                break;
            }

        }
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getResources().getString(R.string.city));
        builder.setSingleChoiceItems(toArray(listOfCity), selection, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                ((EditText) view).setText(listOfCity.get(item).getDesc());
                customer.setCity(listOfCity.get(item).getCode());
                selectedCity = listOfCity.get(item).getCode();
                customer.setLookCity(listOfCity.get(item));
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Searchable salesman picker. The dialog wraps its content, the salesman adapter receives the
     * full list, and the adapter's filter runs once with the current search text. The same filter
     * runs again on every search text change. The entry whose code equals the customer's salesman
     * code is marked selected before the dialog shows.
     */
    private void showSalesmanDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_search_radiobutton_filter);
        dialog.setCancelable(true);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);
        final MaterialSearchBar searchBar = (MaterialSearchBar) dialog.findViewById(R.id.searchBar);
        searchBar.setOnSearchActionListener(this);
        searchBar.setCardViewElevation(10);
        searchBar.setHint(getResources().getString(R.string.salesman));
        ListView lv_filter = (ListView) dialog.findViewById(R.id.list_filter);
        TextView tv_filter_name = (TextView) dialog.findViewById(R.id.tv_filter_name);
        tv_filter_name.setText(getResources().getString(R.string.select_salesman));
        profileSalesmanDialogAdapter.setData(listOfSalesman);
        lv_filter.setAdapter(profileSalesmanDialogAdapter);
        profileSalesmanDialogAdapter.getFilter().filter(searchBar.getText());

        for (int i = 0; i < listOfSalesman.size(); i++) {

            // Marking stops at the first match, so only one entry is flagged even if codes repeat.
            if (listOfSalesman.get(i).getCode().equals(customer.getSalesman())) {

                listOfSalesman.get(i).selected = true;
                break;
            }

        }
        /**Search Bar Filtering and replacing**/
        searchBar.addTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                profileSalesmanDialogAdapter.getFilter().filter(searchBar.getText());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        lv_filter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clears the selected flag on every salesman before the new choice is stored.
                for (int i = 0; i < listOfSalesman.size(); i++) {
                    listOfSalesman.get(i).selected = true;
                    listOfSalesman.get(i).selected = false;

                }
                // Positions refer to the filtered list the ListView shows, so the chosen entry is
                // read from getFilterList() rather than listOfSalesman. For example, if a search
                // leaves 2 of 10 salesmen, position 1 is the second remaining match, not the
                // second salesman overall.
                etSalesman.setText(profileSalesmanDialogAdapter.getFilterList().get(position).getDesc());
                selectedSalesman = profileSalesmanDialogAdapter.getFilterList().get(position).getCode();
                customer.setSalesman(selectedSalesman);
                customer.setLookSalesman(profileSalesmanDialogAdapter.getFilterList().get(position));
                dialog.dismiss();

            }
        });

        dialog.show();


    }

    /**
     * Searchable city picker limited to the chosen region. Only cities whose parent id equals
     * selectedRegion, ignoring case, are handed to the adapter. For example, with selectedRegion
     * "01", a city with parent id "01" is listed and one with "02" is not. The region must
     * therefore be known first, either from setRegion or from the region picker.
     */
    private void showCityDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_search_radiobutton_filter);
        dialog.setCancelable(true);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);
        ListView lv_filter = (ListView) dialog.findViewById(R.id.list_filter);
        final MaterialSearchBar searchBar = (MaterialSearchBar) dialog.findViewById(R.id.searchBar);
        searchBar.setHint(getActivity().getResources().getString(R.string.city));
        TextView tv_filter_name = (TextView) dialog.findViewById(R.id.tv_filter_name);
        tv_filter_name.setText(getResources().getString(R.string.select_city));
        List<Lookups> filtered = new ArrayList<>();
        for (int i = 0; i < listOfCity.size(); i++) {
            if (listOfCity.get(i).getParent_Id().equalsIgnoreCase(selectedRegion)) {
                filtered.add(listOfCity.get(i));
            }
        }
        // The city adapter instance is shared by the city, district, region and ID type pickers.
        // setData replaces whatever the previous picker left in it.
        profileCityDialogAdapter.setData(filtered);
        lv_filter.setAdapter(profileCityDialogAdapter);
        profileCityDialogAdapter.getFilter().filter(searchBar.getText());
        searchBar.setOnSearchActionListener(this);
        searchBar.setCardViewElevation(10);
        // The mark is set on the shared Lookups objects in listOfCity. The filtered list holds the
        // same objects, so a matching city inside the region shows as marked.
        for (int i = 0; i < listOfCity.size(); i++) {

            if (listOfCity.get(i).getCode().equals(customer.getCity())) {

                listOfCity.get(i).selected = true;
                break;
            }

        }
        /**Search Bar Filtering and replacing**/
        searchBar.addTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                profileCityDialogAdapter.getFilter().filter(searchBar.getText());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        lv_filter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clears the selected flag on every city before reading the choice from the
                // filtered list by position.
                for (int i = 0; i < listOfCity.size(); i++) {
                    listOfCity.get(i).selected = true;
                    listOfCity.get(i).selected = false;

                }
                etCity.setText(profileCityDialogAdapter.getFilterList().get(position).getDesc());
                selectedCity = profileCityDialogAdapter.getFilterList().get(position).getCode();
                // The city code goes to the customer and to selectedCity, which also becomes the
                // parent filter for the next district picker.
                customer.setCity(selectedCity);
                customer.setLookCity(profileCityDialogAdapter.getFilterList().get(position));
                dialog.dismiss();

            }
        });

        dialog.show();


    }
    // Get District List
    private void showDistrictDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_search_radiobutton_filter);
        dialog.setCancelable(true);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);
        ListView lv_filter = (ListView) dialog.findViewById(R.id.list_filter);
        final MaterialSearchBar searchBar = (MaterialSearchBar) dialog.findViewById(R.id.searchBar);
        searchBar.setHint(getActivity().getResources().getString(R.string.district));
        TextView tv_filter_name = (TextView) dialog.findViewById(R.id.tv_filter_name);
        tv_filter_name.setText(getResources().getString(R.string.select_district));
        // Districts are filtered by parent id equal to selectedCity, ignoring case. A district
        // therefore lists only under the currently chosen or loaded city.
        List<Lookups> filtered = new ArrayList<>();
        for (int i = 0; i < listOfDistrict.size(); i++) {
            if (listOfDistrict.get(i).getParent_Id().equalsIgnoreCase(selectedCity)) {
                filtered.add(listOfDistrict.get(i));
            }
        }
        profileCityDialogAdapter.setData(filtered);
        lv_filter.setAdapter(profileCityDialogAdapter);
        profileCityDialogAdapter.getFilter().filter(searchBar.getText());
        searchBar.setOnSearchActionListener(this);
        searchBar.setCardViewElevation(10);
        for (int i = 0; i < listOfDistrict.size(); i++) {

            if (listOfDistrict.get(i).getCode().equals(customer.getDistrict())) {

                listOfDistrict.get(i).selected = true;
                break;
            }

        }
        /**Search Bar Filtering and replacing**/
        searchBar.addTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                profileCityDialogAdapter.getFilter().filter(searchBar.getText());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        lv_filter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clears the selected flag on every district before the new one is stored.
                for (int i = 0; i < listOfDistrict.size(); i++) {
                    listOfDistrict.get(i).selected = true;
                    listOfDistrict.get(i).selected = false;

                }
                etDistrict.setText(profileCityDialogAdapter.getFilterList().get(position).getDesc());
                // The district is stored twice on the customer: the code through setDictrictCode
                // and the description through setDistrict. The update call sends selectedDistrict,
                // which is the code.
                selectedDistrict = profileCityDialogAdapter.getFilterList().get(position).getCode();
                customer.setDictrictCode(selectedDistrict);
                customer.setDistrict(profileCityDialogAdapter.getFilterList().get(position).getDesc());
                dialog.dismiss();

            }
        });

        dialog.show();


    }
    // Get Region List
    private void showRegionDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_search_radiobutton_filter);
        dialog.setCancelable(true);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);
        ListView lv_filter = (ListView) dialog.findViewById(R.id.list_filter);
        final MaterialSearchBar searchBar = (MaterialSearchBar) dialog.findViewById(R.id.searchBar);
        searchBar.setHint(getActivity().getResources().getString(R.string.region));
        TextView tv_filter_name = (TextView) dialog.findViewById(R.id.tv_filter_name);
        tv_filter_name.setText(getResources().getString(R.string.select_region));
        // Regions are listed unfiltered. They head the region, city and district chain that the
        // other two pickers filter on.
        profileCityDialogAdapter.setData(listOfRegion);
        lv_filter.setAdapter(profileCityDialogAdapter);
        profileCityDialogAdapter.getFilter().filter(searchBar.getText());
        searchBar.setOnSearchActionListener(this);
        searchBar.setCardViewElevation(10);
        for (int i = 0; i < listOfRegion.size(); i++) {

            if (listOfRegion.get(i).getCode().equals(customer.getRegion())) {

                listOfRegion.get(i).selected = true;
                break;
            }

        }
        /**Search Bar Filtering and replacing**/
        searchBar.addTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                profileCityDialogAdapter.getFilter().filter(searchBar.getText());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        lv_filter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clears the selected flag on every region before the new choice is stored.
                for (int i = 0; i < listOfRegion.size(); i++) {
                    listOfRegion.get(i).selected = true;
                    listOfRegion.get(i).selected = false;

                }
                etRegion.setText(profileCityDialogAdapter.getFilterList().get(position).getDesc());

                // The chosen region code becomes the parent filter for the next city picker.
                // selectedRegionCode receives the same code.
                selectedRegion = profileCityDialogAdapter.getFilterList().get(position).getCode();
                customer.setRegion(selectedRegion);
                customer.setLookReg(profileCityDialogAdapter.getFilterList().get(position));
                selectedRegionCode = profileCityDialogAdapter.getFilterList().get(position).getCode();

                dialog.dismiss();

            }
        });

        dialog.show();


    }

    private void showIDTypeDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_search_radiobutton_filter);
        dialog.setCancelable(true);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);
        ListView lv_filter = (ListView) dialog.findViewById(R.id.list_filter);
        final MaterialSearchBar searchBar = (MaterialSearchBar) dialog.findViewById(R.id.searchBar);
        searchBar.setHint(getActivity().getResources().getString(R.string.id_type));
        TextView tv_filter_name = (TextView) dialog.findViewById(R.id.tv_filter_name);
        tv_filter_name.setText(getResources().getString(R.string.id_type));
        // listOfIDTypes is already narrowed by registration type in onLoadedSuccessLookups, so
        // this picker offers only the types allowed for the customer.
        profileCityDialogAdapter.setData(listOfIDTypes);
        lv_filter.setAdapter(profileCityDialogAdapter);
        profileCityDialogAdapter.getFilter().filter(searchBar.getText());
        searchBar.setOnSearchActionListener(this);
        searchBar.setCardViewElevation(10);
        for (int i = 0; i < listOfIDTypes.size(); i++) {

            if (listOfIDTypes.get(i).getCode().equals(customer.getId_type())) {

                listOfIDTypes.get(i).selected = true;
                break;
            }

        }
        /**Search Bar Filtering and replacing**/
        searchBar.addTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                profileCityDialogAdapter.getFilter().filter(searchBar.getText());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        lv_filter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clears the selected flag on every ID type before the new choice is stored.
                for (int i = 0; i < listOfIDTypes.size(); i++) {
                    listOfIDTypes.get(i).selected = true;
                    listOfIDTypes.get(i).selected = false;

                }
                etIDType.setText(profileCityDialogAdapter.getFilterList().get(position).getDesc());
                // The chosen code decides which checks profileValidation applies. NAT, IQA, MOM
                // and CRN require a 10-character ID number, and "700" makes the address fields
                // mandatory.
                selectedIdType = profileCityDialogAdapter.getFilterList().get(position).getCode();
                customer.setId_type(selectedIdType);
                customer.setLookIDType(profileCityDialogAdapter.getFilterList().get(position));
                dialog.dismiss();

            }
        });

        dialog.show();


    }

    /**
     * Single-choice language picker that works like the source picker. The customer's language
     * code preselects its index, or -1 when none matches. A click stores the description in the
     * field and the code in both the customer and selectedLang.
     */
    private void showLangDialog(final View view) {

        selection = -1;
        for (int i = 0; i < listOfLang.size(); i++) {

            if (listOfLang.get(i).getCode().equals(customer.getLang())) {

                selection = i;
                break;
            }

        }
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getResources().getString(R.string.default_lang));
        builder.setSingleChoiceItems(toArray(listOfLang), selection, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                ((EditText) view).setText(listOfLang.get(item).getDesc());
                customer.setLang(listOfLang.get(item).getCode());
                selectedLang = listOfLang.get(item).getCode();
                customer.setLookLang(listOfLang.get(item));
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Shows the description of the registration type lookup whose code equals the customer's reg
     * type. With no match, the text set in setupWidgetEventListener stays. The loop does not stop
     * at a match, so with duplicate codes the last one wins.
     */
    private void setRegType() {

        String sMonsterId = customer.getRegType();

        for (Lookups l : listOfRegType) {

            if (l.getCode().equals(sMonsterId)) {

                etRegType.setText(l.getDesc());
            }

        }

    }

    private void setAccType() {

        String sMonsterId = customer.getRegType();

        for (Lookups l : listOfAccType) {

            if (l.getCode().equals(sMonsterId)) {

                etAccType.setText(l.getDesc());
            }

        }

    }

    /**
     * Resolves the customer's salesman code to its description and primes selectedSalesman. The
     * field stays enabled only when the resolved text is exactly "NON AGENT", case-sensitive. Any
     * other text locks it with the outline background, including an empty field when no code
     * matched, and a disabled field no longer opens the picker on click.
     */
    private void setSalesman() {

        String sMonsterId = customer.getSalesman();

        for (Lookups l : listOfSalesman) {

            if (l.getCode().equals(sMonsterId)) {

                etSalesman.setText(l.getDesc());
                selectedSalesman = l.getCode();

            }

        }

        if(etSalesman.getText().toString().equals("NON AGENT")){

            etSalesman.setEnabled(true);
            etSalesman.setBackground(getResources().getDrawable(R.drawable.edit_text_round_bg_white));


        }else {
            etSalesman.setEnabled(false);
            etSalesman.setBackground(getResources().getDrawable(R.drawable.edit_text_round_bg_outline));
        }

    }

    /**
     * Maps the customer's city code to its description. Setting selectedCity here lets the
     * district picker and the update call work without reopening the city picker.
     */
    private void setCity() {

        String sMonsterId = customer.getCityCode();

        for (Lookups l : listOfCity) {

            if (l.getCode().equals(sMonsterId)) {

                etCity.setText(l.getDesc());
                selectedCity = l.getCode();

            }

        }

    }

    /**
     * Maps the customer's region code to its description. Setting selectedRegion here is what lets
     * the city picker list cities before the user touches the region field.
     */
    private void setRegion() {

        String sMonsterId = customer.getRegionCode();

        for (Lookups l : listOfRegion) {

            if (l.getCode().equals(sMonsterId)) {

                etRegion.setText(l.getDesc());
                selectedRegion = l.getCode();

            }

        }

    }

    /**
     * Maps the customer's district code to its description and primes selectedDistrict, the value
     * sent on update.
     */
    private void setDist() {

        String sMonsterId = customer.getDictrictCode();

        for (Lookups l : listOfDistrict) {

            if (l.getCode().equals(sMonsterId)) {

                etDistrict.setText(l.getDesc());
                selectedDistrict = l.getCode();

            }

        }

    }

    /**
     * Resolves the customer's ID type code to its description and primes selectedIdType.
     */
    private void setIDType() {

        String sMonsterId = customer.getId_type();

        for (Lookups l : listOfIDTypes) {

            if (l.getCode().equals(sMonsterId)) {

                etIDType.setText(l.getDesc());
                selectedIdType = l.getCode();

            }

        }
        // For registration type "G" (any case), both the field text and selectedIdType are forced
        // to "700", overriding any match found above. profileValidation then treats empty address
        // fields as an error for these customers even without a VAT number.
        if (customer.getRegType().equalsIgnoreCase("G")) {

            etIDType.setText("700");
            selectedIdType = "700";

        }


    }
    /**
     * Maps the customer's service-known code to its description and primes selectedWaie.
     */
    private void setWaie() {

        String sMonsterId = customer.getServiceKnown();

        for (Lookups l : listOfWAIE) {

            if (l.getCode().equals(sMonsterId)) {

                etWAIE.setText(l.getDesc());
                selectedWaie = l.getCode();

            }

        }

    }

    /**
     * Maps the customer's language code to its description and primes selectedLang.
     */
    private void setLang() {

        String sMonsterId = customer.getLang();

        for (Lookups l : listOfLang) {

            if (l.getCode().equals(sMonsterId)) {

                etDefaultLang.setText(l.getDesc());
                selectedLang = l.getCode();

            }

        }

    }

    /**
     * Copies the radio state into the customer's premium flag, "Y" or "N". It runs before
     * validation so that the customer.getPremium() argument of the update reflects the screen. If
     * neither button is checked, the previous flag is kept.
     */
    private void isControl() {


        if (rbPremium.isChecked()) {
            customer.setPremium("Y");
        } else if (rbNonPremium.isChecked()) {
            customer.setPremium("N");
        }
    }

  /**
   * Checks the form in four stages: mandatory address, ID number length, certificate or VAT
   * presence, and VAT format. Each failing stage shows one error toast. The method returns true
   * only when every stage passes.
   */
  private boolean profileValidation() {

     boolean isoptional =true;


      // Address fields may stay empty only when there is no VAT number and the ID type is not 700
      if(etRegion.getText().toString().equalsIgnoreCase("")||etCity.getText().toString().equalsIgnoreCase("")|| etDistrict.getText().toString().equalsIgnoreCase("")
              ||etHouseNo.getText().toString().equalsIgnoreCase("")|| etPostCode.getText().toString().equals("")|| etStreet.getText().toString().equalsIgnoreCase("")){

          // Worked cases when, for example, the street is empty. With VAT "300000000000003" the
          // form fails with the required-field toast. With an empty VAT and ID type "700" it also
          // fails. With an empty VAT and ID type "NAT", the empty address is allowed.
          if(!Strings.isNullOrEmpty(etVatNo.getText().toString()) ) {
              isoptional = false;
          }else{
              if(selectedIdType.equalsIgnoreCase("700")){
                  isoptional = false;
              }
          }


      }

        if(!isoptional){
            CustomToast.toastIconErrorOptional(getActivity(),getResources().getString(R.string.zatcarequiredfield));
            return false;
        }


        // For ID types NAT, IQA, MOM and CRN, in any case, the number in etComRegNo must be
        // exactly 10 characters, so a 9- or 11-character entry fails. Other types skip the length
        // check.
        if(selectedIdType.equalsIgnoreCase("NAT")||selectedIdType.equalsIgnoreCase("IQA")||selectedIdType.equalsIgnoreCase("MOM")||selectedIdType.equalsIgnoreCase("CRN") ){

            if(etComRegNo.getText().toString().length()!=10){
                CustomToast.toastIconErrorOptional(getActivity(),"ID Number Should be 10 Character");
                return false;
            }
        }

        if(Strings.isNullOrEmpty(etVatNo.getText().toString())){
            // With no VAT number, at least one certificate image must have been picked. Otherwise
            // the toast shows and isoptional turns false; that value is returned at the end rather
            // than at once, which still blocks the update.
            if (Strings.isNullOrEmpty(vatCert)&& Strings.isNullOrEmpty(IDCert)) {

                CustomToast.toastIconErrorOptional(getActivity(),getResources().getString(R.string.zatcauploadreqdoc));
                isoptional = false;
            }

        }else {

            // A VAT number passes only if it is 15 characters long and both starts and ends with
            // '3'. "300000000000003" passes. "312345678901234" fails because it ends with '4', and
            // a 14-character value fails on length.
            if(etVatNo.getText().toString().length()!=15 || etVatNo.getText().toString().charAt(0)!='3'||etVatNo.getText().toString().charAt(etVatNo.getText().toString().length()-1)!='3'){
                CustomToast.toastIconErrorOptional(getActivity(),getResources().getString(R.string.zatcainvalidvatno));
                etVatNo.findFocus();
                return false;
            }
        }

        return isoptional;

  }

    /**
     * utils
     **/

    public CharSequence[] toArray(List<Lookups> data) {
        // Labels are built in list order, so an index chosen in a single-choice dialog maps back
        // to the same list element. String.valueOf turns a null description into the text "null".
        CharSequence[] stockArr = new CharSequence[data.size()];
        int count = data.size();
        for (int i = 0; i < count; i++) {
            stockArr[i] = String.valueOf(data.get(i).getDesc());
        }
        return stockArr;
    }

    /**
     * Show User Dialog Warnings
     **/
    private void showConfirmDialog(String message) {
        // Warning dialog with a single OK button. The null listener means OK only dismisses the
        // dialog.
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getResources().getString(R.string.warning));
        builder.setMessage(message);
        builder.setPositiveButton(R.string.ok, null);
        builder.show();
    }

    private void showUserIDChangedDialog() {
        // emailCount is incremented as the dialog is built, so the email warning counts as shown
        // whether the user taps OK or dismisses it.
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setMessage(getResources().getString(R.string.emailchange));
        builder.setPositiveButton(R.string.ok, null);
        emailCount++;
        builder.show();
    }

    private void showPremiumChangedDialog() {
        // Raises premiumCount in the same way, which silences both premium radio listeners after
        // the first warning.
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setMessage(getResources().getString(R.string.premiumchange));
        builder.setPositiveButton(R.string.ok, null);
        premiumCount++;

        builder.show();
    }
    private void showVatChangedDialog() {
        // Has no counter, so it shows on every successful validation where the VAT text differs
        // from TEMPVATNO.
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setMessage(getResources().getString(R.string.pending_verification));
        builder.setPositiveButton(R.string.ok, null);

        builder.show();
    }
    /**
     * ============================================================
     * PRESENTER CALLS
     * ============================================================
     */


    @OnClick({R.id.et_street2,R.id.et_salesman, R.id.et_city, R.id.et_region, R.id.et_waie_know, R.id.et_default_lang, R.id.btnUpdate, R.id.et_district,R.id.bt_vatcert,R.id.bt_idcert,R.id.et_id_type})
    @Optional
    @Override
    public void onClick(final View v) {

        // Routes the ButterKnife-bound clicks. @Optional keeps binding from failing when one of
        // the listed ids is absent from the layout.
        switch (v.getId()) {
            case R.id.btnUpdate:
                if (Utils.isNetworkAvailable(getActivity())) {
                    // When checkButtonAuthorize returns false, the empty branch does nothing
                    // further, so no premium copy, validation or update happens.
                    if(!customer.checkButtonAuthorize(getContext(),"PROFILE",v)){

                    }else{
                        // The premium flag must be on the customer before the update call reads
                        // customer.getPremium().
                        isControl();

                        if(profileValidation()) {
                            // This dialog only informs; the update is sent either way. Because
                            // TEMPVATNO holds the VAT as first shown, both clearing and changing
                            // the field count as a change.
                            if(!TEMPVATNO.equalsIgnoreCase(etVatNo.getText().toString())){
                                showVatChangedDialog();
                            }
                            // Coded values such as district, city, region, ID type, language,
                            // source and salesman come from the selected* fields, since the text
                            // fields hold descriptions. The two empty strings and the "Y" are
                            // literals passed on every update. The certificate arguments are the
                            // Base64 strings from onActivityResult, or empty when nothing was
                            // picked.
                            mPresenter.updateCustomer(customer,
                                    etEmailID.getText().toString(),
                                    etMobNo.getText().toString().trim(),
                                    etFirstName.getText().toString().trim(),
                                    etMidName.getText().toString().trim(),
                                    etLastName.getText().toString().trim(),
                                    etComTelNo.getText().toString().trim(),
                                    etPoBox.getText().toString().trim(),
                                    etPostCode.getText().toString().trim(),
                                    etGps.getText().toString().trim(),
                                    "",
                                    selectedWaie,
                                    etComRegNo.getText().toString().trim(),
                                    etComNameEN.getText().toString().trim(),
                                    etComNameAR.getText().toString().trim(),
                                    etContactPerson.getText().toString().trim(),
                                    etDesignation.getText().toString().trim(),
                                    etComTelNo.getText().toString().trim(),
                                    etComFaxNo.getText().toString().trim(),
                                    etHouseNo.getText().toString().trim(),
                                    etStreet.getText().toString().trim(),
                                    selectedDistrict, selectedCity, selectedRegion,
                                    etFirstNameAR.getText().toString(),
                                    etMidNameAR.getText().toString(),
                                    etLastNameAR.getText().toString(),
                                    selectedIdType,
                                    etComRegNo.getText().toString().trim(),
                                    etVatNo.getText().toString().trim(),
                                    vatCert,
                                    IDCert,
                                    selectedLang, "Y",
                                    selectedSalesman,
                                    customer.getSalesrep().toString(),
                                    customer.getPremium(),
                                    customer.getRegType(),
                                    "");

                        }
                    }
                } else {
                    CustomToast.toastIconErrorOptional(getActivity(), getResources().getString(R.string.connection_error));
                }
                break;
            // The clicked view is passed along so that the dialog can write the chosen description
            // back into it.
            case R.id.et_waie_know:
                showWAIEKnowDialog(v);
                break;
            case R.id.et_city:
                showCityDialog();
                break;
            case R.id.et_region:
                showRegionDialog();
                break;
            case R.id.et_district:
                showDistrictDialog();
                break;

            case R.id.et_id_type:
                showIDTypeDialog();
                break;

            case R.id.et_salesman:
                showSalesmanDialog();
                break;
            case R.id.et_default_lang:
                showLangDialog(v);
                break;
            case R.id.bt_vatcert:
                // btResult is set before the picker launches so that onActivityResult knows which
                // certificate the image belongs to, since both buttons use request code 0. The
                // intent asks for openable images, narrowed to JPEG and PNG through
                // EXTRA_MIME_TYPES. If no app can handle it, an error toast replaces the picker.
                btResult =2;
                intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                String[] mimeTypes = {"image/jpeg", "image/png"};
                intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                try {
                    startActivityForResult(
                            Intent.createChooser(intent, "Select File"),
                            0);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(getContext(), getResources().getString(R.string.errorr),
                            Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.bt_idcert:
                // Same picker flow as the VAT button; btResult 1 routes the result to the ID
                // certificate slot and button label.
                btResult =1;
                intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                String[] mimeType = {"image/jpeg", "image/png"};
                intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeType);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                try {
                    startActivityForResult(
                            Intent.createChooser(intent, "Select File"),
                            0);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(getContext(), getResources().getString(R.string.errorr),
                            Toast.LENGTH_LONG).show();
                }
                break;

        }
    }
    /**
     * Merges the first customer returned after an update into the shared customer. Each field is
     * copied only when the returned value is non-null, so a null leaves the local value unchanged.
     * The list must hold at least one element. The form fields are not refreshed here and keep
     * what the user typed.
     */
    @Override
    public void onLoadedSuccessCustomer(List<Customer> mCustomer, int mType) {

        Customer mTempCustomer =mCustomer.get(0);

        if(mTempCustomer.getVatNo()!=null){
            customer.setVatNo(mCustomer.get(0).getVatNo());
        }
        if(mTempCustomer.getCrNo()!=null){
            customer.setCrNo(mCustomer.get(0).getCrNo());
        }
        if(mTempCustomer.getCompanyName()!=null){
            customer.setCompanyName(mCustomer.get(0).getCompanyName());
        }

        if(mTempCustomer.getCompanyNameAr()!=null){
            customer.setCompanyNameAr(mCustomer.get(0).getCompanyNameAr());
        }
        if(mTempCustomer.getContactPerson()!=null){
            customer.setContactPerson(mCustomer.get(0).getContactPerson());
        }

        if(mTempCustomer.getDesignation()!=null){
            customer.setDesignation(mCustomer.get(0).getDesignation());
        }
        if(mTempCustomer.getTel()!=null){
            customer.setTel(mCustomer.get(0).getTel());
        }
        if(mTempCustomer.getCompanyFax()!=null){
            customer.setCompanyFax(mCustomer.get(0).getCompanyFax());
        }
        if(mTempCustomer.getHouseNo()!=null){
            customer.setHouseNo(mCustomer.get(0).getHouseNo());
        }
        if(mTempCustomer.getStreet()!=null){
            customer.setStreet(mCustomer.get(0).getStreet());
        }
        if(mTempCustomer.getDistrict()!=null){
            customer.setDistrict(mCustomer.get(0).getDistrict());
        }
        if(mTempCustomer.getPoBox()!=null){
            customer.setPoBox(mCustomer.get(0).getPoBox());
        }
        if(mTempCustomer.getZipCode()!=null){
            customer.setZipCode(mCustomer.get(0).getZipCode());
        }
        if(mTempCustomer.getGsm()!=null){
            customer.setGsm(mCustomer.get(0).getGsm());
        }
        if(mTempCustomer.getFirstName()!=null){
            customer.setFirstName(mCustomer.get(0).getFirstName());
        }
        if(mTempCustomer.getMidName()!=null){
            customer.setMidName(mCustomer.get(0).getMidName());
        }
        if(mTempCustomer.getLastName()!=null){
            customer.setLastName(mCustomer.get(0).getLastName());
        }
        if(mTempCustomer.getFirstNameAr()!=null){
            customer.setFirstNameAr(mCustomer.get(0).getFirstNameAr());
        }
        if(mTempCustomer.getLastNameAr()!=null){
            customer.setLastNameAr(mCustomer.get(0).getLastNameAr());
        }
        if(mTempCustomer.getMidNameAr()!=null){
            customer.setMidNameAr(mCustomer.get(0).getMidNameAr());
        }
        if(mTempCustomer.getDictrictCode()!=null){
            customer.setDictrictCode(mCustomer.get(0).getDictrictCode());
        }
        if(mTempCustomer.getCityCode()!=null){
            customer.setCityCode(mCustomer.get(0).getCityCode());
        }
        if(mTempCustomer.getRegionCode()!=null){
            customer.setRegionCode(mCustomer.get(0).getRegionCode());
        }
        if(mTempCustomer.getId_type()!=null){
            customer.setId_type(mCustomer.get(0).getId_type());
        }
        if(mTempCustomer.getId_number()!=null){
            customer.setId_number(mCustomer.get(0).getId_number());
        }
        CustomToast.toastIconSuccess(getContext());

    }

    @Override
    public void onLoadedFailure(String mFailure) {
        // Server failure text is shown as-is in the warning dialog with an OK button.
        showConfirmDialog(mFailure);
    }

    @Override
    public void onLoadedSuccessLookups(List<Lookups> mLookups, int mType) {

        // Sorts each lookup into its bucket by type string. Types other than the nine handled here
        // are dropped.
        for (Lookups item : mLookups) {


            if (item.getType().equals("ACCTYPE")) {

                listOfAccType.add(item);
            } else if (item.getType().equals("REGTYPE")) {
                listOfRegType.add(item);
            } else if (item.getType().equals("CITY")) {
                listOfCity.add(item);
            } else if (item.getType().equals("ORIGIN")) {
                listOfWAIE.add(item);
            } else if (item.getType().equals("SALESMAN")){
                listOfSalesman.add(item);
            }else if (item.getType().equals("LANG")){
                listOfLang.add(item);
            }else if (item.getType().equals("PROVINCE")){
                listOfRegion.add(item);
            }else if (item.getType().equals("DIST")){
                listOfDistrict.add(item);
            }else if (item.getType().equals("IDTYPE")){

                // ID types depend on registration type. "I" keeps every type except descriptions
                // "700" (any case) and "VAT". "G" keeps only "700". Every other registration type
                // keeps all except "VAT" (any case). For example, a "700" entry is listed for "G"
                // and for other types, but not for "I".
                if(customer.getRegType().equalsIgnoreCase("I")) {
                    if((!item.getDesc().equalsIgnoreCase("700") )&&(!item.getDesc().contentEquals("VAT"))){
                        listOfIDTypes.add(item);
                        // The ID type field is enabled when a type is kept for a non-"G" customer.
                        // For "G" it is left in whatever state the layout gave it.
                        etIDType.setEnabled(true);
                    }
                }else if (customer.getRegType().equalsIgnoreCase("G")){

                    if((item.getDesc().equalsIgnoreCase("700") )){

                        listOfIDTypes.add(item);
                    }

                }else{
                    if(!item.getDesc().equalsIgnoreCase("VAT")) {
                        listOfIDTypes.add(item);
                        etIDType.setEnabled(true);
                    }
                }
            }
        }



            // Runs once all buckets are filled. Each call maps a stored code to its description
            // and primes the matching selected* field, so an update sent without reopening any
            // picker still carries the loaded codes.
            setRegType();
            setCity();
            setRegion();
            setDist();
            setAccType();
            setSalesman();
            setWaie();
            setLang();
            setIDType();


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Search bar action callbacks do nothing here; filtering is driven by each dialog's text
     * change listener instead.
     */
    @Override
    public void onSearchStateChanged(boolean enabled) {

    }

    @Override
    public void onSearchConfirmed(CharSequence text) {

    }

    @Override
    public void onButtonClicked(int buttonCode) {

    }

    /**
     * Information dialog shown on every click of the street field. Its OK button only dismisses
     * it.
     */
    public void ShowArabicOlnyDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getResources().getString(R.string.general_information));
        builder.setMessage(getResources().getString(R.string.arabic_only));
        builder.setPositiveButton(R.string.ok, null);
        builder.show();
    }


    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        // Only request code 0 with RESULT_OK is handled. A cancelled picker leaves both
        // certificates and both button labels unchanged.
        if (reqCode == 0 && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            // Called before decoding, so the button label shows the file name even if the image
            // cannot be decoded.
            getFileName(uri);

            // try-with-resources closes the stream. If decodeStream cannot read an image, it
            // returns null and the method returns early, keeping any previously stored
            // certificate.
            try (InputStream inputStream = getActivity().getContentResolver().openInputStream(uri)) {
                // Re-encode the picked image as a Base64 JPEG
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                if (bitmap == null) {
                    return;
                }

                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // Every picked image is re-encoded as JPEG at quality 100, so a PNG is also sent
                // as JPEG. Base64.DEFAULT output includes line breaks.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                byte[] byteArrayImage = baos.toByteArray();

                // Routes the encoded image by btResult: 1 goes to IDCert and 2 to vatCert. Any
                // other value stores nothing.
                switch (btResult){

                    case 1:
                        IDCert = Base64.encodeToString(byteArrayImage, Base64.DEFAULT);
                        break;
                    case 2:
                        vatCert = Base64.encodeToString(byteArrayImage, Base64.DEFAULT);
                        break;
                }



            } catch (IOException e) {
                // On a read failure the stack trace is printed and both certificate strings keep
                // their previous values.
                e.printStackTrace();
            }
        }
    }

    /**
     * Finds a display name for the picked file. For a content URI it queries the DISPLAY_NAME
     * column and closes the cursor in finally. If that yields nothing or the scheme is not
     * "content", it falls back to the URI path. It also updates the matching button label as a
     * side effect.
     */
    public String getFileName(Uri uri) {
        String result = null;
        if (uri.getScheme().equals("content")) {
            Cursor cursor = getActivity().getContentResolver().query(uri, null, null, null, null);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

        }
        if (result == null) {
            result = uri.getPath();
            // Keeps only the text after the last slash. For example, "/storage/docs/scan.png"
            // becomes "scan.png", and a path with no slash is kept whole.
            int cut = result.lastIndexOf('/');
            if (cut != -1) {
                result = result.substring(cut + 1);
            }
        }

          // The label shows names shorter than 20 characters in full and otherwise shows only the
          // first 20. For example, "passport_scan_front.jpeg" (24 characters) becomes
          // "passport_scan_front.", and a name of exactly 20 characters is shown whole.
          switch (btResult){

          case 1:
          idResult = result;
          if(idResult.length()<20){
          btidcert.setText(idResult);

           }else{

          btidcert.setText(idResult.substring(0,20));
           }

          break;
          case 2:
          vatResult = result;
              if(vatResult.length()<20){
                  btvatcert.setText(vatResult);

              }else{

                  btvatcert.setText(vatResult.substring(0,20));
              }

          break;
          }

        return result;
    }


}
