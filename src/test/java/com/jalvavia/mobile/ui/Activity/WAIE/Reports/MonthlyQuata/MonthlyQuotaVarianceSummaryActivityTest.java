/*
 * Runs the monthly quota variance report for two chosen plates. Only the period end is typed, and
 * the sent period is its month and year alone. The plate filter is opened and rows 0 and 12 are
 * picked before OK, so the header lists both plates. Each CSV row gives the quota, the amount used
 * and their difference.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.Reports.MonthlyQuata;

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

/** The quota variance of the chosen plates for the month of the period end. */
@RunWith(RobolectricTestRunner.class)
public class MonthlyQuotaVarianceSummaryActivityTest {

    @Rule
    public TemporaryFolder outbox = new TemporaryFolder();

    private AppDriver app;

    @Before
    public void start() throws Exception {
        System.setProperty("reports.outbox", outbox.getRoot().getPath());
        app = new AppDriver().launch();
    }

    @After
    public void stop() {
        app.stop();
        System.clearProperty("reports.outbox");
    }

    @Test
    public void theVarianceOfTheChosenPlatesIsSent() throws Exception {
        openReport(app, "company@demo.example", R.string.monthly_quota_variance_summary);
        app.type("edt_period_finish", "31/05/2024");
        // Two picks in the same open list select both rows, which appear in the header as ABC 1200
        // and XYZ 500.
        app.tap("edt_plate").pick("list_filter", 0).pick("list_filter", 12).tap("bt_ok");
        app.tap("bt_submit");

        assertEquals(app.current().getString(R.string.send_report_message), app.toast());
        // VARIANCE is QUOTA minus USED: 1500.00 - 256.37 = 1243.63 and 1771.43 - 120.00 = 1651.43.
        assertEquals("To: company@demo.example\nReport: MonthlyQuotaVarianceSummary\nPeriod: 05/2024\n"
                + "LIST_PLATENO: ABC 1200,XYZ 500\n\nPLATENO,QUOTATYPE,QUOTACLASS,QUOTA,USED,VARIANCE\n"
                + "ABC 1200,M,A,1500.00,256.37,1243.63\nXYZ 500,W,L,1771.43,120.00,1651.43\n",
                delivered("MonthlyQuotaVarianceSummary", "company@demo.example"));
    }
}
