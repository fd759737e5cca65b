/*
 * Drives a fleet search screen made of a collapsible panel of filter fields, a paged result list
 * and a detail screen that opens per row. Tapping a filter field either opens a searchable
 * single-choice dialog over a cached list or asks the presenter for that list; the presenter's
 * callbacks, told apart by an int type code, fill the list and then open the dialog. Division,
 * branch, department and operation form a cascade: each child list is fetched for the chosen
 * parent code, and picking a parent clears every choice below it. The search button sends all
 * current selections with a page number, and more pages load as the list is scrolled to its end,
 * guarded by the start, stopPage and stalePages fields. Opening a row fetches its details, hands
 * them on as a sticky event and starts ShowInfoActivity, whose result patches that row in place.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Fleet.FleetFilter;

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
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.jalvavia.mobile.data.model.Orders;
import com.jalvavia.mobile.eventbus.CustomerEvent;
import com.jalvavia.mobile.eventbus.WAIE.Fleet.FleetEvent;
import com.jalvavia.mobile.ui.Activity.WAIE.Fleet.ShowInfo.ShowInfoActivity;
import com.jalvavia.mobile.ui.Adapter.Fleet.FleetDBOFilterAdapter;
import com.jalvavia.mobile.ui.Adapter.Fleet.FleetLookupsFilterAdapter;
import com.jalvavia.mobile.ui.Adapter.Fleet.FleetOrderFilterAdapter;
import com.jalvavia.mobile.ui.Adapter.Fleet.FleetPaginationAdapter;
import com.jalvavia.mobile.utility.ConstantData;
import com.jalvavia.mobile.utility.CustomToast;
import com.jalvavia.mobile.utility.Utils;
import com.github.aakira.expandablelayout.ExpandableLinearLayout;
import com.mancj.materialsearchbar.MaterialSearchBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The last int given to each mPresenter call is one of the type codes that the callbacks below
 * switch on. The codes are 0 to 3 for the cascade lists, 4 for orders, 5 for the combined lookups,
 * 7 for a row's details and 8 for result pages.
 */
public class FleetFragment extends Fragment implements View.OnClickListener, MaterialSearchBar.OnSearchActionListener, IFleetFragmentContract.View {
    FleetFragmentPresenter mPresenter;
    /**
     * Starts as the shared ConstantData customer and is replaced whenever a sticky CustomerEvent
     * is delivered. Every presenter call and the permission check on the search button use
     * whichever customer is current.
     */
    Customer customer = ConstantData.CUSTOMER;

    @BindView(R.id.edt_division)
    EditText edtDivision;
    @BindView(R.id.edt_branch)
    EditText edtBranch;
    @BindView(R.id.edt_department)
    EditText edtDepartment;
    @BindView(R.id.edt_operation)
    EditText edtOperation;
    @BindView(R.id.edt_order)
    EditText edtOrder;
    @BindView(R.id.edt_driver)
    EditText edtDriver;
    @BindView(R.id.edt_plate)
    EditText edtPlate;
    @BindView(R.id.edt_transfer)
    EditText edtTransfer;
    @BindView(R.id.edt_vehicle_type)
    EditText edtVehicleType;
    @BindView(R.id.edt_product)
    EditText edtProduct;
    @BindView(R.id.edt_show)
    EditText edtShow;
    @BindView(R.id.edt_service_type)
    EditText edtServiceType;
    @BindView(R.id.list_fleet)
    ListView listFleet;
    @BindView(R.id.btnShowInfoX)
    Button btFilter;
    @BindView(R.id.img_filter)
    ImageView imgFilter;
    @BindView(R.id.ly_filter)
    LinearLayout lyFilter;
    @BindView(R.id.exp_ly)
    ExpandableLinearLayout expandableLy;
    @BindView(R.id.ly1)
    LinearLayout ly1;
    @BindView(R.id.ly2)
    LinearLayout ly2;


    /**
     * Holds the customer id and password plus the chosen cascade, vehicle type, fuel type and show
     * codes. On a type 7 reply most of its fields are overwritten with the tapped row's details
     * before it is handed to ShowInfoActivity.
     */
    private final Fleet fleet = new Fleet();
    /**
     * Each cascade list starts with an "All" entry whose type code is "", placed ahead of the
     * fetched rows in onLoadSuccessFleet. The dialogs mark index 0 when nothing is chosen.
     */
    List<Fleet> listDivision, listBranch, listDepartment, listOperation;
    List<Orders> listOrder;
    /**
     * listTransfer keeps the combined lookup reply. The other three lists are split out of it by
     * transformArray, and each is led by one shared "All" lookup with code "".
     */
    List<Lookups> listTransfer, listVehicleType, listProduct, listShow;
    /**
     * Filled in onCreateView with three display strings. showServiceTypeDialog maps their
     * positions 0, 1 and 2 to the codes "", "C" and "T".
     */
    List<String> listServiceType;

    /**
     * These are the selected codes sent with every search; null or "" means no filter on that
     * field. A parent choice resets the ids below it to null. deptName holds a department's type
     * code, not its description.
     */
    String divisionId, branchId, deptName, operationId, orderId, vehicleTypeId, showId, fuelTypeId;

    FleetDBOFilterAdapter fleetDBOFilterAdapter;
    /**
     * One adapter of each kind is shared by several dialogs. Each dialog calls setData with its
     * own list before attaching the adapter, so only one of these dialogs can show correct data at
     * a time.
     */
    FleetOrderFilterAdapter fleetOrderFilterAdapter;
    FleetLookupsFilterAdapter fleetLookupsFilterAdapter;

    FleetPaginationAdapter fleetPaginationAdapter;

    CustomToast toast = new CustomToast();

    Intent intent;
    /**
     * Created once in initComponent and reused for every row that is opened. Only its customer and
     * fleet are set before it is posted.
     */
    FleetEvent fleetEvent;

    /**
     * Counts row taps since the last detail request finished. Only the tap that brings it to 1
     * sends a request, so extra taps while details load are ignored. It goes back to 0 on a
     * blocked row, on any activity result and on any failure.
     */
    int operation = 0;
    /**
     * Row whose details are open, kept so that onActivityResult knows which entry of myReports to
     * patch.
     */
    int position = -1;
    /**
     * Page last requested. A new search resets it to 1, each scroll-triggered load raises it, and
     * it is lowered again when that load fails.
     */
    int pageNo = 1;
    /**
     * Set to 1 when a page returns fewer than 10 rows, which stops further scroll loads until the
     * next search resets it to 0.
     */
    int stopPage = 0;
    /**
     * 1 while no page request is running and 0 while one is. The scroll listener only asks for a
     * page when it is 1.
     */
    int start = 1;
    /**
     * Page requests still in flight from an earlier search; their results are dropped.
     */
    int stalePages = 0;

    /**
     * All rows loaded for the current search, in page order. Each new search clears it, and row
     * taps index into it by list position.
     */
    List<Fleet> myReports = new ArrayList<>();

    View parentView;

    FleetFragment mContext;

    /**
     * type names which lookup dialog transformArray opens once the combined lookup reply arrives.
     * serviceTypeId is "", "C" or "T", and it starts as "" so the first service type dialog checks
     * "All".
     */
    String type = "", serviceTypeId = "";


    /**
     * One handler serves all filter fields, the filter header and the search button. Every case
     * except service type first checks the network and shows a connection error toast instead of
     * acting.
     */
    @OnClick({R.id.edt_division, R.id.edt_branch, R.id.edt_department, R.id.edt_operation, R.id.edt_order, R.id.edt_product, R.id.edt_vehicle_type, R.id.edt_transfer, R.id.edt_show, R.id.ly_filter, R.id.btnShowInfoX, R.id.edt_service_type})

    @Optional
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.edt_division:
                // Divisions depend on no other choice, so they are fetched once and reused. An
                // empty list means no reply has arrived yet; the type 0 reply adds rows and opens
                // the dialog itself.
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

            case R.id.edt_branch:
                if (Utils.isNetworkAvailable(getActivity())) {
                    // Branches depend on the current division, so the old list is dropped and a
                    // fresh one is fetched on every tap. The type 1 reply opens the dialog.
                    listBranch.clear();
                    // A division of null or "" counts as no division; null is the starting value,
                    // and "" is the code of the "All" entry. Branches can therefore be listed
                    // only under a concrete division. The same rule holds for department under
                    // branch and operation under department.
                    if (divisionId != null && !divisionId.isEmpty()) {
                        mPresenter.prepareBranch(customer, "CUSTBRANCH", divisionId, 4, 1);
                    } else {
                        toast.toastIconMessage(getActivity(), getResources().getString(R.string.select_division));
                    }
                } else {
                    CustomToast.toastIconErrorOptional(getActivity(), getResources().getString(R.string.connection_error));
                }
                break;

            case R.id.edt_department:
                if (Utils.isNetworkAvailable(getActivity())) {
                    // The same prepareBranch call serves all three child levels, told apart by the
                    // key string and the type code, here 2. The list is refetched with the branch
                    // code on each tap.
                    listDepartment.clear();
                    if (branchId != null && !branchId.isEmpty()) {
                        mPresenter.prepareBranch(customer, "CUSTDEPT", branchId, 4, 2);
                    } else {
                        toast.toastIconMessage(getActivity(), getResources().getString(R.string.select_branch));
                    }
                } else {
                    CustomToast.toastIconErrorOptional(getActivity(), getResources().getString(R.string.connection_error));
                }

                break;

            case R.id.edt_operation:
                if (Utils.isNetworkAvailable(getActivity())) {
                    // Fetched with deptName, the chosen department's type code. The type 3 reply
                    // opens the operation dialog.
                    listOperation.clear();
                    if (deptName != null && !deptName.isEmpty()) {
                        mPresenter.prepareBranch(customer, "CUSTOPERATION", deptName, 4, 3);
                    } else {
                        toast.toastIconMessage(getActivity(), getResources().getString(R.string.select_department));
                    }
                } else {
                    CustomToast.toastIconErrorOptional(getActivity(), getResources().getString(R.string.connection_error));
                }

                break;

            case R.id.edt_order:
                if (Utils.isNetworkAvailable(getActivity())) {
                    // Orders are fetched once with type code 4. onLoadSuccessOrder puts an "All"
                    // entry first and opens the dialog.
                    if (listOrder.size() > 0) {
                        showOrderDialog();
                    } else {
                        // Only the type code at the end of this call is read back by this
                        // fragment. The other arguments are passed to the presenter unchanged.
                        mPresenter.prepareOrder(customer, "SERVICE", "", "", "", "", "", "", "A", 4, 4);
                    }
                } else {
                    CustomToast.toastIconErrorOptional(getActivity(), getResources().getString(R.string.connection_error));
                }

                break;

            case R.id.edt_product:
                if (Utils.isNetworkAvailable(getActivity())) {
                    // Product, vehicle type and show all come from one lookup request, so all
                    // three fields test listTransfer. Once any reply has filled it, the matching
                    // dialog opens directly from the split lists.
                    if (listTransfer.size() > 0) {
                        showProductDialog();
                    } else {
                        // type must be set before the request goes out, because the reply does not
                        // say which field asked for it and transformArray reads this field to
                        // choose the dialog.
                        type = "FUELTYPE";
                        mPresenter.prepareLooksUp(customer, "VEHTYPE,FUELTYPE,SHOW", 4, 5);
                    }
                } else {
                    CustomToast.toastIconErrorOptional(getActivity(), getResources().getString(R.string.connection_error));
                }

                break;

            case R.id.edt_vehicle_type:
                if (Utils.isNetworkAvailable(getActivity())) {
                    // Uses the same shared lookup cache as product. On a first fetch, type tells
                    // transformArray to open the vehicle type dialog.
                    if (listTransfer.size() > 0) {
                        showVehicleTypeDialog();
                    } else {
                        type = "VEHTYPE";
                        mPresenter.prepareLooksUp(customer, "VEHTYPE,FUELTYPE,SHOW", 4, 5);
                    }
                } else {
                    CustomToast.toastIconErrorOptional(getActivity(), getResources().getString(R.string.connection_error));
                }

                break;

            case R.id.edt_show:
                if (Utils.isNetworkAvailable(getActivity())) {
                    // Uses the same shared lookup cache. On a first fetch, type tells
                    // transformArray to open the show dialog through showDialog.
                    if (listTransfer.size() > 0) {
                        showDialog();
                    } else {
                        type = "SHOW";
                        mPresenter.prepareLooksUp(customer, "VEHTYPE,FUELTYPE,SHOW", 4, 5);
                    }
                } else {
                    CustomToast.toastIconErrorOptional(getActivity(), getResources().getString(R.string.connection_error));
                }

                break;

            case R.id.btnShowInfoX:
                if (Utils.isNetworkAvailable(getActivity())) {
                    // Nothing is reset or requested unless checkButtonAuthorize allows "FLEET" for
                    // this customer.
                    if (customer.checkButtonAuthorize(getContext(), "FLEET", view)) {
                        // A new search restarts paging: page 1, no stop flag, an empty result
                        // list, and start set to 0 so scroll loads are blocked until page 1
                        // arrives.
                        pageNo = 1;
                        // A page request still running belongs to the earlier search.
                        if (start == 0) {
                            stalePages++;
                        }
                        start = 0;
                        stopPage = 0;
                        // Rows of the old search are dropped before page 1 is requested, so the
                        // reply replaces the list instead of extending it.
                        myReports.clear();
                        // Driver, plate and transfer are sent as typed text. The other filters
                        // send the codes picked in the dialogs, with null or "" where nothing was
                        // chosen.
                        mPresenter.prepareItems(customer, divisionId, branchId, deptName, operationId, edtDriver.getText().toString(), edtPlate.getText().toString(), orderId, edtTransfer.getText().toString(), vehicleTypeId, fuelTypeId, showId, serviceTypeId, String.valueOf(pageNo), "", 4, 8);
                        // Toggles the filter panel and turns the arrow another 180 degrees. The
                        // rotation keeps adding up, so the arrow alternates between two
                        // directions.
                        expandableLy.toggle();
                        imgFilter.setRotation(imgFilter.getRotation() + 180f);
                        lyFilter.setBackgroundColor(getResources().getColor(R.color.mdtp_white));
                    }
                } else {
                    CustomToast.toastIconErrorOptional(getActivity(), getResources().getString(R.string.connection_error));
                }

                break;

            case R.id.edt_service_type:
                // Needs no network check, since its three choices are built locally in
                // onCreateView.
                showServiceTypeDialog();
                break;


            case R.id.ly_filter:
                if (Utils.isNetworkAvailable(getActivity())) {
                    // A header tap toggles the panel. The header turns white while the panel is
                    // expanded and grey while it is collapsed.
                    expandableLy.toggle();
                    imgFilter.setRotation(imgFilter.getRotation() + 180f);

                    if (expandableLy.isExpanded()) {
                        lyFilter.setBackgroundColor(getResources().getColor(R.color.mdtp_white));
                    } else {
                        lyFilter.setBackgroundColor(getResources().getColor(R.color.grey_5));
                    }

                } else {
                    CustomToast.toastIconErrorOptional(getActivity(), getResources().getString(R.string.connection_error));
                }

                break;

        }
    }

    /**
     * Shows myReports after each page. Page 1 attaches the adapter anew, so the list starts from
     * the top; later pages pass the grown list to the adapter already attached, so the scroll
     * position stays. Both listeners are installed again each time and replace the previous ones,
     * so rows can only be tapped after the first page has arrived.
     */
    private void addListItem() {
        if (pageNo == 1) {
            fleetPaginationAdapter.setData(myReports);
            listFleet.setAdapter(fleetPaginationAdapter);
        } else {
            fleetPaginationAdapter.setData(myReports);
        }


        listFleet.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (Utils.isNetworkAvailable(getActivity())) {
                    operation++;
                    if (operation == 1) {
                        // The tapped position is saved in the fragment field, not in the local
                        // parameter, so that onActivityResult can update the right row.
                        FleetFragment.this.position = position;
                        fleet.setSerialId(myReports.get(position).getSerialId());
                        // Rows whose service status is "T" cannot be opened. The counter is reset
                        // here so that another row can be tapped.
                        if (myReports.get(position).getServiceStatues().equals("T")) {
                            operation = 0;
                            toast.toastIconMessage(getContext(), getResources().getString(R.string.not_operation));
                        } else {
                            fleet.setServiceType(myReports.get(position).getServiceType());
                            // The reply comes back as type 7 in onLoadSuccessFleet, which fills
                            // fleet and opens the detail screen.
                            mPresenter.prepareShowInfo(customer, "1", fleet.getSerialId(), 20, 7);
                        }
                    }
                } else {
                    CustomToast.toastIconErrorOptional(getActivity(), getResources().getString(R.string.connection_error));
                }
            }
        });

        listFleet.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view,
                                 int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {

                // Load the next page once the last row is visible
                if (view.getLastVisiblePosition() == totalItemCount - 1 && listFleet.getCount() >= 10 && start == 1 && stopPage != 1) {
                    // A page loads only when four things hold: the last row is visible, at least
                    // 10 rows are shown, no request is running and the last page has not been
                    // reached. Example: after page 2 returns 10 rows, reaching row index 19
                    // requests page 3, and start becomes 0 so further scroll events add nothing
                    // until it arrives.
                    pageNo++;
                    start = 0;
                    mPresenter.prepareItems(customer, divisionId, branchId, deptName, operationId, edtDriver.getText().toString(), edtPlate.getText().toString(), orderId, edtTransfer.getText().toString(), vehicleTypeId, fuelTypeId, showId, serviceTypeId, String.valueOf(pageNo), "", 4, 8);
                }
            }
        });
    }


    /**
     * onCreateView runs before onStart registers for events. The customer id and password put into
     * fleet here therefore come from ConstantData, not from a CustomerEvent.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        parentView = inflater.inflate(R.layout.fragment_fleet, container, false);

        ButterKnife.bind(this, parentView);

        mPresenter = new FleetFragmentPresenter(this);

        initComponent();

        mContext = this;

        // Customers whose registration type is not "C" do not see ly1 and ly2.
        if (!customer.getRegType().equals("C")) {
            ly1.setVisibility(View.GONE);
            ly2.setVisibility(View.GONE);
        }

        // These start as empty strings, not null, meaning "nothing selected".
        fleet.setDivision("");
        fleet.setBranch("");
        fleet.setDeptNo("");
        fleet.setOperation("");

        fleet.setCustID(customer.getId());
        fleet.setCustPassword(customer.getPassword());

        listServiceType.add(getResources().getString(R.string.all));
        listServiceType.add(getResources().getString(R.string.smart_card));
        listServiceType.add(getResources().getString(R.string.tag));

        return parentView;
    }

    /**
     * Initialize all components
     */
    private void initComponent() {
        // The click handlers call size and clear on these lists, so the lists are created here
        // before any click can arrive.
        listDivision = new ArrayList<>();
        listBranch = new ArrayList<>();
        listDepartment = new ArrayList<>();
        listOperation = new ArrayList<>();
        listOrder = new ArrayList<>();
        listTransfer = new ArrayList<>();
        listVehicleType = new ArrayList<>();
        listProduct = new ArrayList<>();
        listShow = new ArrayList<>();
        listServiceType = new ArrayList<>();
        fleetPaginationAdapter = new FleetPaginationAdapter(getActivity());
        fleetOrderFilterAdapter = new FleetOrderFilterAdapter(getActivity());
        fleetDBOFilterAdapter = new FleetDBOFilterAdapter(getActivity());
        fleetLookupsFilterAdapter = new FleetLookupsFilterAdapter(getActivity());
        fleetEvent = new FleetEvent();
    }


    /**
     * The dialogs register this fragment as the search bar's action listener. Filtering is driven
     * by their text watchers instead, so these three callbacks do nothing.
     */
    @Override
    public void onButtonClicked(int buttonId) {

    }

    @Override
    public void onSearchStateChanged(boolean enabled) {

    }

    @Override
    public void onSearchConfirmed(CharSequence text) {

    }


    /**
     * Request code 1 is the code used when ShowInfoActivity is started. When data comes back, the
     * returned service status replaces the row's status, while driver and plate are replaced only
     * when present. operation is reset whatever the result, so rows can be tapped again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (data != null) {
                myReports.get(position).setServiceStatues(data.getSerializableExtra("servicestatus").toString());

                if (data.getSerializableExtra("driver") != null) {
                    myReports.get(position).setDriver(data.getSerializableExtra("driver").toString());
                }

                if (data.getSerializableExtra("plate") != null) {
                    myReports.get(position).setPlateNo(data.getSerializableExtra("plate").toString());
                }

                fleetPaginationAdapter.setData(myReports);
            }

        }
        operation = 0;
    }

    /**
     * Show division dialog
     */
    private void showDivisionDialog() {
        // Opens the searchable single-choice dialog over listDivision. The other cascade, order
        // and lookup dialogs follow the same steps: attach the list, mark the current choice,
        // refilter on each keystroke, and on a pick store the code and clear the marks.
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_search_radiobutton_filter);
        dialog.setCancelable(true);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
        final ListView listFilter = dialog.findViewById(R.id.list_filter);
        TextView tvFilter = dialog.findViewById(R.id.tv_filter_name);
        final MaterialSearchBar searchBar = dialog.findViewById(R.id.searchBar);

        tvFilter.setText(getResources().getString(R.string.division));
        searchBar.setHint(getResources().getString(R.string.division));
        fleetDBOFilterAdapter.setData(listDivision);
        listFilter.setAdapter(fleetDBOFilterAdapter);
        fleetDBOFilterAdapter.getFilter().filter(searchBar.getText());
        searchBar.setOnSearchActionListener(this);
        searchBar.setCardViewElevation(10);


        // Marks the current division so that the dialog shows it checked. With no division chosen,
        // index 0 (the "All" entry) is marked; otherwise the first entry whose type code equals
        // divisionId is marked. The loop body runs only when the filter list has entries.
        for (int i = 0; i < fleetDBOFilterAdapter.getFilterList().size(); i++) {

            if (divisionId == null || divisionId.equals("")) {
                listDivision.get(0).selected = true;
                break;

            } else if (((Fleet) fleetDBOFilterAdapter.getFilterList().get(i)).getTypeCode().equals(divisionId)) {
                ((Fleet) fleetDBOFilterAdapter.getFilterList().get(i)).selected = true;
                break;
            }

        }

        // Each keystroke refilters the shared adapter by the full bar text, so the list narrows as
        // the user types.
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

        listFilter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                // The dialog is closed first. The field, the id and the marks are then updated
                // from the adapter's filtered list, which still holds the entries that were shown.
                dialog.cancel();

                for (int i = 0; i < fleetDBOFilterAdapter.getFilterList().size(); i++) {

                    // position indexes the filtered list, which may be shorter than listDivision
                    // while a search is typed. The pick is therefore read from the filtered list,
                    // and matched by type code.
                    if (((Fleet) fleetDBOFilterAdapter.getFilterList().get(i)).getTypeCode().equals(((Fleet) fleetDBOFilterAdapter.getFilterList().get(position)).getTypeCode())) {

                        edtDivision.setText(((Fleet) fleetDBOFilterAdapter.getFilterList().get(i)).getTypeDesc());
                        fleet.setDivision(((Fleet) fleetDBOFilterAdapter.getFilterList().get(i)).getTypeCode());
                        divisionId = ((Fleet) fleetDBOFilterAdapter.getFilterList().get(i)).getTypeCode();

                        // Choosing a division clears branch, department and operation, both their
                        // ids and their field text, because those lists belong to the previous
                        // division.
                        fleet.setBranch(null);
                        fleet.setDeptNo(null);
                        fleet.setOperation(null);
                        edtBranch.setText("");
                        edtDepartment.setText("");
                        edtOperation.setText("");
                        branchId = null;
                        deptName = null;
                        operationId = null;

                    }

                }

                // All marks are cleared after a pick. The next dialog marks the choice again from
                // divisionId.
                for (int i = 0; i < listDivision.size(); i++) {
                    listDivision.get(i).selected = false;

                }

            }
        });
        dialog.show();

    }

    /**
     * Works like the division dialog but over listBranch, and is opened by the type 1 reply.
     * Picking a branch clears department and operation but keeps the division.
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
        dialog.getWindow().setAttributes(lp);
        final ListView listFilter = dialog.findViewById(R.id.list_filter);
        TextView tvFilter = dialog.findViewById(R.id.tv_filter_name);
        final MaterialSearchBar searchBar = dialog.findViewById(R.id.searchBar);

        tvFilter.setText(getResources().getString(R.string.branch));
        searchBar.setHint(getResources().getString(R.string.branch));
        fleetDBOFilterAdapter.setData(listBranch);
        listFilter.setAdapter(fleetDBOFilterAdapter);
        fleetDBOFilterAdapter.getFilter().filter(searchBar.getText());
        searchBar.setOnSearchActionListener(this);
        searchBar.setCardViewElevation(10);

        for (int i = 0; i < fleetDBOFilterAdapter.getFilterList().size(); i++) {
            // With no branch chosen, the first filtered entry, which is the "All" entry, is
            // marked.
            if (branchId == null || branchId.equals("")) {
                ((Fleet) fleetDBOFilterAdapter.getFilterList().get(0)).selected = true;
                break;

            } else if (((Fleet) fleetDBOFilterAdapter.getFilterList().get(i)).getTypeCode().equals(branchId)) {
                ((Fleet) fleetDBOFilterAdapter.getFilterList().get(i)).selected = true;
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

        listFilter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                dialog.cancel();
                for (int i = 0; i < fleetDBOFilterAdapter.getFilterList().size(); i++) {

                    if (((Fleet) fleetDBOFilterAdapter.getFilterList().get(i)).getTypeCode().equals(((Fleet) fleetDBOFilterAdapter.getFilterList().get(position)).getTypeCode())) {
                        edtBranch.setText(((Fleet) fleetDBOFilterAdapter.getFilterList().get(i)).getTypeDesc());
                        fleet.setBranch(((Fleet) fleetDBOFilterAdapter.getFilterList().get(i)).getTypeCode());
                        branchId = ((Fleet) fleetDBOFilterAdapter.getFilterList().get(i)).getTypeCode();

                        fleet.setDeptNo(null);
                        fleet.setOperation(null);
                        edtDepartment.setText("");
                        edtOperation.setText("");
                        deptName = null;
                        operationId = null;

                    }

                }

                for (int i = 0; i < listBranch.size(); i++) {
                    listBranch.get(i).selected = false;

                }

            }
        });
        dialog.show();

    }

    /**
     * Works like the division dialog but over listDepartment. deptName stores the picked
     * department's type code, and only operation is reset below it.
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
        dialog.getWindow().setAttributes(lp);
        final ListView listFilter = dialog.findViewById(R.id.list_filter);
        TextView tvFilter = dialog.findViewById(R.id.tv_filter_name);
        final MaterialSearchBar searchBar = dialog.findViewById(R.id.searchBar);

        tvFilter.setText(getResources().getString(R.string.department));
        searchBar.setHint(getResources().getString(R.string.department));
        fleetDBOFilterAdapter.setData(listDepartment);
        listFilter.setAdapter(fleetDBOFilterAdapter);
        fleetDBOFilterAdapter.getFilter().filter(searchBar.getText());
        searchBar.setOnSearchActionListener(this);
        searchBar.setCardViewElevation(10);

        for (int i = 0; i < fleetDBOFilterAdapter.getFilterList().size(); i++) {
            if (deptName == null || deptName.equals("")) {
                ((Fleet) fleetDBOFilterAdapter.getFilterList().get(0)).selected = true;
                break;

            } else if (((Fleet) fleetDBOFilterAdapter.getFilterList().get(i)).getTypeCode().equals(deptName)) {
                ((Fleet) fleetDBOFilterAdapter.getFilterList().get(i)).selected = true;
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

        listFilter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                dialog.cancel();
                for (int i = 0; i < fleetDBOFilterAdapter.getFilterList().size(); i++) {

                    if (((Fleet) fleetDBOFilterAdapter.getFilterList().get(i)).getTypeCode().equals(((Fleet) fleetDBOFilterAdapter.getFilterList().get(position)).getTypeCode())) {
                        edtDepartment.setText(((Fleet) fleetDBOFilterAdapter.getFilterList().get(i)).getTypeDesc());
                        fleet.setDeptNo(((Fleet) fleetDBOFilterAdapter.getFilterList().get(i)).getTypeCode());
                        deptName = ((Fleet) fleetDBOFilterAdapter.getFilterList().get(i)).getTypeCode();
                        fleet.setOperation(null);
                        edtOperation.setText("");
                        operationId = null;
                    }

                }

                for (int i = 0; i < listDepartment.size(); i++) {
                    listDepartment.get(i).selected = false;

                }

            }
        });
        dialog.show();

    }

    /**
     * Last level of the cascade, so a pick here resets nothing below it. operationId is then sent
     * with searches.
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
        dialog.getWindow().setAttributes(lp);
        final ListView listFilter = dialog.findViewById(R.id.list_filter);
        TextView tvFilter = dialog.findViewById(R.id.tv_filter_name);
        final MaterialSearchBar searchBar = dialog.findViewById(R.id.searchBar);

        tvFilter.setText(getResources().getString(R.string.operation));
        searchBar.setHint(getResources().getString(R.string.operation));
        fleetDBOFilterAdapter.setData(listOperation);
        listFilter.setAdapter(fleetDBOFilterAdapter);
        fleetDBOFilterAdapter.getFilter().filter(searchBar.getText());
        searchBar.setOnSearchActionListener(this);
        searchBar.setCardViewElevation(10);

        for (int i = 0; i < fleetDBOFilterAdapter.getFilterList().size(); i++) {

            if (operationId == null || operationId.equals("")) {
                ((Fleet) fleetDBOFilterAdapter.getFilterList().get(0)).selected = true;
                break;

            } else if (((Fleet) fleetDBOFilterAdapter.getFilterList().get(i)).getTypeCode().equals(operationId)) {
                ((Fleet) fleetDBOFilterAdapter.getFilterList().get(i)).selected = true;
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

        listFilter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                dialog.cancel();
                for (int i = 0; i < fleetDBOFilterAdapter.getFilterList().size(); i++) {

                    if (((Fleet) fleetDBOFilterAdapter.getFilterList().get(i)).getTypeCode().equals(((Fleet) fleetDBOFilterAdapter.getFilterList().get(position)).getTypeCode())) {
                        edtOperation.setText(((Fleet) fleetDBOFilterAdapter.getFilterList().get(i)).getTypeDesc());
                        fleet.setOperation(((Fleet) fleetDBOFilterAdapter.getFilterList().get(i)).getTypeCode());
                        operationId = ((Fleet) fleetDBOFilterAdapter.getFilterList().get(i)).getTypeCode();

                    }

                }

                for (int i = 0; i < listOperation.size(); i++) {
                    listOperation.get(i).selected = false;

                }

            }
        });
        dialog.show();

    }

    /**
     * Dialog over listOrder. The current choice is marked by scanning listOrder itself rather than
     * the filtered list, and an orderId of null means "All" and marks index 0.
     */
    private void showOrderDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_search_radiobutton_filter);
        dialog.setCancelable(true);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
        final ListView listFilter = dialog.findViewById(R.id.list_filter);
        TextView tvFilter = dialog.findViewById(R.id.tv_filter_name);
        final MaterialSearchBar searchBar = dialog.findViewById(R.id.searchBar);

        tvFilter.setText(getResources().getString(R.string.order));
        searchBar.setHint(getResources().getString(R.string.order_id));
        fleetOrderFilterAdapter.setData(listOrder);
        listFilter.setAdapter(fleetOrderFilterAdapter);
        fleetOrderFilterAdapter.getFilter().filter(searchBar.getText());
        searchBar.setOnSearchActionListener(this);
        searchBar.setCardViewElevation(10);

        for (int i = 0; i < listOrder.size(); i++) {
            if (orderId == null) {
                listOrder.get(0).selected = true;
                break;

            } else if (listOrder.get(i).getOrderId().equals(orderId)) {
                listOrder.get(i).selected = true;
                break;
            }

        }

        searchBar.addTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                fleetOrderFilterAdapter.getFilter().filter(searchBar.getText());
            }


            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        listFilter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The field shows the picked order id. If that id equals the "All" text, orderId
                // is stored as null, which the marking loop reads as "All". Example: the first
                // entry, whose id was set to the "All" string in onLoadSuccessOrder, gives orderId
                // null.
                edtOrder.setText(((Orders) fleetOrderFilterAdapter.getFilterList().get(position)).getOrderId());
                dialog.cancel();
                for (int i = 0; i < listOrder.size(); i++) {
                    if (listOrder.get(i).getOrderId().equals(((Orders) fleetOrderFilterAdapter.getFilterList().get(position)).getOrderId())) {
                        listOrder.get(i).selected = true;
                        if (edtOrder.getText().toString().equals(getActivity().getResources().getString(R.string.all))) {
                            orderId = null;
                        } else {
                            orderId = ((Orders) fleetOrderFilterAdapter.getFilterList().get(position)).getOrderId();
                        }

                    }

                }

                // The marks set in the loop above are all cleared here, as in the other dialogs.
                for (int i = 0; i < listOrder.size(); i++) {
                    listOrder.get(i).selected = false;
                }

            }
        });
        dialog.show();
    }

    /**
     * Dialog over listVehicleType, which transformArray fills. The picked code goes into
     * vehicleTypeId and into fleet's vehicle type.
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
        dialog.getWindow().setAttributes(lp);
        final ListView listFilter = dialog.findViewById(R.id.list_filter);
        TextView tvFilter = dialog.findViewById(R.id.tv_filter_name);
        final MaterialSearchBar searchBar = dialog.findViewById(R.id.searchBar);

        tvFilter.setText(getResources().getString(R.string.vehicle_type));
        searchBar.setHint(getResources().getString(R.string.vehicle_type));
        fleetLookupsFilterAdapter.setData(listVehicleType);
        listFilter.setAdapter(fleetLookupsFilterAdapter);
        fleetLookupsFilterAdapter.getFilter().filter(searchBar.getText());
        searchBar.setOnSearchActionListener(this);
        searchBar.setCardViewElevation(10);


        for (int i = 0; i < fleetLookupsFilterAdapter.getFilterList().size(); i++) {

            // With no vehicle type chosen, index 0 is marked, which is the shared "All" lookup
            // with code "".
            if (vehicleTypeId == null || vehicleTypeId.equals("")) {
                listVehicleType.get(0).selected = true;
                break;

            } else if (((Lookups) fleetLookupsFilterAdapter.getFilterList().get(i)).getCode().equals(vehicleTypeId)) {
                ((Lookups) fleetLookupsFilterAdapter.getFilterList().get(i)).selected = true;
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

        listFilter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                dialog.cancel();
                for (int i = 0; i < fleetLookupsFilterAdapter.getFilterList().size(); i++) {

                    if (((Lookups) fleetLookupsFilterAdapter.getFilterList().get(i)).getCode().equals(((Lookups) fleetLookupsFilterAdapter.getFilterList().get(position)).getCode())) {
                        edtVehicleType.setText(((Lookups) fleetLookupsFilterAdapter.getFilterList().get(i)).getDesc());
                        fleet.setVehicleType(((Lookups) fleetLookupsFilterAdapter.getFilterList().get(i)).getCode());
                        vehicleTypeId = ((Lookups) fleetLookupsFilterAdapter.getFilterList().get(i)).getCode();
                    }

                }

                for (int i = 0; i < listVehicleType.size(); i++) {
                    listVehicleType.get(i).selected = false;

                }

            }
        });
        dialog.show();

    }

    /**
     * Dialog over listProduct, which holds the FUELTYPE lookups. The picked code is stored as
     * fuelTypeId and in fleet's fuel type.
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
        dialog.getWindow().setAttributes(lp);
        final ListView listFilter = dialog.findViewById(R.id.list_filter);
        TextView tvFilter = dialog.findViewById(R.id.tv_filter_name);
        final MaterialSearchBar searchBar = dialog.findViewById(R.id.searchBar);

        tvFilter.setText(getResources().getString(R.string.product));
        searchBar.setHint(getResources().getString(R.string.product));
        fleetLookupsFilterAdapter.setData(listProduct);
        listFilter.setAdapter(fleetLookupsFilterAdapter);
        fleetLookupsFilterAdapter.getFilter().filter(searchBar.getText());
        searchBar.setOnSearchActionListener(this);
        searchBar.setCardViewElevation(10);


        for (int i = 0; i < fleetLookupsFilterAdapter.getFilterList().size(); i++) {

            if (fuelTypeId == null || fuelTypeId.equals("")) {
                listProduct.get(0).selected = true;
                break;

            } else if (((Lookups) fleetLookupsFilterAdapter.getFilterList().get(i)).getCode().equals(fuelTypeId)) {
                ((Lookups) fleetLookupsFilterAdapter.getFilterList().get(i)).selected = true;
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

        listFilter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                dialog.cancel();
                for (int i = 0; i < fleetLookupsFilterAdapter.getFilterList().size(); i++) {

                    if (((Lookups) fleetLookupsFilterAdapter.getFilterList().get(i)).getCode().equals(((Lookups) fleetLookupsFilterAdapter.getFilterList().get(position)).getCode())) {
                        edtProduct.setText(((Lookups) fleetLookupsFilterAdapter.getFilterList().get(i)).getDesc());
                        fleet.setFuelType(((Lookups) fleetLookupsFilterAdapter.getFilterList().get(i)).getCode());
                        fuelTypeId = ((Lookups) fleetLookupsFilterAdapter.getFilterList().get(i)).getCode();
                    }

                }

                for (int i = 0; i < listProduct.size(); i++) {
                    listProduct.get(i).selected = false;

                }

            }
        });
        dialog.show();

    }

    /**
     * Dialog over listShow, which holds the SHOW lookups. The picked code is stored as showId and
     * in fleet's show value.
     */
    private void showDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_search_radiobutton_filter);
        dialog.setCancelable(true);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
        final ListView listFilter = dialog.findViewById(R.id.list_filter);
        TextView tvFilter = dialog.findViewById(R.id.tv_filter_name);
        final MaterialSearchBar searchBar = dialog.findViewById(R.id.searchBar);

        tvFilter.setText(getResources().getString(R.string.show));
        searchBar.setHint(getResources().getString(R.string.show));
        fleetLookupsFilterAdapter.setData(listShow);
        listFilter.setAdapter(fleetLookupsFilterAdapter);
        fleetLookupsFilterAdapter.getFilter().filter(searchBar.getText());
        searchBar.setOnSearchActionListener(this);
        searchBar.setCardViewElevation(10);


        for (int i = 0; i < fleetLookupsFilterAdapter.getFilterList().size(); i++) {

            if (showId == null || showId.equals("")) {
                listShow.get(0).selected = true;
                break;

            } else if (((Lookups) fleetLookupsFilterAdapter.getFilterList().get(i)).getCode().equals(showId)) {
                ((Lookups) fleetLookupsFilterAdapter.getFilterList().get(i)).selected = true;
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

        listFilter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                dialog.cancel();
                for (int i = 0; i < fleetLookupsFilterAdapter.getFilterList().size(); i++) {

                    if (((Lookups) fleetLookupsFilterAdapter.getFilterList().get(i)).getCode().equals(((Lookups) fleetLookupsFilterAdapter.getFilterList().get(position)).getCode())) {
                        edtShow.setText(((Lookups) fleetLookupsFilterAdapter.getFilterList().get(i)).getDesc());
                        fleet.setShow(((Lookups) fleetLookupsFilterAdapter.getFilterList().get(i)).getCode());
                        showId = ((Lookups) fleetLookupsFilterAdapter.getFilterList().get(i)).getCode();
                    }

                }

                for (int i = 0; i < listShow.size(); i++) {
                    listShow.get(i).selected = false;

                }

            }
        });
        dialog.show();

    }

    /**
     * Plain single-choice dialog over the three built-in service types. The checked item comes
     * from serviceTypeId: "" gives 0, "C" gives 1 and "T" gives 2. Any other value leaves -1,
     * which checks no item.
     */
    private void showServiceTypeDialog() {
        int num = -1;

        if (serviceTypeId.equals("")) {
            num = 0;
        } else if (serviceTypeId.equals("C")) {
            num = 1;
        } else if (serviceTypeId.equals("T")) {
            num = 2;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getResources().getString(R.string.service_type));

        builder
                .setSingleChoiceItems(
                        toArrayString(listServiceType),
                        num,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The code is chosen by comparing the picked text with the same
                                // string resources that built the list. Example: picking index 1
                                // shows the smart card text and sets serviceTypeId to "C", so
                                // reopening the dialog checks item 1.
                                edtServiceType.setText(listServiceType.get(which));
                                if (listServiceType.get(which).equals(getResources().getString(R.string.all))) {
                                    serviceTypeId = "";
                                } else if (listServiceType.get(which).equals(getResources().getString(R.string.smart_card))) {
                                    serviceTypeId = "C";
                                } else if (listServiceType.get(which).equals(getResources().getString(R.string.tag))) {
                                    serviceTypeId = "T";
                                }

                                dialog.dismiss();
                            }
                        });

        builder.show();
    }


    /**
     * Splits the combined lookup reply into the product, vehicle type and show lists by each
     * entry's type. It then opens the dialog that the tapped field asked for through the type
     * field.
     */
    private void transformArray() {
        // One "All" lookup with code "" goes first into all three lists. It is the same object in
        // each list, so its selected mark is shared by all three.
        Lookups lookup = new Lookups();
        lookup.setDesc(getResources().getString(R.string.all));
        lookup.setCode("");
        listProduct.add(lookup);
        listVehicleType.add(lookup);
        listShow.add(lookup);

        for (int i = 0; i < listTransfer.size(); i++) {

            Lookups lookups = listTransfer.get(i);

            // String.valueOf turns a null type into "null", which matches none of the three names.
            // Such entries are skipped instead of throwing.
            if (String.valueOf(lookups.getType()).equals("FUELTYPE")) {
                listProduct.add(lookups);
            } else if (String.valueOf(lookups.getType()).equals("VEHTYPE")) {
                listVehicleType.add(lookups);
            } else if (String.valueOf(lookups.getType()).equals("SHOW")) {
                listShow.add(lookups);
            }
        }

        // Here type is the String field set by the click, not the int parameter of the callback
        // that called this method.
        if (type.equals("VEHTYPE")) {
            showVehicleTypeDialog();
        } else if (type.equals("FUELTYPE")) {
            showProductDialog();
        } else if (type.equals("SHOW")) {
            showDialog();
        }

    }


    /**
     * Returns each lookup's description in list order. A null description becomes the text "null".
     */
    public CharSequence[] toArrayTransfer(List<Lookups> data) {
        CharSequence[] items = new CharSequence[data.size()];

        for (int i = 0, l = data.size(); i < l; i++) {
            items[i] = String.valueOf(data.get(i).getDesc());
        }

        return items;
    }

    /**
     * Feeds the service type dialog. The array keeps list order, so each dialog item index matches
     * the same index in listServiceType.
     */
    public CharSequence[] toArrayString(List<String> data) {
        CharSequence[] items = new CharSequence[data.size()];

        for (int i = 0, l = data.size(); i < l; i++) {
            items[i] = String.valueOf(data.get(i));
        }

        return items;
    }


    @Override
    public void onLoadedSuccess() {

    }

    /**
     * Type 5 is the combined lookup request sent from the product, vehicle type and show fields.
     * Dialogs are built only if the reply added something; otherwise listTransfer stays empty and
     * the next tap requests the lookups again.
     */
    @Override
    public void onLoadSuccessLooksUp(List<Lookups> lookups, int type) {
        if (type == 5) {
            listTransfer.addAll(lookups);
            if (listTransfer.size() > 0) {
                transformArray();
            }
        }

    }

    @Override
    public void onLoadSuccessOrder(List<Orders> orders, int type) {
        if (type == 4) {
            Orders order = new Orders();
            order.setOrderId(getResources().getString(R.string.all));
            // Puts a pseudo-order whose id is the "All" text ahead of the fetched orders.
            // showOrderDialog relies on it being at index 0.
            listOrder.add(order);
            listOrder.addAll(orders);
            if (listOrder.size() > 0) {
                showOrderDialog();
            }
        }
    }

    /**
     * Handles the cascade lists (types 0 to 3), row details (type 7) and result pages (type 8).
     * For types 0 to 3, an "All" entry with type code "" goes first so that index 0 stands for no
     * choice, and then the matching dialog opens.
     */
    @Override
    public void onLoadSuccessFleet(List<Fleet> fleets, int type) {
        Fleet fl = new Fleet();
        if (type == 0) {
            fl.setTypeDesc(getResources().getString(R.string.all));
            fl.setTypeCode("");
            // Once filled, listDivision is never cleared, so later taps open the dialog from it
            // without a new request.
            listDivision.add(fl);
            listDivision.addAll(fleets);
            if (listDivision.size() > 0) {
                showDivisionDialog();
            }

        } else if (type == 1) {
            fl.setTypeDesc(getResources().getString(R.string.all));
            fl.setTypeCode("");
            // listBranch was cleared by the click that sent this request, so it holds only the
            // branches of the current division.
            listBranch.add(fl);
            listBranch.addAll(fleets);
            if (listBranch.size() > 0) {
                showBranchDialog();
            }

        } else if (type == 2) {
            fl.setTypeDesc(getResources().getString(R.string.all));
            fl.setTypeCode("");
            listDepartment.add(fl);
            listDepartment.addAll(fleets);
            if (listDepartment.size() > 0) {
                showDepartmentDialog();
            }

        } else if (type == 3) {
            fl.setTypeDesc(getResources().getString(R.string.all));
            fl.setTypeCode("");
            listOperation.add(fl);
            listOperation.addAll(fleets);
            if (listOperation.size() > 0) {
                showOperationDialog();
            }
        } else if (type == 7) {

            // The detail result is copied into the same fleet object that holds the cascade
            // selections. After a row is opened, fleet's division, branch, department and
            // operation are that row's values. The branch, department and operation fields and
            // searches use divisionId, branchId, deptName and operationId, which this copy leaves
            // untouched.
            fleet.setUniqueField(fleets.get(0).getUniqueField());
            // Only the first entry of the detail reply is read.
            fleet.setFuelType(fleets.get(0).getFuelType());
            fleet.setVehicleType(fleets.get(0).getVehicleType());
            fleet.setSerialId(fleets.get(0).getSerialId());
            fleet.setSerialCode(fleets.get(0).getSerialCode());
            fleet.setPlateNo(fleets.get(0).getPlateNo());
            fleet.setDriver(fleets.get(0).getDriver());
            fleet.setDivision(fleets.get(0).getDivision());
            fleet.setBranch(fleets.get(0).getBranch());
            fleet.setDeptNo(fleets.get(0).getDeptNo());
            fleet.setOperation(fleets.get(0).getOperation());
            fleet.setQuotaType(fleets.get(0).getQuotaType());
            fleet.setQuotaClass(fleets.get(0).getQuotaClass());
            fleet.setQuotaValue(fleets.get(0).getQuotaValue());
            fleet.setIsOffLine(fleets.get(0).getIsOffLine());
            fleet.setIsOffLineLimit(fleets.get(0).getIsOffLineLimit());
            fleet.setServicePW(fleets.get(0).getServicePW());
            fleet.setInsDate(fleets.get(0).getInsDate());
            fleet.setFillingDays(fleets.get(0).getFillingDays());
            fleet.setTankNo(fleets.get(0).getTankNo());
            fleet.setStations(fleets.get(0).getStations());
            fleet.setServiceStatues(fleets.get(0).getServiceStatues());
            fleet.setComplaintJobId(fleets.get(0).getComplaintJobId());
            fleet.setPendingPlate(fleets.get(0).getPendingPlate());
            fleet.setDivisionName(fleets.get(0).getDivisionName());
            fleet.setBranchName(fleets.get(0).getBranchName());
            fleet.setDeptName(fleets.get(0).getDeptName());
            fleet.setOperationName(fleets.get(0).getOperationName());
            fleet.setServiceStatusName(fleets.get(0).getServiceStatusName());
            fleet.setVehicleTypeName(fleets.get(0).getVehicleTypeName());
            fleet.setFuelTypeName(fleets.get(0).getFuelTypeName());
            fleet.setQuataTypeName(fleets.get(0).getQuataTypeName());
            fleet.setQuataClassName(fleets.get(0).getQuataClassName());
            fleet.setTransferDate(fleets.get(0).getTransferDate());

            // fleet is handed on in two ways: inside a sticky FleetEvent together with the
            // customer, and as ConstantData.FLEET. ShowInfoActivity is then started with request
            // code 1, the code that onActivityResult checks.
            intent = new Intent(getContext(), ShowInfoActivity.class);
            fleetEvent.setCustomer(customer);
            fleetEvent.setFleet(fleet);
            EventBus.getDefault().postSticky(fleetEvent);
            ConstantData.FLEET = fleet;
            startActivityForResult(intent, 1);
        } else if (type == 8) {
            // A reply to a request made before the latest search is dropped and counted off. start
            // is left as it is, because the newer request is still running.
            if (stalePages > 0) {
                stalePages--;
                return;
            }
            // A page of fewer than 10 rows is taken as the last one. Example: 10 rows on page 1
            // keep paging open, while 4 rows on page 2 set stopPage to 1, and no more scroll loads
            // happen until a new search.
            if (fleets.size() < 10) {
                stopPage = 1;
            }
            // Rows are appended and shown first. start returns to 1 last, which reopens scroll
            // loads once the new rows are in the list.
            myReports.addAll(fleets);
            addListItem();
            start = 1;
        }

    }

    /**
     * Shows the error for any request and resets operation, so a row can be tapped again after a
     * failed detail load. For a failed page, a stale reply only counts off stalePages; otherwise
     * start reopens paging and pageNo steps back. Example: if page 3 fails, pageNo goes to 2 and
     * the next scroll raises it to 3 again.
     */
    @Override
    public void onLoadedFailure(String errorMessage, int type) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getResources().getString(R.string.warning));
        builder.setMessage(errorMessage);
        builder.setPositiveButton(R.string.ok, null);
        builder.show();
        operation = 0;

        if (type == 8) {
            if (stalePages > 0) {
                stalePages--;
            } else {
                start = 1;
                pageNo--;
            }
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // Registering here delivers any sticky CustomerEvent already posted, so customer is
        // refreshed each time the fragment starts. onStop unregisters, so no events arrive while
        // the fragment is stopped.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Replaces only the customer used from here on. The id and password copied into fleet in
     * onCreateView are not updated.
     */
    @Subscribe(sticky = true)
    public void onCustomerEvent(CustomerEvent event) {
        customer = event.getCustomer();
    }

}
