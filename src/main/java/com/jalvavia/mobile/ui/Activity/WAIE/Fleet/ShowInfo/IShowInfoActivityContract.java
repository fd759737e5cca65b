/*
 * Defines the two sides of the fleet info screen: the view receives an operation code on success
 * or a message on failure, and the listener starts one server request per fleet action.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.Fleet.ShowInfo;

import com.jalvavia.mobile.data.model.Customer;

public interface IShowInfoActivityContract {
    interface View {
        void onLoadedSuccess(int operationType);
        void onLoadedFailure(String message);
    }

    interface UserActionsListener {
        /**
         * Each operationtype passed in is handed back unchanged to View.onLoadedSuccess.
         */
        void prepareDeactive(Customer customer, String serialId, int moduleId, int operationtype);

        void prepareActivate(Customer customer, String serialId, int moduleId, int operationtype);

        void prepareChangePlate(Customer customer, String serialId, String newplate, String email, int moduleId, int operationtype);

        void prepareCancelComplaint(Customer customer, String serialId, int moduleId, int operationtype);

        void prepareCancelChangePlate(Customer customer, String serialId, String emailInfo, String listImage, String remark, int moduleId, int operationtype);

    }
}
