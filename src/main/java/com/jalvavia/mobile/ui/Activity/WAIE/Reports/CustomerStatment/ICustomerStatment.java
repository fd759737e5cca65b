/*
 * Contract between the customer statement screen and its presenter: the view requests a report,
 * and the presenter answers with success or a failure message.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.Reports.CustomerStatment;

import com.jalvavia.mobile.data.model.Customer;

public interface ICustomerStatment {
    interface UserActionsListener {

        void PrepareCustomerStatment(Customer customer, String ReportType, String PeriodFrom,
                                     String IsSummary,String GroupByPlate,String ConnectionStatus,int RequestType);
    }

    interface View {
        void onLoadedSuccess();

        void onLoadedFailure(String message);
    }
}
