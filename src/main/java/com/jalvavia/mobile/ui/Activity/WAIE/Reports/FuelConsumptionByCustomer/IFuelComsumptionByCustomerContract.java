/*
 * Declares the contract between the fuel consumption report screen and its presenter. The view
 * calls the UserActionsListener methods to start requests, and the presenter answers
 * asynchronously through the View callbacks, echoing the caller's tag so that one callback can
 * serve several controls.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.Reports.FuelConsumptionByCustomer;

import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.data.model.Fleet;
import com.jalvavia.mobile.data.model.Lookups;
import com.jalvavia.mobile.data.model.Station;

import java.util.List;

public interface IFuelComsumptionByCustomerContract {

    interface View {

        void onLoadedSuccessLooksUp(List<Lookups> list, int tag);

        void onLoadedSuccessFleet(List<Fleet> list, int tag);

        /**
         * The tag here is the messageId given to prepareStation, because that request takes no
         * separate tag.
         */
        void onLoadedSuccessStation(List<Station> list, int tag);

        /**
         * Signals only that the report request succeeded; no data is passed.
         */
        void onLoadedSuccess();

        /**
         * Receives the server's response text, an exception message that may be null, or a
         * transport error message.
         */
        void onLoadedFailure(String message);
    }

    interface UserActionsListener {

        void preparePlate(Customer customer, int messageId, int tag);

        void prepareDivision(Customer customer, String siteId, int messageId, int tag);

        void prepareLooksUp(Customer customer, String siteId, int messageId, int tag);

        void prepareStation(int messageId);

        void prepareFuelConsumptionReport(Customer customer,
                                          String reportType,
                                          String dateFrom,
                                          String groupByPlate,
                                          String connStatus,
                                          String listPlate,
                                          String listDivision,
                                          String listBranch,
                                          String listDepartment,
                                          String listStation,
                                          String listDriver,
                                          String listFuelType,
                                          String listServiceType,
                                          String listVehicleType, int messageId, int tag);
    }

}
