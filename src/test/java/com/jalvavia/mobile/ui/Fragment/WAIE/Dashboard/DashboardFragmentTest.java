/*
 * Checks the dashboard offer dialog for the individual customer, whose OTHER_BAL is set to 0
 * before setup signs in and taps bt_yes. One test ticks the acceptance box and accepts, expecting
 * the home menu and OTHER_BAL of 1. The other ticks don't-show and expects no showing dialog after
 * reopening the dashboard.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Dashboard;

import android.widget.TextView;

import com.jalvavia.mobile.AppDriver;
import com.jalvavia.mobile.ui.Activity.Home.Menu.MenuActivity;
import com.jalvavia.mobile.ui.Activity.WAIE.WaieMenu.WAIEMenuActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The offer a customer outside it is shown on the dashboard: its terms, acceptance, "don't show". */
@RunWith(RobolectricTestRunner.class)
public class DashboardFragmentTest {

    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = new AppDriver().launch();
        // Written before any sign-in step, so the first dashboard already sees OTHER_BAL as 0.
        app.backend.data().getAsJsonArray("customers").get(0).getAsJsonObject().addProperty("OTHER_BAL", "0");
        app.tap("bt_waie_sign_in");
        app.type("etUserName", "ind@demo.example").type("etPassword", "Demo1234").tap("btnLogin");
        app.tap("bt_yes");
    }

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void acceptingTheOfferRecordsItAndAsksToSignInAgain() {
        assertTrue(((TextView) app.find("txtDetails")).getText().toString().contains("The first smart card is free."));
        // Accepting without ticking chk_accept is refused with a toast.
        app.tap("btn_accept");
        assertEquals("Select checkbox", app.toast());
        app.tap("chk_accept").tap("btn_accept").tap("bt_yes");
        assertTrue(app.current() instanceof MenuActivity);
        assertEquals("1", app.backend.data().getAsJsonArray("customers").get(0).getAsJsonObject().get("OTHER_BAL").getAsString());
    }

    @Test
    public void dontShowKeepsTheOfferAwayForTheSession() {
        app.tap("chk_dontShow").tap("btn_close");
        app.nav("nav_dashboard");
        assertTrue(app.current() instanceof WAIEMenuActivity);
        // getLatestDialog is the last dialog created; after going back to the dashboard it must
        // not be showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
