/*
 * Shows one fleet record, lets the user edit its driver, plate, customer reference, vehicle type,
 * product and division/branch/department/operation chain, and sends update or terminate requests
 * through a presenter. The shared record from ConstantData.FLEET is copied field by field into the
 * working copy fleet2 when the view is created. All edits and pick-list choices land in fleet2,
 * and fleet2 is what the presenter receives. Only after the presenter reports a successful update
 * are the edited values copied back into the shared record. The presenter answers through the
 * contract callbacks with a request code: 0 to 3 for the four hierarchy levels, 4 for the
 * vehicle-type and product lookups, 5 for update and 6 for terminate.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Fleet.FleetDetails;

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
import com.jalvavia.mobile.data.model.Fleet;
import com.jalvavia.mobile.data.model.Lookups;
import com.jalvavia.mobile.ui.Activity.WAIE.Fleet.ShowInfo.ShowInfoActivity;
import com.jalvavia.mobile.ui.Activity.WAIE.WaieMenu.WAIEMenuActivity;
import com.jalvavia.mobile.ui.Adapter.Fleet.FleetDBOFilterAdapter;
import com.jalvavia.mobile.ui.Adapter.Fleet.FleetLookupsFilterAdapter;
import com.jalvavia.mobile.utility.ConstantData;
import com.jalvavia.mobile.utility.CustomToast;
import com.jalvavia.mobile.utility.Utils;
import com.mancj.materialsearchbar.MaterialSearchBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the presenter's view, so every server result comes back through the onLoaded* callbacks.
 * It is also registered as the search action listener on each pick-list search bar, but filtering
 * is driven by the text watchers, not by those callbacks.
 */
public class FleetDetailsFragment extends Fragment implements View.OnClickListener, MaterialSearchBar.OnSearchActionListener, IFleetDetailsFragmentContract.View {

    /**
     * Root view inflated in onCreateView; ButterKnife binds the fields below against it.
     */
    View parentView;
    FleetDetailsFragment mContext;

    /**
     * Read once when the fragment is constructed; passed to every presenter request and used for
     * the page and button authorization checks.
     */
    Customer customer = ConstantData.CUSTOMER;

    /**
     * These edit fields are null until ButterKnife.bind runs in onCreateView, so nothing may touch
     * them before that call.
     */
    @BindView(R.id.edt_serial_code)
    EditText edtSerialCode;
    @BindView(R.id.edt_service_status)
    EditText edtServiceStatus;
    @BindView(R.id.edt_vehicle_type)
    EditText edtVehicleType;
    @BindView(R.id.edt_product)
    EditText edtProduct;
    @BindView(R.id.edt_transfer_date)
    EditText edtTransferDate;
    @BindView(R.id.edt_plate)
    EditText edtPlate;
    @BindView(R.id.edt_customer_reference)
    EditText edtCustomerReference;
    @BindView(R.id.edt_driver)
    EditText edtDriver;
    @BindView(R.id.edt_division)
    EditText edtDivision;
    @BindView(R.id.edt_branch)
    EditText edtBranch;
    @BindView(R.id.edt_department)
    EditText edtDepartment;
    @BindView(R.id.edt_operation)
    EditText edtOperation;

    /**
     * Both buttons start visible; onCreateView hides them according to the record's complaint job
     * and service status.
     */
    @BindView(R.id.btnUpdate)
    Button btUpdate;
    @BindView(R.id.btnTerminate)
    Button btTerminate;

    /**
     * Working copy that holds unsaved edits; its codes (division, branch, department, operation,
     * vehicle type, fuel type) are what the pick lists preselect and what the update request
     * sends.
     */
    Fleet fleet2;
    /**
     * Shared record; it is read to build fleet2 and written only by updateList after the server
     * confirms an update, so a cancelled or failed edit leaves it unchanged.
     */
    private final Fleet fleet = ConstantData.FLEET;

    /**
     * Holds the terminate password dialog so the success and failure callbacks for request 6 can
     * close it; it is assigned only inside terminateDialog. The pick-list dialogs use local
     * variables with the same name instead.
     */
    Dialog dialog;
    /**
     * Instance used for the plain message toasts; the error and success toasts are called
     * statically on the class.
     */
    CustomToast toast = new CustomToast();

    // List
    List<Fleet> listDivision;
    /**
     * Division results are kept once fetched, while the branch, department and operation lists are
     * cleared before each fetch so repeated taps do not append duplicates.
     */
    List<Fleet> listBranch;
    List<Fleet> listDepartment;
    List<Fleet> listOperation;

    /**
     * Raw lookup rows of both VEHTYPE and FUELTYPE types from one request; a non-empty list is
     * treated as "lookups already loaded" by both the vehicle-type and product taps.
     */
    List<Lookups> listTransfer;
    List<Lookups> listVehicleType;
    /**
     * May already hold an "All" entry with an empty code, added by addItem for service type "C",
     * ahead of the FUELTYPE rows appended later.
     */
    List<Lookups> listProduct;

    /**
     * One adapter serves all four hierarchy dialogs; each dialog calls setData with its own list
     * when it opens, so only one of these dialogs can reflect its list at a time.
     */
    FleetDBOFilterAdapter fleetDBOFilterAdapter;
    FleetLookupsFilterAdapter fleetLookupsFilterAdapter;

    /**
     * Created in onCreateView with this fragment as its view.
     */
    FleetFragmentDetailsPresenter mPresenter;

    /**
     * Remembers which lookup dialog the user asked for while the lookup request is in flight;
     * transformArray opens that dialog and resets this to an empty string.
     */
    String type = "";
    /**
     * Reason code for a rejected update of a "T" service: 1 vehicle type missing, 2 product
     * missing, 3 plate missing, 0 none. It is reset to 0 after its message is shown.
     */
    int updateMessage = 0;

    /**
     * Binding must come before addItem because addItem writes into the edit fields, and fleet2 and
     * the lists must exist before addItem copies data and may add the "All" product entry.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.fragment_fleet_details, container, false);
        ButterKnife.bind(this, parentView);

        // The presenter keeps this fragment as its view and reports results through the contract
        // callbacks.
        mPresenter = new FleetFragmentDetailsPresenter(this);
        fleet2 = new Fleet();

        bindWidget();
        addItem();

        mContext = this;

        // An open complaint job hides both buttons; otherwise a status of "N" hides only
        // terminate. The else branch calls equals on the status, so a record reaching it needs a
        // non-null service status.
        if (fleet.getComplaintJobId() != null) {
            btTerminate.setVisibility(View.GONE);
            btUpdate.setVisibility(View.GONE);

        } else if (fleet.getServiceStatues().equals("N")) {
            btTerminate.setVisibility(View.GONE);
        }


        return parentView;
    }

    /**
     * Allocates the empty caches and the two shared adapters; the adapters take the hosting
     * activity, which is attached by the time onCreateView runs.
     */
    private void bindWidget() {
        listDivision = new ArrayList<>();
        listBranch = new ArrayList<>();
        listDepartment = new ArrayList<>();
        listOperation = new ArrayList<>();
        listTransfer = new ArrayList<>();
        listVehicleType = new ArrayList<>();
        listProduct = new ArrayList<>();
        fleetDBOFilterAdapter = new FleetDBOFilterAdapter(getActivity());
        fleetLookupsFilterAdapter = new FleetLookupsFilterAdapter(getActivity());
    }

    /**
     * Copies the shared record into fleet2 field by field, so later edits touch only fleet2 until
     * an update succeeds, then fills the edit fields from the copy and applies the service-type
     * rules.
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
        fleet2.setDivisionName(fleet.getDivisionName());
        fleet2.setBranchName(fleet.getBranchName());
        fleet2.setDeptName(fleet.getDeptName());
        fleet2.setOperationName(fleet.getOperationName());
        fleet2.setServiceType(fleet.getServiceType());
        fleet2.setServiceStatusName(fleet.getServiceStatusName());
        fleet2.setVehicleTypeName(fleet.getVehicleTypeName());
        fleet2.setFuelTypeName(fleet.getFuelTypeName());
        fleet2.setQuataTypeName(fleet.getQuataTypeName());
        fleet2.setQuataClassName(fleet.getQuataClassName());
        // Add Item


        edtSerialCode.setText(fleet2.getSerialCode());
        // Fields show the readable names, while the matching codes stay in fleet2 for the requests
        // and preselection.
        edtServiceStatus.setText(fleet2.getServiceStatusName());
        edtVehicleType.setText(fleet2.getVehicleTypeName());
        edtProduct.setText(fleet2.getFuelTypeName());
        edtTransferDate.setText(fleet2.getTransferDate());
        edtPlate.setText(fleet2.getPlateNo());
        edtCustomerReference.setText(fleet2.getUniqueField());
        edtDriver.setText(fleet2.getDriver());
        edtDivision.setText(fleet2.getDivisionName());
        edtBranch.setText(fleet2.getBranchName());
        edtDepartment.setText(fleet2.getDeptName());
        edtOperation.setText(fleet2.getOperationName());

        // Runs after edtDriver was filled, so it only changes the value held in fleet2, turning a
        // null driver into an empty string.
        if (fleet2.getDriver() == null) {
            fleet2.setDriver("");
        }

        // For any service type other than "C", the plate is read-only unless the status is "N".
        // For type "C", an "All" product with an empty code is placed first in listProduct.
        // Example: type "C" with no fuel type shows "All" in the product field and stores "" as
        // the fuel type. The service type must be non-null here.
        if (!fleet2.getServiceType().equals("C")) {
            if (!fleet2.getServiceStatues().equals("N")) {
                edtPlate.setEnabled(false);
            }
        } else {
            // Added before any lookups load, so this entry stays at index 0 when transformArray
            // appends the FUELTYPE rows behind it.
            Lookups lookups = new Lookups();
            lookups.setDesc(getResources().getString(R.string.all));
            lookups.setCode("");
            listProduct.add(lookups);

            if (fleet2.getFuelType() == null) {
                edtProduct.setText(listProduct.get(0).getDesc());
                fleet2.setFuelType(listProduct.get(0).getCode());
            }
        }
    }

    @OnClick({R.id.edt_vehicle_type, R.id.edt_product, R.id.btnUpdate, R.id.btnTerminate, R.id.edt_division, R.id.edt_branch, R.id.edt_department, R.id.edt_operation})
    @Optional
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // If lookups are already cached, the dialog opens at once. Otherwise the wanted dialog
            // is remembered in type and both lookup kinds are requested in one call, so a later
            // product tap can reuse the same rows without a new request.
            case R.id.edt_vehicle_type:
                if (Utils.isNetworkAvailable(getActivity())) {
                    if (listTransfer.size() > 0) {
                        showVehicleTypeDialog();
                    } else {
                        type = "VEHTYPE";
                        // The last argument is the request code that onLoadSuccessLooksUp checks
                        // before calling transformArray.
                        mPresenter.prepareLooksUp(customer, "VEHTYPE,FUELTYPE", 4, 4);
                    }

                } else {
                    CustomToast.toastIconErrorOptional(getActivity(), getResources().getString(R.string.connection_error));
                }

                break;

            // Same flow as vehicle type; it also tests listTransfer, the shared raw lookup cache,
            // rather than listProduct.
            case R.id.edt_product:
                if (Utils.isNetworkAvailable(getActivity())) {
                    if (listTransfer.size() > 0) {
                        showProductDialog();
                    } else {
                        type = "FUELTYPE";
                        mPresenter.prepareLooksUp(customer, "VEHTYPE,FUELTYPE", 4, 4);
                    }
                } else {
                    CustomToast.toastIconErrorOptional(getActivity(), getResources().getString(R.string.connection_error));
                }

                break;

            // Update runs four gates in order: network, button authorization, status rules, and,
            // for a "T" service, the required fields; only then are the hierarchy codes checked
            // before the request goes out.
            case R.id.btnUpdate:
                if (Utils.isNetworkAvailable(getActivity())) {
                    if (customer.checkButtonAuthorize(getContext(), "FLEET", v)) {

                        boolean checkValid = true;

                        // Update is allowed for status "N", "A", or "I" with no complaint job.
                        // Example: status "I" with a complaint job sets checkValid to false with
                        // no reason code, so the generic not_update message appears.
                        if (fleet2.getServiceStatues().equals("N")
                                || fleet2.getServiceStatues().equals("A")
                                || (fleet2.getServiceStatues().equals("I") && fleet2.getComplaintJobId() == null)) {
                            checkValid = true;
                        } else {
                            checkValid = false;
                        }

                        // For a "T" service, vehicle type, product and plate are checked in that
                        // order and only the first empty one sets the reason code. Example:
                        // vehicle type filled, product empty gives code 2. A code set here
                        // replaces the generic message even when the status check also failed.
                        if (fleet2.getServiceType().equals("T")) {

                            if (edtVehicleType.getText().toString() != null && !edtVehicleType.getText().toString().equals("")) {

                                if (edtProduct.getText().toString() != null && !edtProduct.getText().toString().equals("")) {

                                    if (edtPlate.getText().toString() == null || edtPlate.getText().toString().equals("")) {
                                        updateMessage = 3;
                                        checkValid = false;
                                    }

                                } else {
                                    updateMessage = 2;
                                    checkValid = false;
                                }
                            } else {
                                updateMessage = 1;
                                checkValid = false;
                            }

                        }

                        // The first test checks only that division, branch and department codes
                        // are non-null; operation is not required. The plain-text fields are
                        // copied into fleet2 only at this point, so they are not read until the
                        // update is actually sent.
                        if (checkValid) {
                            if (fleet2.getDivision() != null && (fleet2.getBranch() != null && (fleet2.getDeptNo() != null))) {
                                fleet2.setDriver(edtDriver.getText().toString());
                                fleet2.setPlateNo(edtPlate.getText().toString());
                                fleet2.setUniqueField(edtCustomerReference.getText().toString());
                                // Request code 5 routes the reply to onLoadedSuccess, which writes
                                // fleet2 back into the shared record.
                                mPresenter.prepareUpdate(customer, fleet2, 1, 5);
                            } else if (fleet2.getDivision() != null && !fleet2.getDivision().equals("")) {
                                if (fleet2.getBranch() != null && !fleet2.getBranch().equals("")) {
                                    if (fleet2.getDeptNo() != null && !fleet2.getDeptNo().equals("")) {
                                        toast.toastIconMessage(getActivity(), getResources().getString(R.string.empty_areas));
                                    } else {
                                        toast.toastIconMessage(getActivity(), getResources().getString(R.string.department_empty));
                                    }
                                } else {
                                    toast.toastIconMessage(getActivity(), getResources().getString(R.string.branch_empty));
                                }
                            } else {
                                toast.toastIconMessage(getActivity(), getResources().getString(R.string.division_empty));
                            }

                        } else {
                            // Shows the message for the recorded reason and resets the code to 0,
                            // so a later failure with no reason code falls through to the generic
                            // not_update message.
                            if (updateMessage == 1) {
                                toast.toastIconMessage(getContext(), getResources().getString(R.string.vehicle_type_impassible));
                                updateMessage = 0;
                            } else if (updateMessage == 2) {
                                toast.toastIconMessage(getContext(), getResources().getString(R.string.product_impassible));
                                updateMessage = 0;
                            } else if (updateMessage == 3) {
                                toast.toastIconMessage(getContext(), getResources().getString(R.string.plate_empty_impassable));
                                updateMessage = 0;
                            } else {
                                toast.toastIconMessage(getContext(), getResources().getString(R.string.not_update));
                            }
                        }

                    }
                } else {
                    CustomToast.toastIconErrorOptional(getActivity(), getResources().getString(R.string.connection_error));
                }


                break;

            // Terminate uses the page authorization check instead of the button check. Status "N"
            // or an open complaint job is refused with the same message; anything else opens the
            // confirmation flow.
            case R.id.btnTerminate:
                if (Utils.isNetworkAvailable(getActivity())) {
                    if (customer.checkPageAuthorize("FLEET")) {
                        if (fleet2.getServiceStatues().equals("N")) {
                            toast.toastIconMessage(getContext(), getResources().getString(R.string.not_terminate));
                        } else {
                            if (fleet2.getComplaintJobId() == null) {
                                terminateDialog();
                            } else {
                                toast.toastIconMessage(getContext(), getResources().getString(R.string.not_terminate));
                            }
                        }
                    }
                } else {
                    CustomToast.toastIconErrorOptional(getActivity(), getResources().getString(R.string.connection_error));
                }

                break;
            // Divisions are fetched once and then served from the cache, because they do not
            // depend on any other selection.
            case R.id.edt_division:
                if (Utils.isNetworkAvailable(getActivity())) {
                    if (listDivision.size() > 0) {
                        showDivisionDialog();
                    } else {
                        mPresenter.prepareDivision(customer, "CUSTDIVISION", 4, 0);
                    }
                } else {
                    CustomToast.toastIconErrorOptional(getActivity(), getResources().getString(R.string.connection_error));
                }

                break;

            // Branches depend on the current division, so the list is cleared and refetched on
            // each tap; the division code is passed as it stands, even when it is null.
            case R.id.edt_branch:
                if (Utils.isNetworkAvailable(getActivity())) {
                    listBranch.clear();
                    mPresenter.prepareBranch(customer, "CUSTBRANCH", fleet2.getDivision(), 4, 1);
                } else {
                    CustomToast.toastIconErrorOptional(getActivity(), getResources().getString(R.string.connection_error));
                }

                break;
            // Departments are scoped by branch, so a missing branch shows a prompt instead of
            // sending a request.
            case R.id.edt_department:
                if (Utils.isNetworkAvailable(getActivity())) {

                    listDepartment.clear();
                    if (fleet2.getBranch() != null && !fleet2.getBranch().equals("")) {
                        mPresenter.prepareBranch(customer, "CUSTDEPT", fleet2.getBranch(), 4, 2);
                    } else {
                        toast.toastIconMessage(getActivity(), getResources().getString(R.string.select_branch));
                    }
                } else {
                    CustomToast.toastIconErrorOptional(getActivity(), getResources().getString(R.string.connection_error));
                }

                break;
            // Operations are scoped by department, so a missing department shows a prompt instead
            // of sending a request.
            case R.id.edt_operation:
                if (Utils.isNetworkAvailable(getActivity())) {

                    listOperation.clear();
                    if (fleet2.getDeptNo() != null && !fleet2.getDeptNo().equals("")) {
                        mPresenter.prepareBranch(customer, "CUSTOPERATION", fleet2.getDeptNo(), 4, 3);
                    } else {
                        toast.toastIconMessage(getActivity(), getResources().getString(R.string.select_department));
                    }
                } else {
                    CustomToast.toastIconErrorOptional(getActivity(), getResources().getString(R.string.connection_error));
                }

                break;
        }
    }

    /**
     * Splits the raw lookup rows by type into listProduct and listVehicleType and, while doing so,
     * replaces the field text with the lookup description whose code matches fleet2's current
     * code. Example: a FUELTYPE row whose code equals fleet2's fuel type sets the product field to
     * that row's description. It then opens the dialog the user asked for.
     */
    private void transformArray() {


        for (int i = 0; i < listTransfer.size(); i++) {

            Lookups lookups = listTransfer.get(i);
            // String.valueOf turns a null type into the text "null", so a row without a type
            // matches neither branch and is dropped.
            if (String.valueOf(lookups.getType()).equals("FUELTYPE")) {
                if (lookups.getCode().equals(fleet2.getFuelType())) {
                    edtProduct.setText(lookups.getDesc());
                }

                listProduct.add(lookups);

            } else if (String.valueOf(lookups.getType()).equals("VEHTYPE")) {
                if (lookups.getCode().equals(fleet2.getVehicleType())) {
                    edtVehicleType.setText(lookups.getDesc());
                }

                listVehicleType.add(lookups);

            }
        }
        if (type.equals("VEHTYPE")) {
            showVehicleTypeDialog();
        } else if (type.equals("FUELTYPE")) {
            showProductDialog();
        }
        // Cleared so a later lookup reply does not reopen a dialog the user did not request.
        type = "";
    }

    /**
     * Builds a display array from each row's type description; String.valueOf makes a null
     * description appear as the text "null" rather than throwing.
     */
    public CharSequence[] toArray(List<Fleet> productsList) {
        CharSequence[] arr = new CharSequence[productsList.size()];

        for (int i = 0, len = productsList.size(); i < len; i++) {
            arr[i] = String.valueOf(productsList.get(i).getTypeDesc());
        }

        return arr;
    }

    /**
     * Same conversion for lookup rows, using the description field.
     */
    public CharSequence[] toArrayTransfer(List<Lookups> productsList) {
        CharSequence[] arr = new CharSequence[productsList.size()];

        for (int i = 0, len = productsList.size(); i < len; i++) {
            arr[i] = String.valueOf(productsList.get(i).getDesc());
        }

        return arr;
    }

    /**
     * Opens a searchable single-choice list of divisions, marks the current division, filters on
     * each keystroke, and on a tap stores the chosen code and clears every level below it.
     */
    private void showDivisionDialog() {

        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_search_radiobutton_filter);
        dialog.setCancelable(true);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;


        ListView listFilter = dialog.findViewById(R.id.list_filter);
        TextView tvFilterHeader = dialog.findViewById(R.id.tv_filter_name);
        final MaterialSearchBar searchBar = dialog.findViewById(R.id.searchBar);
        tvFilterHeader.setText(getResources().getString(R.string.division));
        searchBar.setHint(getResources().getString(R.string.division));

        // The shared adapter is pointed at this dialog's list before it is attached, and the first
        // filter pass with the empty search text fills the filtered list.
        fleetDBOFilterAdapter.setData(listDivision);
        listFilter.setAdapter(fleetDBOFilterAdapter);
        fleetDBOFilterAdapter.getFilter().filter(searchBar.getText());

        searchBar.setOnSearchActionListener(this);
        searchBar.setCardViewElevation(10);


        // Marks the row whose code equals the current division; it stops at the first match, and
        // nothing is marked when no division is set.
        for (int i = 0; i < fleetDBOFilterAdapter.getFilterList().size(); i++) {
            if (fleet2.getDivision() != null && fleetDBOFilterAdapter.getFilterList().get(i).getTypeCode().equals(fleet2.getDivision())) {
                fleetDBOFilterAdapter.getFilterList().get(i).selected = true;
                break;
            }
        }
        searchBar.addTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Refilters on every keystroke using the search bar's full text, not just the
                // changed characters.
                fleetDBOFilterAdapter.getFilter().filter(searchBar.getText());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // position indexes the filtered list, so the loop matches by that row's code. Choosing a
        // division invalidates branch, department and operation, so their codes and texts are
        // cleared to force the user to pick them again.
        listFilter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < fleetDBOFilterAdapter.getFilterList().size(); i++) {
                    if (fleetDBOFilterAdapter.getFilterList().get(i).getTypeCode().equals(fleetDBOFilterAdapter.getFilterList().get(position).getTypeCode())) {
                        edtDivision.setText(fleetDBOFilterAdapter.getFilterList().get(i).getTypeDesc());
                        fleet2.setDivision(fleetDBOFilterAdapter.getFilterList().get(i).getTypeCode());
                        fleet2.setBranch(null);
                        fleet2.setDeptNo(null);
                        fleet2.setOperation(null);

                        edtBranch.setText("");
                        edtDepartment.setText("");
                        edtOperation.setText("");
                        dialog.cancel();
                    }
                }

                // Clears every selection flag on the cached list so the next opening preselects
                // from fleet2 instead of an old tap.
                for (int i = 0; i < listDivision.size(); i++) {
                    listDivision.get(i).selected = false;
                }
            }
        });

        dialog.show();

    }

    /**
     * Same dialog flow for branches; choosing one clears department and operation, which depend on
     * it.
     */
    public void showBranchDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_search_radiobutton_filter);
        dialog.setCancelable(true);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;


        ListView listFilter = dialog.findViewById(R.id.list_filter);
        TextView tvFilterHeader = dialog.findViewById(R.id.tv_filter_name);
        final MaterialSearchBar searchBar = dialog.findViewById(R.id.searchBar);
        tvFilterHeader.setText(getResources().getString(R.string.branch));
        searchBar.setHint(getResources().getString(R.string.branch));


        // listBranch was cleared and refilled for the current division just before this dialog was
        // opened from onLoadSuccessFleet.
        fleetDBOFilterAdapter.setData(listBranch);
        listFilter.setAdapter(fleetDBOFilterAdapter);
        fleetDBOFilterAdapter.getFilter().filter(searchBar.getText());

        searchBar.setOnSearchActionListener(this);
        searchBar.setCardViewElevation(10);

        // Preselects the current branch code, if any.
        for (int i = 0; i < fleetDBOFilterAdapter.getFilterList().size(); i++) {
            if (fleet2.getBranch() != null && fleetDBOFilterAdapter.getFilterList().get(i).getTypeCode().equals(fleet2.getBranch())) {
                fleetDBOFilterAdapter.getFilterList().get(i).selected = true;
                break;
            }
        }

        searchBar.addTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                fleetDBOFilterAdapter.getFilter().filter(searchBar.getText());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Stores the chosen branch code and name, then clears the department and operation that
        // hung off the old branch.
        listFilter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < fleetDBOFilterAdapter.getFilterList().size(); i++) {
                    if (fleetDBOFilterAdapter.getFilterList().get(i).getTypeCode().equals(fleetDBOFilterAdapter.getFilterList().get(position).getTypeCode())) {
                        edtBranch.setText(fleetDBOFilterAdapter.getFilterList().get(i).getTypeDesc());
                        fleet2.setBranch(fleetDBOFilterAdapter.getFilterList().get(i).getTypeCode());
                        fleet2.setDeptNo(null);
                        fleet2.setOperation(null);

                        edtDepartment.setText("");
                        edtOperation.setText("");
                        dialog.cancel();
                    }
                }

                // Resets the selection flags so the next opening starts from fleet2's branch code.
                for (int i = 0; i < listBranch.size(); i++) {
                    listBranch.get(i).selected = false;
                }
            }
        });

        dialog.show();
    }

    /**
     * Same dialog flow for departments; choosing one clears only the operation.
     */
    public void showDepartmentDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_search_radiobutton_filter);
        dialog.setCancelable(true);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;


        ListView listFilter = dialog.findViewById(R.id.list_filter);
        TextView tvFilterHeader = dialog.findViewById(R.id.tv_filter_name);
        final MaterialSearchBar searchBar = dialog.findViewById(R.id.searchBar);
        tvFilterHeader.setText(getResources().getString(R.string.department));
        searchBar.setHint(getResources().getString(R.string.department));

        fleetDBOFilterAdapter.setData(listDepartment);
        listFilter.setAdapter(fleetDBOFilterAdapter);
        fleetDBOFilterAdapter.getFilter().filter(searchBar.getText());

        searchBar.setOnSearchActionListener(this);
        searchBar.setCardViewElevation(10);

        // Preselects the current department code, if any.
        for (int i = 0; i < fleetDBOFilterAdapter.getFilterList().size(); i++) {
            if (fleet2.getDeptNo() != null && fleetDBOFilterAdapter.getFilterList().get(i).getTypeCode().equals(fleet2.getDeptNo())) {
                fleetDBOFilterAdapter.getFilterList().get(i).selected = true;
                break;
            }
        }

        searchBar.addTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                fleetDBOFilterAdapter.getFilter().filter(searchBar.getText());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Stores the chosen department and clears the operation, which is scoped by department.
        listFilter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < fleetDBOFilterAdapter.getFilterList().size(); i++) {
                    if (fleetDBOFilterAdapter.getFilterList().get(i).getTypeCode().equals(fleetDBOFilterAdapter.getFilterList().get(position).getTypeCode())) {
                        edtDepartment.setText(fleetDBOFilterAdapter.getFilterList().get(i).getTypeDesc());
                        fleet2.setDeptNo(fleetDBOFilterAdapter.getFilterList().get(i).getTypeCode());
                        fleet2.setOperation(null);

                        edtOperation.setText("");
                        dialog.cancel();
                    }
                }


                // Resets the selection flags so a reopened dialog shows only fleet2's value.
                for (int i = 0; i < listDepartment.size(); i++) {
                    listDepartment.get(i).selected = false;
                }
            }
        });

        dialog.show();
    }

    /**
     * Same dialog flow for operations, the last level, so a choice clears nothing below it.
     */
    public void showOperationDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_search_radiobutton_filter);
        dialog.setCancelable(true);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;


        ListView listFilter = dialog.findViewById(R.id.list_filter);
        TextView tvFilterHeader = dialog.findViewById(R.id.tv_filter_name);
        final MaterialSearchBar searchBar = dialog.findViewById(R.id.searchBar);
        tvFilterHeader.setText(getResources().getString(R.string.operation));
        searchBar.setHint(getResources().getString(R.string.operation));


        fleetDBOFilterAdapter.setData(listOperation);
        listFilter.setAdapter(fleetDBOFilterAdapter);
        fleetDBOFilterAdapter.getFilter().filter(searchBar.getText());

        searchBar.setOnSearchActionListener(this);
        searchBar.setCardViewElevation(10);

        for (int i = 0; i < fleetDBOFilterAdapter.getFilterList().size(); i++) {
            if (fleet2.getOperation() != null && fleetDBOFilterAdapter.getFilterList().get(i).getTypeCode().equals(fleet2.getOperation())) {
                fleetDBOFilterAdapter.getFilterList().get(i).selected = true;
                break;
            }
        }

        searchBar.addTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                fleetDBOFilterAdapter.getFilter().filter(searchBar.getText());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The dialog is closed before the loop runs, unlike the other hierarchy dialogs, which
        // close it inside the loop.
        listFilter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.cancel();
                for (int i = 0; i < fleetDBOFilterAdapter.getFilterList().size(); i++) {
                    if (fleetDBOFilterAdapter.getFilterList().get(i).getTypeCode().equals(fleetDBOFilterAdapter.getFilterList().get(position).getTypeCode())) {
                        edtOperation.setText(fleetDBOFilterAdapter.getFilterList().get(i).getTypeDesc());
                        fleet2.setOperation(fleetDBOFilterAdapter.getFilterList().get(i).getTypeCode());
                    }
                }


                // Resets the selection flags so a reopened dialog shows only fleet2's value.
                for (int i = 0; i < listOperation.size(); i++) {
                    listOperation.get(i).selected = false;
                }
            }
        });

        dialog.show();

    }

    /**
     * Opens the vehicle-type pick list from the split lookup rows; a choice stores both the code
     * and the readable name in fleet2.
     */
    private void showVehicleTypeDialog() {

        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_search_radiobutton_filter);
        dialog.setCancelable(true);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;


        ListView listFilter = dialog.findViewById(R.id.list_filter);
        TextView tvFilterHeader = dialog.findViewById(R.id.tv_filter_name);
        final MaterialSearchBar searchBar = dialog.findViewById(R.id.searchBar);
        tvFilterHeader.setText(getResources().getString(R.string.vehicle_type));
        searchBar.setHint(getResources().getString(R.string.vehicle_type));


        fleetLookupsFilterAdapter.setData(listVehicleType);
        listFilter.setAdapter(fleetLookupsFilterAdapter);
        fleetLookupsFilterAdapter.getFilter().filter(searchBar.getText());

        searchBar.setOnSearchActionListener(this);
        searchBar.setCardViewElevation(10);

        // Preselects the row whose code matches fleet2's vehicle type, if any.
        for (int i = 0; i < fleetLookupsFilterAdapter.getFilterList().size(); i++) {
            if (fleet2.getVehicleType() != null && fleetLookupsFilterAdapter.getFilterList().get(i).getCode().equals(fleet2.getVehicleType())) {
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

        // Both code and name are stored so updateList can copy the name back without another
        // lookup.
        listFilter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.cancel();

                for (int i = 0; i < fleetLookupsFilterAdapter.getFilterList().size(); i++) {
                    if (fleetLookupsFilterAdapter.getFilterList().get(i).getCode().equals(fleetLookupsFilterAdapter.getFilterList().get(position).getCode())) {
                        edtVehicleType.setText(fleetLookupsFilterAdapter.getFilterList().get(i).getDesc());
                        fleet2.setVehicleType(fleetLookupsFilterAdapter.getFilterList().get(i).getCode());
                        fleet2.setVehicleTypeName(fleetLookupsFilterAdapter.getFilterList().get(i).getDesc());
                    }
                }

                // Resets the selection flags so the next opening preselects from fleet2.
                for (int i = 0; i < listVehicleType.size(); i++) {
                    listVehicleType.get(i).selected = false;
                }
            }
        });

        dialog.show();
    }

    /**
     * Opens the product pick list, which for a "C" service starts with the "All" entry whose empty
     * code matches a fuel type set to "".
     */
    private void showProductDialog() {

        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_search_radiobutton_filter);
        dialog.setCancelable(true);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;


        ListView listFilter = dialog.findViewById(R.id.list_filter);
        TextView tvFilterHeader = dialog.findViewById(R.id.tv_filter_name);
        final MaterialSearchBar searchBar = dialog.findViewById(R.id.searchBar);
        tvFilterHeader.setText(getResources().getString(R.string.product));
        searchBar.setHint(getResources().getString(R.string.product));

        fleetLookupsFilterAdapter.setData(listProduct);
        listFilter.setAdapter(fleetLookupsFilterAdapter);
        fleetLookupsFilterAdapter.getFilter().filter(searchBar.getText());

        searchBar.setOnSearchActionListener(this);
        searchBar.setCardViewElevation(10);


        // Preselects the row whose code matches fleet2's fuel type, if any.
        for (int i = 0; i < fleetLookupsFilterAdapter.getFilterList().size(); i++) {
            if (fleet2.getFuelType() != null && fleetLookupsFilterAdapter.getFilterList().get(i).getCode().equals(fleet2.getFuelType())) {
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

        // Stores the product code and name in fleet2 and closes the dialog.
        listFilter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.cancel();
                for (int i = 0; i < fleetLookupsFilterAdapter.getFilterList().size(); i++) {
                    if (fleetLookupsFilterAdapter.getFilterList().get(i).getCode().equals(fleetLookupsFilterAdapter.getFilterList().get(position).getCode())) {
                        edtProduct.setText(fleetLookupsFilterAdapter.getFilterList().get(i).getDesc());
                        fleet2.setFuelType(fleetLookupsFilterAdapter.getFilterList().get(i).getCode());
                        fleet2.setFuelTypeName(fleetLookupsFilterAdapter.getFilterList().get(i).getDesc());
                    }
                }


                // Resets the selection flags so the next opening preselects from fleet2.
                for (int i = 0; i < listProduct.size(); i++) {
                    listProduct.get(i).selected = false;
                }
            }
        });

        dialog.show();
    }

    /**
     * Search bar callbacks are left empty; filtering is handled by the text watchers.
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

    /**
     * Request 5 writes the saved values back to the shared record and confirms. Request 6 closes
     * the password dialog, returns a result with "servicestatus" set to "T" to the caller and
     * finishes the activity.
     */
    @Override
    public void onLoadedSuccess(int requestType) {

        if (requestType == 5) {
            updateList();
            CustomToast.toastIconSuccessOptional(getContext(), getResources().getString(R.string.update_fleet_message));
        } else if (requestType == 6) {
            CustomToast.toastIconSuccessOptional(getContext(), getResources().getString(R.string.terminate_message));
            dialog.dismiss();

            Intent intent = new Intent(getContext(), WAIEMenuActivity.class);
            intent.putExtra("servicestatus", "T");
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();

        }
    }

    /**
     * Appends the fetched rows to the list for the level named by the request code and opens that
     * level's dialog; an empty result adds nothing and opens no dialog.
     */
    @Override
    public void onLoadSuccessFleet(List<Fleet> fleetList, int requestType) {
        if (requestType == 0) {
            listDivision.addAll(fleetList);
            if (listDivision.size() > 0) {
                showDivisionDialog();
            }
        } else if (requestType == 1) {
            listBranch.addAll(fleetList);
            if (listBranch.size() > 0) {
                showBranchDialog();
            }
        } else if (requestType == 2) {
            listDepartment.addAll(fleetList);
            if (listDepartment.size() > 0) {
                showDepartmentDialog();
            }
        } else if (requestType == 3) {
            listOperation.addAll(fleetList);
            if (listOperation.size() > 0) {
                showOperationDialog();
            }
        }

    }

    /**
     * Only request 4 carries lookups; the rows are appended to the raw cache and split by
     * transformArray, which also opens any dialog recorded in type.
     */
    @Override
    public void onLoadSuccessLooksUp(List<Lookups> lookupsList, int requestType) {

        if (requestType == 4) {

            listTransfer.addAll(lookupsList);
            if (listTransfer.size() > 0) {
                transformArray();
            }

        }
    }

    /**
     * For a failed terminate, the password dialog is closed first. Every failure, whatever its
     * request code, then shows the server message in a warning alert.
     */
    @Override
    public void onLoadedFailure(String message, int requestType) {

        if (requestType == 6) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }

        AlertDialog.Builder adb = new AlertDialog.Builder(getActivity());
        adb.setTitle(getResources().getString(R.string.warning));
        adb.setMessage(message);
        adb.setPositiveButton(R.string.ok, null);
        adb.show();
    }


    /**
     * Copies the saved values from fleet2 back into the shared record so other screens reading
     * ConstantData.FLEET see them. The hierarchy names are taken from the edit fields, because the
     * pick dialogs update those texts but not the name fields of fleet2.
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
        fleet.setOperation(fleet2.getOperation());
        fleet.setServicePW(fleet2.getServicePW());
        fleet.setComplaintJobId(fleet2.getComplaintJobId());
        fleet.setPendingPlate(fleet2.getPendingPlate());

        fleet.setQuotaType(fleet2.getQuotaType());
        fleet.setQuotaValue(fleet2.getQuotaValue());

        fleet.setFillingDays(fleet2.getFillingDays());
        fleet.setDivisionName(edtDivision.getText().toString());
        fleet.setBranchName(edtBranch.getText().toString());
        fleet.setDeptName(edtDepartment.getText().toString());
        fleet.setOperationName(edtOperation.getText().toString());
        fleet.setServiceStatusName(fleet2.getServiceStatusName());
        fleet.setVehicleTypeName(fleet2.getVehicleTypeName());
        fleet.setFuelTypeName(fleet2.getFuelTypeName());

        // For a "C" service the host is cast to ShowInfoActivity and asked to refresh its plate
        // display, so this path needs that activity as the host.
        if (fleet.getServiceType().equals("C")) {
            ((ShowInfoActivity) getActivity()).setPlateItem();
        }
    }

    /**
     * Termination takes two steps: a yes/no alert, then a password dialog kept in the dialog field
     * so the request 6 callbacks can close it.
     */
    private void terminateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.terminatee);
        builder.setMessage(R.string.warning_terminate);

        builder.setNegativeButton(R.string.cancel, null);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {

                // Terminate Dialog
                dialog = new Dialog(getActivity());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_terminate_confirmation);
                dialog.setCancelable(true);
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                lp.copyFrom(dialog.getWindow().getAttributes());
                lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

                final EditText edtPassword = dialog.findViewById(R.id.edt_password);

                View btCancel = dialog.findViewById(R.id.bt_cancel);
                btCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                View btConfirmTerminate = dialog.findViewById(R.id.btnTerminate);
                btConfirmTerminate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The entered password, with surrounding spaces trimmed, must equal the
                        // customer password copied into fleet2; a mismatch shows a message and
                        // leaves the dialog open for another try.
                        if (edtPassword.getText().toString().trim().equals(fleet2.getCustPassword())) {
                            if (customer.checkButtonAuthorize(getContext(), "FLEET", v)) {
                                // Request code 6 routes the reply to the terminate branches of
                                // onLoadedSuccess and onLoadedFailure.
                                mPresenter.prepareTerminate(customer, fleet2.getSerialId(), 16, 6);
                            }
                        } else {
                            toast.toastIconMessage(getActivity(), getResources().getString(R.string.password_confirm_message));
                        }

                    }
                });

                dialog.show();
                // The WRAP_CONTENT size is applied after show, once the dialog window is in place.
                dialog.getWindow().setAttributes(lp);
            }
        });
        builder.show();
    }

    /**
     * Removes this fragment from the default EventBus when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
