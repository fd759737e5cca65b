/*
 * Defines the two-way contract between the organization-level screen and its presenter: the view
 * receives loaded lookup lists or failure messages tagged with a process type, and the presenter
 * fetches or submits lookups.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Settings.OrganizationLevel;

import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.data.model.Lookups;

import java.util.List;

public interface IOrganizationLevelFragmentContract {

    interface View {
        void onLoadedSuccess(List<Lookups> lspOperation, int processType);

        void onLoadedFailure(String message, int processType);
    }

    interface UserActionsListener {

        void getLookups(String TypeId, Customer customer, String ParentId,String processType);

        void processesLookups(String TypeId, Customer customer, String TypeCode, String TypeDesc, String TypeDescAr, String ParentId, String processType, int requestType);
    }
}
