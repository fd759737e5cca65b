/*
 * Shows the contact-us company page by naming its drawer item and taking its URL from the
 * authorization record.
 */
package com.jalvavia.mobile.ui.Fragment.Home;

import com.jalvavia.mobile.R;
import com.jalvavia.mobile.data.model.Authorization;

public class ContactUsFragment extends CompanyPageFragment {

    @Override
    protected int navItem() {
        return R.id.nav_contact_us;
    }

    @Override
    protected String pageUrl(Authorization authorization) {
        return authorization.getContactUsUrl();
    }
}
