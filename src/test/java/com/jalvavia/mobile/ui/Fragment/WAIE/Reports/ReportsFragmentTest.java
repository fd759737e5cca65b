/*
 * Checks which reports the reports grid lists for each account: four for the company and only the
 * station list for the individual. The reports.outbox property points at a fresh temporary folder
 * for each test and is cleared after stop. delivered reads a report file from that folder, named
 * after the report type and the address. openReport and delivered are static so that other report
 * tests can call them.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Reports;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvavia.mobile.AppDriver;
import com.jalvavia.mobile.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The reports a customer may open, by account and registration type. */
@RunWith(RobolectricTestRunner.class)
public class ReportsFragmentTest {

    @Rule
    public TemporaryFolder outbox = new TemporaryFolder();

    private AppDriver app;

    @Before
    public void start() throws Exception {
        // Set before the app launches, so the folder is in place for any report delivered during
        // the test.
        System.setProperty("reports.outbox", outbox.getRoot().getPath());
        app = new AppDriver().launch();
    }

    @After
    public void stop() {
        app.stop();
        // Cleared so that the path does not carry into later tests in the same JVM.
        System.clearProperty("reports.outbox");
    }

    /** Signs in, opens the reports and taps the report of that name (the report screens' tests start here). */
    public static void openReport(AppDriver app, String email, int name) {
        app.tap("bt_waie_sign_in");
        app.type("etUserName", email).type("etPassword", "Demo1234").tap("btnLogin");
        // name is a string resource id; its text is looked up in the current activity and tapped
        // as a quoted label.
        app.nav("nav_reports").tap("\"" + app.current().getString(name) + "\"");
    }

    /** The report "e-mailed" to the address, as the stand-in delivered it. */
    public static String delivered(String type, String email) throws IOException {
        // A missing file makes readAllBytes throw, so a report that was never delivered fails the
        // caller with an IOException.
        return new String(Files.readAllBytes(new java.io.File(System.getProperty("reports.outbox"), type + "-" + email + ".txt").toPath()),
                StandardCharsets.UTF_8);
    }

    private List<String> reports(String email) {
        app.tap("bt_waie_sign_in");
        app.type("etUserName", email).type("etPassword", "Demo1234").tap("btnLogin");
        RecyclerView grid = (RecyclerView) app.nav("nav_reports").find("reportRecycler");
        // Laying the grid out at 1080 by 10000 pixels binds a view holder for each item, since
        // findViewHolderForAdapterPosition returns null for items that are not laid out.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 10000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            names.add(((TextView) grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_report_name)).getText().toString());
        }
        return names;
    }

    @Test
    public void aDebitAccountGetsFourReportsAndAnIndividualOnlyTheStationList() throws Exception {
        assertEquals(Arrays.asList("Fleet-wise fuel usage", "Fuel consumption by customer", "Monthly quota variance summary",
                "Station information list"), reports("company@demo.example"));
        // A fresh app lets the individual sign in from the start screen, not from within the
        // company's session.
        app.stop();
        app = new AppDriver().launch();
        assertEquals(Arrays.asList("Station information list"), reports("ind@demo.example"));
    }
}
