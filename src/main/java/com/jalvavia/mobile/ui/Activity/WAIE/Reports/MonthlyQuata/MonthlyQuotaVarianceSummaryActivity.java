/*
 * Builds the filter screen for a monthly quota variance summary report and sends the chosen
 * filters to MonthlyQuotaPresenter. Each filter field opens a searchable checklist. Its options
 * are fetched once through the presenter on the first tap, and the matching onLoadedSuccess
 * callback stores them in a list field and then opens the dialog. A pick is kept as the selected
 * flag on the model object and shown as a chip, and a chip removal clears that flag again through
 * the listeners set up in chipOperations. On submit, callWebServices joins the flagged items of
 * every list into comma-separated strings and passes them to the presenter with the period date
 * and the customer.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.Reports.MonthlyQuata;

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
 * Serves as the presenter's view: the IMonthlyQuotaContract.View callbacks bring back fetched
 * options, report success and errors, while the View.OnClickListener method routes taps from the
 * bound buttons and fields through one switch.
 */
public class MonthlyQuotaVarianceSummaryActivity extends AppCompatActivity implements View.OnClickListener ,IMonthlyQuotaContract.View{
      /**
       * Starts as the customer held in ConstantData and is replaced by the sticky CustomerEvent
       * once onStart registers with EventBus. Every presenter call in this class passes this
       * field, so whichever value it holds at tap time is the one used.
       */
      Customer customer=ConstantData.CUSTOMER;
      /**
       * Holds the period end date as plain text. onCreate fills it with today's date, datePicker
       * overwrites it, and callWebServices sends the text exactly as shown, without parsing it.
       */
      @BindView(R.id.edt_period_finish)     EditText edtPeriodFinish;
      /**
       * Chip rows that mirror the current picks of each filter. Each chip's id is the key that
       * chipOperations compares on removal: plate number, type description, driver, service type
       * label or lookup description.
       */
      @BindView(R.id.chip_plate)            ChipsInput chipsPlate;
      @BindView(R.id.chip_division)         ChipsInput chipsDivision;
      @BindView(R.id.chip_department)       ChipsInput chipsDepartment;
      @BindView(R.id.chip_product)          ChipsInput chipsProduct;
      @BindView(R.id.chip_branch)           ChipsInput chipsBranch;
      @BindView(R.id.chip_driver)           ChipsInput chipsDriver;
      @BindView(R.id.chip_service)          ChipsInput chipsService;
      @BindView(R.id.chip_vehicle_type)     ChipsInput chipsVehicleType;

    /**
     * Option lists for each filter, all created empty by bindWidget. An empty list means the
     * options are not loaded yet, and onClick checks this to choose between fetching and opening
     * the dialog. The selected flag on each element is what callWebServices reads at submit time.
     */
    List<Fleet> listDriver;
    List<Fleet> listBranch;
    List<Fleet> listPlate;
    List<Fleet> listDivision;
    List<Lookups> listProduct;
    List<Fleet> listService;
    List<Fleet> listDepartment;
    List<Lookups> listVehicleType;
    /**
     * One adapter per kind of element. The DBO adapter is shared by the division, branch and
     * department dialogs, and the lookups adapter by the product and vehicle type dialogs, so each
     * dialog calls setData with its own list when it opens.
     */
    ReportsFleetDriverFilterAdapter reportsFleetDriverFilterAdapter;
    ReportsLookupsFilterAdapter reportsLookupsFilterAdapter;
    ReportsFleetDBOFilterAdapter reportsFleetDBOFilterAdapter;
    ReportsFleetPlateFilterAdapter reportsFleetPlateFilterAdapter;
    /**
     * Names the lookup dialog to open when the shared "VEHTYPE,FUELTYPE" fetch returns. onClick
     * sets it to "VEHTYPE" or "FUELTYPE" just before the request, and onLoadedSuccessLooksUp reads
     * it.
     */
    String type ="";
    /**
     * Plays the same role for the shared fleet fetch with nRequest 0. "plate" or "driver" picks
     * the dialog that onLoadedSuccessFleet opens.
     */
    String plateDriver="";
    CustomToast toast = new CustomToast();

    MonthlyQuotaPresenter mPresenter;

    /**
     * Comma-joined values sent on submit. callWebServices resets each one to the empty string
     * before rebuilding it, so values from an earlier submit never carry over.
     */
    String selectedPlate;    String selectedDivision;    String selectedBranch;  String selectedDepartment;
    String selectedDriver;   String selectedProduct;     String selectedService;  String selectedVehicleType;
  /**
   * Chip counts per filter, kept current by the chip listeners in chipOperations. Each dialog's OK
   * button hides its chip row when the matching count is 0.
   */
  int plateSize=0;  int divisionSize=0; int  branchSize=0;  int departmentSize=0;  int  driverSize=0;
  int productSize=0;  int serviceSize=0;  int vehicleTypeSize=0;








    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monthly_quota_variance_summary);
        // ButterKnife.bind must run before chipOperations, because that method attaches listeners
        // to the bound chip views. bindWidget must run before the service loop below, because that
        // loop adds to listService.
        ButterKnife.bind(this);
        // The presenter receives this activity as its view, so its results come back through the
        // onLoaded callbacks further down.
        mPresenter = new MonthlyQuotaPresenter(this);
        bindWidget();
        reportsFleetDriverFilterAdapter = new ReportsFleetDriverFilterAdapter(this);
        reportsLookupsFilterAdapter = new ReportsLookupsFilterAdapter(this);
        reportsFleetDBOFilterAdapter = new ReportsFleetDBOFilterAdapter(this);
        reportsFleetPlateFilterAdapter = new ReportsFleetPlateFilterAdapter(this);
        chipOperations();

        // Sets the period end to today by default. The date is zero-padded as dd/MM/yyyy and
        // formatted in the device's default locale and time zone.
        Date c = new Date();
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
        String formattedDate = df.format(c);
        edtPeriodFinish.setText(formattedDate);


        // Service options are built locally rather than fetched. The loop adds exactly two Fleet
        // entries: index 0 with the tag string and index 1 with the cardd string. listService is
        // therefore [tag, cardd], and callWebServices later sends these as T and C.
        for (int i=0;i<2;i++) {
            if (i==0) {
                Fleet fleet = new Fleet();
                fleet.setServiceType(getResources().getString(R.string.tag));
                listService.add(fleet);
            }else {
                Fleet fleet = new Fleet();
                fleet.setServiceType(getResources().getString(R.string.cardd));
                listService.add(fleet);
            }
        }
    }


    /**
     * Creates every option list empty. Nothing in this class reassigns the list fields afterwards,
     * so the adapters, dialogs and callbacks all work on these same instances.
     */
    private void bindWidget(){
        listPlate = new ArrayList<>();
        listDriver= new ArrayList<>();
        listBranch= new ArrayList<>();
        listDivision= new ArrayList<>();
        listProduct= new ArrayList<>();
        listService = new ArrayList<>();
        listDepartment= new ArrayList<>();
        listVehicleType= new ArrayList<>();
    }



    /**
     * Builds one comma-separated string per filter from the items whose selected flag is set, in
     * list order, then sends the report request. For example, two selected plates numbered 12 and
     * 34 give the plate value "12,34". A filter with nothing selected is sent as the empty string.
     */
    private void callWebServices(){
        selectedDivision="";selectedBranch="";selectedDepartment="";selectedDriver="";selectedPlate="";selectedService="";selectedProduct="";
        selectedVehicleType="";
        // The first match replaces the empty string and each later match is appended after a
        // comma, so the result never starts or ends with a separator.
        for (int j = 0; j < listPlate.size(); j++){
            if (listPlate.get(j).selected){
                if (selectedPlate.equals("")) {
                    selectedPlate = String.valueOf(listPlate.get(j).getPlateNo());
                }else {
                    selectedPlate =  selectedPlate+","+listPlate.get(j).getPlateNo();
                }
            }
        }

        // Division, branch and department send getTypeCode, while their dialogs and chips identify
        // items by getTypeDesc. The selected flag is the only link between the two keys.
        for (int j = 0; j < listDivision.size(); j++){
            if (listDivision.get(j).selected){
                if (selectedDivision.equals("")) {
                    selectedDivision = listDivision.get(j).getTypeCode();
                }else {
                    selectedDivision =  selectedDivision+","+listDivision.get(j).getTypeCode();
                }
            }
        }

        for (int j = 0; j < listBranch.size(); j++){
            if (listBranch.get(j).selected){
                if (selectedBranch.equals("")) {
                    selectedBranch = listBranch.get(j).getTypeCode();
                }else {
                    selectedBranch =  selectedBranch+","+listBranch.get(j).getTypeCode();
                }
            }
        }

        for (int j = 0; j < listDepartment.size(); j++){
            if (listDepartment.get(j).selected){
                if (selectedDepartment.equals("")) {
                    selectedDepartment = listDepartment.get(j).getTypeCode();
                }else {
                    selectedDepartment =  selectedDepartment+","+listDepartment.get(j).getTypeCode();
                }
            }
        }

        // Drivers are sent by their getDriver value, which is also the chip id in the driver
        // dialog.
        for (int j = 0; j < listDriver.size(); j++){
            if (listDriver.get(j).selected){
                if (selectedDriver.equals("")) {
                    selectedDriver = String.valueOf(listDriver.get(j).getDriver());
                }else {
                    selectedDriver =  selectedDriver+","+listDriver.get(j).getDriver();
                }
            }
        }

        // Products and vehicle types send getCode, even though their chips are labelled, and later
        // removed, by getDesc.
        for (int j = 0; j < listProduct.size(); j++){
            if (listProduct.get(j).selected){
                if (selectedProduct.equals("")) {
                    selectedProduct = String.valueOf(listProduct.get(j).getCode());
                }else {
                    selectedProduct =  selectedProduct+","+listProduct.get(j).getCode();
                }
            }
        }

        //selectedService
        for (int j = 0; j < listService.size(); j++){
            // Service entries are sent as single letters: the cardd label maps to "C" and the tag
            // label to "T", compared against the same string resources that onCreate used. A label
            // that matches neither adds an empty entry. With both entries checked, list order
            // gives "T,C".
            if (listService.get(j).selected){
                String items="";
                if (listService.get(j).getServiceType().equals(getResources().getString(R.string.cardd))){
                    items="C";
                } else if (listService.get(j).getServiceType().equals(getResources().getString(R.string.tag))){
                    items="T";
                }

                if (selectedService.equals("")) {
                    selectedService = String.valueOf(items);
                }else {
                    selectedService =  selectedService+","+items;
                }
            }
        }

        for (int j = 0; j < listVehicleType.size(); j++){
            if (listVehicleType.get(j).selected){
                if (selectedVehicleType.equals("")) {
                    selectedVehicleType = String.valueOf(listVehicleType.get(j).getCode());
                }else {
                    selectedVehicleType =  selectedVehicleType+","+listVehicleType.get(j).getCode();
                }
            }
        }

        // The report name and the date text are sent along with the eight filter strings, and the
        // two trailing numbers are passed unchanged. The outcome arrives through onLoadedSuccess
        // or onLoadedFailure.
        mPresenter.prepareMonthlyQuataVarianceReport(customer,"MonthlyQuotaVarianceSummary",edtPeriodFinish.getText().toString()
                ,selectedPlate ,selectedDivision,selectedBranch,selectedDepartment,selectedDriver,selectedProduct,selectedService,
                selectedVehicleType,4,7);
    }


    @OnClick({R.id.bt_close, R.id.bt_submit, R.id.edt_plate, R.id.edt_division, R.id.edt_branch, R.id.edt_department, R.id.edt_driver
            , R.id.edt_product, R.id.edt_service, R.id.edt_vehicle_type, R.id.edt_period_finish})
    @Optional
    @Override
    public void onClick(View v) {
        // Each filter field follows the same pattern. If its list is still empty, it requests the
        // options and the callback opens the dialog. Otherwise it opens the dialog at once,
        // showing the selections already kept in the list.
        switch (v.getId()) {

            case R.id.bt_close:
                finish();
                break;

            case R.id.bt_submit:
                // The network check guards only the submit button; the option fetches below are
                // sent without it.
                if (Utils.isNetworkAvailable(this)) {
                    callWebServices();
                }else {
                    CustomToast.toastIconErrorOptional(this,getResources().getString(R.string.connection_error));
                }


                break;

            case R.id.edt_plate:
                if (listPlate.size()==0){
                    // plateDriver must be set before the request. Plate and driver share one fleet
                    // request with nRequest 0, and the callback reads plateDriver to choose which
                    // dialog to open.
                    plateDriver="plate";
                    mPresenter.preparePlate(customer,4,0);
                }else {
                    showPlateDialog();
                }
                break;

            case R.id.edt_division:
                if (listDivision.size()==0){
                    // The lookup code chooses which customer grouping comes back. The last
                    // argument (1, 2 or 3 for division, branch and department) matches the branch
                    // in onLoadedSuccessFleet that stores the result and shows its dialog.
                    mPresenter.prepareDivision(customer,"CUSTDIVISION",4,1);
                }else {
                    showDivisionDialog();
                }
                break;

            case R.id.edt_branch:
                if (listBranch.size()==0){
                    mPresenter.prepareDivision(customer,"CUSTBRANCH",4,2);
                }else {
                    showBranchDialog();
                }
                break;

            case R.id.edt_department:
                if (listDepartment.size()==0){
                    mPresenter.prepareDivision(customer,"CUSTDEPT",4,3);
                }else {
                    showDepartmentDialog();
                }
                break;

            case R.id.edt_driver:
                if (listDriver.size()==0){
                    plateDriver="driver";
                    // Loading drivers also fills listPlate if it is still empty, so a later plate
                    // tap opens its dialog without a second request, and the reverse holds too.
                    mPresenter.preparePlate(customer,4,0);
                }else {
                    showDriverDialog();
                }
                break;

            case R.id.edt_product:
                if (listProduct.size()==0){
                    // type must be set before the call. One lookups request carries both VEHTYPE
                    // and FUELTYPE, and onLoadedSuccessLooksUp fills whichever of the product and
                    // vehicle type lists are still empty.
                    type = "FUELTYPE";
                    mPresenter.prepareLooksUp(customer,"VEHTYPE,FUELTYPE",4,6);
                }else {
                    showProductDialog();
                }
                break;

            case R.id.edt_service:
                // The service options already exist from onCreate, so this field never fetches.
                showServiceDialog();
                break;

            case R.id.edt_vehicle_type:
                if (listVehicleType.size()==0){
                    type = "VEHTYPE";
                    mPresenter.prepareLooksUp(customer,"VEHTYPE,FUELTYPE",4,6);
                }else {
                    showVehicleTypeDialog();
                }
                break;

            case R.id.edt_period_finish:
                datePicker();
                break;

        }
    }


    /**
     * Opens a Holo-styled date dialog preset to today, not to the date currently in the field, and
     * writes the chosen date into edtPeriodFinish as day/month/year.
     */
    public void datePicker() {
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                android.R.style.Theme_Holo_Light_Dialog_MinWidth,
                new DatePickerDialog.OnDateSetListener() {
                    @Override

                    public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
                        // DatePicker months are zero-based, hence the +1. No padding is added, so
                        // day 5 of month index 2 gives "5/3/" followed by the year, unlike the
                        // padded "05/03/" form that onCreate writes.
                        edtPeriodFinish.setText(selectedDay + "/" + (selectedMonth + 1) + "/" + selectedYear);
                    }
                }, year, month, day);

        // Passing the dialog itself as the button listener keeps the platform's handling: the
        // positive button delivers onDateSet, and the negative button cancels without changing the
        // field.
        datePickerDialog.setButton(AlertDialog.BUTTON_POSITIVE, getResources().getString(R.string.select),
                datePickerDialog);
        datePickerDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getResources().getString(R.string.cancel),
                datePickerDialog);
        // A transparent window background leaves only the themed dialog content visible.
        datePickerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        datePickerDialog.show();
    }

    /**
     * Shows listPlate in a searchable checklist. Tapping a row toggles its selected flag and its
     * chip, and OK closes the dialog. setCancelable(false) blocks the back button and outside
     * touches, so OK is the only way to close it.
     */
    private void showPlateDialog() {
        final Dialog dialog = new Dialog(MonthlyQuotaVarianceSummaryActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_search_checkbox_filter);
        dialog.setCancelable(false);
        // Copies the window's current attributes first, so that only the width and height change
        // to wrap the content.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);

        final Button btOk = dialog.findViewById(R.id.bt_ok);
        final ListView listFilter = dialog.findViewById(R.id.list_filter);
        final TextView tvFilterName = dialog.findViewById(R.id.tv_filter_name);
        final MaterialSearchBar searchBar = dialog.findViewById(R.id.searchBar);

        tvFilterName.setText(getResources().getString(R.string.plate));
        searchBar.setHint(getResources().getString(R.string.plate));

        // setData must come before the first filter call so the adapter filters this list. Running
        // the filter once with the search bar's current text builds the filtered rows that
        // onItemClick indexes into.
        reportsFleetPlateFilterAdapter.setData(listPlate);
        listFilter.setAdapter(reportsFleetPlateFilterAdapter);
        reportsFleetPlateFilterAdapter.getFilter().filter(searchBar.getText());

        searchBar.setCardViewElevation(10);
        searchBar.addTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each text change re-runs the adapter's filter with the whole search text.
                // Positions in onItemClick therefore refer to the filtered rows, not to listPlate.
                reportsFleetPlateFilterAdapter.getFilter().filter(searchBar.getText());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        btOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                // Hides the plate chip row only when no plate chips remain, as counted by the
                // listener in chipOperations. The row was made visible by the first selection.
                if (plateSize == 0) {
                    chipsPlate.setVisibility(View.GONE);
                }
            }
        });

        listFilter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A row with a null plate number cannot be selected: its flag stays false and no
                // chip is added. The plate number is both the chip label and the chip id, so
                // removeChipById on deselect finds the chip added here.
                if (!reportsFleetPlateFilterAdapter.getFilterList().get(position).selected) {
                    if (reportsFleetPlateFilterAdapter.getFilterList().get(position).getPlateNo() != null) {
                        chipsPlate.setVisibility(View.VISIBLE);
                        reportsFleetPlateFilterAdapter.getFilterList().get(position).selected = true;
                        chipsPlate.addChip(reportsFleetPlateFilterAdapter.getFilterList().get(position).getPlateNo(), (Drawable) null, reportsFleetPlateFilterAdapter.getFilterList().get(position).getPlateNo(),"");
                    }
                } else {
                    reportsFleetPlateFilterAdapter.getFilterList().get(position).selected = false;
                    chipsPlate.removeChipById(reportsFleetPlateFilterAdapter.getFilterList().get(position).getPlateNo());
                }
                // Refreshes the checkmarks. The loop below then copies set flags from the filtered
                // rows to the listPlate entries with equal plate numbers, stopping at the first
                // match. It only ever sets flags to true; clearing happens on the row itself and
                // in the chip removal listener.
                reportsFleetPlateFilterAdapter.notifyDataSetChanged();

                //Search last choices in list plate
                for (int j = 0; j < reportsFleetPlateFilterAdapter.getFilterList().size(); j++) {
                    if (reportsFleetPlateFilterAdapter.getFilterList().get(j).selected) {
                        for (int k = 0; k < listPlate.size(); k++) {
                            if (reportsFleetPlateFilterAdapter.getFilterList().get(j).getPlateNo().equals(listPlate.get(k).getPlateNo())) {
                                listPlate.get(k).selected = true;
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
     * Runs the same checklist for listDivision through the shared DBO adapter. getTypeDesc is the
     * key for the null check, the chip label and id, and the match back into the full list.
     */
    public void showDivisionDialog(){
        final Dialog dialog = new Dialog(MonthlyQuotaVarianceSummaryActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_search_checkbox_filter);
        dialog.setCancelable(false);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);

        final Button btOk = dialog.findViewById(R.id.bt_ok);
        final ListView listFilter = dialog.findViewById(R.id.list_filter);
        final TextView tvFilterName = dialog.findViewById(R.id.tv_filter_name);
        final MaterialSearchBar searchBar = dialog.findViewById(R.id.searchBar);

        tvFilterName.setText(getResources().getString(R.string.division));
        searchBar.setHint(getResources().getString(R.string.division));

        // Points the shared adapter at listDivision. The branch and department dialogs point it at
        // their own lists each time they open.
        reportsFleetDBOFilterAdapter.setData(listDivision);
        listFilter.setAdapter(reportsFleetDBOFilterAdapter);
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
        btOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                // divisionSize comes from the chipsDivision listener; 0 means no division chip is
                // left.
                if (divisionSize == 0) {
                    chipsDivision.setVisibility(View.GONE);
                }
            }
        });

        listFilter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!reportsFleetDBOFilterAdapter.getFilterList().get(position).selected) {
                    // Rows without a type description are skipped. The description is also the id
                    // that the removal listener in chipOperations compares against listDivision.
                    if (reportsFleetDBOFilterAdapter.getFilterList().get(position).getTypeDesc() != null) {
                        chipsDivision.setVisibility(View.VISIBLE);
                        reportsFleetDBOFilterAdapter.getFilterList().get(position).selected = true;
                        chipsDivision.addChip(reportsFleetDBOFilterAdapter.getFilterList().get(position).getTypeDesc(), (Drawable) null, reportsFleetDBOFilterAdapter.getFilterList().get(position).getTypeDesc(),"");
                    }
                } else {
                    reportsFleetDBOFilterAdapter.getFilterList().get(position).selected = false;
                    chipsDivision.removeChipById(reportsFleetDBOFilterAdapter.getFilterList().get(position).getTypeDesc());
                }

                reportsFleetDBOFilterAdapter.notifyDataSetChanged();

                //Search last choices in list division
                for (int j = 0; j < reportsFleetDBOFilterAdapter.getFilterList().size(); j++) {
                    if (reportsFleetDBOFilterAdapter.getFilterList().get(j).selected) {
                        for (int k = 0; k < listDivision.size(); k++) {
                            // Matches on getTypeDesc and marks only the first equal entry in
                            // listDivision.
                            if (reportsFleetDBOFilterAdapter.getFilterList().get(j).getTypeDesc().equals(listDivision.get(k).getTypeDesc())) {
                                listDivision.get(k).selected = true;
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
     * Runs the branch checklist over listBranch. It shares the DBO adapter and the
     * description-based keys with the division and department dialogs; its chips go to chipsBranch
     * and its count is branchSize.
     */
    public void showBranchDialog(){
        final Dialog dialog = new Dialog(MonthlyQuotaVarianceSummaryActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_search_checkbox_filter);
        dialog.setCancelable(false);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);

        final Button btOk = dialog.findViewById(R.id.bt_ok);
        final ListView listFilter = dialog.findViewById(R.id.list_filter);
        final TextView tvFilterName = dialog.findViewById(R.id.tv_filter_name);
        final MaterialSearchBar searchBar = dialog.findViewById(R.id.searchBar);

        tvFilterName.setText(getResources().getString(R.string.branch));
        searchBar.setHint(getResources().getString(R.string.branch));

        // Points the shared adapter at listBranch before the first filter pass, so rows and
        // positions refer to branches and not to whichever list was shown last.
        reportsFleetDBOFilterAdapter.setData(listBranch);
        listFilter.setAdapter(reportsFleetDBOFilterAdapter);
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
        btOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                // branchSize is kept by the chipsBranch listener, so the row hides only when every
                // branch chip is gone.
                if (branchSize == 0) {
                    chipsBranch.setVisibility(View.GONE);
                }
            }
        });

        listFilter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Selecting adds a chip whose label and id are the type description, and
                // deselecting removes the chip by that same description.
                if (!reportsFleetDBOFilterAdapter.getFilterList().get(position).selected) {
                    if (reportsFleetDBOFilterAdapter.getFilterList().get(position).getTypeDesc() != null) {
                        chipsBranch.setVisibility(View.VISIBLE);
                        reportsFleetDBOFilterAdapter.getFilterList().get(position).selected = true;
                        chipsBranch.addChip(reportsFleetDBOFilterAdapter.getFilterList().get(position).getTypeDesc(), (Drawable) null, reportsFleetDBOFilterAdapter.getFilterList().get(position).getTypeDesc(),"");
                    }
                } else {
                    reportsFleetDBOFilterAdapter.getFilterList().get(position).selected = false;
                    chipsBranch.removeChipById(reportsFleetDBOFilterAdapter.getFilterList().get(position).getTypeDesc());
                }

                reportsFleetDBOFilterAdapter.notifyDataSetChanged();

                //Search last choices in list branch
                for (int j = 0; j < reportsFleetDBOFilterAdapter.getFilterList().size(); j++) {
                    if (reportsFleetDBOFilterAdapter.getFilterList().get(j).selected) {
                        for (int k = 0; k < listBranch.size(); k++) {
                            // Marks the first listBranch entry whose description equals that of a
                            // selected filtered row.
                            if (reportsFleetDBOFilterAdapter.getFilterList().get(j).getTypeDesc().equals(listBranch.get(k).getTypeDesc())) {
                                listBranch.get(k).selected = true;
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
     * Runs the department checklist over listDepartment with the same shared DBO adapter and
     * description keys. Results go to chipsDepartment, and its count is departmentSize.
     */
    public void showDepartmentDialog(){
        final Dialog dialog = new Dialog(MonthlyQuotaVarianceSummaryActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_search_checkbox_filter);
        dialog.setCancelable(false);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);

        final Button btOk = dialog.findViewById(R.id.bt_ok);
        final ListView listFilter = dialog.findViewById(R.id.list_filter);
        final TextView tvFilterName = dialog.findViewById(R.id.tv_filter_name);
        final MaterialSearchBar searchBar = dialog.findViewById(R.id.searchBar);

        tvFilterName.setText(getResources().getString(R.string.department));
        searchBar.setHint(getResources().getString(R.string.department));

        // Points the shared adapter at listDepartment. The filter pass right after it must use the
        // adapter only once it holds this list.
        reportsFleetDBOFilterAdapter.setData(listDepartment);
        listFilter.setAdapter(reportsFleetDBOFilterAdapter);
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
        btOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                // Uses departmentSize from the chipsDepartment listener to decide whether the chip
                // row stays visible.
                if (departmentSize == 0) {
                    chipsDepartment.setVisibility(View.GONE);
                }
            }
        });

        listFilter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!reportsFleetDBOFilterAdapter.getFilterList().get(position).selected) {
                    // Rows with a null description cannot be picked; rows with a description
                    // toggle both the flag and the department chip.
                    if (reportsFleetDBOFilterAdapter.getFilterList().get(position).getTypeDesc() != null) {
                        chipsDepartment.setVisibility(View.VISIBLE);
                        reportsFleetDBOFilterAdapter.getFilterList().get(position).selected = true;
                        chipsDepartment.addChip(reportsFleetDBOFilterAdapter.getFilterList().get(position).getTypeDesc(), (Drawable) null, reportsFleetDBOFilterAdapter.getFilterList().get(position).getTypeDesc(),"");
                    }
                } else {
                    reportsFleetDBOFilterAdapter.getFilterList().get(position).selected = false;
                    chipsDepartment.removeChipById(reportsFleetDBOFilterAdapter.getFilterList().get(position).getTypeDesc());
                }

                reportsFleetDBOFilterAdapter.notifyDataSetChanged();

                //Search last choices in list department
                for (int j = 0; j < reportsFleetDBOFilterAdapter.getFilterList().size(); j++) {
                    if (reportsFleetDBOFilterAdapter.getFilterList().get(j).selected) {
                        for (int k = 0; k < listDepartment.size(); k++) {
                            // Copies selected flags back by description, marking only the first
                            // matching listDepartment entry for each selected row.
                            if (reportsFleetDBOFilterAdapter.getFilterList().get(j).getTypeDesc().equals(listDepartment.get(k).getTypeDesc())) {
                                listDepartment.get(k).selected = true;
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
     * Runs the driver checklist over listDriver with its own adapter. getDriver is the key for the
     * null check, the chip label and id, and the match back into the full list.
     */
    private void showDriverDialog(){
        final Dialog dialog = new Dialog(MonthlyQuotaVarianceSummaryActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_search_checkbox_filter);
        dialog.setCancelable(false);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);

        final Button btOk = dialog.findViewById(R.id.bt_ok);
        final ListView listFilter = dialog.findViewById(R.id.list_filter);
        final TextView tvFilterName = dialog.findViewById(R.id.tv_filter_name);
        final MaterialSearchBar searchBar = dialog.findViewById(R.id.searchBar);

        tvFilterName.setText(getResources().getString(R.string.driwer));
        searchBar.setHint(getResources().getString(R.string.driwer));

        // The driver adapter serves only this list, so setData here just refreshes it with the
        // current entries and flags.
        reportsFleetDriverFilterAdapter.setData(listDriver);
        listFilter.setAdapter(reportsFleetDriverFilterAdapter);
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
        btOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                // Hides chipsDriver when driverSize, kept by its chip listener, is 0.
                if (driverSize == 0) {
                    chipsDriver.setVisibility(View.GONE);
                }
            }
        });

        listFilter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!reportsFleetDriverFilterAdapter.getFilterList().get(position).selected) {
                    // Rows whose driver is null cannot be picked. onLoadedSuccessFleet already
                    // keeps null and empty driver names out of listDriver.
                    if (reportsFleetDriverFilterAdapter.getFilterList().get(position).getDriver() != null) {
                        chipsDriver.setVisibility(View.VISIBLE);
                        reportsFleetDriverFilterAdapter.getFilterList().get(position).selected = true;
                        chipsDriver.addChip(reportsFleetDriverFilterAdapter.getFilterList().get(position).getDriver(), (Drawable) null, reportsFleetDriverFilterAdapter.getFilterList().get(position).getDriver(),"");
                    }
                } else {
                    reportsFleetDriverFilterAdapter.getFilterList().get(position).selected = false;
                    chipsDriver.removeChipById(reportsFleetDriverFilterAdapter.getFilterList().get(position).getDriver());
                }
                reportsFleetDriverFilterAdapter.notifyDataSetChanged();

                //Search last choices in list driver
                for (int j = 0; j < reportsFleetDriverFilterAdapter.getFilterList().size(); j++) {
                    if (reportsFleetDriverFilterAdapter.getFilterList().get(j).selected) {
                        for (int k = 0; k < listDriver.size(); k++) {
                            // Compares driver values and marks the first equal entry in
                            // listDriver.
                            if (reportsFleetDriverFilterAdapter.getFilterList().get(j).getDriver().equals(listDriver.get(k).getDriver())) {
                                listDriver.get(k).selected = true;
                                break;
                            }
                        }
                    }
                }
            }
        });
        dialog.show();
    }

    public CharSequence[] toArrayTransfer(List<Lookups> list) {
        CharSequence[] arrayItems = new CharSequence[list.size()];
        int index = 0;
        for (int i = 0, l = list.size(); i < l; i++) {
            arrayItems[index++] = String.valueOf(list.get(i).getDesc());
        }
        return arrayItems;
    }

    /**
     * Runs the vehicle type checklist over listVehicleType, sharing the lookups adapter with the
     * product dialog. Rows are checked and matched by getCode, but chips use getDesc as label and
     * id, and the chip removal listener also compares getDesc.
     */
    private void showVehicleTypeDialog(){
        final Dialog dialog = new Dialog(MonthlyQuotaVarianceSummaryActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_search_checkbox_filter);
        dialog.setCancelable(false);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);

        final Button btOk = dialog.findViewById(R.id.bt_ok);
        final ListView listFilter = dialog.findViewById(R.id.list_filter);
        final TextView tvFilterName = dialog.findViewById(R.id.tv_filter_name);
        final MaterialSearchBar searchBar = dialog.findViewById(R.id.searchBar);

        tvFilterName.setText(getResources().getString(R.string.vehicle_type));
        searchBar.setHint(getResources().getString(R.string.vehicle_type));

        // Points the shared lookups adapter at listVehicleType, replacing any product data it
        // held.
        reportsLookupsFilterAdapter.setData(listVehicleType);
        listFilter.setAdapter(reportsLookupsFilterAdapter);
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
        btOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                // vehicleTypeSize comes from the chipsVehicleType listener; 0 hides the row.
                if (vehicleTypeSize == 0) {
                    chipsVehicleType.setVisibility(View.GONE);
                }
            }
        });

        listFilter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!reportsLookupsFilterAdapter.getFilterList().get(position).selected) {
                    // The null check is on the code, while the chip is built from the description,
                    // so a row with a code but no description adds a chip with a null label.
                    if (reportsLookupsFilterAdapter.getFilterList().get(position).getCode() != null) {
                        chipsVehicleType.setVisibility(View.VISIBLE);
                        reportsLookupsFilterAdapter.getFilterList().get(position).selected = true;

                        chipsVehicleType.addChip(reportsLookupsFilterAdapter.getFilterList().get(position).getDesc(), (Drawable) null, reportsLookupsFilterAdapter.getFilterList().get(position).getDesc(),"");
                    }
                } else {
                    reportsLookupsFilterAdapter.getFilterList().get(position).selected = false;

                    chipsVehicleType.removeChipById(reportsLookupsFilterAdapter.getFilterList().get(position).getDesc());
                }

                reportsLookupsFilterAdapter.notifyDataSetChanged();

                //Search last choices in list Vehicle Type
                for (int j = 0; j < reportsLookupsFilterAdapter.getFilterList().size(); j++) {
                    if (reportsLookupsFilterAdapter.getFilterList().get(j).selected) {
                        for (int k = 0; k < listVehicleType.size(); k++) {
                            // Copies selections back by code, marking the first listVehicleType
                            // entry with an equal code.
                            if (reportsLookupsFilterAdapter.getFilterList().get(j).getCode().equals(listVehicleType.get(k).getCode())) {
                                listVehicleType.get(k).selected = true;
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
     * Runs the product checklist over listProduct, which onLoadedSuccessLooksUp fills with
     * FUELTYPE lookups. Like the vehicle type dialog, it checks and matches rows by code but
     * labels and removes chips by description.
     */
    private void showProductDialog(){
        final Dialog dialog = new Dialog(MonthlyQuotaVarianceSummaryActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_search_checkbox_filter);
        dialog.setCancelable(false);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);

        final Button btOk = dialog.findViewById(R.id.bt_ok);
        final ListView listFilter = dialog.findViewById(R.id.list_filter);
        final TextView tvFilterName = dialog.findViewById(R.id.tv_filter_name);
        final MaterialSearchBar searchBar = dialog.findViewById(R.id.searchBar);

        tvFilterName.setText(getResources().getString(R.string.product));
        searchBar.setHint(getResources().getString(R.string.product));

        // Points the shared lookups adapter at listProduct; the vehicle type dialog points it back
        // at its own list when it opens.
        reportsLookupsFilterAdapter.setData(listProduct);
        listFilter.setAdapter(reportsLookupsFilterAdapter);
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
        btOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                // productSize, kept by the chipsProduct listener, decides whether the product chip
                // row is hidden.
                if (productSize == 0) {
                    chipsProduct.setVisibility(View.GONE);
                }
            }
        });

        listFilter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!reportsLookupsFilterAdapter.getFilterList().get(position).selected) {
                    // Only rows with a non-null code can be selected; the chip text is the row's
                    // description.
                    if (reportsLookupsFilterAdapter.getFilterList().get(position).getCode() != null) {
                        chipsProduct.setVisibility(View.VISIBLE);
                        reportsLookupsFilterAdapter.getFilterList().get(position).selected = true;

                        chipsProduct.addChip(reportsLookupsFilterAdapter.getFilterList().get(position).getDesc(), (Drawable) null, reportsLookupsFilterAdapter.getFilterList().get(position).getDesc(),"");
                    }
                } else {
                    reportsLookupsFilterAdapter.getFilterList().get(position).selected = false;

                    chipsProduct.removeChipById(reportsLookupsFilterAdapter.getFilterList().get(position).getDesc());
                }

                reportsLookupsFilterAdapter.notifyDataSetChanged();

                //Search last choices in list Product
                for (int j = 0; j < reportsLookupsFilterAdapter.getFilterList().size(); j++) {
                    if (reportsLookupsFilterAdapter.getFilterList().get(j).selected) {
                        for (int k = 0; k < listProduct.size(); k++) {
                            // Marks the first listProduct entry whose code equals that of a
                            // selected filtered row.
                            if (reportsLookupsFilterAdapter.getFilterList().get(j).getCode().equals(listProduct.get(k).getCode())) {
                                listProduct.get(k).selected = true;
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
     * Builds the service dialog's labels from each entry's service type, in list order. Label
     * index i is therefore listService index i, which the multi-choice callback relies on.
     */
    public CharSequence[] toArrayService(List<Fleet> list) {
        CharSequence[] arrayItems = new CharSequence[list.size()];
        int index = 0;
        for (int i = 0, l = list.size(); i < l; i++) {
            arrayItems[index++] = String.valueOf(list.get(i).getServiceType());
        }
        return arrayItems;
    }

    /**
     * Uses a platform multi-choice AlertDialog rather than the searchable checklist. Checked
     * states are seeded from the selected flags, and each tick updates the flag and chip at the
     * same index. Back and outside touches are blocked, so OK is the only way to close it.
     */
    private void showServiceDialog() {
        // Parallel to listService: entry i starts checked when element i is selected, so reopening
        // the dialog shows earlier choices.
        final boolean[] selectedItems = new boolean[listService.size()];

        for (int i=0;i<listService.size();i++) {
            if (listService.get(i).selected==true) {
                selectedItems[i]=true;
            }
        }


        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.service));
        builder.setCancelable(false);
        builder.setMultiChoiceItems(toArrayService(listService), selectedItems,
                new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {

                        // which is the index in listService because the labels come from
                        // toArrayService in the same order. The service type string is both the
                        // chip label and the chip id.
                        if (isChecked) {
                            chipsService.setVisibility(View.VISIBLE);
                            listService.get(which).selected = true;
                            chipsService.addChip(listService.get(which).getServiceType(), (Drawable) null, listService.get(which).getServiceType(),"");

                        }else {
                            listService.get(which).selected = false;
                            chipsService.removeChipById(listService.get(which).getServiceType());
                        }


                    }
                });
        builder.setPositiveButton(getResources().getString(R.string.ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Closes the dialog, then hides the service chips if serviceSize shows
                        // none remain.
                        dialog.cancel();

                        if (serviceSize == 0) {
                            chipsService.setVisibility(View.GONE);
                        }

                    }
                });

        builder.show();
    }


  /**
   * Attaches one listener to each chip row. The listener keeps the matching size counter current
   * and, when a chip is removed, clears the selected flag of every list entry whose key equals the
   * chip id. The lists stay in step whatever the source of the removal.
   */
  private void chipOperations(){
      //For plate
      chipsPlate.addChipsListener(new ChipsInput.ChipsListener() {
          @Override
          public void onChipAdded(ChipInterface chip, int newSize) {
              plateSize=newSize;
          }

          @Override
          public void onChipRemoved(ChipInterface chip, int newSize) {
              // Unlike the dialogs' copy-back loops, this clears every entry with an equal plate
              // number, not just the first.
              for (int i=0 ; i<listPlate.size();i++){
                  if (chip.getId().equals(listPlate.get(i).getPlateNo())){
                      listPlate.get(i).selected=false;
                  }
              }
              plateSize=newSize;
          }

          @Override
          public void onTextChanged(CharSequence text) {
          }
      });


      //For Division
      chipsDivision.addChipsListener(new ChipsInput.ChipsListener() {
          @Override
          public void onChipAdded(ChipInterface chip, int newSize) {
              divisionSize=newSize;
          }

          @Override
          public void onChipRemoved(ChipInterface chip, int newSize) {
              for (int i=0 ; i<listDivision.size();i++){
                  // Compares the chip id with getTypeDesc, the value the division dialog used as
                  // the id.
                  if (chip.getId().equals(listDivision.get(i).getTypeDesc())){
                      listDivision.get(i).selected=false;
                  }
              }
              divisionSize=newSize;
          }

          @Override
          public void onTextChanged(CharSequence text) {
          }
      });


      //For branch
      chipsBranch.addChipsListener(new ChipsInput.ChipsListener() {
          @Override
          public void onChipAdded(ChipInterface chip, int newSize) {
              branchSize=newSize;
          }

          @Override
          public void onChipRemoved(ChipInterface chip, int newSize) {
              for (int i=0 ; i<listBranch.size();i++){
                  // Branch chips are keyed by type description, so the same comparison applies
                  // against listBranch.
                  if (chip.getId().equals(listBranch.get(i).getTypeDesc())){
                      listBranch.get(i).selected=false;
                  }
              }
              branchSize=newSize;
          }

          @Override
          public void onTextChanged(CharSequence text) {
          }
      });


      //For department
      chipsDepartment.addChipsListener(new ChipsInput.ChipsListener() {
          @Override
          public void onChipAdded(ChipInterface chip, int newSize) {
              departmentSize=newSize;
          }

          @Override
          public void onChipRemoved(ChipInterface chip, int newSize) {
              for (int i=0 ; i<listDepartment.size();i++){
                  // Department removal clears flags in listDepartment by description, matching how
                  // the department dialog created the chip.
                  if (chip.getId().equals(listDepartment.get(i).getTypeDesc())){
                      listDepartment.get(i).selected=false;
                  }
              }
              departmentSize=newSize;
          }

          @Override
          public void onTextChanged(CharSequence text) {
          }
      });


      //For Driver
      chipsDriver.addChipsListener(new ChipsInput.ChipsListener() {
          @Override
          public void onChipAdded(ChipInterface chip, int newSize) {
              driverSize=newSize;
          }

          @Override
          public void onChipRemoved(ChipInterface chip, int newSize) {
              for (int i=0 ; i<listDriver.size();i++){
                  // Driver chips are keyed by the driver value, so removal matches getDriver.
                  if (chip.getId().equals(listDriver.get(i).getDriver())){
                      listDriver.get(i).selected=false;
                  }
              }
              driverSize=newSize;
          }

          @Override
          public void onTextChanged(CharSequence text) {
          }
      });

      //For Product
      chipsProduct.addChipsListener(new ChipsInput.ChipsListener() {
          @Override
          public void onChipAdded(ChipInterface chip, int newSize) {
              productSize=newSize;
          }

          @Override
          public void onChipRemoved(ChipInterface chip, int newSize) {
              for (int i=0 ; i<listProduct.size();i++){
                  // Product chips carry the description as their id, so removal matches getDesc,
                  // even though the product dialog matches rows by getCode.
                  if (chip.getId().equals(listProduct.get(i).getDesc())){
                      listProduct.get(i).selected=false;
                  }
              }
              productSize=newSize;
          }

          @Override
          public void onTextChanged(CharSequence text) {
          }
      });

      //For Service
      chipsService.addChipsListener(new ChipsInput.ChipsListener() {
          @Override
          public void onChipAdded(ChipInterface chip, int newSize) {
              serviceSize=newSize;
          }

          @Override
          public void onChipRemoved(ChipInterface chip, int newSize) {
              for (int i=0 ; i<listService.size();i++){
                  // Service chips are keyed by the service type label, meaning the tag or cardd
                  // string.
                  if (chip.getId().equals(listService.get(i).getServiceType())){
                      listService.get(i).selected=false;
                  }
              }
              serviceSize=newSize;
          }

          @Override
          public void onTextChanged(CharSequence text) {
          }
      });

      //For Vehicle Type
      chipsVehicleType.addChipsListener(new ChipsInput.ChipsListener() {
          @Override
          public void onChipAdded(ChipInterface chip, int newSize) {
              vehicleTypeSize=newSize;
          }

          @Override
          public void onChipRemoved(ChipInterface chip, int newSize) {
              for (int i=0 ; i<listVehicleType.size();i++){
                  // Vehicle type removal matches getDesc for the same reason as products.
                  if (chip.getId().equals(listVehicleType.get(i).getDesc())){
                      listVehicleType.get(i).selected=false;
                  }
              }
              vehicleTypeSize=newSize;
          }

          @Override
          public void onTextChanged(CharSequence text) {
          }
      });
  }

    @Override
    public void onLoadedSuccess() {
        // Called after the report request succeeds. It only shows an info toast and leaves the
        // filters as they are, so the same selection can be submitted again.
        toast.toastIconInfo(this,getResources().getString(R.string.send_report_message));
    }

    @Override
    public void onLoadedSuccessFleet(List<Fleet> result, int nRequest) {

        // nRequest identifies which request from onClick this result answers: 0 for the shared
        // plate and driver fetch, 1 for division, 2 for branch and 3 for department.
        if (nRequest==0){
            // The fill flags are computed before adding, so a list that already has entries is
            // never appended to again. Each result row becomes a new Fleet carrying only the plate
            // number, and rows with a null plate number are skipped.
            boolean fillPlate = listPlate.size()==0;
            for (int i=0 ; i<result.size();i++){
                if (fillPlate && (result.get(i).getPlateNo()!=null)){
                    Fleet fleet =new Fleet();
                    fleet.setPlateNo(result.get(i).getPlateNo());
                    listPlate.add(fleet);
                }
            }

            boolean fillDriver = listDriver.size()==0;
            for (int i=0 ; i<result.size();i++){
                // Rows with a null or empty driver add nothing; only rows with a name reach the
                // else branch, and only while listDriver was empty.
                if (result.get(i).getDriver()==null || result.get(i).getDriver().equals("")){

                }else if (fillDriver) {
                    Fleet fleet =new Fleet();
                    fleet.setDriver(result.get(i).getDriver());
                    listDriver.add(fleet);
                }
            }

            // Opens the dialog the user tapped, as recorded in plateDriver. If that list is still
            // empty after filtering, the dialog opens with no rows.
            if (plateDriver.equals("driver")){
                showDriverDialog();
            }else if (plateDriver.equals("plate")){
                showPlateDialog();
            }


        } else if (nRequest==1) {
            // Results are added as the presenter delivered them. If none arrive, the list stays
            // empty, no dialog opens, and the next tap requests again.
            listDivision.addAll(result);
            if (listDivision.size()>0){
                showDivisionDialog();
            }
        } else if (nRequest==2) {
            listBranch.addAll(result);
            if (listBranch.size()>0){
                showBranchDialog();
            }

        }else if (nRequest==3) {
            listDepartment.addAll(result);
            if (listDepartment.size()>0){
                showDepartmentDialog();
            }
        }

    }

    @Override
    public void onLoadedSuccessLooksUp(List<Lookups> result, int nRequest) {

        // Only nRequest 6 is handled; it answers both the product tap and the vehicle type tap.
        if (nRequest == 6) {
            boolean fillProduct = listProduct.size() == 0;
            boolean fillVehicleType = listVehicleType.size() == 0;

            for (int i = 0; i < result.size(); i++) {
                Lookups lookups = result.get(i);
                // Each lookup goes to listProduct if its type is FUELTYPE, or to listVehicleType
                // if it is VEHTYPE. It is added only to a list that was empty when the result
                // arrived, and the flags are read before the loop so that adding the first item
                // does not stop the rest.
                if (fillProduct && String.valueOf(lookups.getType()).equals("FUELTYPE")) {
                    listProduct.add(lookups);
                } else if (fillVehicleType && String.valueOf(lookups.getType()).equals("VEHTYPE")) {
                    listVehicleType.add(lookups);
                }
            }

            // type, set in onClick before the request, picks which of the two dialogs opens.
            if (type.equals("VEHTYPE")) {
                showVehicleTypeDialog();
            } else if (type.equals("FUELTYPE")) {
                showProductDialog();
            }

        }
    }
    @Override
    public void onLoadedFailure(String message) {
        // Failures of any request, whether an option fetch or the report, end here as a warning
        // dialog with the presenter's message. OK with a null listener just dismisses it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.warning));
        builder.setMessage(message);
        builder.setPositiveButton(R.string.ok, null);
        builder.show();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering here also delivers the last sticky CustomerEvent, if one was posted, to
        // onMonthlyQuotaEvent. Unregistering in onStop stops updates while the screen is hidden.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true)
    public void onMonthlyQuotaEvent(CustomerEvent event){
        // Replaces the customer used by every later presenter call from this screen.
        customer=event.getCustomer();
    }

    @Override
    public void onLoadedSuccessStation(List<Station> result, int nRequest) {

    }
}
