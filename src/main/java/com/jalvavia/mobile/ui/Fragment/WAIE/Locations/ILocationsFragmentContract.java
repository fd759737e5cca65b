/*
 * Pairs the locations screen's success and failure display callbacks with the one action that
 * starts loading locations.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Locations;

import com.jalvavia.mobile.data.model.Locations;

import java.util.List;

public interface ILocationsFragmentContract {
    interface View {
        void onLoadedSuccess(List<Locations> locations);
        void onLoadedFailure(String message);
    }

    interface UserActionsListener {
        void getLocations();
    }
}
