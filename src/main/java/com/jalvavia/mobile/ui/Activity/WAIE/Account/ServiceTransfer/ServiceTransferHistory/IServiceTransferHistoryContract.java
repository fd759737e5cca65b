/*
 * Defines the contract between the service transfer history screen and its presenter. View gets
 * results keyed by operation type, and UserActionsListener either reads the history or cancels one
 * request.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.Account.ServiceTransfer.ServiceTransferHistory;

import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.data.model.ServiceTransferHistory;

import java.util.List;

public interface IServiceTransferHistoryContract {
    interface View {

        void onLoadedSuccess(int operationType);

        void onLoadedFailure(String message);

        void onLoadedServiceTransferHistory(List<ServiceTransferHistory> listServiceTransferHistory, int operationType);
    }

    interface UserActionsListener {
        /**
         * The activity passes empty strings for every filter, with operation type 1, to read the
         * full history.
         */
        void prepareServiceTransferHistory(Customer mCustomer, String reqId,
                                           String ownerFlag, String reqStatus,
                                           String qryView, String serviceId,
                                           int companyCode, final int operationType);

        /**
         * The activity calls this with operation type 2, which onLoadedSuccess uses to mark the
         * row cancelled.
         */
        void prepareServiceTransferHistoryCancelled(Customer mCustomer,String reqId,int companyCode,final int operationType);
    }
}
