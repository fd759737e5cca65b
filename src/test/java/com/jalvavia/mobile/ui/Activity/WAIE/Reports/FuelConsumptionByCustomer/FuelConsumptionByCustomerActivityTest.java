/*
 * Runs the fuel consumption report for a month with every filter narrowed to one value. The period
 * field takes a single day, and the sent period covers that whole month. Six list filters each
 * pick their first entry in a filter list. The service filter is a multi-choice alert dialog whose
 * first item is checked and confirmed, giving one chip. The delivered header then lists each
 * chosen value under its LIST_ key, before the CSV rows.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.Reports.FuelConsumptionByCustomer;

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

/** The fuel consumption of a month, narrowed by the multi-select filters. */
@RunWith(RobolectricTestRunner.class)
public class FuelConsumptionByCustomerActivityTest {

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
    public void theConsumptionOfTheMonthIsSentForTheChosenFilters() throws Exception {
        openReport(app, "company@demo.example", R.string.fuel_consumption_by_customer);
        app.type("edt_period", "16/5/2024").tap("check_group_by_plate");
        for (String filter : new String[]{"edt_plate", "edt_division", "edt_driver", "edt_station", "edt_product", "edt_vehicle_type"}) {
            // For each filter, picking row 0 and pressing OK fills it with the list's first entry.
            app.tap(filter).pick("list_filter", 0).tap("bt_ok");
        }
        app.tap("edt_service");
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // performItemClick with a newly built row view toggles item 0 as a user's tap would.
        choices.performItemClick(choices.getAdapter().getView(0, null, choices), 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // settle lets the positive click's result reach the form before the chip count is read.
        app.settle();
        // One chip shows the single service choice reached the form before submitting.
        assertEquals(1, ((com.pchmn.materialchips.ChipsInput) app.find("chip_service")).getChildCount());
        app.tap("bt_submit");

        assertEquals(app.current().getString(R.string.send_report_message), app.toast());
        // With group by plate and every filter set, one sale remains: ABC 1200, 40.00 litres for
        // 87.20.
        assertEquals("To: company@demo.example\nReport: FuelConsumptionByCustomer\nPeriod: 01/05/2024 - 31/05/2024\n"
                + "Connection: Both\nLIST_PLATENO: ABC 1200\nLIST_DIVISION: DIV1\nLIST_DRIVER: Khalid Driver\n"
                + "LIST_FUELTYPE: PETROL91\nLIST_SERVICETYPE: T\nLIST_VEHICLETYPE: CAR\nLIST_STATION: 101\n\n"
                + "PLATENO,SALES,VOLUME,AMOUNT\nABC 1200,1,40.00,87.20\n",
                delivered("FuelConsumptionByCustomer", "company@demo.example"));
    }
}
