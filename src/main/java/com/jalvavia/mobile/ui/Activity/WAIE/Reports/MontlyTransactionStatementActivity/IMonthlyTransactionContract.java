/*
 * Declares both sides of the monthly transaction statement screen: the view learns of success or a
 * failure message, and the action listener takes the customer, period dates and report flags to
 * prepare the report.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.Reports.MontlyTransactionStatementActivity;

import com.jalvavia.mobile.data.model.Customer;

public interface IMonthlyTransactionContract {
    interface View {
        void onLoadedSuccess();
        void onLoadedFailure(String message);

    }

    interface UserActionsListener {

        public void prepareMonthlyTransactionStatementReport(Customer customer, String arabicFileName, String dateIntinalize, String periodFinish, String summary, String groupbyPlate, String connectionStatus, int sendEmailPDF);

    }
}
