/*
 * Checks the account page's affiliation request form and the two history screens it opens, signed
 * in as the company customer. request fills the reason, answers the document chooser through
 * attach and submits. The test calls it twice, and the second submit meets the server's refusal
 * while the first request is pending. It then opens the request history and one request, cancels a
 * request, and goes back to the current-affiliates list.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Account.CompanyAffiliates;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.jalvavia.mobile.AppDriver;
import com.jalvavia.mobile.R;
import com.jalvavia.mobile.ui.Activity.WAIE.Account.Affiliates.AffiliatesRequest.CompanyAffiliatesHistoryActivity;
import com.jalvavia.mobile.ui.Activity.WAIE.Account.Affiliates.CurrentAffliates.CurrentAffiliatesHistoryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account tab 0: a company asks for an affiliation, sees, opens and cancels its requests, and lists its affiliates. */
@RunWith(RobolectricTestRunner.class)
public class CompanyAffliatesFragmentTest {

    /**
     * A new driver for each test; setup leaves it on the account page, signed in as the company
     * customer.
     */
    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = new AppDriver().launch();
        app.tap("bt_waie_sign_in");
        app.type("etUserName", "company@demo.example").type("etPassword", "Demo1234").tap("btnLogin");
        app.nav("nav_account");
    }

    @After
    public void stop() {
        app.stop();
    }

    /** Hands the picked file to the screen that asked for one. */
    private void attach(File file) {
        // Answers the picker the last tap started with RESULT_OK and the file's Uri, so it must
        // follow that tap.
        ShadowActivity shadow = shadowOf(app.current());
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        app.settle();
    }

    /**
     * Fills the reason, checks that the document button sent a chooser intent, answers it with the
     * file and checks that the button now shows the file name. Then it submits; it asserts nothing
     * about the result, so callers check the toast or dialog.
     */
    private void request(String reason, File document) {
        app.type("et_reason", reason).tap("bt_supported_doc");
        assertEquals(Intent.ACTION_CHOOSER, app.external.getAction());
        attach(document);
        assertEquals(document.getName(), ((TextView) app.find("bt_supported_doc")).getText().toString());
        app.tap("btnSubmit");
    }

    @Test
    public void requestHistoryCancelAndCurrentAffiliates() throws Exception {
        File document = new File(Files.createTempDirectory("docs").toFile(), "register.jpg");
        Files.write(document.toPath(), new byte[]{1, 2, 3});
        request("Our subsidiary fleet", document);
        assertEquals(app.current().getString(R.string.toast_success), app.toast());
        // A successful submit empties the reason field, so the second call below types into a
        // blank field.
        assertEquals("", ((TextView) app.find("et_reason")).getText().toString());

        // a second request while the first is pending is refused by the server
        request("Another one", document);
        // The failure message is describe() itself, so a mismatch prints what is on screen; the
        // pending id AF-1002 is also the first history row below.
        assertTrue(app.describe(), app.describe().contains("The affiliation request AF-1002 is still pending"));
        app.tap("\"OK\"");

        app.tap("bt_affiliates_history");
        assertTrue(app.current() instanceof CompanyAffiliatesHistoryActivity);
        // The first status row is the pending request; tv_get_status#1 names another status view,
        // expected to read APPROVED.
        assertEquals("AF-1002", ((TextView) app.find("tv_req_id")).getText().toString());
        assertEquals("PENDING", ((TextView) app.find("tv_get_status")).getText().toString());
        assertEquals("APPROVED", ((TextView) app.find("tv_get_status#1")).getText().toString());

        // Opening the first row shows the reason sent by the first request.
        app.tap("lyt_parent");
        assertEquals("Our subsidiary fleet", ((TextView) app.find("tv_req_desc")).getText().toString());
        app.tap("fab");

        // Cancel and confirm; the same first status view then reads CANCELLED.
        app.tap("btnCanAffiliate").tap("\"OK\"");
        assertEquals(app.current().getString(R.string.toast_success), app.toast());
        assertEquals("CANCELLED", ((TextView) app.find("tv_get_status")).getText().toString());
        // Back to the account page, then to the current-affiliates list, whose row joins the
        // affiliate number and name with " - ".
        app.back();
        app.tap("bt_current_affiliates");
        assertTrue(app.current() instanceof CurrentAffiliatesHistoryActivity);
        assertEquals("10001 - Sami Harbi", ((TextView) app.find("tv_affiliates")).getText().toString());
    }
}
