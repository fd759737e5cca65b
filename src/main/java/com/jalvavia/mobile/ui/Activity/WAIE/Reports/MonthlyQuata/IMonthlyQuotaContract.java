/*
 * Declares the contract between the monthly quota variance screen and its presenter, in the same
 * pattern as the fuel consumption contract but without a station request, so MonthlyQuotaPresenter
 * never calls onLoadedSuccessStation.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.Reports.MonthlyQuata;

import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.data.model.Fleet;
import com.jalvavia.mobile.data.model.Lookups;
import com.jalvavia.mobile.data.model.Station;

import java.util.List;

public interface IMonthlyQuotaContract {

    interface View {

        void onLoadedSuccessLooksUp(List<Lookups> list, int tag);

        void onLoadedSuccessFleet(List<Fleet> list, int tag);

        void onLoadedSuccessStation(List<Station> list, int tag);

        void onLoadedSuccess();

        void onLoadedFailure(String message);
    }

    interface UserActionsListener {

        void preparePlate(Customer customer, int messageId, int tag);

        void prepareDivision(Customer customer, String siteId, int messageId, int tag);

        void prepareLooksUp(Customer customer, String siteId, int messageId, int tag);

        /**
         * Takes a single PeriodTo date instead of a start date, and has no station, grouping or
         * connection filters.
         */
        void prepareMonthlyQuataVarianceReport(Customer customer, String reportType, String periodTo, String listPlate, String listDivision, String listBranch,
                                               String listDepartment, String listDriver, String listFuelType, String listServiceType, String listVehicleType, int messageId, int tag);

    }

}
