/*
 * Defines the station list exchange: a view receiving loaded stations or an error text, and an
 * action requesting them.
 */
package com.jalvavia.mobile.ui.Fragment.Home.ui.StationLocator;

import com.jalvavia.mobile.data.model.Station;

import java.util.List;

public interface IStationLocatorContract {

    interface View {

        void onLoadedSuccess(List<Station> station);

        void onLoadedFailure(String message);
    }

    public interface UserActionsListener {
        void getStations();
    }
}
