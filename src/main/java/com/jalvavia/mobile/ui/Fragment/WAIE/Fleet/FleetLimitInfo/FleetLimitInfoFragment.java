/*
 * Shows and edits the limit settings of one fleet vehicle: quota type, class and value, offline
 * activation and its limit, service PIN, tank number and weekly filling days. It can also
 * terminate the vehicle's service after the customer password is entered. A sticky FleetEvent
 * delivered on EventBus registration in onCreate may replace the customer and fleet. onCreateView
 * then copies that fleet into the working copy fleet2, and all edits go into fleet2. The update
 * button checks fleet2 and sends it through the presenter. The presenter's callbacks either copy
 * fleet2 back into fleet or, after a termination, return a result and close the host activity.
 * Quota lookups are fetched on the first tap of a quota field, cached, and split into type and
 * class lists before a picker dialog opens.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Fleet.FleetLimitInfo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.jalvavia.mobile.R;
import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.data.model.Fleet;
import com.jalvavia.mobile.data.model.Lookups;
import com.jalvavia.mobile.eventbus.WAIE.Fleet.FleetEvent;
import com.jalvavia.mobile.ui.Activity.WAIE.WaieMenu.WAIEMenuActivity;
import com.jalvavia.mobile.ui.Adapter.Fleet.FleetLookupsFilterAdapter;
import com.jalvavia.mobile.utility.ConstantData;
import com.jalvavia.mobile.utility.CustomToast;
import com.jalvavia.mobile.utility.Utils;
import com.mancj.materialsearchbar.MaterialSearchBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FleetLimitInfoFragment extends Fragment implements View.OnClickListener, IFleetLimitInfoFragmentContract.View, MaterialSearchBar.OnSearchActionListener {

    @BindView(R.id.btnTerminate)
    Button btTerminate;
    @BindView(R.id.btnUpdate)
    Button btUpdate;
    @BindView(R.id.edt_quota_types)
    EditText edtQuotaTypes;
    @BindView(R.id.edt_quota_class)
    EditText edtQuotaClass;
    @BindView(R.id.edt_quota_value)
    EditText edtQuotaValue;
    @BindView(R.id.edt_password)
    EditText edtPassword;
    @BindView(R.id.edt_activation_install_date)
    EditText edtActivationInstallDate;
    @BindView(R.id.check_monday)
    CheckBox checkMonday;
    @BindView(R.id.check_tuesday)
    CheckBox checkTuesday;
    @BindView(R.id.check_wednesday)
    CheckBox checkWednesday;
    @BindView(R.id.check_thursday)
    CheckBox checkThursday;
    @BindView(R.id.check_friday)
    CheckBox checkFriday;
    @BindView(R.id.check_saturday)
    CheckBox checkSaturday;
    @BindView(R.id.check_sunday)
    CheckBox checkSunday;
    @BindView(R.id.edt_activate_offline)
    EditText edtActivateOffline;
    @BindView(R.id.edt_offline_limit)
    EditText edtOfflineLimit;
    @BindView(R.id.edt_pin_password)
    EditText edt_pin_password;
    @BindView(R.id.rb_tank1)
    RadioButton rbTank1;
    @BindView(R.id.rb_tank2)
    RadioButton rbTank2;
    /**
     * Holds the tank radio buttons and is hidden for service type "C".
     */
    @BindView(R.id.ly5)
    LinearLayout tank_ly;

    View parentView;
    /**
     * Holds every lookup returned by the presenter, of both types. A non-zero size is how onClick
     * decides the lookups are already loaded and can skip asking again.
     */
    List<Lookups> listQuota;
    /**
     * Filled by transformArray with the QUOTYPE entries and handed to the shared adapter by
     * showQuotaTypesDialog.
     */
    List<Lookups> listQuotaTypes;
    /**
     * Filled by transformArray with the QUOCLASS entries and handed to the shared adapter by
     * showQuotaClassDialog.
     */
    List<Lookups> listQuotaClass;
    /**
     * Holds the yes and no strings in that order. showActivated relies on index 0 meaning yes and
     * index 1 meaning no.
     */
    List<String> listActivated;
    FleetFragmentLimitInfoPresenter mPresenter;
    FleetLimitInfoFragment mContext;
    /**
     * Working copy edited by the widgets and dialogs. It reaches fleet only through updateList,
     * after the presenter reports a successful update.
     */
    Fleet fleet2;
    /**
     * Remembers which picker to open once the lookups arrive: "QUOTYPE" or "QUOCLASS".
     * transformArray clears it after use.
     */
    String type = "";
    /**
     * Start from the values in ConstantData. The sticky onFleetEvent replaces both when it is
     * delivered.
     */
    Customer customer = ConstantData.CUSTOMER;
    private Fleet fleet = ConstantData.FLEET;
    /**
     * Set to 1 when a quota value is rejected, so the update handler shows the empty-value message
     * instead of the generic one, then reset to 0.
     */
    int updateMessage = 0;
    CustomToast toast = new CustomToast();

    /**
     * activated holds the trimmed offline flag read in addItem. fillingDays holds the
     * comma-separated day flags, and tankNo holds the stored tank number.
     */
    String activated, fillingDays = "", tankNo = "";
    /**
     * Termination confirmation dialog. It is kept in a field so the presenter callbacks for
     * response code 2 can dismiss it.
     */
    Dialog dialog;
    /**
     * One adapter shared by both lookup pickers. setData swaps in the class or type list each time
     * a picker opens.
     */
    FleetLookupsFilterAdapter fleetLookupsFilterAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.fragment_fleet_limit_info, container, false);

        // Must run before addItem, which writes into the bound views.
        ButterKnife.bind(this, parentView);

        mPresenter = new FleetFragmentLimitInfoPresenter(this);
        mContext = this;
        // fleet2 has to exist before addItem copies into it.
        fleet2 = new Fleet();
        fleetLookupsFilterAdapter = new FleetLookupsFilterAdapter(getActivity());


        // The lists must be created before addItem, because addItem appends the yes and no entries
        // to listActivated.
        bindWidget();
        addItem();


        // A vehicle with a complaint job id gets neither Terminate nor Update. Otherwise, only
        // status "N" hides Terminate.
        if (fleet.getComplaintJobId() != null) {
            btTerminate.setVisibility(View.GONE);
            btUpdate.setVisibility(View.GONE);
        } else {

            if (fleet.getServiceStatues().equals("N"))
                btTerminate.setVisibility(View.GONE);

        }

        if(fleet.getServiceType().equals("C"))
            tank_ly.setVisibility(View.GONE);

        return parentView;
    }


    /**
     * Creates the four empty lists. Despite its name it binds no widgets; addItem and
     * onLoadSuccessLooksUp append to the lists later.
     */
    private void bindWidget() {

        listQuota = new ArrayList<>();
        listQuotaTypes = new ArrayList<>();
        listQuotaClass = new ArrayList<>();
        listActivated = new ArrayList<>();
    }

    /**
     * Copies the fields of fleet one by one into fleet2, so edits never touch fleet until an
     * update succeeds. It then loads fleet2's values into the widgets and sets their enabled
     * states.
     */
    private void addItem() {
        fleet2.setTypeId(fleet.getTypeId());
        fleet2.setCustID(fleet.getCustID());
        fleet2.setCustPassword(fleet.getCustPassword());
        fleet2.setTypeCode(fleet.getTypeCode());
        fleet2.setTypeDesc(fleet.getTypeDesc());
        fleet2.setParentId(fleet.getParentId());
        fleet2.setDivision(fleet.getDivision());
        fleet2.setBranch(fleet.getBranch());
        fleet2.setDeptNo(fleet.getDeptNo());
        fleet2.setOperation(fleet.getOperation());
        fleet2.setPlate(fleet.getPlate());
        fleet2.setReforderId(fleet.getReforderId());
        fleet2.setTransferRequId(fleet.getTransferRequId());
        fleet2.setVehicleType(fleet.getVehicleType());
        fleet2.setFuelType(fleet.getFuelType());
        fleet2.setShow(fleet.getShow());
        fleet2.setPageNo(fleet.getPageNo());
        fleet2.setPlateNo(fleet.getPlateNo());
        fleet2.setBranchName(fleet.getBranchName());
        fleet2.setServiceStatues(fleet.getServiceStatues());
        fleet2.setSerialId(fleet.getSerialId());
        fleet2.setSerialCode(fleet.getSerialCode());
        fleet2.setTransferDate(fleet.getTransferDate());
        fleet2.setDeptNo(fleet.getDeptNo());
        fleet2.setUniqueField(fleet.getUniqueField());
        fleet2.setQuotaType(fleet.getQuotaType());
        fleet2.setQuotaClass(fleet.getQuotaClass());
        fleet2.setQuotaValue(fleet.getQuotaValue());
        fleet2.setIsOffLine(fleet.getIsOffLine());
        fleet2.setIsOffLineLimit(fleet.getIsOffLineLimit());
        fleet2.setPlateNo(fleet.getPlateNo());
        fleet2.setUniqueField(fleet.getUniqueField());
        fleet2.setServicePW(fleet.getServicePW());
        fleet2.setFillingDays(fleet.getFillingDays());
        fleet2.setTankNo(fleet.getTankNo());
        fleet2.setInsDate(fleet.getInsDate());
        fleet2.setStations(fleet.getStations());
        fleet2.setComplaintJobId(fleet.getComplaintJobId());
        fleet2.setPendingPlate(fleet.getPendingPlate());
        fleet2.setDriver(fleet.getDriver());
        fleet2.setServiceStatusName(fleet.getServiceStatusName());
        fleet2.setVehicleTypeName(fleet.getVehicleTypeName());
        fleet2.setFuelTypeName(fleet.getFuelTypeName());
        fleet2.setQuataTypeName(fleet.getQuataTypeName());
        fleet2.setQuataClassName(fleet.getQuataClassName());

        // A null driver or plate number becomes an empty string in the working copy.
        if (fleet2.getDriver() == null)
            fleet2.setDriver("");

        if (fleet2.getPlateNo() == null)
            fleet2.setPlateNo("");

        // The quota fields show the stored names. transformArray later replaces them with lookup
        // descriptions that match the stored codes.
        edtQuotaTypes.setText(fleet2.getQuataTypeName());

        edtQuotaValue.setText(fleet2.getQuotaValue());
        edtOfflineLimit.setText(fleet2.getIsOffLineLimit());
        edtQuotaClass.setText(fleet2.getQuataClassName());
        edtActivationInstallDate.setText(fleet2.getInsDate());

        tankNo = fleet2.getTankNo();
        fillingDays = fleet2.getFillingDays();
        edt_pin_password.setText(fleet2.getServicePW());
        activated = fleet2.getIsOffLine().trim();

        // Only "1" and "0" are recognised. Any other value leaves the offline text empty and the
        // limit field's enabled state as it was.
        if (activated.equals("1")) {
            edtActivateOffline.setText(getResources().getString(R.string.yes));
            edtOfflineLimit.setEnabled(true);
        } else if (activated.equals("0")) {
            edtActivateOffline.setText(getResources().getString(R.string.no));
            edtOfflineLimit.setEnabled(false);
            // With offline use off, the limit field is disabled and shows "0". This value is then
            // sent on update, because the update handler copies the field's text.
            edtOfflineLimit.setText("0");
        }


        // An UNLIMITED quota type has no value to edit, so the value field is disabled.
        if (edtQuotaTypes.getText().toString().equals("UNLIMITED"))
            edtQuotaValue.setEnabled(false);


        if (tankNo != null) {
            if (fleet2.getPlateNo() == null)
                rbTank2.setEnabled(false);

            // Only "1" or "2" checks a radio button. Any other tank value leaves both unchecked.
            if (tankNo.equals("1"))
                rbTank1.setChecked(true);
            else if (tankNo.equals("2"))
                rbTank2.setChecked(true);
        }

        // Filling days are stored as comma-separated flags, Monday through Sunday
        if (fillingDays != null) {
            // Indexes 0 to 6 are read without a length check, so the string needs at least seven
            // entries. For example, "1,0,1,0,0,1,1" checks Monday, Wednesday, Saturday and Sunday.
            // Boxes are only ever checked here, never unchecked.
            String[] stringArray = fillingDays.split(",");
            if (stringArray[0].equals("1"))
                checkMonday.setChecked(true);
            if (stringArray[1].equals("1"))
                checkTuesday.setChecked(true);
            if (stringArray[2].equals("1"))
                checkWednesday.setChecked(true);
            if (stringArray[3].equals("1"))
                checkThursday.setChecked(true);
            if (stringArray[4].equals("1"))
                checkFriday.setChecked(true);
            if (stringArray[5].equals("1"))
                checkSaturday.setChecked(true);
            if (stringArray[6].equals("1"))
                checkSunday.setChecked(true);
        }
        // The order yes then no must match the index mapping in showActivated.
        listActivated.add(getResources().getString(R.string.yes));
        listActivated.add(getResources().getString(R.string.no));
    }

    @OnClick({R.id.edt_quota_types, R.id.edt_activate_offline, R.id.edt_quota_class, R.id.btnUpdate, R.id.btnTerminate})
    @Optional
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.edt_quota_types:
                if (Utils.isNetworkAvailable(getActivity())) {
                    // The first tap stores which picker is wanted and requests both lookup groups
                    // at once, passing 4 and 0. onLoadSuccessLooksUp accepts only response code 0
                    // and then calls transformArray, which opens the stored picker.
                    if (listQuota.size() > 0)
                        showQuotaTypesDialog();
                    else {
                        type = "QUOTYPE";
                        mPresenter.prepareLooksUp("QUOTYPE,QUOCLASS", 4, 0);
                    }

                } else {
                    // Without a network connection no picker opens, even when the lookups are
                    // already cached.
                    CustomToast.toastIconErrorOptional(getActivity(), getResources().getString(R.string.connection_error));
                }

                break;
            case R.id.edt_quota_class:

                if (Utils.isNetworkAvailable(getActivity())) {
                    // Same flow as the quota type field. Both fields share the single cached
                    // listQuota, so whichever is tapped first loads the lookups for both.
                    if (listQuota.size() > 0)
                        showQuotaClassDialog();
                    else {
                        type = "QUOCLASS";
                        mPresenter.prepareLooksUp("QUOTYPE,QUOCLASS", 4, 0);
                    }

                } else {
                    CustomToast.toastIconErrorOptional(getActivity(), getResources().getString(R.string.connection_error));
                }

                break;
            case R.id.edt_activate_offline:

                showActivated();

                break;

            case R.id.btnTerminate:
                // Without page authorization nothing happens. With it, statuses other than "N"
                // with no complaint job open the confirmation, and every other case shows the
                // not_terminate toast.
                if (customer.checkPageAuthorize("FLEET")) {
                    if (!fleet2.getServiceStatues().equals("N")) {
                        if (fleet2.getComplaintJobId() == null) {
                            terminateDialog();
                        } else {
                            toast.toastIconMessage(getContext(), getResources().getString(R.string.not_terminate));
                        }
                    } else {
                        toast.toastIconMessage(getContext(), getResources().getString(R.string.not_terminate));
                    }
                }
                break;

            case R.id.btnUpdate:

                if (Utils.isNetworkAvailable(getActivity())) {
                    if (customer.checkButtonAuthorize(getContext(), "FLEET", view)) {
                        // Runs first so the tank number and filling days are in fleet2 before it
                        // is sent.
                        isControl();

                        // The PIN and the offline limit are copied from their fields whatever the
                        // service status.
                        fleet2.setServicePW(edt_pin_password.getText().toString());
                        fleet2.setIsOffLineLimit(edtOfflineLimit.getText().toString());


                        int isAllowed = 0;

                        if (fleet2.getServiceStatues().equals("A") || fleet2.getServiceStatues().equals("N")) {
                            // An UNLIMITED quota accepts any value text; the type picker sets it
                            // to "0". Otherwise the values "", "0" and "0.0" are rejected by exact
                            // string comparison. For example, "150" passes, and "0.00" also passes
                            // because it matches none of them.
                            if (edtQuotaTypes.getText().toString().equals("UNLIMITED")) {
                                isAllowed = 1;
                                fleet2.setQuotaValue(edtQuotaValue.getText().toString());
                            } else {
                                fleet2.setQuotaValue(edtQuotaValue.getText().toString());
                                if (fleet2.getQuotaValue().equals(null) || fleet2.getQuotaValue().equals("") || fleet2.getQuotaValue().equals("0") || fleet2.getQuotaValue().equals("0.0")) {
                                    isAllowed = 0;
                                    updateMessage = 1;
                                } else
                                    isAllowed = 1;

                            }
                        } else if (fleet2.getServiceStatues().equals("I")) {

                            if (fleet2.getComplaintJobId() == null) {

                                if (edtQuotaTypes.getText().toString().equals("UNLIMITED")) {
                                    isAllowed = 1;
                                    fleet2.setQuotaValue(edtQuotaValue.getText().toString());
                                } else {
                                    fleet2.setQuotaValue(edtQuotaValue.getText().toString());
                                    if (fleet2.getQuotaValue().equals(null) || fleet2.getQuotaValue().equals("") || fleet2.getQuotaValue().equals("0") || fleet2.getQuotaValue().equals("0.0")) {
                                        isAllowed = 0;
                                        updateMessage = 1;
                                    } else
                                        isAllowed = 1;
                                }
                            }
                        }

                        // The success callback for response code 1 copies fleet2 back into fleet.
                        if (isAllowed == 1)
                            mPresenter.prepareUpdate(customer, fleet2, 1, 1);
                        else if (isAllowed == 0) {
                            if (updateMessage == 1) {
                                toast.toastIconMessage(getContext(), getResources().getString(R.string.quata_value_empty));
                                updateMessage = 0;
                            } else
                                toast.toastIconMessage(getContext(), getResources().getString(R.string.not_update));
                        }
                    }
                } else {
                    CustomToast.toastIconErrorOptional(getActivity(), getResources().getString(R.string.connection_error));
                }
                break;

        }
    }

    /**
     * Walks every cached lookup and appends it to the class or type list by its type, ignoring
     * other types. Where a lookup's code equals fleet2's current code, the field text becomes the
     * lookup description. For the quota type, the value field is also enabled or disabled by
     * whether that description is UNLIMITED. It ends by opening the picker requested in onClick
     * and clearing the request.
     */
    private void transformArray() {
        Lookups lookups;
        for (int i = 0; i < listQuota.size(); i++) {
            lookups = listQuota.get(i);

            // String.valueOf turns a null type into the text "null", which matches neither branch.
            if (String.valueOf(lookups.getType()).equals("QUOCLASS")) {
                listQuotaClass.add(lookups);
                if (listQuota.get(i).getCode().equals(fleet2.getQuotaClass())) {
                    edtQuotaClass.setText(listQuota.get(i).getDesc());
                    fleet2.setQuotaClass(listQuota.get(i).getCode());
                }

            } else if (String.valueOf(lookups.getType()).equals("QUOTYPE")) {
                listQuotaTypes.add(lookups);
                if (listQuota.get(i).getCode().equals(fleet2.getQuotaType())) {
                    edtQuotaTypes.setText(listQuota.get(i).getDesc());
                    fleet2.setQuotaType(listQuota.get(i).getCode());

                    if (listQuota.get(i).getDesc().equals("UNLIMITED"))
                        edtQuotaValue.setEnabled(false);
                    else
                        edtQuotaValue.setEnabled(true);
                }
            }
        }

        // When type is empty, the lookups are only sorted and no dialog opens.
        if (type.equals("QUOCLASS"))
            showQuotaClassDialog();
        else if (type.equals("QUOTYPE"))
            showQuotaTypesDialog();

        type = "";
    }


    /**
     * Maps each lookup to its description. A null description becomes the text "null".
     */
    public CharSequence[] toArrayQuota(List<Lookups> lookups) {
        String[] temp = new String[lookups.size()];

        for (int i = 0, len = lookups.size(); i < len; i++) {
            temp[i] = String.valueOf(lookups.get(i).getDesc());
        }
        return temp;
    }

    /**
     * Converts the yes and no list into the array that AlertDialog's single-choice list needs.
     */
    public CharSequence[] toArrayString(List<String> strings) {
        String[] temp = new String[strings.size()];

        for (int i = 0, len = strings.size(); i < len; i++) {
            temp[i] = String.valueOf(strings.get(i));
        }
        return temp;
    }

    /**
     * Builds a searchable picker over listQuotaClass using the shared adapter. It marks the class
     * currently in fleet2 as selected and lets typing in the search bar filter the list. A tap
     * writes the chosen code and description into fleet2 and the field.
     */
    private void showQuotaClassDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_search_radiobutton_filter);
        dialog.setCancelable(true);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        final ListView listView = dialog.findViewById(R.id.list_filter);
        final TextView tvFilterName = dialog.findViewById(R.id.tv_filter_name);
        final MaterialSearchBar searchBar = dialog.findViewById(R.id.searchBar);
        tvFilterName.setText(getResources().getString(R.string.quata_class));
        searchBar.setHint(getResources().getString(R.string.quata_class));
        fleetLookupsFilterAdapter.setData(listQuotaClass);
        listView.setAdapter(fleetLookupsFilterAdapter);
        // Applies the search bar's current text as the starting filter.
        fleetLookupsFilterAdapter.getFilter().filter(searchBar.getText());
        searchBar.setOnSearchActionListener(this);
        searchBar.setCardViewElevation(10);


        // Marks only the first entry whose code equals fleet2's quota class.
        for (int i = 0; i < fleetLookupsFilterAdapter.getFilterList().size(); i++) {
            if (fleetLookupsFilterAdapter.getFilterList().get(i).getCode().equals(fleet2.getQuotaClass())) {
                fleetLookupsFilterAdapter.getFilterList().get(i).selected = true;
                break;
            }
        }

        searchBar.addTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters again on every keystroke. The MaterialSearchBar action callbacks at the
                // end of the class are empty, so this watcher does all the filtering.
                fleetLookupsFilterAdapter.getFilter().filter(searchBar.getText());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                // The position refers to the filtered list. Every entry sharing the tapped entry's
                // code is applied, so with duplicate codes the last matching description wins.
                dialog.cancel();
                for (int i = 0; i < fleetLookupsFilterAdapter.getFilterList().size(); i++) {
                    if (fleetLookupsFilterAdapter.getFilterList().get(i).getCode().equals(fleetLookupsFilterAdapter.getFilterList().get(position).getCode())) {
                        edtQuotaClass.setText(fleetLookupsFilterAdapter.getFilterList().get(i).getDesc());
                        fleet2.setQuotaClass(fleetLookupsFilterAdapter.getFilterList().get(i).getCode());
                        fleet2.setQuataClassName(fleetLookupsFilterAdapter.getFilterList().get(i).getDesc());
                    }

                }

                // Clears the selection marks after a pick so the next opening marks only the
                // current code. Cancelling the dialog without a pick skips this.
                for (int i = 0; i < listQuotaClass.size(); i++) {
                    listQuotaClass.get(i).selected = false;
                }

            }
        });

        dialog.show();

    }

    /**
     * Works like showQuotaClassDialog over listQuotaTypes, and also keeps the quota value field
     * consistent with the chosen type.
     */
    private void showQuotaTypesDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_search_radiobutton_filter);
        dialog.setCancelable(true);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        final ListView listView = dialog.findViewById(R.id.list_filter);
        final TextView tvFilterName = dialog.findViewById(R.id.tv_filter_name);
        final MaterialSearchBar searchBar = dialog.findViewById(R.id.searchBar);
        tvFilterName.setText(getResources().getString(R.string.quata_type));
        searchBar.setHint(getResources().getString(R.string.quata_type));
        fleetLookupsFilterAdapter.setData(listQuotaTypes);
        listView.setAdapter(fleetLookupsFilterAdapter);
        fleetLookupsFilterAdapter.getFilter().filter(searchBar.getText());
        searchBar.setOnSearchActionListener(this);
        searchBar.setCardViewElevation(10);

        for (int i = 0; i < fleetLookupsFilterAdapter.getFilterList().size(); i++) {
            if (fleetLookupsFilterAdapter.getFilterList().get(i).getCode().equals(fleet2.getQuotaType())) {
                fleetLookupsFilterAdapter.getFilterList().get(i).selected = true;
                break;
            }
        }

        searchBar.addTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                fleetLookupsFilterAdapter.getFilter().filter(searchBar.getText());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                dialog.cancel();

                for (int i = 0; i < fleetLookupsFilterAdapter.getFilterList().size(); i++) {
                    if (fleetLookupsFilterAdapter.getFilterList().get(i).getCode().equals(fleetLookupsFilterAdapter.getFilterList().get(position).getCode())) {
                        edtQuotaTypes.setText(fleetLookupsFilterAdapter.getFilterList().get(i).getDesc());
                        fleet2.setQuotaType(fleetLookupsFilterAdapter.getFilterList().get(i).getCode());
                        fleet2.setQuataTypeName(fleetLookupsFilterAdapter.getFilterList().get(i).getDesc());


                        // Picking UNLIMITED disables the value field and sets it to "0". Any other
                        // type enables the field and keeps its current text.
                        if (fleetLookupsFilterAdapter.getFilterList().get(i).getDesc().equals("UNLIMITED")) {
                            edtQuotaValue.setEnabled(false);
                            edtQuotaValue.setText("0");
                        } else
                            edtQuotaValue.setEnabled(true);
                    }
                }

                for (int i = 0; i < listQuotaTypes.size(); i++) {
                    listQuotaTypes.get(i).selected = false;
                }

            }
        });

        dialog.show();

    }

    /**
     * Opens a single-choice yes/no dialog preselected from fleet2's offline flag: "1" selects
     * index 0 (yes), "0" selects index 1 (no), and anything else selects nothing. A choice writes
     * "1" or "0" into fleet2 and sets the limit field's state to match.
     */
    private void showActivated() {

        int counter = -1;
        if (fleet2.getIsOffLine().trim().equals("1"))
            counter = 0;
        else if (fleet2.getIsOffLine().trim().equals("0"))
            counter = 1;


        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getResources().getString(R.string.activate_offline));
        builder.setSingleChoiceItems(toArrayString(listActivated), counter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                edtActivateOffline.setText(listActivated.get(which));

                // The choice is matched against the localised yes and no strings, the same ones
                // addItem put into listActivated.
                if (listActivated.get(which).equals(getResources().getString(R.string.yes))) {
                    fleet2.setIsOffLine("1");
                    edtOfflineLimit.setEnabled(true);
                } else if (listActivated.get(which).equals(getResources().getString(R.string.no))) {
                    fleet2.setIsOffLine("0");
                    edtOfflineLimit.setEnabled(false);
                    // Turning offline off disables the limit field and resets it to "0".
                    edtOfflineLimit.setText("0");
                }

                dialogInterface.dismiss();
            }
        });
        builder.show();


    }


    // Copies the tank choice and the Monday..Sunday filling day flags into fleet2
    private void isControl() {
        // Reset first so that pressing Update again does not append to the previous string.
        fillingDays = "";
        // When neither radio button is checked, fleet2 keeps the tank number copied in addItem.
        if (rbTank1.isChecked())
            fleet2.setTankNo("1");
        else if (rbTank2.isChecked())
            fleet2.setTankNo("2");


        // Each day adds one flag in Monday-to-Sunday order. For example, with only Monday and
        // Friday checked the result is "1,0,0,0,1,0,0", the same format addItem splits.
        if (checkMonday.isChecked()) {
            fillingDays += "1,";
        } else {
            fillingDays += "0,";
        }

        if (checkTuesday.isChecked()) {
            fillingDays += "1,";

        } else {
            fillingDays += "0,";
        }

        if (checkWednesday.isChecked()) {
            fillingDays += "1,";
        } else {
            fillingDays += "0,";
        }

        if (checkThursday.isChecked()) {
            fillingDays += "1,";
        } else {
            fillingDays += "0,";
        }
        if (checkFriday.isChecked()) {
            fillingDays += "1,";
        } else {
            fillingDays += "0,";
        }

        if (checkSaturday.isChecked()) {
            fillingDays += "1,";
        } else {
            fillingDays += "0,";
        }
        if (checkSunday.isChecked()) {
            // Sunday is the last flag, so it gets no trailing comma.
            fillingDays += "1";
        } else {
            fillingDays += "0";
        }

        fleet2.setFillingDays(fillingDays);

    }


    /**
     * Copies fleet2 back into fleet after a successful update, so anything holding that same Fleet
     * object sees the new values. Fields this screen never edits, such as typeId, typeCode, plate,
     * branchName and pageNo, are not copied back.
     */
    private void updateList() {
        fleet.setCustID(fleet2.getCustID());
        fleet.setCustPassword(fleet2.getCustPassword());

        fleet.setSerialId(fleet2.getSerialId());
        fleet.setSerialCode(fleet2.getSerialCode());
        fleet.setServiceStatues(fleet2.getServiceStatues());
        fleet.setTransferDate(fleet2.getTransferDate());
        fleet.setVehicleType(fleet2.getVehicleType());
        fleet.setPlateNo(fleet2.getPlateNo());
        fleet.setUniqueField(fleet2.getUniqueField());
        fleet.setDriver(fleet2.getDriver());
        fleet.setFuelType(fleet2.getFuelType());
        fleet.setDivision(fleet2.getDivision());
        fleet.setBranch(fleet2.getBranch());
        fleet.setDeptNo(fleet2.getDeptNo());
        fleet.setFuelType(fleet2.getFuelType());
        fleet.setOperation(fleet2.getOperation());


        fleet.setQuotaType(fleet2.getQuotaType());
        fleet.setQuotaClass(fleet2.getQuotaClass());
        fleet.setQuotaValue(fleet2.getQuotaValue());
        fleet.setIsOffLine(fleet2.getIsOffLine());
        fleet.setIsOffLineLimit(fleet2.getIsOffLineLimit());
        fleet.setServicePW(fleet2.getServicePW());
        fleet.setFillingDays(fleet2.getFillingDays());
        fleet.setTankNo(fleet2.getTankNo());
        fleet.setComplaintJobId(fleet2.getComplaintJobId());
        fleet.setPendingPlate(fleet2.getPendingPlate());
        fleet.setInsDate(fleet2.getInsDate());
        fleet.setStations(fleet2.getStations());
        fleet.setServiceStatusName(fleet2.getServiceStatusName());
        fleet.setVehicleTypeName(fleet2.getVehicleTypeName());
        fleet.setFuelTypeName(fleet2.getFuelTypeName());
        fleet.setQuataTypeName(fleet2.getQuataTypeName());
        fleet.setQuataClassName(fleet2.getQuataClassName());
    }


    /**
     * Termination is a two-step confirmation. A warning alert comes first, and its OK opens a
     * custom dialog asking for the customer password. A trimmed entry equal to fleet2's customer
     * password, with button authorization, calls prepareTerminate with the serial id, 16 and 2.
     * The callbacks for response code 2 then dismiss the dialog.
     */
    private void terminateDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.terminatee);
        builder.setMessage(R.string.warning_terminate);
        builder.setNegativeButton(R.string.cancel, null);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int id) {


                // Stored in the field rather than a local so that onLoadedSuccess and
                // onLoadedFailure can close it.
                dialog = new Dialog(getActivity());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_terminate_confirmation);
                dialog.setCancelable(true);
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                layoutParams.copyFrom(dialog.getWindow().getAttributes());
                layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

                // This local EditText is looked up in the confirmation dialog and shadows the
                // bound edtPassword field of the fragment.
                final EditText edtPassword = dialog.findViewById(R.id.edt_password);

                dialog.findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });


                dialog.findViewById(R.id.btnTerminate).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        if (Utils.isNetworkAvailable(getActivity())) {
                            // A wrong password only shows a toast and leaves the dialog open for
                            // another try.
                            if (edtPassword.getText().toString().trim().equals(fleet2.getCustPassword())) {
                                if (customer.checkButtonAuthorize(getContext(), "FLEET", view))
                                    mPresenter.prepareTerminate(customer, fleet2.getSerialId(), 16, 2);
                            } else
                                toast.toastIconMessage(getActivity(), getResources().getString(R.string.password_confirm_message));
                        } else {
                            CustomToast.toastIconErrorOptional(getActivity(), getResources().getString(R.string.connection_error));
                        }

                    }

                });


                dialog.show();
                // Applied after show so the WRAP_CONTENT width and height take effect on the
                // dialog's window.
                dialog.getWindow().setAttributes(layoutParams);

            }
        });

        builder.show();

    }

    /**
     * Response code 1 ends an update: it shows the confirmation toast and copies fleet2 into
     * fleet. Response code 2 ends a termination: it closes the password dialog and returns
     * RESULT_OK with servicestatus "T" to whoever started the host activity, then finishes it.
     * Other codes are ignored.
     */
    @Override
    public void onLoadedSuccess(int responseCode) {
        if (responseCode == 1) {
            CustomToast.toastIconSuccessOptional(getContext(), getResources().getString(R.string.limit_info_message));
            updateList();
        } else if (responseCode == 2) {
            CustomToast.toastIconSuccessOptional(getContext(), getResources().getString(R.string.terminate_message));
            dialog.dismiss();
            Intent returnIntent = new Intent(getContext(), WAIEMenuActivity.class);
            returnIntent.putExtra("servicestatus", "T");
            getActivity().setResult(Activity.RESULT_OK, returnIntent);
            getActivity().finish();
        }

    }

    /**
     * For a failed termination, closes the password dialog if it is still showing. Every failure,
     * whatever its code, then shows the message in a warning alert with a single OK button.
     */
    @Override
    public void onLoadedFailure(String message, int responseCode) {
        if (responseCode == 2)
            if (dialog.isShowing())
                dialog.dismiss();

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getResources().getString(R.string.warning));
        builder.setMessage(message);
        builder.setPositiveButton(R.string.ok, null);
        builder.show();
    }

    /**
     * Only response code 0 is used. The lookups are appended to the cache, and an empty result
     * leaves the cache empty, so the next tap on a quota field asks the presenter again.
     */
    @Override
    public void onLoadSuccessLooksUp(List<Lookups> list, int responseCode) {
        if (responseCode == 0) {
            listQuota.addAll(list);

            if (listQuota.size() > 0)
                transformArray();
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here, before onCreateView, lets a sticky FleetEvent replace customer and
        // fleet before addItem reads them. The unregister in onDestroy pairs with this call.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    /**
     * Replaces customer and fleet. An event arriving after the view is built does not refresh
     * fleet2 or the widgets, which keep the earlier copy.
     */
    @Subscribe(sticky = true)
    public void onFleetEvent(FleetEvent fleetEvent) {
        customer = fleetEvent.getCustomer();
        fleet = fleetEvent.getFleet();
    }

    /**
     * The search bar action callbacks do nothing. Filtering is driven by the text watchers set up
     * in the two picker dialogs.
     */
    @Override
    public void onButtonClicked(int buttonCode) {

    }

    @Override
    public void onSearchStateChanged(boolean enabled) {

    }

    @Override
    public void onSearchConfirmed(CharSequence text) {

    }

}
