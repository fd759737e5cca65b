/*
 * Defines the two sides of the fleet-limit screen: View receives results, and UserActionsListener
 * starts the lookup, update and terminate requests, each with an operationType that the presenter
 * passes back in the View callbacks.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Fleet.FleetLimitInfo;

import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.data.model.Fleet;
import com.jalvavia.mobile.data.model.Lookups;

import java.util.List;

public interface IFleetLimitInfoFragmentContract {
    interface View {

        void onLoadedSuccess(int operationType);
        void onLoadedFailure(String Message, int operationType);
        void onLoadSuccessLooksUp( List<Lookups> details, int operationType);

    }

    interface UserActionsListener {

        void prepareLooksUp(String TypeId, int ActionCode, int operationType);
        void prepareUpdate(Customer custId, Fleet serialId, int ActionCode, int operationType);
        void prepareTerminate(Customer custId, String serialId, int ActionCode, int operationType);
    }
}
