/*
 * Defines the calls between the confirmation fragment and its presenter: user actions go one way
 * and load results come back.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.SignUp.Confirmation;

import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.data.model.TermsConditions;

public interface IConfirmationContract {

    /**
     * Success follows an accepted customer post, loaded terms arrive separately, and failure
     * carries the message for any error.
     */
    interface View {
        void onLoadedSuccess();

        void onLoadedFailure(String errorMsg);

        void onLoadedSuccessTerms(TermsConditions terms);
    }

    interface UserActionsListener {

        /**
         * model is the customer as JSON text; classId is passed through to the API.
         */
        void prepareConfirmation(String model, int classId);
        void getTerms(Customer model);

    }


}
