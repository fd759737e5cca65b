/*
 * Collects filter choices for a customer fuel-consumption report and passes them to
 * FuelConsumptionByCustomerPresenter when the submit button is tapped. The plate, driver,
 * division, branch, department, station, product and vehicle-type lists start empty and are
 * fetched through the presenter on their first tap. The presenter's onLoadedSuccess callbacks fill
 * the list and then open the matching picker dialog; later taps open the dialog straight from the
 * cached list. Selection is held in boolean flags on the model objects and mirrored by chips in
 * one ChipsInput per filter, whose listeners keep those flags and per-filter chip counters in
 * step. On submit, callWebServices joins the flagged items into comma-separated strings, and the
 * customer sent is the last one delivered by a sticky CustomerEvent, or ConstantData.CUSTOMER if
 * none arrived.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.Reports.FuelConsumptionByCustomer;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.jalvavia.mobile.R;
import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.data.model.Fleet;
import com.jalvavia.mobile.data.model.Lookups;
import com.jalvavia.mobile.data.model.Station;
import com.jalvavia.mobile.eventbus.CustomerEvent;
import com.jalvavia.mobile.ui.Adapter.Reports.ReportsFleetDBOFilterAdapter;
import com.jalvavia.mobile.ui.Adapter.Reports.ReportsFleetDriverFilterAdapter;
import com.jalvavia.mobile.ui.Adapter.Reports.ReportsFleetPlateFilterAdapter;
import com.jalvavia.mobile.ui.Adapter.Reports.ReportsLookupsFilterAdapter;
import com.jalvavia.mobile.ui.Adapter.Reports.ReportsStationFilterAdapter;
import com.jalvavia.mobile.utility.ConstantData;
import com.jalvavia.mobile.utility.CustomToast;
import com.jalvavia.mobile.utility.Utils;
import com.mancj.materialsearchbar.MaterialSearchBar;
import com.pchmn.materialchips.ChipsInput;
import com.pchmn.materialchips.model.ChipInterface;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Serves as the view side of IFuelComsumptionByCustomerContract: it holds all filter state and
 * receives the presenter's results through the onLoaded callbacks. It is also its own
 * OnClickListener, and ButterKnife routes every filter field and both buttons to the single
 * onClick below.
 */
public class FuelConsumptionByCustomerActivity extends AppCompatActivity implements View.OnClickListener, IFuelComsumptionByCustomerContract.View {

    /**
     * These views are injected by ButterKnife.bind in onCreate, so they are null until that call;
     * chipOperations and every dialog rely on it having already run.
     */
    @BindView(R.id.edt_period)
    EditText edtPeriod;
    /**
     * Read only on submit, where callWebServices turns its checked state into groupByPlate.
     */
    @BindView(R.id.check_group_by_plate)
    CheckBox checkGroupByPlate;
    @BindView(R.id.edt_connection_status)
    EditText edtConnectionStatus;
    @BindView(R.id.chip_plate)
    ChipsInput chipsPlate;
    @BindView(R.id.chip_division)
    ChipsInput chipsDivision;
    @BindView(R.id.chip_branch)
    ChipsInput chipsBranch;
    @BindView(R.id.chip_department)
    ChipsInput chipsDepartment;
    @BindView(R.id.chip_driver)
    ChipsInput chipsDriver;
    @BindView(R.id.chip_station)
    ChipsInput chipsStation;
    @BindView(R.id.chip_product)
    ChipsInput chipsProduct;
    @BindView(R.id.chip_service)
    ChipsInput chipsService;
    @BindView(R.id.chip_vehicle_type)
    ChipsInput chipsVehicleType;
    /**
     * Created in onCreate with this activity as its view; every fetch and the final report request
     * go through it.
     */
    FuelConsumptionByCustomerPresenter mPresenter;
    /**
     * Starts as the shared ConstantData customer and is replaced by onFuelConsumptionEvent; each
     * presenter request sends whatever value this field holds at the moment of the call.
     */
    Customer customer = ConstantData.CUSTOMER;
    /**
     * Used only for the success message in onLoadedSuccess; the offline error in onClick uses the
     * static CustomToast method instead.
     */
    CustomToast toast = new CustomToast();
    /**
     * Sent as Y or N. callWebServices rewrites it from checkGroupByPlate on every submit, so the
     * initial value matters only until the first submit.
     */
    String groupByPlate = "N";
    /**
     * Connection filter code sent to the presenter: 2 for both, 0 for online and 1 for offline,
     * per the mapping in showConnectionStatusDialog. The default 2 matches the both label that
     * onCreate writes into edtConnectionStatus.
     */
    String connectionStatus = "2";

    /**
     * Master option lists. Each stays empty until its first fetch, and that emptiness is what
     * onClick checks to decide between fetching and opening the dialog. The selected flag on each
     * element (stationIsChecked for stations) is what callWebServices reads on submit.
     */
    List<Fleet> listPlate;
    List<Fleet> listDivision;
    List<Fleet> listBranch;
    List<Fleet> listDepartment;
    List<Fleet> listDriver;
    /**
     * Holds the three display labels both, online and offline in that order;
     * showConnectionStatusDialog depends on that order when it maps codes to row positions.
     */
    List<String> listConnectionStatus;
    List<Station> listStation;
    List<Lookups> listProduct;
    List<Lookups> listVehicleType;
    /**
     * Filled in onCreate with two fixed entries, tag then card, and never fetched from the
     * presenter.
     */
    List<Fleet> listService;

    /**
     * Comma-joined keys rebuilt by callWebServices on each submit and passed straight to
     * prepareFuelConsumptionReport; an empty string means nothing is chosen for that filter.
     */
    String selectedPlate;
    String selectedDivision;
    String selectedBranch;
    String selectedDepartment;
    String selectedDriver;
    String selectedStation;
    String selectedProduct;
    String selectedService;
    String selectedVehicleType;
    /**
     * Records whether the plate or the driver field triggered preparePlate. Both fields fetch
     * through the same call and land in the type 0 branch of onLoadedSuccessFleet, which uses this
     * value to pick the dialog to open.
     */
    String plateDriver;
    /**
     * Plays the same role for lookups: records whether product (FUELTYPE) or vehicle type
     * (VEHTYPE) triggered the shared lookup fetch, so onLoadedSuccessLooksUp knows which dialog to
     * open.
     */
    String type;

    /**
     * Adapters are created once and reused. The DBO adapter serves division, branch and
     * department, and the lookups adapter serves product and vehicle type, so each dialog
     * re-points its adapter with setData before attaching it.
     */
    ReportsFleetPlateFilterAdapter reportsFleetPlateFilterAdapter;
    ReportsLookupsFilterAdapter reportsLookupsFilterAdapter;
    ReportsFleetDBOFilterAdapter reportsFleetDBOFilterAdapter;
    ReportsStationFilterAdapter reportsStationFilterAdapter;
    ReportsFleetDriverFilterAdapter reportsFleetDriverFilterAdapter;


    /**
     * Starts both dispatch fields as empty strings so the equals checks in onLoadedSuccessFleet
     * and onLoadedSuccessLooksUp always have a non-null value. When neither field has been set,
     * those checks simply open no dialog.
     */
    public FuelConsumptionByCustomerActivity() {
        this.type="";
        this.plateDriver="";
    }

    /**
     * Current chip count per filter, written only by the ChipsInput listeners in chipOperations.
     * Each dialog's OK handler reads its counter and hides the chip group when it is 0.
     */
    int plateSize = 0;
    int divisionSize = 0;
    int branchSize = 0;
    int departmentSize = 0;
    int stationSize = 0;
    int driverSize = 0;
    int productSize = 0;
    int serviceSize = 0;
    int vehicleTypeSize = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come after setContentView and before chipOperations, because chipOperations
        // attaches listeners to the injected ChipsInput views.
        setContentView(R.layout.activity_fuel_consumption_by_customer);
        ButterKnife.bind(this);
        mPresenter = new FuelConsumptionByCustomerPresenter(this);
        // Lists are allocated here, ahead of the listConnectionStatus and listService adds below;
        // swapping the order would call add on null lists.
        bindWidget();
        reportsFleetPlateFilterAdapter = new ReportsFleetPlateFilterAdapter(this);
        reportsLookupsFilterAdapter = new ReportsLookupsFilterAdapter(this);
        reportsFleetDBOFilterAdapter = new ReportsFleetDBOFilterAdapter(this);
        reportsStationFilterAdapter = new ReportsStationFilterAdapter(this);
        reportsFleetDriverFilterAdapter = new ReportsFleetDriverFilterAdapter(this);
        // Chip listeners are attached before any dialog can add chips, so every added or removed
        // chip updates the size counters and master-list flags from the start.
        chipOperations();
        Date date = new Date();
        // The initial period is today in zero-padded dd/MM/yyyy form. datePicker later writes
        // d/M/yyyy without padding, so the text sent on submit can take either form.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        edtPeriod.setText(dateFormat.format(date));
        // Order matters: index 0 is both, 1 is online and 2 is offline, matching the positions
        // that showConnectionStatusDialog derives from the stored code.
        listConnectionStatus.add(getResources().getString(R.string.both));
        listConnectionStatus.add(getResources().getString(R.string.online));
        listConnectionStatus.add(getResources().getString(R.string.offline));
        // Shows both so the field agrees with the connectionStatus default of 2.
        edtConnectionStatus.setText(getResources().getString(R.string.both));
        // Builds the fixed service options with tag at index 0 and card at index 1. Only
        // serviceType is set on these Fleet entries, and callWebServices later maps those labels
        // to T and C.
        for (int i = 0; i < 2; i++) {
            if (i == 0) {
                Fleet fleet = new Fleet();
                fleet.setServiceType(getResources().getString(R.string.tag));
                listService.add(fleet);
            } else {
                Fleet fleet = new Fleet();
                fleet.setServiceType(getResources().getString(R.string.cardd));
                listService.add(fleet);
            }
        }
    }

    /**
     * Allocates every option list. It must run before anything reads from or adds to them, and
     * because it replaces the lists, calling it again would discard all loaded options and
     * selections.
     */
    private void bindWidget() {
        listPlate = new ArrayList<>();
        listDriver = new ArrayList<>();
        listBranch = new ArrayList<>();
        listDivision = new ArrayList<>();
        listStation = new ArrayList<>();
        listProduct = new ArrayList<>();
        listService = new ArrayList<>();
        listDepartment = new ArrayList<>();
        listVehicleType = new ArrayList<>();
        listConnectionStatus = new ArrayList<>();
    }

    /**
     * Builds the report request from current state. Each filter's flagged items become one
     * comma-joined string of keys, and all of them go to prepareFuelConsumptionReport in a single
     * call. For example, with plates A, B and C loaded and A and C flagged, selectedPlate becomes
     * A,C.
     */
    private void callWebServices() {
        if (checkGroupByPlate.isChecked()) {
            groupByPlate = "Y";
        } else {
            groupByPlate = "N";
        }
        // Reset before joining so a second submit starts from empty strings instead of appending
        // to the previous request's values.
        selectedDivision = "";
        selectedBranch = "";
        selectedDepartment = "";
        selectedDriver = "";
        selectedPlate = "";
        selectedService = "";
        selectedStation = "";
        selectedProduct = "";
        selectedVehicleType = "";
        // The first match sets the string and later matches append a comma and the next key, so
        // there is never a leading or trailing comma. The char ',' joins as text because the left
        // operand is already a String.
        for (int i = 0; i < listPlate.size(); i++) {
            if (listPlate.get(i).selected) {
                if (selectedPlate.equals("")) {
                    selectedPlate = String.valueOf(listPlate.get(i).getPlateNo());
                } else {
                    selectedPlate = selectedPlate + ',' + String.valueOf(listPlate.get(i).getPlateNo());
                }
            }
        }
        // Division, branch and department send the type code, while their chips and dialog
        // matching use the type description.
        for (int i = 0; i < listDivision.size(); i++) {
            if (listDivision.get(i).selected) {
                if (selectedDivision.equals("")) {
                    selectedDivision = listDivision.get(i).getTypeCode();
                } else {
                    selectedDivision = selectedDivision + ',' + listDivision.get(i).getTypeCode();
                }
            }
        }
        for (int i = 0; i < listBranch.size(); i++) {
            if (listBranch.get(i).selected) {
                if (selectedBranch.equals("")) {
                    selectedBranch = listBranch.get(i).getTypeCode();
                } else {
                    selectedBranch = selectedBranch + ',' + listBranch.get(i).getTypeCode();
                }
            }
        }
        for (int i = 0; i < listDepartment.size(); i++) {
            if (listDepartment.get(i).selected) {
                if (selectedDepartment.equals("")) {
                    selectedDepartment = listDepartment.get(i).getTypeCode();
                } else {
                    selectedDepartment = selectedDepartment + ',' + listDepartment.get(i).getTypeCode();
                }
            }
        }
        // Stations use the stationIsChecked flag rather than selected and send the station code.
        for (int i = 0; i < listStation.size(); i++) {
            if (listStation.get(i).stationIsChecked) {
                if (selectedStation.equals("")) {
                    selectedStation = String.valueOf(listStation.get(i).getStationCode());
                } else {
                    selectedStation = selectedStation + ',' + String.valueOf(listStation.get(i).getStationCode());
                }
            }
        }
        // Drivers send the driver text itself, the same value the driver dialog uses as chip id.
        for (int i = 0; i < listDriver.size(); i++) {
            if (listDriver.get(i).selected) {
                if (selectedDriver.equals("")) {
                    selectedDriver = String.valueOf(listDriver.get(i).getDriver());
                } else {
                    selectedDriver = selectedDriver + ',' + listDriver.get(i).getDriver();
                }
            }
        }
        // Products and vehicle types send the lookup code, while their chips are keyed by
        // description.
        for (int i = 0; i < listProduct.size(); i++) {
            if (listProduct.get(i).selected) {
                if (selectedProduct.equals("")) {
                    selectedProduct = String.valueOf(listProduct.get(i).getCode());
                } else {
                    selectedProduct = selectedProduct + ',' + listProduct.get(i).getCode();
                }
            }
        }
        // Services are sent as letters: the card label becomes C and the tag label becomes T,
        // compared against the same string resources used to build listService in onCreate. With
        // both selected the result is T,C because tag is first in listService.
        for (int i = 0; i < listService.size(); i++) {
            if (listService.get(i).selected) {
                // This local type is separate from the type field that drives lookup dialog
                // dispatch.
                String type = "";
                if (listService.get(i).getServiceType().equals(getResources().getString(R.string.cardd))) {
                    type = "C";
                } else if (listService.get(i).getServiceType().equals(getResources().getString((R.string.tag)))) {
                    type = "T";
                }
                if (selectedService.equals("")) {
                    selectedService = type;
                } else {
                    selectedService = selectedService + ',' + type;
                }
            }
        }
        for (int i = 0; i < listVehicleType.size(); i++) {
            if (listVehicleType.get(i).selected) {
                if (selectedVehicleType.equals("")) {
                    selectedVehicleType = String.valueOf(listVehicleType.get(i).getCode());
                } else {
                    selectedVehicleType = selectedVehicleType + ',' + listVehicleType.get(i).getCode();
                }
            }
        }

        // The period goes exactly as it appears in edtPeriod, so it is zero-padded or not
        // depending on whether the date picker was used.
        mPresenter.prepareFuelConsumptionReport(customer, "FuelConsumptionByCustomer", edtPeriod.getText().toString(), groupByPlate, connectionStatus, selectedPlate, selectedDivision, selectedBranch, selectedDepartment, selectedStation, selectedDriver, selectedProduct, selectedService, selectedVehicleType, 4, 7);
    }

    @Override
    @OnClick({R.id.bt_close, R.id.bt_submit, R.id.edt_plate, R.id.edt_division, R.id.edt_branch, R.id.edt_station, R.id.edt_department,R.id.edt_driver,R.id.edt_product,R.id.edt_vehicle_type,R.id.edt_service,R.id.edt_connection_status,R.id.edt_period})
    @Optional
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.bt_submit:
                // Submit checks connectivity first; without a network it shows an error toast and
                // sends nothing.
                if (Utils.isNetworkAvailable(FuelConsumptionByCustomerActivity.this)) {
                    callWebServices();
                } else {
                    CustomToast.toastIconErrorOptional(FuelConsumptionByCustomerActivity.this, getResources().getString(R.string.connection_error));
                }

                break;
            case R.id.edt_period:
                datePicker();
                break;
            case R.id.bt_close:
                finish();
                break;
            case R.id.edt_plate:
                // plateDriver is set before the fetch so that onLoadedSuccessFleet opens the plate
                // dialog when the data arrives.
                if (listPlate.size() == 0) {
                    plateDriver="plate";
                    mPresenter.preparePlate(customer, 4, 0);
                } else {
                    showPlateDialog();
                }
                break;
            case R.id.edt_department:
                if (listDepartment.size() == 0) {
                    // CUSTDEPT with 3 corresponds to the type 3 branch of onLoadedSuccessFleet,
                    // which fills listDepartment and opens the department dialog.
                    mPresenter.prepareDivision(customer, "CUSTDEPT", 4, 3);
                } else {
                    showDepartmentDialog();
                }
                break;

            case R.id.edt_branch:

                if (listBranch.size() == 0) {
                    // CUSTBRANCH with 2 corresponds to the type 2 branch of onLoadedSuccessFleet,
                    // which fills listBranch.
                    mPresenter.prepareDivision(customer, "CUSTBRANCH", 4, 2);
                } else {
                    showBranchDialog();
                }
                break;
            case R.id.edt_division:
                if (listDivision.size() == 0) {
                    // CUSTDIVISION with 1 corresponds to the type 1 branch of
                    // onLoadedSuccessFleet, which fills listDivision.
                    mPresenter.prepareDivision(customer, "CUSTDIVISION", 4, 1);
                } else {
                    showDivisionDialog();
                }
                break;

            case R.id.edt_station:
                if (listStation.size() == 0) {
                    // The argument 4 matches the type == 4 check in onLoadedSuccessStation, the
                    // only branch that fills listStation.
                    mPresenter.prepareStation(4);
                } else {

                    showStationDialog();
                }
                break;
            case R.id.edt_connection_status:
                // Connection status and service need no fetch, because their options were built in
                // onCreate.
                showConnectionStatusDialog();
                break;
            case R.id.edt_service:
                showServiceDialog();
                break;
            case R.id.edt_driver:
                if (listDriver.size() == 0) {
                    // Drivers share the plate fetch. If plates were already loaded, the type 0
                    // callback leaves listPlate alone and only builds listDriver.
                    plateDriver="driver";
                    mPresenter.preparePlate(customer, 4, 0);
                } else {
                    showDriverDialog();
                }
                break;
            case R.id.edt_product:
                if (listProduct.size() == 0) {
                    // Product and vehicle type share one lookup request that asks for both kinds
                    // at once. The type field records which dialog to open, and 6 matches the type
                    // 6 branch of onLoadedSuccessLooksUp.
                    type="FUELTYPE";
                    mPresenter.prepareLooksUp(customer, "VEHTYPE,FUELTYPE", 4, 6);
                } else {
                    showProductDialog();
                }
                break;
            case R.id.edt_vehicle_type:
                if (listVehicleType.size() == 0) {
                    type="VEHTYPE";
                    mPresenter.prepareLooksUp(customer, "VEHTYPE,FUELTYPE", 4, 6);
                } else {
                    showVehicleTypeDialog();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Converts the labels into the CharSequence array that AlertDialog choice lists take; an empty
     * list gives an empty array.
     */
    public CharSequence[] toArrayString(List<String> list) {
        int size = list.size();
        CharSequence[] charSequenceArray = new CharSequence[size];
        for (int i = 0; i < size; i++) {
            charSequenceArray[i] = String.valueOf(list.get(i));
        }
        return charSequenceArray;
    }

    /**
     * Single-choice picker whose preselected row comes from the stored code; for example, code 0
     * (online) checks row 1. A code outside 0 to 2 leaves type at -1, which AlertDialog treats as
     * no checked row.
     */
    private void showConnectionStatusDialog() {
        int type = -1;
        if (connectionStatus.equals("2")) {
            type = 0;
        } else if (connectionStatus.equals("0")) {
            type = 1;
        } else if (connectionStatus.equals("1")) {
            type = 2;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(FuelConsumptionByCustomerActivity.this);
        builder.setTitle(getResources().getString(R.string.connection_status));
        // Picking a row writes its label to the field, converts the label back to a code by
        // comparing it with the same string resources, and closes the dialog, so the choice takes
        // effect at once with no OK step.
        builder.setSingleChoiceItems(toArrayString(listConnectionStatus), type, (dialog, which) -> {
            edtConnectionStatus.setText(listConnectionStatus.get(which));
            if(listConnectionStatus.get(which).equals(getResources().getString(R.string.both)))
                connectionStatus="2";
            else if(listConnectionStatus.get(which).equals(getResources().getString(R.string.online)))
                connectionStatus="0";
            else if(listConnectionStatus.get(which).equals(getResources().getString(R.string.offline)))
                connectionStatus="1";
            dialog.dismiss();
        });
        builder.show();
    }


    /**
     * Opens a Holo-style picker preset to today, whatever date edtPeriod currently shows.
     */
    public void datePicker() {
        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR); // current year
        int mMonth = c.get(Calendar.MONTH); // current month
        int mDay = c.get(Calendar.DAY_OF_MONTH); // current day
        // date picker dialog
        DatePickerDialog picker = new DatePickerDialog(this,
                android.R.style.Theme_Holo_Light_Dialog_MinWidth,
                new DatePickerDialog.OnDateSetListener() {
                    // monthOfYear arrives zero-based, hence the +1; day and month are written
                    // without zero padding, unlike the initial text set in onCreate.
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // set day of month , month and year value in the edit text
                        edtPeriod.setText(dayOfMonth + "/"
                                + (monthOfYear + 1) + "/" + year);
                    }
                }, mYear, mMonth, mDay);
        // Passing the picker itself as the button listener keeps DatePickerDialog's own handling,
        // so the relabelled positive button still delivers the chosen date to onDateSet and the
        // negative one just closes.
        picker.setButton(AlertDialog.BUTTON_POSITIVE, getResources().getString(R.string.select), picker);
        picker.setButton(AlertDialog.BUTTON_NEGATIVE, getResources().getString(R.string.cancel), picker);
        // A transparent window background lets the themed picker draw without the default dialog
        // frame behind it.
        picker.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        picker.show();
    }

    /**
     * Searchable checkbox list over listPlate. A tap toggles an item's selected flag and adds or
     * removes its chip, and both the chip id and the label are the plate number, the key
     * onChipRemoved matches on. setCancelable(false) blocks back and outside-touch dismissal, so
     * the OK button is the only way to close it.
     */
    private void showPlateDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_search_checkbox_filter);
        dialog.setCancelable(false);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        Button bt_ok = dialog.findViewById(R.id.bt_ok);
        ListView list_filter = dialog.findViewById(R.id.list_filter);
        TextView tv_filter_name = dialog.findViewById(R.id.tv_filter_name);
        MaterialSearchBar searchBar = dialog.findViewById(R.id.searchBar);
        tv_filter_name.setText(getResources().getString(R.string.plate));
        searchBar.setHint(getResources().getString(R.string.plate));
        // Filtering once before any typing fills the adapter's filtered list, which the positions
        // in onItemClick index into.
        reportsFleetPlateFilterAdapter.setData(listPlate);
        list_filter.setAdapter(reportsFleetPlateFilterAdapter);
        reportsFleetPlateFilterAdapter.getFilter().filter(searchBar.getText());
        searchBar.setCardViewElevation(10);
        // Each keystroke refilters, so row positions in onItemClick refer to the filtered list and
        // not to listPlate.
        searchBar.addTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                reportsFleetPlateFilterAdapter.getFilter().filter(searchBar.getText());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // OK only closes the dialog. Selections have already taken effect on each tap, and the
        // chip group is hidden when plateSize shows no chips.
        bt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                if (plateSize == 0) {
                    chipsPlate.setVisibility(View.GONE);
                }
            }
        });
        list_filter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Works as a toggle: an unselected item that has a plate number becomes selected
                // and gets a chip, while one without a plate number is ignored; a selected item is
                // cleared and its chip is removed by id.
                if (!reportsFleetPlateFilterAdapter.getFilterList().get(position).selected) {
                    if (reportsFleetPlateFilterAdapter.getFilterList().get(position).getPlateNo() != null) {
                        chipsPlate.setVisibility(View.VISIBLE);
                        reportsFleetPlateFilterAdapter.getFilterList().get(position).selected = true;
                        // The (Drawable) null cast picks the addChip overload that takes a
                        // Drawable icon, which a bare null would not resolve on its own; the id
                        // and the label are both the plate number.
                        chipsPlate.addChip(reportsFleetPlateFilterAdapter.getFilterList().get(position).getPlateNo(), (Drawable) null, reportsFleetPlateFilterAdapter.getFilterList().get(position).getPlateNo(), "");
                    }
                } else {
                    reportsFleetPlateFilterAdapter.getFilterList().get(position).selected = false;
                    chipsPlate.removeChipById(reportsFleetPlateFilterAdapter.getFilterList().get(position).getPlateNo());
                }
                reportsFleetPlateFilterAdapter.notifyDataSetChanged();

                // Copies every true flag from the filtered list back to listPlate by plate number,
                // so selections made while a search is active reach the list that callWebServices
                // reads. Only true is copied; clearing a flag in listPlate is left to the
                // chip-removal listener in chipOperations.
                for (int listPosition = 0; listPosition < reportsFleetPlateFilterAdapter.getFilterList().size(); listPosition++) {
                    if (reportsFleetPlateFilterAdapter.getFilterList().get(listPosition).selected) {
                        for (int listPlatePosition = 0; listPlatePosition < listPlate.size(); listPlatePosition++) {
                            if (reportsFleetPlateFilterAdapter.getFilterList().get(listPosition).getPlateNo().equals(listPlate.get(listPlatePosition).getPlateNo())) {
                                listPlate.get(listPlatePosition).selected = true;
                                break;
                            }
                        }
                    }
                }
            }
        });

        dialog.show();
    }

    /**
     * Runs the same search-and-toggle flow as showPlateDialog over listDivision, using the shared
     * DBO adapter and keying chips and matching on the type description.
     */
    public void showDivisionDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_search_checkbox_filter);
        dialog.setCancelable(false);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        Button bt_ok = dialog.findViewById(R.id.bt_ok);
        ListView list_filter = dialog.findViewById(R.id.list_filter);
        TextView tv_filter_name = dialog.findViewById(R.id.tv_filter_name);
        MaterialSearchBar searchBar = dialog.findViewById(R.id.searchBar);
        tv_filter_name.setText(getResources().getString(R.string.division));
        searchBar.setHint(getResources().getString(R.string.division));
        // The DBO adapter is shared with branch and department, so it has to be pointed at
        // listDivision here before it is attached and filtered, or it would show the last list it
        // held.
        reportsFleetDBOFilterAdapter.setData(listDivision);
        list_filter.setAdapter(reportsFleetDBOFilterAdapter);
        reportsFleetDBOFilterAdapter.getFilter().filter(searchBar.getText());
        searchBar.setCardViewElevation(10);
        searchBar.addTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                reportsFleetDBOFilterAdapter.getFilter().filter(searchBar.getText());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        bt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                // divisionSize is kept by the chipsDivision listener, so a 0 here means every
                // division chip has been removed.
                if (divisionSize == 0) {
                    chipsDivision.setVisibility(View.GONE);
                }
            }
        });
        list_filter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (!reportsFleetDBOFilterAdapter.getFilterList().get(position).selected) {
                    // Items without a type description cannot be selected, because that
                    // description is both the chip id and the key used to match back to
                    // listDivision.
                    if (reportsFleetDBOFilterAdapter.getFilterList().get(position).getTypeDesc() != null) {
                        chipsDivision.setVisibility(View.VISIBLE);
                        reportsFleetDBOFilterAdapter.getFilterList().get(position).selected = true;
                        chipsDivision.addChip(reportsFleetDBOFilterAdapter.getFilterList().get(position).getTypeDesc(), (Drawable) null, reportsFleetDBOFilterAdapter.getFilterList().get(position).getTypeDesc(), "");
                    }
                } else {
                    reportsFleetDBOFilterAdapter.getFilterList().get(position).selected = false;
                    chipsDivision.removeChipById(reportsFleetDBOFilterAdapter.getFilterList().get(position).getTypeDesc());
                }
                reportsFleetDBOFilterAdapter.notifyDataSetChanged();
                // Matches by type description to set flags in listDivision; clearing is handled
                // when the chip is removed.
                for (int listPosition = 0; listPosition < reportsFleetDBOFilterAdapter.getFilterList().size(); listPosition++) {
                    if (reportsFleetDBOFilterAdapter.getFilterList().get(listPosition).selected) {
                        for (int listDivisionPosition = 0; listDivisionPosition < listDivision.size(); listDivisionPosition++) {
                            if (reportsFleetDBOFilterAdapter.getFilterList().get(listPosition).getTypeDesc().equals(listDivision.get(listDivisionPosition).getTypeDesc())) {
                                listDivision.get(listDivisionPosition).selected = true;
                                break;
                            }
                        }
                    }
                }
            }
        });

        dialog.show();
    }

    /**
     * Branch version of the shared DBO dialog: it works on listBranch, hides chipsBranch on OK
     * when branchSize is 0, and keys everything on the type description.
     */
    public void showBranchDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_search_checkbox_filter);
        dialog.setCancelable(false);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        Button bt_ok = dialog.findViewById(R.id.bt_ok);
        ListView list_filter = dialog.findViewById(R.id.list_filter);
        TextView tv_filter_name = dialog.findViewById(R.id.tv_filter_name);
        MaterialSearchBar searchBar = dialog.findViewById(R.id.searchBar);
        tv_filter_name.setText(getResources().getString(R.string.branch));
        searchBar.setHint(getResources().getString(R.string.branch));
        // Re-points the shared DBO adapter at listBranch; without this it would still show the
        // division or department list from its last use.
        reportsFleetDBOFilterAdapter.setData(listBranch);
        list_filter.setAdapter(reportsFleetDBOFilterAdapter);
        reportsFleetDBOFilterAdapter.getFilter().filter(searchBar.getText());
        searchBar.setCardViewElevation(10);
        searchBar.addTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                reportsFleetDBOFilterAdapter.getFilter().filter(searchBar.getText());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        bt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                // branchSize comes from the chipsBranch listener, so the group hides only once no
                // branch chips remain.
                if (branchSize == 0) {
                    chipsBranch.setVisibility(View.GONE);
                }
            }
        });

        list_filter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!reportsFleetDBOFilterAdapter.getFilterList().get(position).selected) {
                    // As with divisions, an item needs a type description to be selectable, since
                    // that text is the chip id that onChipRemoved matches.
                    if (reportsFleetDBOFilterAdapter.getFilterList().get(position).getTypeDesc() != null) {
                        chipsBranch.setVisibility(View.VISIBLE);
                        reportsFleetDBOFilterAdapter.getFilterList().get(position).selected = true;
                        chipsBranch.addChip(reportsFleetDBOFilterAdapter.getFilterList().get(position).getTypeDesc(), (Drawable) null, reportsFleetDBOFilterAdapter.getFilterList().get(position).getTypeDesc(), "");
                    }
                } else {
                    reportsFleetDBOFilterAdapter.getFilterList().get(position).selected = false;
                    chipsBranch.removeChipById(reportsFleetDBOFilterAdapter.getFilterList().get(position).getTypeDesc());
                }
                reportsFleetDBOFilterAdapter.notifyDataSetChanged();
                // Propagates selections made in the filtered view back to listBranch by
                // description; callWebServices later sends the matching type codes.
                for (int listPosition = 0; listPosition < reportsFleetDBOFilterAdapter.getFilterList().size(); listPosition++) {
                    if (reportsFleetDBOFilterAdapter.getFilterList().get(listPosition).selected) {
                        for (int listBranchPosition = 0; listBranchPosition < listBranch.size(); listBranchPosition++) {
                            if (reportsFleetDBOFilterAdapter.getFilterList().get(listPosition).getTypeDesc().equals(listBranch.get(listBranchPosition).getTypeDesc())) {
                                listBranch.get(listBranchPosition).selected = true;
                                break;
                            }
                        }
                    }
                }
            }
        });
        dialog.show();

    }

    /**
     * Department version of the shared DBO dialog, working on listDepartment and chipsDepartment
     * with the type description as chip id and matching key.
     */
    public void showDepartmentDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_search_checkbox_filter);
        dialog.setCancelable(false);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        Button bt_ok = dialog.findViewById(R.id.bt_ok);
        ListView list_filter = dialog.findViewById(R.id.list_filter);
        TextView tv_filter_name = dialog.findViewById(R.id.tv_filter_name);
        MaterialSearchBar searchBar = dialog.findViewById(R.id.searchBar);
        tv_filter_name.setText(getResources().getString(R.string.department));
        searchBar.setHint(getResources().getString(R.string.department));
        // Re-points the shared DBO adapter at listDepartment before it is attached, since division
        // and branch use the same adapter instance.
        reportsFleetDBOFilterAdapter.setData(listDepartment);
        list_filter.setAdapter(reportsFleetDBOFilterAdapter);
        reportsFleetDBOFilterAdapter.getFilter().filter(searchBar.getText());
        searchBar.setCardViewElevation(10);
        searchBar.addTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                reportsFleetDBOFilterAdapter.getFilter().filter(searchBar.getText());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        bt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                // departmentSize is kept by the chipsDepartment listener; a 0 hides the empty chip
                // group after the dialog closes.
                if (departmentSize == 0) {
                    chipsDepartment.setVisibility(View.GONE);
                }
            }
        });
        list_filter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!reportsFleetDBOFilterAdapter.getFilterList().get(position).selected) {
                    if (reportsFleetDBOFilterAdapter.getFilterList().get(position).getTypeDesc() != null) {
                        chipsDepartment.setVisibility(View.VISIBLE);
                        reportsFleetDBOFilterAdapter.getFilterList().get(position).selected = true;
                        chipsDepartment.addChip(reportsFleetDBOFilterAdapter.getFilterList().get(position).getTypeDesc(), (Drawable) null, reportsFleetDBOFilterAdapter.getFilterList().get(position).getTypeDesc(), "");
                    }
                } else {
                    reportsFleetDBOFilterAdapter.getFilterList().get(position).selected = false;
                    chipsDepartment.removeChipById(reportsFleetDBOFilterAdapter.getFilterList().get(position).getTypeDesc());
                }
                reportsFleetDBOFilterAdapter.notifyDataSetChanged();
                // Marks matching listDepartment entries by description so the flags survive a
                // search filter; submit then sends their type codes.
                for (int listPosition = 0; listPosition < reportsFleetDBOFilterAdapter.getFilterList().size(); listPosition++) {
                    if (reportsFleetDBOFilterAdapter.getFilterList().get(listPosition).selected) {
                        for (int listDepartmentPosition = 0; listDepartmentPosition < listDepartment.size(); listDepartmentPosition++) {
                            if (reportsFleetDBOFilterAdapter.getFilterList().get(listPosition).getTypeDesc().equals(listDepartment.get(listDepartmentPosition).getTypeDesc())) {
                                listDepartment.get(listDepartmentPosition).selected = true;
                                break;
                            }
                        }
                    }
                }
            }
        });

        dialog.show();

    }

    /**
     * Station version of the dialog. The flag is stationIsChecked, the chip id is the station code
     * while its label is the station name, and an item needs a non-null name to be selectable.
     */
    private void showStationDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_search_checkbox_filter);
        dialog.setCancelable(false);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        Button bt_ok = dialog.findViewById(R.id.bt_ok);
        ListView list_filter = dialog.findViewById(R.id.list_filter);
        TextView tv_filter_name = dialog.findViewById(R.id.tv_filter_name);
        MaterialSearchBar searchBar = dialog.findViewById(R.id.searchBar);
        tv_filter_name.setText(getResources().getString(R.string.station));
        searchBar.setHint(getResources().getString(R.string.station));
        // The station adapter serves only this dialog, but setData still runs each time so it
        // always shows the current listStation.
        reportsStationFilterAdapter.setData(listStation);
        list_filter.setAdapter(reportsStationFilterAdapter);
        reportsStationFilterAdapter.getFilter().filter(searchBar.getText());
        searchBar.setCardViewElevation(10);
        searchBar.addTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                reportsStationFilterAdapter.getFilter().filter(searchBar.getText());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        bt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                // stationSize comes from the chipsStation listener, which also clears
                // stationIsChecked on listStation when a chip goes away.
                if (stationSize == 0) {
                    chipsStation.setVisibility(View.GONE);
                }
            }
        });
        list_filter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!reportsStationFilterAdapter.getFilterList().get(position).stationIsChecked) {
                    if (reportsStationFilterAdapter.getFilterList().get(position).getName() != null) {
                        chipsStation.setVisibility(View.VISIBLE);
                        reportsStationFilterAdapter.getFilterList().get(position).stationIsChecked = true;
                        // Id and label differ here: removal and onChipRemoved work by station
                        // code, while the user sees the station name.
                        chipsStation.addChip(reportsStationFilterAdapter.getFilterList().get(position).getStationCode(), (Drawable) null, reportsStationFilterAdapter.getFilterList().get(position).getName(), "");
                    }
                } else {
                    reportsStationFilterAdapter.getFilterList().get(position).stationIsChecked = false;
                    chipsStation.removeChipById(reportsStationFilterAdapter.getFilterList().get(position).getStationCode());
                }
                reportsStationFilterAdapter.notifyDataSetChanged();
                // Copies checked stations from the filtered list back to listStation by station
                // code, the same key callWebServices sends.
                for (int listPosition = 0; listPosition < reportsStationFilterAdapter.getFilterList().size(); listPosition++) {
                    if (reportsStationFilterAdapter.getFilterList().get(listPosition).stationIsChecked) {
                        for (int listStationPosition = 0; listStationPosition < listStation.size(); listStationPosition++) {
                            if (reportsStationFilterAdapter.getFilterList().get(listPosition).getStationCode() == listStation.get(listStationPosition).getStationCode()) {
                                listStation.get(listStationPosition).stationIsChecked = true;
                                break;
                            }
                        }
                    }
                }

            }
        });

        dialog.show();
    }


    /**
     * Driver version of the dialog over listDriver, with the driver text as chip id, chip label
     * and matching key.
     */
    private void showDriverDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_search_checkbox_filter);
        dialog.setCancelable(false);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        Button bt_ok = dialog.findViewById(R.id.bt_ok);
        ListView list_filter = dialog.findViewById(R.id.list_filter);
        TextView tv_filter_name = dialog.findViewById(R.id.tv_filter_name);
        MaterialSearchBar searchBar = dialog.findViewById(R.id.searchBar);
        tv_filter_name.setText(getResources().getString(R.string.driwer));
        searchBar.setHint(getResources().getString(R.string.driwer));
        // listDriver is filled from the same response as listPlate but holds separate Fleet
        // objects, so driver selections never touch plate flags.
        reportsFleetDriverFilterAdapter.setData(listDriver);
        list_filter.setAdapter(reportsFleetDriverFilterAdapter);
        reportsFleetDriverFilterAdapter.getFilter().filter(searchBar.getText());
        searchBar.setCardViewElevation(10);
        searchBar.addTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                reportsFleetDriverFilterAdapter.getFilter().filter(searchBar.getText());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        bt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                // driverSize comes from the chipsDriver listener; the group hides once no driver
                // chips remain.
                if (driverSize == 0) {
                    chipsDriver.setVisibility(View.GONE);
                }
            }
        });
        list_filter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!reportsFleetDriverFilterAdapter.getFilterList().get(position).selected) {
                    // Rows without driver text are ignored, although onLoadedSuccessFleet already
                    // skips null and empty drivers when it builds the list.
                    if (reportsFleetDriverFilterAdapter.getFilterList().get(position).getDriver() != null) {
                        chipsDriver.setVisibility(View.VISIBLE);
                        reportsFleetDriverFilterAdapter.getFilterList().get(position).selected = true;
                        chipsDriver.addChip(reportsFleetDriverFilterAdapter.getFilterList().get(position).getDriver(), (Drawable) null, reportsFleetDriverFilterAdapter.getFilterList().get(position).getDriver(), "");
                    }
                } else {
                    reportsFleetDriverFilterAdapter.getFilterList().get(position).selected = false;
                    chipsDriver.removeChipById(reportsFleetDriverFilterAdapter.getFilterList().get(position).getDriver());
                }
                reportsFleetDriverFilterAdapter.notifyDataSetChanged();

                // Propagates selected drivers from the filtered list back to listDriver by driver
                // text.
                for (int listPosition = 0; listPosition < reportsFleetDriverFilterAdapter.getFilterList().size(); listPosition++) {
                    if (reportsFleetDriverFilterAdapter.getFilterList().get(listPosition).selected) {
                        for (int listDriverPosition = 0; listDriverPosition < listDriver.size(); listDriverPosition++) {
                            if (reportsFleetDriverFilterAdapter.getFilterList().get(listPosition).getDriver().equals(listDriver.get(listDriverPosition).getDriver())) {
                                listDriver.get(listDriverPosition).selected = true;
                                break;
                            }
                        }
                    }
                }
            }
        });
        dialog.show();
    }

    /**
     * Builds choice labels from each lookup's description; String.valueOf turns a null description
     * into the text null rather than throwing.
     */
    public CharSequence[] toArrayTransfer(List<Lookups> mChipArray) {
        int size = mChipArray.size();
        CharSequence[] mCharSequenceArray = new CharSequence[size];
        for (int ix = 0; ix < size; ix++) {
            mCharSequenceArray[ix] = String.valueOf(mChipArray.get(ix).getDesc());
        }
        return mCharSequenceArray;
    }


    /**
     * Vehicle-type version of the dialog over listVehicleType. An item needs a non-null code to be
     * selectable, chips are keyed by description, and selections are copied back to the master
     * list by code.
     */
    private void showVehicleTypeDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_search_checkbox_filter);
        dialog.setCancelable(false);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        Button bt_ok = dialog.findViewById(R.id.bt_ok);
        ListView list_filter = dialog.findViewById(R.id.list_filter);
        TextView tv_filter_name = dialog.findViewById(R.id.tv_filter_name);
        MaterialSearchBar searchBar = dialog.findViewById(R.id.searchBar);
        tv_filter_name.setText(getResources().getString(R.string.vehicle_type));
        searchBar.setHint(getResources().getString(R.string.vehicle_type));
        // The lookups adapter is shared with the product dialog, so it is re-pointed at
        // listVehicleType here before use.
        reportsLookupsFilterAdapter.setData(listVehicleType);
        list_filter.setAdapter(reportsLookupsFilterAdapter);
        reportsLookupsFilterAdapter.getFilter().filter(searchBar.getText());
        searchBar.setCardViewElevation(10);
        searchBar.addTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                reportsLookupsFilterAdapter.getFilter().filter(searchBar.getText());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        bt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                // vehicleTypeSize comes from the chipsVehicleType listener, which matches removed
                // chips by description.
                if (vehicleTypeSize == 0) {
                    chipsVehicleType.setVisibility(View.GONE);
                }
            }
        });
        list_filter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!reportsLookupsFilterAdapter.getFilterList().get(position).selected) {
                    if (reportsLookupsFilterAdapter.getFilterList().get(position).getCode() != null) {
                        chipsVehicleType.setVisibility(View.VISIBLE);
                        reportsLookupsFilterAdapter.getFilterList().get(position).selected = true;
                        // The chip id is the description rather than the code, which is why
                        // removeChipById below and onChipRemoved both use the description.
                        chipsVehicleType.addChip(reportsLookupsFilterAdapter.getFilterList().get(position).getDesc(), (Drawable) null, reportsLookupsFilterAdapter.getFilterList().get(position).getDesc(), "");
                    }
                } else {
                    reportsLookupsFilterAdapter.getFilterList().get(position).selected = false;
                    chipsVehicleType.removeChipById(reportsLookupsFilterAdapter.getFilterList().get(position).getDesc());
                }
                reportsLookupsFilterAdapter.notifyDataSetChanged();

                for (int listPosition = 0; listPosition < reportsLookupsFilterAdapter.getFilterList().size(); listPosition++) {
                    if (reportsLookupsFilterAdapter.getFilterList().get(listPosition).selected) {
                        for (int listVehicleTypePosition = 0; listVehicleTypePosition < listVehicleType.size(); listVehicleTypePosition++) {
                            // The copy back uses the code, while callWebServices later sends the
                            // code of each flagged entry.
                            if (reportsLookupsFilterAdapter.getFilterList().get(listPosition).getCode().equals(listVehicleType.get(listVehicleTypePosition).getCode())) {
                                listVehicleType.get(listVehicleTypePosition).selected = true;
                                break;
                            }
                        }
                    }
                }
            }
        });

        dialog.show();

    }

    /**
     * Product version of the lookup dialog over listProduct: it needs a non-null code to select,
     * uses the description as chip id and label, and copies flags back by code.
     */
    private void showProductDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_search_checkbox_filter);
        dialog.setCancelable(false);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        Button bt_ok = dialog.findViewById(R.id.bt_ok);
        ListView list_filter = dialog.findViewById(R.id.list_filter);
        TextView tv_filter_name = dialog.findViewById(R.id.tv_filter_name);
        MaterialSearchBar searchBar = dialog.findViewById(R.id.searchBar);
        tv_filter_name.setText(getResources().getString(R.string.product));
        searchBar.setHint(getResources().getString(R.string.product));
        // Re-points the shared lookups adapter at listProduct, since the vehicle-type dialog uses
        // the same instance.
        reportsLookupsFilterAdapter.setData(listProduct);
        list_filter.setAdapter(reportsLookupsFilterAdapter);
        reportsLookupsFilterAdapter.getFilter().filter(searchBar.getText());
        searchBar.setCardViewElevation(10);
        searchBar.addTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                reportsLookupsFilterAdapter.getFilter().filter(searchBar.getText());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        bt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                // productSize comes from the chipsProduct listener; a 0 hides the empty product
                // chip group.
                if (productSize == 0) {
                    chipsProduct.setVisibility(View.GONE);
                }
            }
        });

        list_filter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (!reportsLookupsFilterAdapter.getFilterList().get(position).selected) {
                    if (reportsLookupsFilterAdapter.getFilterList().get(position).getCode() != null) {
                        chipsProduct.setVisibility(View.VISIBLE);
                        reportsLookupsFilterAdapter.getFilterList().get(position).selected = true;
                        chipsProduct.addChip(reportsLookupsFilterAdapter.getFilterList().get(position).getDesc(), (Drawable) null, reportsLookupsFilterAdapter.getFilterList().get(position).getDesc(), "");
                    }
                } else {
                    reportsLookupsFilterAdapter.getFilterList().get(position).selected = false;
                    chipsProduct.removeChipById(reportsLookupsFilterAdapter.getFilterList().get(position).getDesc());
                }
                reportsLookupsFilterAdapter.notifyDataSetChanged();

                // Sets flags on listProduct by matching codes from the filtered list, so product
                // choices made during a search reach submit.
                for (int listPosition = 0; listPosition < reportsLookupsFilterAdapter.getFilterList().size(); listPosition++) {
                    if (reportsLookupsFilterAdapter.getFilterList().get(listPosition).selected) {
                        for (int listProductPosition = 0; listProductPosition < listProduct.size(); listProductPosition++) {
                            if (reportsLookupsFilterAdapter.getFilterList().get(listPosition).getCode().equals(listProduct.get(listProductPosition).getCode())) {
                                listProduct.get(listProductPosition).selected = true;
                                break;
                            }
                        }
                    }
                }
            }
        });
        dialog.show();
    }

    /**
     * Builds the multi-choice labels from each service entry's serviceType, in listService order,
     * so row indexes line up with list indexes.
     */
    public CharSequence[] toArrayService(List<Fleet> mChipArray) {
        int size = mChipArray.size();
        CharSequence[] mCharSequenceArray = new CharSequence[size];
        for (int ix = 0; ix < size; ix++) {
            mCharSequenceArray[ix] = String.valueOf(mChipArray.get(ix).getServiceType());
        }
        return mCharSequenceArray;
    }

    /**
     * Multi-choice over the two fixed service entries, preset from their selected flags so
     * reopening shows earlier choices. Each tick updates the flag and chip at once; OK only closes
     * the dialog and hides the chip group when serviceSize is 0.
     */
    private void showServiceDialog() {
        // Sized to listService so that checkedItems[j] and row j describe the same entry.
        final boolean[] checkedItems = new boolean[listService.size()];
        for (int j = 0; j < listService.size(); j++) {
            if (listService.get(j).selected) {
                checkedItems[j] = true;
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(FuelConsumptionByCustomerActivity.this);
        builder.setTitle(getResources().getString(R.string.service));
        // Not cancelable, so the positive button is the only way out of this dialog.
        builder.setCancelable(false);
        builder.setMultiChoiceItems(toArrayService(listService), checkedItems, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                if (isChecked) {
                    chipsService.setVisibility(View.VISIBLE);
                    listService.get(which).selected = true;
                    // The service label serves as chip id, which is what the chipsService listener
                    // matches when it clears flags.
                    chipsService.addChip(listService.get(which).getServiceType(), (Drawable) null, listService.get(which).getServiceType(), "");
                } else {
                    listService.get(which).selected = false;
                    chipsService.removeChipById(listService.get(which).getServiceType());
                }
            }
        });
        builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                if (serviceSize == 0) {
                    chipsService.setVisibility(View.GONE);
                }
            }
        });
        builder.show();
    }

    /**
     * Attaches one listener per ChipsInput. Adding a chip only updates that filter's count;
     * removing one also clears the matching master-list flag, so removing a chip in the chip view
     * deselects the item for submit. The matching keys are plate number, type description, station
     * code, driver, lookup description and service type, in step with how each dialog builds its
     * chip ids.
     */
    private void chipOperations() {
        chipsPlate.addChipsListener(new ChipsInput.ChipsListener() {
            @Override
            public void onChipAdded(ChipInterface chip, int newSize) {
                plateSize = newSize;
            }

            @Override
            public void onChipRemoved(ChipInterface chip, int newSize) {
                // The loop does not stop at the first match, so every entry sharing the removed id
                // is cleared.
                for (int listPosition = 0; listPosition < listPlate.size(); listPosition++) {
                    if (chip.getId().equals(listPlate.get(listPosition).getPlateNo())) {
                        listPlate.get(listPosition).selected = false;
                    }
                }
                plateSize = newSize;
            }

            @Override
            public void onTextChanged(CharSequence text) {

            }
        });

        chipsDivision.addChipsListener(new ChipsInput.ChipsListener() {
            @Override
            public void onChipAdded(ChipInterface chip, int newSize) {
                divisionSize = newSize;
            }

            @Override
            public void onChipRemoved(ChipInterface chip, int newSize) {
                for (int listPosition = 0; listPosition < listDivision.size(); listPosition++) {
                    // Divisions are matched by type description, the id showDivisionDialog gives
                    // their chips.
                    if (chip.getId().equals(listDivision.get(listPosition).getTypeDesc())) {
                        listDivision.get(listPosition).selected = false;
                    }
                }
                divisionSize = newSize;
            }

            @Override
            public void onTextChanged(CharSequence text) {

            }
        });
        chipsBranch.addChipsListener(new ChipsInput.ChipsListener() {
            @Override
            public void onChipAdded(ChipInterface chip, int newSize) {
                branchSize = newSize;
            }

            @Override
            public void onChipRemoved(ChipInterface chip, int newSize) {
                for (int listPosition = 0; listPosition < listBranch.size(); listPosition++) {
                    if (chip.getId().equals(listBranch.get(listPosition).getTypeDesc())) {
                        listBranch.get(listPosition).selected = false;
                    }
                }
                branchSize = newSize;
            }

            @Override
            public void onTextChanged(CharSequence text) {

            }
        });
        chipsDepartment.addChipsListener(new ChipsInput.ChipsListener() {
            @Override
            public void onChipAdded(ChipInterface chip, int newSize) {
                departmentSize = newSize;
            }

            @Override
            public void onChipRemoved(ChipInterface chip, int newSize) {
                for (int listPosition = 0; listPosition < listDepartment.size(); listPosition++) {
                    if (chip.getId().equals(listDepartment.get(listPosition).getTypeDesc())) {
                        listDepartment.get(listPosition).selected = false;
                    }
                }
                departmentSize = newSize;
            }

            @Override
            public void onTextChanged(CharSequence text) {

            }
        });
        chipsStation.addChipsListener(new ChipsInput.ChipsListener() {
            @Override
            public void onChipAdded(ChipInterface chip, int newSize) {
                stationSize = newSize;
            }

            @Override
            public void onChipRemoved(ChipInterface chip, int newSize) {
                for (int listPosition = 0; listPosition < listStation.size(); listPosition++) {
                    // Station chips carry the station code as id, so the comparison is against
                    // getStationCode rather than the displayed name.
                    if (chip.getId().equals(listStation.get(listPosition).getStationCode())) {
                        listStation.get(listPosition).stationIsChecked = false;
                    }
                }
                stationSize = newSize;
            }

            @Override
            public void onTextChanged(CharSequence text) {

            }
        });
        chipsDriver.addChipsListener(new ChipsInput.ChipsListener() {
            @Override
            public void onChipAdded(ChipInterface chip, int newSize) {
                driverSize = newSize;
            }

            @Override
            public void onChipRemoved(ChipInterface chip, int newSize) {
                for (int listPosition = 0; listPosition < listDriver.size(); listPosition++) {
                    // Driver chips use the driver text as id, so the match is on the same text.
                    if (chip.getId().equals(listDriver.get(listPosition).getDriver())) {
                        listDriver.get(listPosition).selected = false;
                    }
                }
                driverSize = newSize;
            }

            @Override
            public void onTextChanged(CharSequence text) {

            }
        });
        chipsProduct.addChipsListener(new ChipsInput.ChipsListener() {
            @Override
            public void onChipAdded(ChipInterface chip, int newSize) {
                productSize = newSize;
            }

            @Override
            public void onChipRemoved(ChipInterface chip, int newSize) {
                for (int listPosition = 0; listPosition < listProduct.size(); listPosition++) {
                    // Products are matched by description here, while the dialog copies selections
                    // back by code.
                    if (chip.getId().equals(listProduct.get(listPosition).getDesc())) {
                        listProduct.get(listPosition).selected = false;
                    }
                }
                productSize = newSize;
            }

            @Override
            public void onTextChanged(CharSequence text) {

            }
        });
        chipsService.addChipsListener(new ChipsInput.ChipsListener() {
            @Override
            public void onChipAdded(ChipInterface chip, int newSize) {
                serviceSize = newSize;
            }

            @Override
            public void onChipRemoved(ChipInterface chip, int newSize) {
                for (int listPosition = 0; listPosition < listService.size(); listPosition++) {
                    // Service chips use the service label as id; clearing the flag here keeps
                    // showServiceDialog's preset checks in step the next time it opens.
                    if (chip.getId().equals(listService.get(listPosition).getServiceType())) {
                        listService.get(listPosition).selected = false;
                    }
                }
                serviceSize = newSize;
            }

            @Override
            public void onTextChanged(CharSequence text) {

            }
        });
        chipsVehicleType.addChipsListener(new ChipsInput.ChipsListener() {
            @Override
            public void onChipAdded(ChipInterface chip, int newSize) {
                vehicleTypeSize = newSize;
            }

            @Override
            public void onChipRemoved(ChipInterface chip, int newSize) {
                for (int listPosition = 0; listPosition < listVehicleType.size(); listPosition++) {
                    // Vehicle types are matched by description, the chip id chosen in
                    // showVehicleTypeDialog.
                    if (chip.getId().equals(listVehicleType.get(listPosition).getDesc())) {
                        listVehicleType.get(listPosition).selected = false;
                    }
                }
                vehicleTypeSize = newSize;
            }

            @Override
            public void onTextChanged(CharSequence text) {

            }
        });
    }


    /**
     * Presenter callback after the report request succeeds; it only shows an info toast and leaves
     * every filter as it is, so another submit resends the same choices.
     */
    @Override
    public void onLoadedSuccess() {
        toast.toastIconInfo(FuelConsumptionByCustomerActivity.this, getResources().getString(R.string.send_report_message));
    }

    /**
     * Fills the fleet-based lists according to the request type and then opens the dialog for the
     * field that asked. Type 0 feeds both plates and drivers from one response; types 1, 2 and 3
     * feed division, branch and department.
     */
    @Override
    public void onLoadedSuccessFleet(List<Fleet> fleetList, int type) {
        if (type == 0) {
            // Captured before the loop so that a list which already had data is not appended to
            // again. For example, if plates loaded first and a driver tap then refetches, this is
            // true and only listDriver grows.
            boolean platesLoaded = listPlate.size() > 0;
            for (int i = 0; i < fleetList.size(); i++) {
                if (!platesLoaded && fleetList.get(i).getPlateNo() != null) {
                    // New Fleet objects that hold only the plate number, so listPlate and
                    // listDriver never share instances and their selected flags stay independent.
                    Fleet _getTripsByPlateFleet = new Fleet();
                    _getTripsByPlateFleet.setPlateNo(fleetList.get(i).getPlateNo());
                    listPlate.add(_getTripsByPlateFleet);
                }
            }
            boolean driversLoaded = listDriver.size() > 0;
            for (int i = 0; i < fleetList.size(); i++) {
                // Null and empty driver names are skipped, so the driver dialog never lists a
                // blank row.
                if (!driversLoaded && fleetList.get(i).getDriver() != null && !fleetList.get(i).getDriver().equals("")) {
                    Fleet fleet = new Fleet();
                    fleet.setDriver(fleetList.get(i).getDriver());
                    listDriver.add(fleet);
                }
            }
            // plateDriver set in onClick picks the dialog; if neither field set it, the lists are
            // still filled but no dialog opens.
            if(plateDriver.equals("driver")){
                showDriverDialog();
            }else if(plateDriver.equals("plate")){
                showPlateDialog();
            }
        } else if (type == 1) {
            // Type 1 to 3 responses are appended whole. The dialog opens only when something
            // arrived, so an empty response leaves the list empty and the next tap fetches again.
            listDivision.addAll(fleetList);
            if (listDivision.size() > 0) {
                showDivisionDialog();
            }
        } else if (type == 2) {
            listBranch.addAll(fleetList);
            if (listBranch.size() > 0) {
                showBranchDialog();
            }
        } else if (type == 3) {
            listDepartment.addAll(fleetList);
            if (listDepartment.size() > 0) {
                showDepartmentDialog();
            }
        }
    }

    /**
     * One response carries both lookup kinds. Each item goes to listProduct or listVehicleType by
     * its type, each list is filled only if it was empty when the callback began, and items of any
     * other type are dropped.
     */
    @Override
    public void onLoadedSuccessLooksUp(List<Lookups> lookups, int type) {
        if (type == 6) {
            boolean productsLoaded = listProduct.size() > 0;
            boolean vehicleTypesLoaded = listVehicleType.size() > 0;
            for (int i = 0; i < lookups.size(); i++) {
                Lookups lookUpHandling = lookups.get(i);
                // String.valueOf turns a null type into the text null, which matches neither kind,
                // so such items are skipped instead of throwing. The Lookups objects from the
                // response are added as they are, not copied.
                if (!productsLoaded && String.valueOf(lookUpHandling.getType()).equals("FUELTYPE")) {
                    listProduct.add(lookUpHandling);
                } else if (!vehicleTypesLoaded && String.valueOf(lookUpHandling.getType()).equals("VEHTYPE")) {
                    listVehicleType.add(lookUpHandling);
                }
            }
            // Unlike the type 1 to 3 fleet branches, the dialog opens here even when its list came
            // back empty.
            if(this.type.equals("VEHTYPE")){
                showVehicleTypeDialog();
            }else if(this.type.equals("FUELTYPE")){
                showProductDialog();
            }
        }
    }

    /**
     * Station results are appended to listStation, and the station dialog opens only when the list
     * is non-empty; otherwise the next tap fetches again.
     */
    @Override
    public void onLoadedSuccessStation(List<Station> stations, int type) {
        if (type == 4) {
            listStation.addAll(stations);
            if (listStation.size() > 0) {

                showStationDialog();
            }
        }
    }


    /**
     * Shows the presenter's message in a warning alert; the OK button has no listener, so it only
     * closes the alert and all state stays as it was.
     */
    @Override
    public void onLoadedFailure(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(FuelConsumptionByCustomerActivity.this);
        builder.setTitle(getResources().getString(R.string.warning));
        builder.setMessage(message);
        builder.setPositiveButton(R.string.ok, null);
        builder.show();
    }

    /**
     * Registration follows the started state, so a sticky CustomerEvent posted while the activity
     * was stopped is delivered on the next onStart.
     */
    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        // Unregistering in onStop pairs with onStart, so no events reach this activity while it is
        // stopped and a later onStart can register again without a duplicate registration.
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky delivery hands over the most recent CustomerEvent at registration, and later events
     * replace customer again. Any fetch or submit after that uses the new customer, while lists
     * already loaded under the previous customer are kept.
     */
    @Subscribe(sticky = true)
    public void onFuelConsumptionEvent(CustomerEvent customerEvent) {
        customer = customerEvent.getCustomer();
    }
}
