/*
 * Defines the contract between the affiliate history screen and its presenter: View receives load
 * results, and UserActionsListener starts the requests.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.Account.Affiliates.CurrentAffliates;

import com.jalvavia.mobile.data.model.AffiliatesHistory;
import com.jalvavia.mobile.data.model.Customer;

import java.util.List;

public interface ICurrentCompanyAffiliatesHistoryContract {
    interface View {

        void onLoadedSuccess(int operationType);

        void onLoadedFailure(String message);

        /**
         * The list may be null. operationType is the value passed to the request, returned
         * unchanged.
         */
        void onLoadedAffiliates(List<AffiliatesHistory> affiliatesList, int operationType);
    }

    interface UserActionsListener {

        void prepareCurrentAffiliates(Customer mCustomer,int companyCode, int operationType);

        void prepareCurrentCancel(Customer mCustomer, String reqId,int companyCode, final int operationType);
    }
}
