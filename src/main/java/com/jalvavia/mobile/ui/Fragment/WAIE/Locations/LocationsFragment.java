/*
 * Shows locations in an expandable list grouped by place, with two tabs that switch between sales
 * offices and installation centers. The fragment creates its presenter in onCreateView and asks it
 * to load on resume while both source lists are still empty. The presenter's success callback
 * sorts the results into the two lists by their type text and draws whichever tab is selected.
 * Each tab's place groups are built the first time that tab is drawn with data, then cached in its
 * city list and reused on later switches. One adapter instance serves both tabs and is handed the
 * other tab's groups on each switch.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Locations;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvavia.mobile.R;
import com.jalvavia.mobile.data.model.CityLocation;
import com.jalvavia.mobile.data.model.Locations;
import com.jalvavia.mobile.ui.Adapter.Locations.LocationsCityAdapter;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class LocationsFragment extends Fragment implements ILocationsFragmentContract.View {
    /**
     * Created in onCreateView, which runs before onResume, so the load request in onResume has a
     * presenter to call.
     */
    LocationsPresenter mPresenter;
    View parentView;
    @BindView(R.id.list_expandable_locations)
    ExpandableListView expandedList;
    @BindView(R.id.tab_ly)
    TabLayout tabLayout;
    /**
     * Raw items whose type is the sales-office text, appended to by onLoadedSuccess and grouped
     * into listOfSalesOfficesCity when the sales tab is drawn.
     */
    List<Locations> listOfSalesOffices;
    List<Locations> listOfInstallationCenters;
    /**
     * Cached place groups for the sales tab; once it is non-empty, grouping is not redone, so
     * items appended to listOfSalesOffices afterwards are not regrouped into it.
     */
    List<CityLocation> listOfSalesOfficesCity;
    List<CityLocation> listOfInstallationCentersCity;
    /**
     * A single adapter shared by both tabs; each draw replaces its data and sets it on the list
     * again.
     */
    LocationsCityAdapter expandableListLocationAdapter;

    @Override
    public void onResume() {
        super.onResume();
        // Loads only while nothing has been kept yet, so coming back to the screen after a load
        // does not fetch again; a load that returned no item of either type is repeated on every
        // resume.
        if (listOfSalesOffices.size() == 0 && listOfInstallationCenters.size() == 0){
            mPresenter.getLocations();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.fragment_locations, container, false);
        ButterKnife.bind(this, parentView);

        // Built after binding; the presenter reads this fragment's context to create its API
        // service.
        mPresenter = new LocationsPresenter(this);

        // Creates the lists and the adapter, which onResume, the tab listener and the presenter
        // callbacks all use afterwards.
        bindWidget();

        // keep only one group expanded at a time
        expandedList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            // Index of the last expanded group, -1 before any expansion; it lives in this listener
            // instance, so it starts again at -1 whenever the view is recreated.
            int previousGroup = -1;

            @Override
            public void onGroupExpand(int groupPosition) {
                // Example: expanding group 2 while group 0 was the last expanded collapses group
                // 0; expanding group 2 again collapses nothing.
                if (previousGroup != -1 && groupPosition != previousGroup)
                    expandedList.collapseGroup(previousGroup);
                previousGroup = groupPosition;
            }
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 is the sales tab and position 1 the installation tab; any other
                // position draws nothing.
                if (tab.getPosition() == 0){
                    addSalesOffices();
                }
                else if (tab.getPosition() == 1){
                    addInstallationCenters();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        return parentView;
    }

    private void bindWidget(){
        listOfSalesOffices = new ArrayList<>();
        listOfSalesOfficesCity = new ArrayList<>();
        listOfInstallationCenters = new ArrayList<>();
        listOfInstallationCentersCity = new ArrayList<>();
        expandableListLocationAdapter = new LocationsCityAdapter(getContext());
    }

    /**
     * Builds the city groups only once, while listOfSalesOfficesCity is empty; later tab switches
     * reuse them. With no offices, no groups are built and the list is shown empty.
     */
    public void addSalesOffices(){
        try {
            if (listOfSalesOffices != null){
                // Groups are built only when there is no cached grouping and at least one item;
                // the first item's place seeds the group list so the lookup below always has a
                // group to compare against.
                if (listOfSalesOfficesCity.size() == 0 && listOfSalesOffices.size() > 0){
                    CityLocation itemCity = new CityLocation();
                    itemCity.setPlace(listOfSalesOffices.get(0).getPlace());
                    listOfSalesOfficesCity.add(itemCity);
                    // Adds each distinct place once, in first-seen order, comparing places with
                    // exact String equality; places A, B, A give the groups A and B.
                    for (int i = 0; i < listOfSalesOffices.size(); i++) {
                        boolean isExists = false;
                        for (int l = 0; l < listOfSalesOfficesCity.size(); l++) {
                            if (listOfSalesOfficesCity.get(l).getPlace().equals(listOfSalesOffices.get(i).getPlace())) {
                                isExists = true;
                                break;
                            }
                        }
                        if (!isExists) {
                            CityLocation itemCityNew = new CityLocation();
                            itemCityNew.setPlace(listOfSalesOffices.get(i).getPlace());
                            listOfSalesOfficesCity.add(itemCityNew);
                        }
                    }

                    // Second pass gives every group all items of its place, so each item lands in
                    // exactly one group.
                    for (int k = 0; k < listOfSalesOfficesCity.size(); k++) {
                        List<Locations> locationList = new ArrayList<>();
                        for (int m = 0; m < listOfSalesOffices.size(); m++) {
                            if (listOfSalesOffices.get(m).getPlace().equals(listOfSalesOfficesCity.get(k).getPlace())) {
                                // Tags each sales item with 1; the installation path writes 2 into
                                // the same field.
                                listOfSalesOffices.get(m).setLocationId(1);
                                locationList.add(listOfSalesOffices.get(m));
                            }
                        }
                        listOfSalesOfficesCity.get(k).setItemModelList(locationList);
                    }
                }
                // Runs on every call, including when the cache is reused, so switching back to
                // this tab redraws its groups; with no groups the list is shown empty.
                expandableListLocationAdapter.setData(listOfSalesOfficesCity);
                expandedList.setAdapter(expandableListLocationAdapter);
            }
        }catch (Exception e){}
    }

    /**
     * Same two-pass grouping as addSalesOffices, applied to installation centers and their own
     * cached groups, tagging each item with 2; any exception thrown inside is caught and the list
     * is left as it was.
     */
    public void addInstallationCenters(){
        try {
            if (listOfInstallationCenters != null){
                if (listOfInstallationCentersCity.size() == 0 && listOfInstallationCenters.size() > 0){
                    CityLocation itemFacilityCity = new CityLocation();
                    itemFacilityCity.setPlace(listOfInstallationCenters.get(0).getPlace());
                    listOfInstallationCentersCity.add(itemFacilityCity);
                    for (int i = 0; i < listOfInstallationCenters.size(); i++) {
                        boolean isExists = false;
                        for (int l = 0; l < listOfInstallationCentersCity.size(); l++) {
                            if (listOfInstallationCentersCity.get(l).getPlace().equals(listOfInstallationCenters.get(i).getPlace())) {
                                isExists = true;
                                break;
                            }
                        }
                        if (!isExists) {
                            CityLocation itemFacilityCityNew = new CityLocation();
                            itemFacilityCityNew.setPlace(listOfInstallationCenters.get(i).getPlace());
                            listOfInstallationCentersCity.add(itemFacilityCityNew);
                        }
                    }

                    for (int k = 0; k < listOfInstallationCentersCity.size(); k++) {
                        List<Locations> locationList = new ArrayList<>();
                        for (int m = 0; m < listOfInstallationCenters.size(); m++) {
                            if (listOfInstallationCenters.get(m).getPlace().equals(listOfInstallationCentersCity.get(k).getPlace())) {
                                listOfInstallationCenters.get(m).setLocationId(2);
                                locationList.add(listOfInstallationCenters.get(m));
                            }
                        }
                        listOfInstallationCentersCity.get(k).setItemModelList(locationList);
                    }
                }

                // Swaps the shared adapter over to this tab's groups and sets it on the list again
                // so the new groups are drawn.
                expandableListLocationAdapter.setData(listOfInstallationCentersCity);
                expandedList.setAdapter(expandableListLocationAdapter);
            }
        }catch (Exception e){}
    }

    /**
     * Items are matched on their exact, case-sensitive type text; any other type is dropped.
     * Results are appended to the existing lists, and the selected tab is drawn. Anything
     * thrown here is caught by the presenter and shown as a failure dialog.
     */
    @Override
    public void onLoadedSuccess(List<Locations> locations) {
        // An empty result changes nothing, and the list stays as it was drawn.
        if (locations.size() > 0){
            for (int i = 0; i < locations.size(); i ++){
                if (locations.get(i).getLocationType().equals("SALES OFFICE")){
                    listOfSalesOffices.add(locations.get(i));
                }else if (locations.get(i).getLocationType().equals("INSTALLATION CENTERS")){
                    listOfInstallationCenters.add(locations.get(i));
                }
            }
            // Any position other than 1, including -1 when no tab is selected, draws the sales
            // tab.
            if (tabLayout.getSelectedTabPosition() == 1){
                addInstallationCenters();
            } else {
                addSalesOffices();
            }
        }
    }

    @Override
    public void onLoadedFailure(String message) {
        // Uses the host activity as the dialog context; the OK button has no listener, so it only
        // closes the dialog.
        AlertDialog.Builder alertDialog= new AlertDialog.Builder(getActivity());
        alertDialog.setTitle(getResources().getString(R.string.warning));
        alertDialog.setMessage(message);
        alertDialog.setPositiveButton(R.string.ok,null);
        alertDialog.show();
    }
}
