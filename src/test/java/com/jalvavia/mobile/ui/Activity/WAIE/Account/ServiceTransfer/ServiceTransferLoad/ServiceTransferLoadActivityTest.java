/*
 * One account asks for plates to move to its company, and the company approves the request from
 * its dashboard. signIn starts on the home screen, so the first account backs out before the
 * company signs in. Approval is expected to raise the company's tag and card counts by one each
 * and return to WAIEMenuActivity. The dashboard's transfer card then reports the request as no
 * longer pending.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.Account.ServiceTransfer.ServiceTransferLoad;

import android.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvavia.mobile.AppDriver;
import com.jalvavia.mobile.R;
import com.jalvavia.mobile.ui.Activity.WAIE.WaieMenu.WAIEMenuActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The receiving company approves a transfer from its dashboard's transfer card; the tags and cards move to it. */
@RunWith(RobolectricTestRunner.class)
public class ServiceTransferLoadActivityTest {

    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = new AppDriver().launch();
    }

    @After
    public void stop() {
        app.stop();
    }

    private void signIn(String email) {
        app.tap("bt_waie_sign_in");
        app.type("etUserName", email).type("etPassword", "Demo1234").tap("btnLogin");
    }

    private void addPlate(int item) {
        app.tap("edt_select_plate");
        // The plate picker is an AlertDialog list; the row view comes from the adapter so
        // performItemClick gets a real view, and settle runs before bt_add is tapped.
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        list.performItemClick(list.getAdapter().getView(item, null, list), item, item);
        app.settle().tap("bt_add");
    }

    private String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    @Test
    public void theAffiliatedCompanyApprovesFromItsDashboard() {
        signIn("ind@demo.example");
        app.nav("nav_account");
        app.tap("\"Service transfer\"");
        // Picker items 1 and 3 are added to the request.
        addPlate(1);
        addPlate(3);
        app.tap("bt_submit").type("et_explanation", "Fleet moves to the company").tap("btnSubmit");
        // Three backs return to the home screen, where the second signIn starts.
        app.back().back().back();

        signIn("company@demo.example");
        assertEquals("12", text("tv_tags"));
        assertEquals("4", text("tv_cards"));
        app.tap("tv_transfer_request");
        assertTrue(app.current() instanceof ServiceTransferLoadActivity);
        // The request shows the first plate and the requesting customer as number and name.
        assertEquals("RUH 1001", text("tv_get_plate"));
        assertEquals("10001 - Sami Harbi", text("tv_get_from_customer"));
        app.tap("btnApproved");
        assertEquals(app.current().getString(R.string.toast_success), app.toast());
        assertTrue(app.current() instanceof WAIEMenuActivity);
        assertEquals("13", text("tv_tags"));
        assertEquals("5", text("tv_cards"));

        // the card still shows the request, which is no longer pending
        app.tap("tv_transfer_request");
        // describe serves both as the text checked and as the failure message.
        assertTrue(app.describe(), app.describe().contains("The transfer request TR-1001 is no longer pending"));
    }
}
