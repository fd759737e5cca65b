/*
 * Drives the forgotten-password request from the sign-in screen. An e-mail with no customer gets a
 * refusal dialog and the screen stays. A known e-mail sets the customer's RESETPASS to Y and
 * returns home with a toast. The temporary password now stored in the fake backend then signs in
 * straight to the temporary-password screen.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.WaieMenu.VerificationForgetPassword;

import com.jalvavia.mobile.AppDriver;
import com.jalvavia.mobile.R;
import com.jalvavia.mobile.ui.Activity.Home.Menu.MenuActivity;
import com.jalvavia.mobile.ui.Activity.WAIE.WaieMenu.TemporaryPassword.TemporaryPasswordActivity;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The forgotten-password request from the sign-in screen. */
@RunWith(RobolectricTestRunner.class)
public class VerificationForgetPasswordActivityTest {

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
    public void aTemporaryPasswordIsIssuedAndAnUnknownEmailRefused() {
        app.tap("bt_waie_sign_in").tap("tv_forgot_password");
        app.type("et_email", "nobody@demo.example").tap("bt_send");
        assertEquals("No customer is registered with this e-mail",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Dismissing the refusal lets the same screen take the second e-mail.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        app.type("et_email", "ind@demo.example").tap("bt_send");
        assertTrue(app.current() instanceof MenuActivity);
        assertEquals(app.current().getString(R.string.temporary_password_message), app.toast());
        // Customer 0 owns the known e-mail; its PASSWORD now holds the issued temporary password,
        // which is read from the data because the test cannot know it beforehand.
        JsonObject customer = app.backend.data().getAsJsonArray("customers").get(0).getAsJsonObject();
        assertEquals("Y", customer.get("RESETPASS").getAsString());
        app.tap("bt_waie_sign_in");
        app.type("etUserName", "ind@demo.example").type("etPassword", customer.get("PASSWORD").getAsString()).tap("btnLogin");
        assertTrue(app.current() instanceof TemporaryPasswordActivity);
    }
}
