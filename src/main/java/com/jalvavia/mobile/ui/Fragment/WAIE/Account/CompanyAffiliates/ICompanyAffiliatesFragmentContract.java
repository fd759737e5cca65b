/*
 * Pairs the company-affiliates screen with its presenter: the presenter submits an affiliate
 * request and reports either success, tagged with its operation type, or a failure message.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Account.CompanyAffiliates;

import com.jalvavia.mobile.data.model.Customer;

public interface ICompanyAffiliatesFragmentContract {
    interface View {

        void onLoadedSuccess(int operationType);

        void onLoadedFailure(String message);
    }

    interface UserActionsListener {

        void prepareAffiliates(Customer customer, String customerFile, String email, String reason, int trackInt, int operationType);
    }
}
