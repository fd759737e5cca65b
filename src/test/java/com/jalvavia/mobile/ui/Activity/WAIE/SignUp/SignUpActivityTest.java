/*
 * Walks the three-step sign-up wizard opened from the sign-in screen: personal details with picker
 * choices, then e-mail and password, then terms with an accept button. One test checks that
 * stepping back keeps the entered values. It also checks that accepting stores a company customer
 * in the fake backend's data, not yet activated, with an activation code keyed by its customer id.
 * The other test reuses a registered e-mail and expects the wizard to stay open with a refusal
 * dialog.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.SignUp;

import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalvavia.mobile.AppDriver;
import com.jalvavia.mobile.ui.Activity.Home.Menu.MenuActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The three-step sign-up wizard, from the sign-in screen's sign-up link. */
@RunWith(RobolectricTestRunner.class)
public class SignUpActivityTest {

    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = new AppDriver().launch();
        // Each test starts on the first wizard step, reached through sign-in and then its sign-up
        // link.
        app.tap("bt_waie_sign_in").tap("btn_singup");
    }

    @After
    public void stop() {
        app.stop();
    }

    /** Taps a picker field and chooses the item of its single-choice dialog. */
    private void choose(String field, int item) {
        app.tap(field);
        // clickOnItem acts on the latest AlertDialog, so choose only works when the tapped field
        // opens a single-choice dialog and no other dialog appears after it; settling afterwards
        // lets the field text update before it is read.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        app.settle();
    }

    private String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    @Test
    public void companySignsUpWithItsTermsAndIsCreatedNotActivated() {
        app.type("edt_name", "Hala").type("edt_lastname", "Zahrani").type("edt_gsm", "966500009999");
        // Index 1 of the registration types shows as Company and is stored as REGTYPE C; index 1
        // of the company types shows as Government and is stored as COMPTYPE G.
        choose("et_reg_type", 1);
        choose("et_comp_type", 1);
        choose("et_waie_know", 0);
        app.tap("lyt_next");
        app.type("et_email", "fleet@new.example").type("et_password", "Fleet123").type("et_password_confirm", "Fleet123");
        // Tapped by its label, the Previous step must bring back the first step with its typed and
        // chosen values intact.
        app.tap("\"Previous\"");
        assertEquals("Hala", text("edt_name"));
        assertEquals("Company", text("et_reg_type"));
        assertEquals("Government", text("et_comp_type"));
        app.tap("lyt_next");
        assertEquals("fleet@new.example", text("et_email"));
        app.tap("lyt_next");
        assertTrue(text("tV_terms").contains("The company manages its fleet"));
        assertTrue(text("tv_notes").contains("Prices include VAT."));
        app.tap("bt_accept");
        assertTrue(app.current() instanceof MenuActivity);
        // The new customer is found by e-mail in the backend's customers array; if none matches,
        // created stays null and the next assert throws a NullPointerException.
        JsonObject created = null;
        for (com.google.gson.JsonElement e : app.backend.data().getAsJsonArray("customers")) {
            if (e.getAsJsonObject().get("EMAILID").getAsString().equals("fleet@new.example")) created = e.getAsJsonObject();
        }
        // REGACTIVATED N means the account still waits for its code, which activationCodes holds
        // under the new CUSTID.
        assertEquals("N", created.get("REGACTIVATED").getAsString());
        assertEquals("C", created.get("REGTYPE").getAsString());
        assertEquals("G", created.get("COMPTYPE").getAsString());
        assertEquals("966500009999", created.get("MOBILENO").getAsString());
        assertTrue(app.backend.data().getAsJsonObject("activationCodes").has(created.get("CUSTID").getAsString()));
    }

    @Test
    public void aSecondSignUpWithTheSameEmailIsRefused() {
        app.type("edt_name", "Sami").type("edt_lastname", "Harbi").type("edt_gsm", "966500001001");
        // This path picks registration type 0 and a city instead of a company type; the city
        // filter's index 0 fills Riyadh.
        choose("et_reg_type", 0);
        app.tap("et_city").pick("list_filter", 0);
        assertEquals("Riyadh", text("et_city"));
        choose("et_waie_know", 0);
        app.tap("lyt_next");
        app.type("et_email", "ind@demo.example").type("et_password", "Demo1234").type("et_password_confirm", "Demo1234");
        app.tap("lyt_next").tap("bt_accept");
        // Accepting does not leave SignUpActivity, and the dialog names the duplicate e-mail.
        assertTrue(app.current() instanceof SignUpActivity);
        assertEquals("The e-mail ind@demo.example is already registered",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
