/*
 * Defines both sides of the fleet details screen: the requests the presenter offers and the
 * callbacks it makes. Every request takes an operationType that the matching callback returns
 * unchanged, so one view can route results from several requests.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Fleet.FleetDetails;

import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.data.model.Fleet;
import com.jalvavia.mobile.data.model.Lookups;

import java.util.List;

public interface IFleetDetailsFragmentContract {


    interface View {
        /**
         * Receives division and branch replies, which the presenter parses as Fleet records.
         */
        void onLoadSuccessFleet(List<Fleet> fleetList, int operationType);
        void onLoadSuccessLooksUp(List<Lookups> lookupsList, int operationType);
        void onLoadedFailure(String error, int operationType);
        void onLoadedSuccess( int operationType);

    }

    interface UserActionsListener {

        void prepareDivision(Customer customer, String typeID, int requestCode, int operationType);
        void prepareBranch(Customer customer, String typeID, String parentID, int requesCode, int operationType);
        void prepareLooksUp(Customer customer, String typeID, int requesCode, int operationType);
        void prepareUpdate(Customer customer, Fleet fleet, int requesCode, int operationType);
        void prepareTerminate(Customer customer, String serialId, int requesCode, int operationType);
    }
}
