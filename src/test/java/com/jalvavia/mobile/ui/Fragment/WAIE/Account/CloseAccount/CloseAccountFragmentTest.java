/*
 * Drives the close-account form from start to end through AppDriver as the individual customer,
 * and checks both the screen and the backend's stored data. Setup signs in and opens the Close
 * account tab, so the test begins on an empty form. The test fills reason, date, bank, holder and
 * IBAN, and answers the two document pickers through attach. It then submits, finds the request on
 * the dashboard and cancels it there. Last, it checks that the customer record and the drawer lock
 * return to how they were.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Account.CloseAccount;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.gson.JsonObject;
import com.jalvavia.mobile.AppDriver;
import com.jalvavia.mobile.R;
import com.jalvavia.mobile.ui.Fragment.WAIE.Dashboard.DashboardFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account tab 2: the closing request; the dashboard then shows it and locks the drawer until it is cancelled there. */
@RunWith(RobolectricTestRunner.class)
public class CloseAccountFragmentTest {

    /**
     * A new driver is launched before each test and stopped after it; setup, helpers and the test
     * all use this one field.
     */
    private AppDriver app;

    @Before
    public void start() throws Exception {
        // The steps must run in this order: sign in, log in, open the account page, then its tab,
        // since each tap needs the screen the previous one opened.
        app = new AppDriver().launch();
        app.tap("bt_waie_sign_in");
        app.type("etUserName", "ind@demo.example").type("etPassword", "Demo1234").tap("btnLogin");
        app.nav("nav_account");
        app.tap("\"Close account\"");
    }

    @After
    public void stop() {
        app.stop();
    }

    /** Hands the picked file to the screen that asked for one. */
    private void attach(File file) {
        // Answers the intent the current activity last started for a result with RESULT_OK and a
        // file Uri, so it must follow a tap that opens a picker.
        ShadowActivity shadow = shadowOf(app.current());
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        app.settle();
    }

    /**
     * Lock mode of the start-side drawer of the current activity, compared below with
     * DrawerLayout's LOCK_MODE constants.
     */
    private int drawerLock() {
        return ((DrawerLayout) app.current().findViewById(R.id.drawer_layout)).getDrawerLockMode(GravityCompat.START);
    }

    @Test
    public void closingIsShownOnTheDashboardAndCancelledThere() throws Exception {
        // The file holds three bytes; the test never checks its content, only that a file is
        // handed back.
        File letter = new File(Files.createTempDirectory("docs").toFile(), "letter.jpg");
        Files.write(letter.toPath(), new byte[]{1, 2, 3});

        app.tap("edt_reason");
        ListView reasons = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Clicks entry index 1 of the reason dialog; its label is checked next, and the backend
        // later stores it as the code MOVED.
        reasons.performItemClick(reasons.getAdapter().getView(1, null, reasons), 1, 1);
        app.settle();
        assertEquals("Moving to another provider", ((TextView) app.find("edt_reason")).getText().toString());
        // DatePickerDialog months are zero-based, so month 0 set below is stored in EFFECTIVEDATE
        // as month 1, written day/month/year without zero padding.
        app.tap("edt_effective_date");
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(2030, 0, 15);
        app.tap("\"Select\"");
        app.tap("edt_select_bank").pick("list_filter", 0);
        app.type("edt_account_holder", "Sami Harbi").type("edt_iban_no", "SA03800000");
        // bt_banklt and bt_iqama each open a picker, so each tap is followed by attach with the
        // same file.
        app.tap("bt_banklt");
        attach(letter);
        app.tap("bt_iqama");
        attach(letter);

        // The first submit carries the short IBAN typed above and must be refused with
        // iban_validate; the full-length one typed next is accepted.
        app.tap("btnSubmit");
        assertEquals(app.current().getString(R.string.iban_validate), app.toast());
        app.type("edt_iban_no", "SA0380000000608010167519").tap("btnSubmit");
        assertEquals(app.current().getString(R.string.toast_success), app.toast());

        // After success the first customer carries the new request id, and the first closing
        // request holds the reason code and the chosen date.
        JsonObject customer = app.backend.data().getAsJsonArray("customers").get(0).getAsJsonObject();
        assertEquals("CL-1001", customer.get("CLOSEREQID").getAsString());
        JsonObject request = app.backend.data().getAsJsonArray("closingRequests").get(0).getAsJsonObject();
        assertEquals("MOVED", request.get("REASON").getAsString());
        assertEquals("15/1/2030", request.get("EFFECTIVEDATE").getAsString());
        // The main frame now holds the dashboard, with the cancel link shown and the start drawer
        // locked closed.
        assertTrue(((AppCompatActivity) app.current()).getSupportFragmentManager().findFragmentById(R.id.mainFrame) instanceof DashboardFragment);
        assertTrue(app.find("lbnCloseCancel").isShown());
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawerLock());

        // Cancel and confirm with OK; the customer object fetched before the cancel is read again
        // for an empty CLOSEREQID, and the drawer must be unlocked.
        app.tap("lbnCloseCancel").tap("\"OK\"");
        assertEquals("", customer.get("CLOSEREQID").getAsString());
        assertTrue(!app.current().findViewById(R.id.lbnCloseCancel).isShown());
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawerLock());
    }
}
