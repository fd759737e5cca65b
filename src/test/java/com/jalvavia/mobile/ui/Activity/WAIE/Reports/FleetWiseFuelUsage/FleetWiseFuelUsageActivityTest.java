/*
 * Runs the fleet-wise fuel usage report for a company over a period and checks the delivered text.
 * Setup points the reports outbox system property at a fresh temporary folder before launch, and
 * teardown clears it after stopping the app. The text has a header with recipient, report, period
 * and connection, then one CSV row per plate.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.Reports.FleetWiseFuelUsage;

import com.jalvavia.mobile.AppDriver;
import com.jalvavia.mobile.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.jalvavia.mobile.ui.Fragment.WAIE.Reports.ReportsFragmentTest.delivered;
import static com.jalvavia.mobile.ui.Fragment.WAIE.Reports.ReportsFragmentTest.openReport;
import static org.junit.Assert.assertEquals;

/** The fleet-wise fuel usage of a period. */
@RunWith(RobolectricTestRunner.class)
public class FleetWiseFuelUsageActivityTest {

    @Rule
    public TemporaryFolder outbox = new TemporaryFolder();

    private AppDriver app;

    @Before
    public void start() throws Exception {
        // The property is set before launch so the app sees the folder; the rule gives each test a
        // new one.
        System.setProperty("reports.outbox", outbox.getRoot().getPath());
        app = new AppDriver().launch();
    }

    @After
    public void stop() {
        app.stop();
        // The property is cleared after stop so later tests don't inherit the path to a folder the
        // rule deletes.
        System.clearProperty("reports.outbox");
    }

    @Test
    public void theUsageOfEachPlateInThePeriodIsSent() throws Exception {
        openReport(app, "company@demo.example", R.string.fleet_wise_fuel_usage);
        app.type("edt_period_initialize", "01/05/2024").type("edt_period_finish", "10/05/2024").tap("bt_submit");

        assertEquals(app.current().getString(R.string.send_report_message), app.toast());
        // No connection status was chosen, and the header reads Both. Example row: plate ABC 1200
        // has 2 sales totalling 75.50 litres and 164.59.
        assertEquals("To: company@demo.example\nReport: FleetWiseFuelUsage\nPeriod: 01/05/2024 - 10/05/2024\n"
                + "Connection: Both\n\nPLATENO,SALES,VOLUME,AMOUNT\nABC 1200,2,75.50,164.59\nABC 1201,1,60.00,139.80\n"
                + "XYZ 500,1,120.00,199.20\n", delivered("FleetWiseFuelUsage", "company@demo.example"));
    }
}
