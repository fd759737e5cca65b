/*
 * Contract between the station information list screen and its presenter: the view receives
 * report, lookup and error callbacks, and the listener starts lookup and report requests.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.Reports.StationInfoList;

import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.data.model.Lookups;

import java.util.List;

public interface IStationInfoListContract {
    interface View {

        void onLoadedSuccess();

        /**
         * The activity treats type as the value it passed to prepareLooksUp, 1 for places and 2
         * for products, to decide which list the lookups belong to.
         */
        void onLoadedSuccessLooksUp(List<Lookups> lookups, int type);

        void onLoadedFailure(String errorMessage);
    }

    interface UserActionsListener {

        void prepareLooksUp(Customer customer, String code, int lang, int type);

        void prepareStationListReport(Customer customer, String reportType,
                                      String sortBy, String placeCodes, String productCodes,
                                      int lang, int type);

    }
}
