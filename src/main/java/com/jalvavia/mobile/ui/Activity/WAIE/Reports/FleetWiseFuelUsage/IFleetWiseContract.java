/*
 * Pairs the report screen's two result callbacks with the single action that sends a report
 * request for a customer and period.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.Reports.FleetWiseFuelUsage;

import com.jalvavia.mobile.data.model.Customer;

public interface IFleetWiseContract {
    interface View {

        void onLoadedSuccess();

        void onLoadedFailure(String error);


    }

    interface UserActionsListener {
        void prepareFleetWiseFuelUsage(Customer customer,String reportCode,String fromPeriod, String endPeriod,final int requestType);
    }
}
