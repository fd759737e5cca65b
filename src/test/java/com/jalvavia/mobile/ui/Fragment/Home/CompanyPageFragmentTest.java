/*
 * Opens each company page from the home drawer and checks that its WebView loaded the fake
 * backend's base URL plus /pages/ and the page's slug. Petroleum services has its own WebView id;
 * the other four pages share one.
 */
package com.jalvavia.mobile.ui.Fragment.Home;

import android.webkit.WebView;

import com.jalvavia.mobile.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The company pages show the pages whose URLs CONFIG hands out. */
@RunWith(RobolectricTestRunner.class)
public class CompanyPageFragmentTest {

    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = new AppDriver();
    }

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void eachPageShowsItsConfiguredUrl() {
        String[][] pages = {
                {"nav_about_us", "wV_companyPage", "about-us"},
                {"nav_contact_us", "wV_companyPage", "contact-us"},
                {"nav_petroleum_services", "wV_petroluemServices", "petrol-services"},
                {"nav_logistic", "wV_companyPage", "logistic-transport"},
                {"nav_investor_relations", "wV_companyPage", "investor-relations"}};
        app.launch();
        for (String[] page : pages) {
            app.nav(page[0]);
            // The expected URL is built from the backend's URL at run time, so it follows wherever
            // the fake backend is served.
            assertEquals(app.backend.url() + "/pages/" + page[2], ((WebView) app.find(page[1])).getUrl());
        }
    }
}
