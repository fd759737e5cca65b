/*
 * Lets the view receive a list of lookups or an error text, each tagged with an integer process
 * code. The listener loads or submits lookups and takes that code as a string.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Settings.OrganizationLevel.Operation;

import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.data.model.Lookups;

import java.util.List;

public interface IOperationContract {
    interface View {
        void onLoadedSuccess(List<Lookups> response, int process);
        void onLoadedFailure(String error, int process);
    }
    interface UserActionsListener {
        void getLookups(String typeId, Customer customer,String parentId ,String process);
        void processesLookups(String typeId, Customer customer, String typeCode, String typeDesc,String typeDescAr,String parentId ,String process, int requestid);

    }
}
