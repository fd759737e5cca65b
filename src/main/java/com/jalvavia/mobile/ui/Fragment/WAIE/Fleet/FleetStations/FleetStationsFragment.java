/*
 * Shows a fleet vehicle's stations grouped by city in an expandable list, tracks which stations
 * the user selects, and sends either the selection or a termination request through
 * FleetStationsFragmentPresenter. The shared fleet and customer come from ConstantData and are
 * replaced by a sticky FleetEvent when the fragment registers in onCreate, before onCreateView
 * reads them. onResume asks the presenter for stations, and onLoadSuccessStation preselects them
 * from the fleet's comma-separated code string, where an empty string means every station. The
 * selection lives in listOfSelectedStations plus per-station and per-city checked flags, and
 * checkOperation controls whether the select-all box cascades to every city. Presenter results
 * come back through onLoadedSuccess and onLoadedFailure, where operation 1 is the station update
 * and 2 is termination.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Fleet.FleetStations;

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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.jalvavia.mobile.R;
import com.jalvavia.mobile.data.model.City;
import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.data.model.Fleet;
import com.jalvavia.mobile.data.model.Station;
import com.jalvavia.mobile.eventbus.WAIE.Fleet.FleetEvent;
import com.jalvavia.mobile.ui.Activity.WAIE.WaieMenu.WAIEMenuActivity;
import com.jalvavia.mobile.ui.Adapter.Fleet.FleetExpCityAdapter;
import com.jalvavia.mobile.utility.ConstantData;
import com.jalvavia.mobile.utility.CustomToast;
import com.jalvavia.mobile.utility.Utils;
import com.mancj.materialsearchbar.MaterialSearchBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements the presenter's view contract, and its public addStations, addStations2, addCity and
 * addCity2 methods change the selection state that the adapter displays.
 */
public class FleetStationsFragment extends Fragment implements View.OnClickListener, MaterialSearchBar.OnSearchActionListener, IFleetStationsFragmentContract.View {


    /**
     * Created in onCreateView, so it is null until the view exists; onResume and onClick rely on
     * that order.
     */
    FleetStationsFragmentPresenter mPresenter;
    FleetStationsFragment mContext;
    /**
     * Receives this fragment at construction and is rebound with setData whenever listOfCity is
     * replaced.
     */
    FleetExpCityAdapter fleetExpCityAdapter;
    /**
     * Instance kept for the non-static toastIconMessage calls; the static Optional variants need
     * no instance.
     */
    CustomToast toast;
    @BindView(R.id.list_stations)
    ExpandableListView expandedList;
    View parentView;

    @BindView(R.id.check_all)
    CheckBox checkSelectAll;
    @BindView(R.id.searchBar)
    MaterialSearchBar searchBar;
    @BindView(R.id.btnUpdate)
    Button btUpdate;
    @BindView(R.id.btnTerminate)
    Button btTerminate;
    /**
     * The select-all change listener acts only while this is 1; addStations2 and addCity2 set it
     * to 2 before calling setChecked(false), so clearing the box then leaves the cities alone.
     */
    int checkOperation;
    /**
     * Both start from ConstantData and are overwritten by onFleetEvent.
     */
    Customer customer = ConstantData.CUSTOMER;
    private Fleet fleet = ConstantData.FLEET;

    /**
     * Comma-separated station codes, for example "12,40"; an empty string stands for all stations,
     * both when loading and when sending an update.
     */
    String stations;
    /**
     * Pieces of stations split on commas; each must parse as an int in selectStepStepStation, so
     * "12, 40" with a space throws NumberFormatException.
     */
    String[] initializeStation;

    /**
     * listOfStation is the full list from the presenter; listOfSelectedStations holds the Station
     * objects currently chosen, which addSelectStationVariable turns into the code string.
     */
    List<Station> listOfStation, listOfSelectedStations;
    List<City> listOfCity;

    /**
     * Written in addCity2 with the station count of the city being unchecked; nothing else in this
     * class reads it.
     */
    int degisken;

    /**
     * Password dialog from terminateDialog, kept as a field so that the operation 2 results can
     * dismiss it.
     */
    Dialog dialog;

    public FleetStationsFragment() {
        // Required empty public constructor
        checkOperation = 0; // 1 ise kapsamli 2 ise matematiksel degistiriyor.
        toast = new CustomToast();
    }

    /**
     * Registering here delivers the last sticky FleetEvent at once, so customer and fleet are
     * replaced before onCreateView uses them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }


    /**
     * The station list is created in onCreateView, which runs before onResume, so the size check
     * never sees null.
     */
    @Override
    public void onResume() {
        super.onResume();

        if(Utils.isNetworkAvailable(getActivity())){

            // Loads only while the list is empty, so coming back to the fragment keeps the user's
            // current selection.
            if(listOfStation.size()==0){

                mPresenter.prepareStation("Y", "Y", 0);

            }
        } else {

            CustomToast.toastIconErrorOptional(getActivity(), getResources().getString(R.string.connection_error));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        parentView = inflater.inflate(R.layout.fragment_fleet_stations, container, false);
        // Binding must come first, because every @BindView field used below is null until then.
        ButterKnife.bind(this, parentView);


        mPresenter = new FleetStationsFragmentPresenter(this);
        mContext = FleetStationsFragment.this;
        fleetExpCityAdapter = new FleetExpCityAdapter(getContext(), this);
        searchBar.setOnSearchActionListener(this);
        searchBar.setCardViewElevation(10);

        // Empty lists give the adapter and onResume something to work with before the presenter
        // answers.
        listOfStation = new ArrayList<>();
        listOfCity = new ArrayList<>();


        // A fleet with a complaint job gets neither button; a fleet with status "N" keeps Update
        // but loses Terminate.
        if (fleet.getComplaintJobId() != null) {
            btTerminate.setVisibility(View.GONE);
            btUpdate.setVisibility(View.GONE);
        } else {
            if (fleet.getServiceStatues().equals("N")) {
                btTerminate.setVisibility(View.GONE);
            }
        }

        // Only one city group stays expanded at a time
        expandedList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            // State of this anonymous listener, so it persists across expansions; -1 means nothing
            // has been expanded yet.
            int previousGroup = -1;

            @Override
            public void onGroupExpand(int groupPosition) {
                // For example, expanding group 2 while group 0 is open collapses group 0 and
                // records 2.
                if (previousGroup != -1 && groupPosition != previousGroup) {
                    expandedList.collapseGroup(previousGroup);
                }
                previousGroup = groupPosition;
            }

        });

        // The adapter holds this list object, so onLoadSuccessStation has to call setData again
        // after it reassigns listOfCity.
        fleetExpCityAdapter.setData(listOfCity);
        expandedList.setAdapter(fleetExpCityAdapter);

        // Missing driver and plate become empty strings on the shared fleet object that
        // prepareUpdate later receives.
        if (fleet.getDriver() == null)
            fleet.setDriver("");
        if (fleet.getPlateNo() == null)
            fleet.setPlateNo("");
        // May be null here; onLoadSuccessStation turns null into "".
        stations = fleet.getStations();
        listOfSelectedStations = new ArrayList<>();


        searchBar.addTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Filters on every keystroke using the bar's full current text, not just the
                // changed part s.
                fleetExpCityAdapter.getFilter().filter(searchBar.getText());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // A tap toggles the box before this listener runs, so isChecked already shows the new
        // state. Setting checkOperation to 1 here makes a user tap select every city even when the
        // change listener skipped the event because the value was still 2.
        checkSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (checkSelectAll.isChecked()) {
                    checkOperation = 1;
                    for (int a = 0; a < listOfCity.size(); a++) {
                        addCity(listOfCity.get(a).getCity(), 1);
                        listOfCity.get(a).setCityIsChecked(true);
                    }
                }
            }
        });

        // Also fires for the programmatic setChecked calls in onLoadSuccessStation, addStations2
        // and addCity2, which is why the checkOperation gate is needed.
        checkSelectAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // With 1, checking adds every city's stations through addCity(..., 1) and
                // unchecking removes them through addCity(..., 0); with any other value the cities
                // are left unchanged.
                if (checkOperation == 1) {
                    if (isChecked) {
                        for (int a = 0; a < listOfCity.size(); a++) {
                            addCity(listOfCity.get(a).getCity(), 1);
                            listOfCity.get(a).setCityIsChecked(true);
                        }
                    } else {
                        for (int a = 0; a < listOfCity.size(); a++) {
                            addCity(listOfCity.get(a).getCity(), 0);
                            listOfCity.get(a).setCityIsChecked(false);
                        }
                    }
                } else if (checkOperation == 2) {

                }
            }
        });

        return parentView;
    }

    @Override
    @OnClick({R.id.btnUpdate, R.id.btnTerminate})
    @Optional
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnTerminate:
                // Termination needs page authorization for "FLEET" and a status other than "N". A
                // fleet with a complaint job is refused with the same message as status "N".
                if (customer.checkPageAuthorize("FLEET")) {

                    if (!fleet.getServiceStatues().equals("N")) {
                        if (fleet.getComplaintJobId() == null) {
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
                if(Utils.isNetworkAvailable(getActivity())){

                    if (customer.checkButtonAuthorize(getContext(), "FLEET", v)) {
                        // Rebuilds stations from listOfSelectedStations so the checks and the
                        // request use the current selection.
                        addSelectStationVariable();
                        boolean control = false;
                        // && binds tighter than ||, so this passes when any station is selected,
                        // or when select-all is checked with an empty selection.
                        if (checkSelectAll.isChecked() && listOfSelectedStations.size() == 0 || listOfSelectedStations.size()!=0){

                            // Statuses "N" and "A" go straight through. Status "I" goes through
                            // only without a complaint job and otherwise shows not_update. Any
                            // other status leaves control false and shows nothing.
                            if(!fleet.getServiceStatues().equals("N") && !fleet.getServiceStatues().equals("A")){
                                if(fleet.getServiceStatues().equals("I")){
                                    if(fleet.getComplaintJobId()!=null){
                                        toast.toastIconMessage(getContext(), getResources().getString(R.string.not_update));
                                    } else {
                                        control = true;
                                    }
                                }
                            }else{
                                control = true;
                            }
                            if(control == true)
                            {
                                // Select-all sends "" so that the request means all stations, the
                                // same meaning onLoadSuccessStation gives to an empty string.
                                if (checkSelectAll.isChecked()) {
                                    stations = "";
                                }
                                // The fleet keeps its old stations until onLoadedSuccess with
                                // operation 1 copies this string into it.
                                mPresenter.prepareUpdate(customer, fleet, stations, 1, 1);
                            }
                        }
                        else {
                            toast.toastIconMessage(getContext(), getResources().getString(R.string.select_least_station));
                        }
                    }

                } else {

                    CustomToast.toastIconErrorOptional(getActivity(), getResources().getString(R.string.connection_error));
                }
                break;
        }

    }

    /**
     * Two steps: an OK/Cancel warning, then a custom dialog that asks for the customer password
     * before prepareTerminate is called.
     */
    private void terminateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.terminatee);
        builder.setMessage(R.string.warning_terminate);
        builder.setNegativeButton(R.string.cancel, null);

        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface di, int which) {

                dialog = new Dialog(getActivity());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_terminate_confirmation);
                dialog.setCancelable(true);
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                // Copies the window's current attributes, changes only the size to wrap content,
                // and applies them after show() at the end.
                lp.copyFrom(dialog.getWindow().getAttributes());
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

                EditText edtPassword = dialog.findViewById(R.id.edt_password);

                View btCancel = dialog.findViewById(R.id.bt_cancel);
                btCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                // This local is the dialog's own button with that id, not the fragment's bound
                // btTerminate field.
                View btTerminate = dialog.findViewById(R.id.btnTerminate);
                btTerminate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if(Utils.isNetworkAvailable(getActivity())){
                            // The trimmed input must equal fleet.getCustPassword() exactly;
                            // otherwise a password message is shown and the dialog stays open.
                            if (edtPassword.getText().toString().trim().equals(fleet.getCustPassword())) {
                                // The final argument 2 makes the result come back as operation 2
                                // in onLoadedSuccess or onLoadedFailure.
                                if (customer.checkButtonAuthorize(getContext(), "FLEET", v))
                                    mPresenter.prepareTerminate(customer, fleet.getSerialId(), 16, 2);
                            } else {
                                toast.toastIconMessage(getActivity(), getResources().getString(R.string.password_confirm_message));

                            }
                        }else {

                            CustomToast.toastIconErrorOptional(getActivity(), getResources().getString(R.string.connection_error));
                        }



                    }
                });

                dialog.show();
                dialog.getWindow().setAttributes(lp);
            }
        });
        builder.show();
    }

    @Override
    public void onLoadedSuccess(int operation) {
        // Operation 1 writes the sent string into the shared fleet, so a later load of this screen
        // preselects the new stations.
        if (operation == 1) {
            CustomToast.toastIconSuccessOptional(getContext(), getResources().getString(R.string.update_station_message));
            fleet.setStations(stations);
        } else if (operation == 2) {
            CustomToast.toastIconSuccessOptional(getContext(), getResources().getString(R.string.terminate_message));
            dialog.dismiss();
            Intent intent = new Intent(getContext(), WAIEMenuActivity.class);
            intent.putExtra("servicestatus", "T");
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    }

    @Override
    public void onLoadedFailure(String message, int operation) {
        // Only operation 2 touches dialog, because only terminateDialog creates it; an update
        // failure just shows the alert.
        if (operation == 2) {
            if (dialog.isShowing())
                dialog.dismiss();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getResources().getString(R.string.warning));
        builder.setMessage(message);
        builder.setPositiveButton(R.string.ok, null);
        builder.show();
    }

    /**
     * Replaces both lists with the presenter's data, and the select methods below hand the new
     * city list to the adapter.
     */
    @Override
    public void onLoadSuccessStation(List<City> listCity, List<Station> listStation) {
        listOfCity = listCity;
        listOfStation = listStation;

        if (stations == null)
            stations = "";

        if (stations.equals("")) {
            // checkOperation is still 0 on the first load, so this setChecked does not cascade,
            // and selectAllStation does the selecting instead.
            checkSelectAll.setChecked(true);
            selectAllStation();
            checkOperation = 1;
        } else {

            // For example, "3,8" gives {"3","8"}, and selectStepStepStation marks only stations 3
            // and 8.
            initializeStation = stations.split(",");
            selectStepStepStation();
            // Set only after preselection, so user changes to select-all cascade from now on.
            checkOperation = 1;

        }

    }



    @Override
    public void onButtonClicked(int buttonCode) {

    }

    /**
     * For each city, builds a child list of new Station objects that hold the code, the name and a
     * true flag. It also flags the matching originals and adds each copy to the selection through
     * addStations. For example, cities A and B with stations a1 in A and b1, b2 in B give A [a1]
     * and B [b1, b2], with three copies selected.
     */
    public void selectAllStation() {
        // Mark every station of every city as selected
        fleetExpCityAdapter.setData(listOfCity);
        for (int a = 0; a < listOfCity.size(); a++) {

            List<Station> itemModelList = new ArrayList<Station>();

            for (int b = 0; b < listOfStation.size(); b++) {

                // Matches stations to cities by city name, which costs cities times stations
                // comparisons.
                if (listOfStation.get(b).getCity().equals(listOfCity.get(a).getCity())) {
                    Station citySub = new Station();
                    citySub.setStationCode(listOfStation.get(b).getStationCode());
                    citySub.setStationIsChecked(true);
                    listOfStation.get(b).setStationIsChecked(true);
                    citySub.setName(listOfStation.get(b).getName());
                    itemModelList.add(citySub);
                    addStations(citySub, 1);
                }

            }

            listOfCity.get(a).setItemModelList(itemModelList);
            listOfCity.get(a).setCityIsChecked(true);
        }

        // The adapter gets the reassigned listOfCity and its new child lists.
        fleetExpCityAdapter.setData(listOfCity);


    }

    /**
     * Like selectAllStation, but a station is flagged and selected only when its code is in
     * initializeStation.
     */
    public void selectStepStepStation() {
        for (int a = 0; a < listOfCity.size(); a++) {

            List<Station> itemModelList = new ArrayList<Station>();
            // Counts matched stations in this city; the city is flagged checked only when every
            // one of its stations matched.
            int aa = 0;
            for (int b = 0; b < listOfStation.size(); b++) {

                if (listOfStation.get(b).getCity().equals(listOfCity.get(a).getCity())) {
                    Station citySub = new Station();
                    citySub.setStationCode(listOfStation.get(b).getStationCode());
                    boolean hak = false;
                    for (int c = 0; c < initializeStation.length; c++) {
                        if (listOfStation.get(b).getStationCode() == Integer.parseInt(initializeStation[c])) {
                            citySub.setStationIsChecked(true);
                            listOfStation.get(b).setStationIsChecked(true);
                            aa++;
                            hak = true;
                            // Setting c to the array length ends the scan after the first match.
                            c = initializeStation.length;
                        }
                    }
                    citySub.setName(listOfStation.get(b).getName());
                    itemModelList.add(citySub);
                    if (hak == true){
                        addStations(citySub, 1);
                    }
                }

            }

            listOfCity.get(a).setItemModelList(itemModelList);
            // For example, with codes "3,8" a city holding stations 3 and 4 gives aa 1 and size 2,
            // so it stays unchecked; a city with no stations gives 0 == 0 and is flagged checked.
            if (aa == itemModelList.size())
                listOfCity.get(a).setCityIsChecked(true);
        }

        fleetExpCityAdapter.setData(listOfCity);

    }

    /**
     * Joins the selected codes with commas. For example, [12, 40] builds ",12,40" and the leading
     * comma is cut off to give "12,40"; an empty selection gives "".
     */
    public void addSelectStationVariable() {
        stations = "";
        for (int a = 0; a < listOfSelectedStations.size(); a++) {
            stations += "," + listOfSelectedStations.get(a).getStationCode();
        }
        if (!stations.equals("")) {
            stations = stations.substring(1);
        }

    }

    /**
     * Adds or removes the given object once for each entry in listOfStation with the same code,
     * and sets that entry's flag to match. Any ischecked value other than 0 or 1 only refreshes
     * the list.
     */
    public void addStations(Station station, int ischecked) {
        for (int k = 0; k < listOfStation.size(); k++) {
            if (listOfStation.get(k).getStationCode() == station.getStationCode()) {
                if (ischecked == 1) {
                    listOfSelectedStations.add(station);
                    listOfStation.get(k).setStationIsChecked(true);
                } else if (ischecked == 0) {
                    listOfSelectedStations.remove(station);
                    listOfStation.get(k).setStationIsChecked(false);
                }
            }
        }
        fleetExpCityAdapter.notifyDataSetChanged();
    }

    /**
     * Per-station toggle that also keeps the city flags and the select-all box in step.
     */
    public void addStations2(Station station, int ischecked) {
        // Set first, so the setChecked(false) below does not uncheck every city through the change
        // listener.
        checkOperation = 2;
        // Unchecking a station clears its city's flag and the select-all box.
        if (ischecked == 0) {
            for (int a = 0; a < listOfStation.size(); a++) {
                if (listOfStation.get(a).getStationCode() == station.getStationCode()) {
                    String cityName = listOfStation.get(a).getCity();
                    for (int b = 0; b < listOfCity.size(); b++) {
                        if (listOfCity.get(b).getCity().equals(cityName)) {
                            listOfCity.get(b).cityIsChecked = false;

                        }
                    }
                }
            }
            checkSelectAll.setChecked(false);
        } else {
            // Counts unchecked stations before this one is flagged by the loop below, then
            // subtracts one for this station. For example, with 5 stations of which 4 are checked,
            // checking the fifth gives 1 - 1 = 0.
            int AllUncheck2 = 0;
            for (int a = 0; a < listOfStation.size(); a++) {
                if (!listOfStation.get(a).stationIsChecked) {
                    AllUncheck2++;
                }
            }

            AllUncheck2--;
            // When this was the last unchecked station, checkOperation 1 plus setChecked(true)
            // makes the listener run addCity(..., 1) for every city.
            if (AllUncheck2 == 0) {
                checkOperation = 1;
                checkSelectAll.setChecked(true);
            }
        }

        // Same add or remove step as addStations.
        for (int k = 0; k < listOfStation.size(); k++) {
            if (listOfStation.get(k).getStationCode() == station.getStationCode()) {
                if (ischecked == 1) {
                    listOfSelectedStations.add(station);
                    listOfStation.get(k).setStationIsChecked(true);
                } else if (ischecked == 0) {
                    listOfSelectedStations.remove(station);
                    listOfStation.get(k).setStationIsChecked(false);
                }
            }
        }

        fleetExpCityAdapter.notifyDataSetChanged();
    }

    /**
     * Per-city toggle that also drives the select-all box, followed by the same selection update
     * as addCity.
     */
    public void addCity2(String cityName, int ischecked) {

        checkOperation = 2;

        // Clears select-all without a cascade, because checkOperation is already 2.
        if (ischecked == 0) {
            checkSelectAll.setChecked(false);

            for (int a = 0; a < listOfCity.size(); a++) {
                if (listOfCity.get(a).getCity().equals(cityName)) {
                    degisken = listOfCity.get(a).getItemModelList().size();
                }
            }

        } else {
            // Each unchecked city is counted once per loop, so the total is twice their number;
            // only the test against zero reads it, so zero still means every city in listOfCity is
            // flagged checked.
            int AllUncheck = 0;
            for (int a = 0; a < listOfCity.size(); a++) {
                if (!listOfCity.get(a).cityIsChecked) {
                    AllUncheck++;
                }
            }
            for (int a = 0; a < listOfCity.size(); a++) {
                if (!listOfCity.get(a).cityIsChecked) {
                    AllUncheck++;
                }
            }

            if (AllUncheck == 0) {
                checkOperation = 1;
                checkSelectAll.setChecked(true);
            }
        }
        // From here on the logic is the same as addCity, including the empty-selection branch.
        if (listOfSelectedStations.size() > 0) {
            for (int a = 0; a < listOfCity.size(); a++) {
                if (listOfCity.get(a).getCity().equals(cityName)) {
                    for (int b = 0; b < listOfCity.get(a).getItemModelList().size(); b++) {
                        if (ischecked == 1) {
                            boolean hak = false;
                            int sayi = listOfSelectedStations.size();
                            for (int c = 0; c < listOfSelectedStations.size(); c++) {
                                if (listOfSelectedStations.get(c).getStationCode() == ((Station) listOfCity.get(a).getItemModelList().get(b)).getStationCode()) {
                                    hak = true;


                                } else {

                                    if (hak == false && c == sayi - 1) {
                                        ((Station) listOfCity.get(a).getItemModelList().get(b)).setStationIsChecked(true);
                                        listOfSelectedStations.add((Station) listOfCity.get(a).getItemModelList().get(b));
                                    }
                                }
                            }
                        }

                        if (ischecked == 0) {
                            for (int d = 0; d < listOfSelectedStations.size(); d++) {
                                if (listOfSelectedStations.get(d).getStationCode() == ((Station) listOfCity.get(a).getItemModelList().get(b)).getStationCode()) {
                                    ((Station) listOfCity.get(a).getItemModelList().get(b)).setStationIsChecked(false);
                                    listOfSelectedStations.remove(listOfCity.get(a).getItemModelList().get(b));
                                }
                            }
                        }
                    }
                }
            }
        } else if (listOfSelectedStations.size() == 0) {
            for (int a = 0; a < listOfCity.size(); a++) {
                if (listOfCity.get(a).getCity().equals(cityName)) {
                    for (int b = 0; b < listOfCity.get(a).getItemModelList().size(); b++) {
                        if (ischecked == 1) {
                            ((Station) listOfCity.get(a).getItemModelList().get(b)).setStationIsChecked(true);
                            listOfSelectedStations.add((Station) listOfCity.get(a).getItemModelList().get(b));
                        }
                    }
                }
            }

        }
        fleetExpCityAdapter.notifyDataSetChanged();
    }

    /**
     * Checking adds each of the city's child stations that is not already selected by code;
     * unchecking removes the selected ones with the same codes. Cities are found by name, and an
     * empty selection takes the simpler branch below.
     */
    public void addCity(String cityName, int ischecked) {
        if (listOfSelectedStations.size() > 0) {
            for (int a = 0; a < listOfCity.size(); a++) {
                if (listOfCity.get(a).getCity().equals(cityName)) {
                    for (int b = 0; b < listOfCity.get(a).getItemModelList().size(); b++) {
                        if (ischecked == 1) {
                            boolean hak = false;
                            // The size is taken before the scan, so a station appended during the
                            // scan does not trigger another add. For example, with selected codes
                            // [5,7] and city stations [5,9]: 5 matches at c=0; 9 matches nothing,
                            // so it is added at c=1, and at c=2 it then matches itself.
                            int sayi = listOfSelectedStations.size();
                            for (int c = 0; c < listOfSelectedStations.size(); c++) {
                                if (listOfSelectedStations.get(c).getStationCode() == ((Station) listOfCity.get(a).getItemModelList().get(b)).getStationCode()) {
                                    hak = true;


                                } else {

                                    if (hak == false && c == sayi - 1) {
                                        ((Station) listOfCity.get(a).getItemModelList().get(b)).setStationIsChecked(true);
                                        listOfSelectedStations.add((Station) listOfCity.get(a).getItemModelList().get(b));
                                    }
                                }
                            }
                        }
                        // Unchecks and removes each selected entry whose code matches a child of
                        // this city; Station.equals decides which object remove takes out.
                        if (ischecked == 0) {
                            for (int d = 0; d < listOfSelectedStations.size(); d++) {
                                if (listOfSelectedStations.get(d).getStationCode() == ((Station) listOfCity.get(a).getItemModelList().get(b)).getStationCode()) {
                                    ((Station) listOfCity.get(a).getItemModelList().get(b)).setStationIsChecked(false);
                                    listOfSelectedStations.remove(listOfCity.get(a).getItemModelList().get(b));
                                }
                            }
                        }
                    }
                }
            }
        } else if (listOfSelectedStations.size() == 0) {
            // With nothing selected, checking adds every child of the city; unchecking has nothing
            // to remove.
            for (int a = 0; a < listOfCity.size(); a++) {
                if (listOfCity.get(a).getCity().equals(cityName)) {
                    for (int b = 0; b < listOfCity.get(a).getItemModelList().size(); b++) {
                        if (ischecked == 1) {
                            ((Station) listOfCity.get(a).getItemModelList().get(b)).setStationIsChecked(true);
                            listOfSelectedStations.add((Station) listOfCity.get(a).getItemModelList().get(b));
                        }
                    }
                }
            }

        }
        // Refreshes the rows so the checkboxes show the changed flags.
        fleetExpCityAdapter.notifyDataSetChanged();
    }

    /**
     * Search bar callbacks are no-ops, because filtering happens in the text watcher set up in
     * onCreateView.
     */
    @Override
    public void onSearchStateChanged(boolean enabled) {

    }

    @Override
    public void onSearchConfirmed(CharSequence text) {

    }

    /**
     * Pairs with the register call in onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky, so the last posted FleetEvent is also delivered at registration. It replaces the
     * customer and fleet that the buttons, the dialog and the update request read.
     */
    @Subscribe(sticky = true)
    public void onFleetEvent(FleetEvent event){

        customer = event.getCustomer();
        fleet = event.getFleet();
    }
}
