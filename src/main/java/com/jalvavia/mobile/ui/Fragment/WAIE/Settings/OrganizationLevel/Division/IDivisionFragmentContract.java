/*
 * Pairs the presenter's two request methods with the two view callbacks that receive their
 * results; each callback is tagged with the int request id that the presenter derives from the
 * process type string.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Settings.OrganizationLevel.Division;

import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.data.model.Lookups;

import java.util.List;

public interface IDivisionFragmentContract {

    interface UserActionsListener {

        void getLookups(String typeId, Customer customer, String typeCode, String processType);

        void processesLookups(String typeId, Customer customer, String typeCode, String typeDesc, String typeDescAr, String parentId, String processType, int id);

    }

    interface View {

        void onLoadedSuccess(List<Lookups> data, int id);

        void onLoadedFailure(String msg, int id);
    }
}
