/*
 * Signs in as a customer who is not yet activated, which opens verification. It checks that a
 * wrong code is refused in a dialog and that the code the fake backend issued for customer 10004
 * activates the account. Activation returns to sign-in, and tapping login there again reaches the
 * WAIE menu.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.WaieMenu.Verification;

import com.jalvavia.mobile.AppDriver;
import com.jalvavia.mobile.ui.Activity.WAIE.WaieMenu.Login.LoginActivity;
import com.jalvavia.mobile.ui.Activity.WAIE.WaieMenu.WAIEMenuActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Activating a new account with the code the backend issued, after signing in. */
@RunWith(RobolectricTestRunner.class)
public class VerificationActivityTest {

    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = new AppDriver().launch();
    }

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void theIssuedCodeActivatesTheAccountAndAWrongOneIsRefused() {
        app.tap("bt_waie_sign_in");
        app.type("etUserName", "pending@demo.example").type("etPassword", "Demo1234").tap("btnLogin");
        assertTrue(app.current() instanceof VerificationActivity);
        // A code other than the issued one is refused with a dialog, and the screen stays.
        app.type("et_code", "000000").tap("bt_verify");
        assertEquals("The activation code is not valid",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Dismissed so that typing the right code goes to the verification screen and not to the
        // refusal dialog.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        // The issued code is read from activationCodes under the customer id instead of being
        // fixed in the test.
        String code = app.backend.data().getAsJsonObject("activationCodes").get("10004").getAsString();
        app.type("et_code", code).tap("bt_verify");
        assertTrue(app.current() instanceof LoginActivity);
        // Login is tapped without typing, so the sign-in fields must still hold the credentials
        // after activation.
        app.tap("btnLogin");
        assertTrue(app.current() instanceof WAIEMenuActivity);
    }
}
