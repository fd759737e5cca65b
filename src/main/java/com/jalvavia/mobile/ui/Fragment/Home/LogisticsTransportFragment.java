/*
 * Shows the logistics and transport company page, giving the base fragment its drawer item and the
 * authorization's URL for it.
 */
package com.jalvavia.mobile.ui.Fragment.Home;

import com.jalvavia.mobile.R;
import com.jalvavia.mobile.data.model.Authorization;

public class LogisticsTransportFragment extends CompanyPageFragment {

    @Override
    protected int navItem() {
        return R.id.nav_logistic;
    }

    @Override
    protected String pageUrl(Authorization authorization) {
        return authorization.getLogisticTransportUrl();
    }
}
