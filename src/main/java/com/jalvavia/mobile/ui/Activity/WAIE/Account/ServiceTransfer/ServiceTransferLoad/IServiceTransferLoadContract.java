/*
 * Declares both sides of the transfer-load screen: the view receives the parsed TransferLoad list
 * or an error message, and the listener sends the load, approve and deny requests, which differ by
 * reqCode.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.Account.ServiceTransfer.ServiceTransferLoad;

import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.data.model.TransferLoad;

import java.util.List;

public interface IServiceTransferLoadContract {
    interface View {

        void onLoadedSuccessServiceTransferHistory(List<TransferLoad> serviceTransferHistoryList, int resultCode);

        void onLoadedFailure(String mess);
    }

    interface UserActionsListener {
        void loadServiceTransferRequest(Customer customer, String transferReqId, int reqCode, final int resultCode);
    }
}
