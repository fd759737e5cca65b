/*
 * Pairs the service-transfer screen with its presenter: the presenter loads a customer's plates or
 * submits a transfer. It answers with a plate list, a bare success or a failure message, and each
 * success carries the caller's operation type back.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Account.ServiceTransfer;

import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.data.model.Transfer;

import java.util.List;

public interface IServiceTransferFragmentContract {
    interface View {

        void onLoadedSuccess(int operationType);

        void onLoadedSuccessPlate(List<Transfer> transfers, int operationType);

        void onLoadedFailure(String message);
    }

    interface UserActionsListener {

        void preparePlate(Customer customer, int trackInt, int operationType);

        void prepareServiceTransfer(Customer customer, String serialId, String remarks, int trackInt, int operationType);
    }
}
