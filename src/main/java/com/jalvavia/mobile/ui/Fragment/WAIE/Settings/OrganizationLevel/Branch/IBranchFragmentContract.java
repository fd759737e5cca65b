/*
 * Pairs the presenter's request methods with the fragment's result callbacks. The int process in
 * the View callbacks is the parsed form of the process string given to UserActionsListener, so
 * both sides must use the same codes.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Settings.OrganizationLevel.Branch;

import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.data.model.Lookups;

import java.util.List;

public interface IBranchFragmentContract
{
    interface View
    {
        void onLoadedSuccess(List<Lookups> list, int process);
        void onLoadedFailure(String msg, int process);
    }
    interface UserActionsListener
    {
        void getLookups(String typeId, Customer customer_account, String parentId, final String process);
        void processesLookups(String typeId, Customer customer_account, String typeSorting, String typeDesc, String typeDescAr, String parentId, final String process, int flag);
    }
}
