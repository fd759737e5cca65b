/*
 * Drives the station info report end to end: it signs in and opens the report, picks the second
 * sort choice, two places and one fuel product, submits, and checks both the toast and the text
 * delivered to the outbox. The outbox is a temporary folder for each test. Its path reaches the
 * app through a system property that is set before launch and cleared after stop, so each run
 * starts with an empty outbox.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.Reports.StationInfoList;

import android.app.AlertDialog;
import android.widget.ListView;

import com.jalvavia.mobile.AppDriver;
import com.jalvavia.mobile.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.jalvavia.mobile.ui.Fragment.WAIE.Reports.ReportsFragmentTest.delivered;
import static com.jalvavia.mobile.ui.Fragment.WAIE.Reports.ReportsFragmentTest.openReport;
import static org.junit.Assert.assertEquals;

/** The station list of some places with some products' prices. */
@RunWith(RobolectricTestRunner.class)
public class StationInfoListActivityTest {

    @Rule
    public TemporaryFolder outbox = new TemporaryFolder();

    private AppDriver app;

    @Before
    public void start() throws Exception {
        // Set before the app is launched, so the path is in place from the first screen on.
        System.setProperty("reports.outbox", outbox.getRoot().getPath());
        app = new AppDriver().launch();
    }

    @After
    public void stop() {
        app.stop();
        // Cleared after stop so the property does not carry over to tests that run later in the
        // same JVM.
        System.clearProperty("reports.outbox");
    }

    @Test
    public void theStationsOfTheChosenPlacesAreSentSortedByPlace() throws Exception {
        openReport(app, "ind@demo.example", R.string.station_info_list);
        app.tap("edt_sort_by");
        // The sort field opens a plain AlertDialog list, so the click is made on its ListView
        // directly; index 1 is the choice the delivered text reports as Sort: P.
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        choices.performItemClick(choices.getAdapter().getView(1, null, choices), 1, 1);
        app.settle();
        // Places are chosen by list index, 3 then 2, and bt_ok closes the filter; the product
        // filter takes a single pick, index 2.
        app.tap("edt_place").pick("list_filter", 3).pick("list_filter", 2).tap("bt_ok");
        app.tap("edt_product").pick("list_filter", 2).tap("bt_ok");
        app.tap("bt_submit");

        assertEquals(app.current().getString(R.string.send_report_message), app.toast());
        // The body is header lines, a blank line, then CSV rows sorted by city: both Jeddah rows
        // (202 before 201) come before the Makkah row, so within one city the rows are not in
        // station-number order.
        assertEquals("To: ind@demo.example\nReport: StationInfoList\nSort: P\nLIST_PLACES: Jeddah,Makkah\n"
                + "LIST_FUELTYPE: DIESEL\n\nSTN_NO,STN_NAME,AREA,CITY,DIESEL\n202,Airport Road Station,Western,Jeddah,1.66\n"
                + "201,Corniche Station,Western,Jeddah,1.66\n203,Makkah Bypass Station,Western,Makkah,1.66\n",
                delivered("StationInfoList", "ind@demo.example"));
    }
}
