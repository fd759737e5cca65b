/*
 * Signs in with a temporary password, which opens the replacement screen. It then checks that a
 * password breaking the pattern is refused with the pattern message, and that one meeting it is
 * saved and opens the WAIE menu. The saved result is read back from the fake backend's data.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.WaieMenu.TemporaryPassword;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.jalvavia.mobile.AppDriver;
import com.jalvavia.mobile.R;
import com.jalvavia.mobile.ui.Activity.WAIE.WaieMenu.WAIEMenuActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Replacing the temporary password the customer signed in with. */
@RunWith(RobolectricTestRunner.class)
public class TemporaryPasswordActivityTest {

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
    public void aNewPasswordByThePatternIsStoredAndOpensTheMenu() {
        app.tap("bt_waie_sign_in");
        app.type("etUserName", "reset@demo.example").type("etPassword", "Temp5678").tap("btnLogin");
        assertTrue(app.current() instanceof TemporaryPasswordActivity);
        // The lowercase value with no digit is refused and the error sits on the password layout;
        // the mixed-case value with a digit is accepted.
        app.type("et_password", "onlyletters").type("et_password_confirm", "onlyletters").tap("bt_submit");
        assertEquals(app.current().getString(R.string.password_message),
                String.valueOf(((TextInputLayout) app.find("til_password")).getError()));
        app.type("et_password", "NewPass9").type("et_password_confirm", "NewPass9").tap("bt_submit");
        assertTrue(app.current() instanceof WAIEMenuActivity);
        // Index 4 of the customers array is the reset customer; after the change it holds the new
        // password and its RESETPASS flag is cleared to N.
        JsonObject customer = app.backend.data().getAsJsonArray("customers").get(4).getAsJsonObject();
        assertEquals("NewPass9", customer.get("PASSWORD").getAsString());
        assertEquals("N", customer.get("RESETPASS").getAsString());
    }
}
