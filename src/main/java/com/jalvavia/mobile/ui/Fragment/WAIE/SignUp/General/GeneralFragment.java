/*
 * Shows the general step of a sign-up form: name, surname and GSM fields plus four pickers for
 * registration type, company type, city and how the service was learned of. On the first resume
 * with nothing loaded it asks GeneralPresenter for all lookup types at once, and onLoadedSuccess
 * then sorts the returned lookups into one list per picker. Every edit or pick is written both to
 * the fragment's customer and to the shared ConstantData.CUSTOMER, so other steps read the same
 * data. A sticky CustomerEvent delivered during registration replaces both with a customer carried
 * over, and bindWidget then fills the widgets from it.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.SignUp.General;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.jalvavia.mobile.R;
import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.data.model.Lookups;
import com.jalvavia.mobile.eventbus.CustomerEvent;
import com.jalvavia.mobile.ui.Adapter.SignUp.GeneralCityDialogAdapter;
import com.jalvavia.mobile.utility.ConstantData;
import com.jalvavia.mobile.utility.CustomToast;
import com.jalvavia.mobile.utility.Utils;
import com.google.android.material.textfield.TextInputLayout;
import com.mancj.materialsearchbar.MaterialSearchBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the presenter's view and as the city search bar's listener; the search callbacks stay
 * empty because filtering runs from a text watcher.
 */
public class GeneralFragment extends Fragment implements View.OnClickListener, IGeneralContract.View,
        MaterialSearchBar.OnSearchActionListener {

    @BindView(R.id.et_reg_type)
    EditText spnRegType;
    @BindView(R.id.et_comp_type)
    EditText spnCompType;
    @BindView(R.id.et_city_lay)
    TextInputLayout etcitylay;
    @BindView(R.id.et_city)
    EditText spnCity;
    @BindView(R.id.et_waie_know)
    EditText spnWAIEKnow;
    @BindView(R.id.ly_company_type)
    TextInputLayout lyCompanyType;

    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.edt_lastname)
    EditText edtLastname;
    @BindView(R.id.edt_gsm)
    EditText edtGsm;

    /**
     * The customer being edited; after a CustomerEvent it is the same object as
     * ConstantData.CUSTOMER.
     */
    Customer customer;
    /**
     * Index checked in the single-choice dialog being opened; -1 means no row is preselected.
     */
    Integer selection = -1;
    View parentView;
    /**
     * listOfGeneral holds the full lookup response and doubles as the loaded flag, where empty
     * means nothing has arrived yet; the other four feed the pickers.
     */
    List<Lookups> listOfRegType, listOfCompType, listOfCity, listOfWAIE, listOfGeneral;

    GeneralPresenter mPresenter;
    GeneralCityDialogAdapter generalCityDialogAdapter;

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume but requests only while nothing is loaded, so coming back to this
        // step doesn't fetch again; listOfGeneral is built in onCreateView, which the lifecycle
        // runs before onResume.
        if (listOfGeneral.size() == 0) {
            if (Utils.isNetworkAvailable(getActivity())) {
                // One request carries all five lookup types as a comma-separated list; ACCTYPE is
                // requested but never sorted into a picker list.
                mPresenter.prepareGeneral("COMPTYPE,REGTYPE,ACCTYPE,ORIGIN,KSACITY", 4);
            } else
                CustomToast.toastIconErrorOptional(getActivity(), getResources().getString(R.string.connection_error));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.fragment_general, container, false);
        ButterKnife.bind(this, parentView);

        mPresenter = new GeneralPresenter(this);
        generalCityDialogAdapter = new GeneralCityDialogAdapter(this);

        // Each new view starts with a fresh customer and replaces the shared
        // ConstantData.CUSTOMER. A sticky CustomerEvent (posted by Previous) swaps both for the
        // customer typed so far as soon as this registers.
        customer = new Customer();
        ConstantData.CUSTOMER = new Customer();
        // Registering before bindWidget matters: EventBus delivers a pending sticky event during
        // register, so bindWidget then shows the restored customer instead of an empty one.
        EventBus.getDefault().register(this);
        bindWidget();
        // Watchers are added after bindWidget's setText calls, so filling the fields from the
        // customer doesn't fire them.
        setUpWidgetEventListener();

        // The lookup lists are rebuilt with each new view, so a new view starts empty and onResume
        // loads again.
        listOfRegType = new ArrayList<>();
        listOfCompType = new ArrayList<>();
        listOfCity = new ArrayList<>();
        listOfWAIE = new ArrayList<>();
        listOfGeneral = new ArrayList<>();


        return parentView;
    }

    /**
     * Fills the widgets from customer; each Look object is read only when its code is set, so a
     * code must never be stored without its matching Look, as the pickers do by always setting
     * both together.
     */
    private void bindWidget() {

        edtName.setText(customer.getFirstName() != null ? customer.getFirstName() : "");
        edtLastname.setText(customer.getLastName() != null ? customer.getLastName() : "");
        edtGsm.setText(customer.getGsm() != null ? customer.getGsm() : "");

        // Registration type C shows the company-type field and hides the city field; any other
        // value, or none, shows the city field and leaves the company-type field as the layout set
        // it.
        if (customer.getRegType() != null && customer.getRegType().equals("C")) {
            lyCompanyType.setVisibility(View.VISIBLE);
            etcitylay.setVisibility(View.GONE);
        } else {
            etcitylay.setVisibility(View.VISIBLE);
        }

        spnRegType.setText(customer.getRegType() != null ? customer.getLookReg().getDesc() : "");
        spnCompType.setText(customer.getCompanyType() != null ? customer.getLookCompany().getDesc() : "");
        spnCity.setText(customer.getCity() != null ? customer.getLookCity().getDesc() : "");
        spnWAIEKnow.setText(customer.getServiceKnown() != null ? customer.getLookWaie().getDesc() : "");
    }

    private void setUpWidgetEventListener() {
        edtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Writes the text to both customers on every keystroke, so the shared copy always
                // matches the field; the surname and GSM watchers below follow the same pattern.
                if (charSequence != null) {
                    customer.setFirstName(charSequence.toString());
                    ConstantData.CUSTOMER.setFirstName(charSequence.toString());
                } else {
                    customer.setFirstName("");
                    ConstantData.CUSTOMER.setFirstName("");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        edtLastname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence != null) {
                    customer.setLastName(charSequence.toString());
                    ConstantData.CUSTOMER.setLastName(charSequence.toString());
                } else {
                    customer.setLastName("");
                    ConstantData.CUSTOMER.setLastName("");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        edtGsm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                if (charSequence != null) {
                    customer.setGsm(charSequence.toString());
                    ConstantData.CUSTOMER.setGsm(charSequence.toString());
                } else {
                    customer.setGsm("");
                    ConstantData.CUSTOMER.setGsm("");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void showRegTypeDialog(View view) {
        // Finds the current code's row so the dialog opens with it checked; with no match or an
        // unset code, -1 leaves no row checked.
        selection = -1;

        for (int i = 0; i < listOfRegType.size(); i++) {
            if (listOfRegType.get(i).getCode().equals(customer.getRegType())) {
                selection = i;
                break;
            }
        }

        AlertDialog.Builder categoryDialog = new AlertDialog.Builder(getActivity());
        categoryDialog.setTitle(getResources().getString(R.string.registration_type));
        // Rows come from toArray in list order, so the clicked index arg1 maps straight back into
        // listOfRegType.
        categoryDialog.setSingleChoiceItems(toArray(listOfRegType), selection, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                ((EditText) view).setText(listOfRegType.get(arg1).getDesc());
                customer.setRegType(listOfRegType.get(arg1).getCode());
                customer.setLookReg(listOfRegType.get(arg1));
                ConstantData.CUSTOMER.setRegType(listOfRegType.get(arg1).getCode());
                ConstantData.CUSTOMER.setLookReg(listOfRegType.get(arg1));
                arg0.dismiss();


                // Example: picking the row with code C shows company type and hides city; picking
                // any other code hides company type and shows city again.
                if (customer.getRegType().equals("C") || ConstantData.CUSTOMER.getRegType().equals("C")) {
                    lyCompanyType.setVisibility(View.VISIBLE);
                    etcitylay.setVisibility(View.GONE);
                } else {
                    lyCompanyType.setVisibility(View.GONE);
                    etcitylay.setVisibility(View.VISIBLE);
                }
            }
        });

        categoryDialog.show();
    }

    private void showCompTypeDialog(View view) {
        selection = -1;

        // Unlike the other pickers this loop has no break, so if codes repeat, the last matching
        // row is the one checked.
        for (int i = 0; i < listOfCompType.size(); i++) {
            if (listOfCompType.get(i).getCode().equals(customer.getCompanyType())) {
                selection = i;

            }
        }

        AlertDialog.Builder categoryDialog = new AlertDialog.Builder(getActivity());
        categoryDialog.setTitle(getResources().getString(R.string.company_type));
        categoryDialog.setSingleChoiceItems(toArray(listOfCompType), selection, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                ((EditText) view).setText(listOfCompType.get(arg1).getDesc());
                customer.setCompanyType(listOfCompType.get(arg1).getCode());
                customer.setLookCompany(listOfCompType.get(arg1));
                ConstantData.CUSTOMER.setCompanyType(listOfCompType.get(arg1).getCode());
                ConstantData.CUSTOMER.setLookCompany(listOfCompType.get(arg1));
                arg0.dismiss();
            }
        });

        categoryDialog.show();

    }

    /**
     * Opens a custom dialog with a search bar over a filterable city list, instead of a plain
     * single-choice list.
     */
    private void showCityDialog() {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_search_radiobutton_filter);
        dialog.setCancelable(true);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        ListView lv = (ListView) dialog.findViewById(R.id.list_filter);
        MaterialSearchBar searchBar = (MaterialSearchBar) dialog.findViewById(R.id.searchBar);
        searchBar.setHint(getResources().getString(R.string.city));
        searchBar.setOnSearchActionListener(this);
        searchBar.setCardViewElevation(10);

        TextView et_filter_name = (TextView) dialog.findViewById(R.id.tv_filter_name);
        et_filter_name.setText(getResources().getString(R.string.select_city));
        // The adapter is given listOfCity and is filtered at once by the search bar's current
        // text.
        generalCityDialogAdapter.setData(listOfCity);
        lv.setAdapter(generalCityDialogAdapter);
        generalCityDialogAdapter.getFilter().filter(searchBar.getText());
        // Marks the customer's current city through the lookup's selected flag, stopping at the
        // first match.
        for (int i = 0; i < listOfCity.size(); i++) {
            if (listOfCity.get(i).getCode().equals(customer.getCity())) {
                listOfCity.get(i).selected = true;
                break;
            }
        }
        searchBar.addTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Each keystroke in the search bar refilters the adapter with the bar's full text.
                generalCityDialogAdapter.getFilter().filter(searchBar.getText());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                for (int i = 0; i < listOfCity.size(); i++) {
                    listOfCity.get(i).selected = true;
                    listOfCity.get(i).selected = false;
                }
                // arg2 is a position in the adapter's filtered list, so the city is read from
                // getFilterList, not listOfCity; for example, with the search narrowed to two
                // cities, arg2 = 1 is the second of those two, whatever its place in the full
                // list.
                spnCity.setText(generalCityDialogAdapter.getFilterList().get(arg2).getDesc());

                customer.setCity(generalCityDialogAdapter.getFilterList().get(arg2).getCode());
                customer.setLookCity(generalCityDialogAdapter.getFilterList().get(arg2));
                ConstantData.CUSTOMER.setCity(generalCityDialogAdapter.getFilterList().get(arg2).getCode());
                ConstantData.CUSTOMER.setLookCity(generalCityDialogAdapter.getFilterList().get(arg2));
                dialog.dismiss();

            }
        });

        dialog.show();

    }

    /**
     * Same pattern as the registration picker, storing the choice as ServiceKnown and LookWaie.
     */
    private void showWAIEKnowDialog(View view) {
        selection = -1;

        for (int i = 0; i < listOfWAIE.size(); i++) {
            if (listOfWAIE.get(i).getCode().equals(customer.getServiceKnown())) {
                selection = i;
                break;
            }
        }

        AlertDialog.Builder categoryDialog = new AlertDialog.Builder(getActivity());
        categoryDialog.setTitle(getResources().getString(R.string.waie_know));
        categoryDialog.setSingleChoiceItems(toArray(listOfWAIE), selection, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                ((EditText) view).setText(listOfWAIE.get(arg1).getDesc());
                customer.setServiceKnown(listOfWAIE.get(arg1).getCode());
                customer.setLookWaie(listOfWAIE.get(arg1));
                ConstantData.CUSTOMER.setServiceKnown(listOfWAIE.get(arg1).getCode());
                ConstantData.CUSTOMER.setLookWaie(listOfWAIE.get(arg1));
                arg0.dismiss();
            }
        });

        categoryDialog.show();
    }

    /**
     * Turns lookups into dialog labels by description, keeping list order so a dialog index is
     * also a list index.
     */
    public CharSequence[] toArray(List<Lookups> listValue) {
        CharSequence[] arr = new CharSequence[listValue.size()];
        for (int i = 0, l = arr.length; i < l; i++)
            arr[i] = String.valueOf(listValue.get(i).getDesc());
        return (arr);
    }

    /**
     * Binding annotations route taps on the four picker fields here; the tapped view is passed on
     * so the chosen description is written into that same field.
     */
    @OnClick({R.id.et_reg_type, R.id.et_comp_type, R.id.et_city, R.id.et_waie_know})
    @Optional
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.et_reg_type:
                showRegTypeDialog(view);
                break;
            case R.id.et_comp_type:
                showCompTypeDialog(view);
                break;
            case R.id.et_city:
                showCityDialog();
                break;
            case R.id.et_waie_know:
                showWAIEKnowDialog(view);
                break;
        }
    }

    /**
     * Appends to the existing lists without clearing them first, so only the first results per
     * loaded view are kept and later ones are ignored.
     */
    @Override
    public void onLoadedSuccess(List<Lookups> list) {
        if (listOfGeneral.size() > 0) return;
        listOfGeneral.addAll(list);
        for (Lookups lookups : listOfGeneral) {
            // Splits by type: COMPTYPE rows with code S in any case are left out of the company
            // picker, REGTYPE, KSACITY and ORIGIN each fill one list, and other types stay only in
            // listOfGeneral.
            if (lookups.getType().equals("COMPTYPE")) {
                if (!lookups.getCode().equalsIgnoreCase("S"))
                    listOfCompType.add(lookups);
            } else if (lookups.getType().equals("REGTYPE")) {
                listOfRegType.add(lookups);
            } else if (lookups.getType().equals("KSACITY")) {
                listOfCity.add(lookups);
            } else if (lookups.getType().equals("ORIGIN")) {
                listOfWAIE.add(lookups);
            }

        }
    }

    @Override
    public void onLoadedFailure(String message) {
        // Shows the presenter's error text in a warning dialog; the OK button has no listener and
        // only closes it.
        android.app.AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(getActivity());
        alertDialog.setTitle(getResources().getString(R.string.warning));
        alertDialog.setMessage(message);
        alertDialog.setPositiveButton(R.string.ok, null);
        alertDialog.show();
    }

    /**
     * Search bar callbacks with nothing to do; city filtering is driven by the text watcher
     * instead.
     */
    @Override
    public void onButtonClicked(int buttonCode) {

    }

    @Override
    public void onSearchStateChanged(boolean b) {

    }

    @Override
    public void onSearchConfirmed(CharSequence charSequence) {

    }

    @Override
    public void onStart() {
        super.onStart();
        // The check matters because onCreateView has already registered before the first onStart
        // runs, and EventBus rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the onStart registration, so a stopped fragment receives no events.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true)
    public void onCustomerEvent(CustomerEvent event) {
        // Afterwards both references point at the same carried-over customer.
        customer = event.getCustomer();
        ConstantData.CUSTOMER = event.getCustomer();
        // Removing the sticky event keeps later registrations, such as the one in onStart after a
        // stop, from overwriting new edits with the old customer.
        EventBus.getDefault().removeStickyEvent(event);

    }
}
