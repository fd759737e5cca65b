/*
 * Contract between the fleet stations fragment and its presenter. View lists the callbacks that
 * report results, and UserActionsListener lists the requests the fragment can make. The int type
 * on each View callback is the MESSAGE_TYPE the caller passed in.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Fleet.FleetStations;

import com.jalvavia.mobile.data.model.City;
import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.data.model.Fleet;
import com.jalvavia.mobile.data.model.Station;

import java.util.List;

public interface IFleetStationsFragmentContract {
    interface View {
        void onLoadedSuccess(int type);

        void onLoadedFailure(String errorMessage, int type);

        /**
         * city holds each distinct city of stationList once, in order of first appearance.
         */
        void onLoadSuccessStation(List<City> city, List<Station> stationList);
    }


    interface UserActionsListener {
        void listCity(List<Station> stationList);

        void prepareUpdate(Customer customer, Fleet fleet, String stations,int type, int MESSAGE_TYPE);

        void prepareTerminate(Customer customer, String serialID, int type, int MESSAGE_TYPE);

        void prepareStation(String stationType, String citiesName, int MESSAGE_TYPE);
    }
}
