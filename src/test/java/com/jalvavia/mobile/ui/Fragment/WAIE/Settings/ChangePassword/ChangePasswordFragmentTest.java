/*
 * Changes the individual's password from the settings' change-password tab. It checks the stored
 * value, signing in afterwards, and the refusals. Setup signs in with Remember me ticked, and the
 * first test relies on that for its second sign-in.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Settings.ChangePassword;

import com.jalvavia.mobile.AppDriver;
import com.jalvavia.mobile.R;
import com.jalvavia.mobile.ui.Activity.Home.Menu.MenuActivity;
import com.jalvavia.mobile.ui.Activity.WAIE.WaieMenu.WAIEMenuActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Settings tab 2: the password change, its checks, and signing in again with the new password. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordFragmentTest {

    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = new AppDriver().launch();
        app.tap("bt_waie_sign_in");
        app.type("etUserName", "ind@demo.example").type("etPassword", "Demo1234").tap("cbRememberMe").tap("btnLogin");
        app.nav("nav_settings").tap("\"" + app.current().getString(R.string.tab_change_password) + "\"");
    }

    @After
    public void stop() {
        app.stop();
    }

    private void change(String old, String fresh) {
        // The new password is typed into both fields, so the confirmation always matches, and only
        // the new password's form and the old password are under test.
        app.type("et_old_password", old).type("et_new_password", fresh).type("et_new_password_confirm", fresh).tap("bt_submit");
    }

    private String storedPassword() {
        // Reads the first customer in the backend's data, which these tests take to be the
        // individual who is signed in.
        return app.backend.data().getAsJsonArray("customers").get(0).getAsJsonObject().get("PASSWORD").getAsString();
    }

    @Test
    public void theNewPasswordIsStoredAndSignsIn() {
        change("Demo1234", "Fresh789");
        assertEquals(app.current().getString(R.string.password_change_message), app.toast());
        assertEquals("Fresh789", storedPassword());
        // After the change, the app returns to MenuActivity.
        assertTrue(app.current() instanceof MenuActivity);

        // No credentials are typed here, so login reaches WAIEMenuActivity only if the remembered
        // fields hold a password the backend now accepts.
        app.tap("bt_waie_sign_in").tap("btnLogin");
        assertTrue(app.current() instanceof WAIEMenuActivity);
    }

    @Test
    public void aWeakPasswordOrAWrongOldOneIsRefused() {
        // Seven lowercase letters are refused with the password_message toast.
        change("Demo1234", "abcdefg");
        assertEquals(app.current().getString(R.string.password_message), app.toast());
        // A wrong old password is refused with password_match, and the stored password stays
        // Demo1234.
        change("Wrong123", "Fresh789");
        assertEquals(app.current().getString(R.string.password_match), app.toast());
        assertEquals("Demo1234", storedPassword());
    }
}
