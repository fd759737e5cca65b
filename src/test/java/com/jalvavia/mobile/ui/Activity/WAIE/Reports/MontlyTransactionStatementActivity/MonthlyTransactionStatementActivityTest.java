/*
 * Tests the monthly transaction statement for a viewer account. Setup also signs in and opens the
 * report, so both tests start on its form. One test ticks summary and group by plate, picks the
 * second connection status, and expects one online sale for one plate in the delivered text. The
 * other types an end before the start and expects an error dialog and an empty outbox.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.Reports.MontlyTransactionStatementActivity;

import android.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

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
import static org.junit.Assert.assertTrue;

/** The monthly transaction statement of a company with a credit account. */
@RunWith(RobolectricTestRunner.class)
public class MonthlyTransactionStatementActivityTest {

    @Rule
    public TemporaryFolder outbox = new TemporaryFolder();

    private AppDriver app;

    @Before
    public void start() throws Exception {
        System.setProperty("reports.outbox", outbox.getRoot().getPath());
        app = new AppDriver().launch();
        // Opening the report here, after launch, spares each test the navigation.
        openReport(app, "viewer@demo.example", R.string.montly_transaciton_satement);
    }

    @After
    public void stop() {
        app.stop();
        System.clearProperty("reports.outbox");
    }

    @Test
    public void theStatementGroupedByPlateIsSentForTheOnlineSalesOfThePeriod() throws Exception {
        // Day and month typed without zero padding are accepted; the sent header shows them
        // padded.
        app.type("edt_period_initialize", "1/5/2024").type("edt_period_finish", "31/05/2024");
        app.tap("check_summary").tap("check_group_by_plate");
        app.tap("edt_connection_status");
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Item 1 of the connection list is clicked, and the header later reads Online.
        choices.performItemClick(choices.getAdapter().getView(1, null, choices), 1, 1);
        // settle lets the choice dialog finish before the submit tap.
        app.settle().tap("bt_submit");

        assertEquals(app.current().getString(R.string.send_report_message), app.toast());
        assertEquals("To: viewer@demo.example\nReport: MonthlyTransactionStatement\nPeriod: 01/05/2024 - 31/05/2024\n"
                + "Connection: Online\n\nPLATENO,SALES,VOLUME,AMOUNT\nJED 3001,1,25.00,58.25\n",
                delivered("MonthlyTransactionStatement", "viewer@demo.example"));
    }

    @Test
    public void aPeriodThatEndsBeforeItStartsIsRefused() {
        app.type("edt_period_initialize", "31/05/2024").type("edt_period_finish", "01/05/2024").tap("bt_submit");
        // The refusal is a dialog rather than a toast, so its message view is read from the latest
        // dialog.
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("The period starts after it ends", message.getText().toString());
        // An empty outbox folder shows no report was written.
        assertTrue(outbox.getRoot().list().length == 0);
    }
}
