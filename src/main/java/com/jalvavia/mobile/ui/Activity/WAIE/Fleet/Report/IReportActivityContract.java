/*
 * Defines the contract between the fleet complaint screen and its presenter. The view receives a
 * success signal tagged with an operation type, a failure message, or a parsed fleet list, while
 * the listener starts the report and info requests.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.Fleet.Report;

import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.data.model.Fleet;

import java.util.List;

public interface IReportActivityContract {

    interface View {
        void onLoadedSuccess(int operationType);

        void onLoadedFailure(String message);

        void onLoadSuccessFleet(List<Fleet> fleetList, int operationType);
    }

    interface UserActionsListener {
        void prepareReport(Customer customer, String serialId, String complaintJobId,String complaintType,String remarks, int processCode, int operationType);
        void prepareShowInfo(Customer customer,String pageNo, String serialId, int processCode, int operationType);
    }

}
