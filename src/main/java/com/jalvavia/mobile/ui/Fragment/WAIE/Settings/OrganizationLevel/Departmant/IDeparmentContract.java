/*
 * Defines both sides of the department screen: DeparmentPresenter implements UserActionsListener
 * to load and change lookups, and DepartmentFragment implements View to receive each reply.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Settings.OrganizationLevel.Departmant;

import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.data.model.Lookups;

import java.util.List;

public interface IDeparmentContract {
    interface UserActionsListener {

        void getLookups(String typeID, Customer customer, String parentID, String processType);

        void processesLookups(String typeID, Customer customer, String typeCode, String typeDesc, String typeDescAr, String parentID, String processType, int requestCode);

    }

    interface View {

        /**
         * requestCode carries the parsed processType, not the code the presenter passes to
         * ApiService.
         */
        void onLoadedSuccess(List<Lookups> division, int requestCode);

        void onLoadedFailure(String errorMessage, int requestCode);

    }
}
