/*
 * Drives the app under Robolectric through AppDriver: each test signs in with a demo account,
 * opens settings on the profile form, edits it and then checks the toast and the customer record
 * in the driver's backend data. The update is refused until an ID document is chosen. pickImage
 * writes a real PNG and returns it to the chooser that the screen started. The tests also reopen
 * the screen or the dashboard to check that saved values are read back. A role without the update
 * right must be refused and leave the record unchanged.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Settings.Profile;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalvavia.mobile.AppDriver;
import com.jalvavia.mobile.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Settings tab 0: the profile form, its address pickers, the document picker and the update. */
@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest {

    private AppDriver app;

    @Before
    public void start() throws Exception {
        // launch returns the driver itself, so each test gets its own launched app in this field.
        app = new AppDriver().launch();
    }

    @After
    public void stop() {
        // Ends the launched app after every test, pairing with start.
        app.stop();
    }

    /**
     * Signs in with the demo password shared by all seeded accounts, then opens settings, whose
     * first tab is the profile form that the tests read straight away.
     */
    private void openProfile(String email) {
        app.tap("bt_waie_sign_in");
        app.type("etUserName", email).type("etPassword", "Demo1234").tap("btnLogin");
        app.nav("nav_settings");
    }

    /**
     * Also works for buttons such as bt_idcert, since Button extends TextView; any other view type
     * throws ClassCastException.
     */
    private String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    /**
     * Scans the live "customers" array, so it sees what a save wrote; an unknown id fails the test
     * with an AssertionError naming the id rather than returning null.
     */
    private JsonObject customer(String id) {
        for (com.google.gson.JsonElement e : app.backend.data().getAsJsonArray("customers")) {
            if (e.getAsJsonObject().get("CUSTID").getAsString().equals(id)) return e.getAsJsonObject();
        }
        throw new AssertionError(id);
    }

    /** Answers the gallery picker the screen asked for with an image file. */
    private void pickImage(String name) throws Exception {
        // The same name is reused across tests, so the file in the temp directory is simply
        // overwritten.
        File file = new File(System.getProperty("java.io.tmpdir"), name);
        // A 4x4 RGB image written as PNG, so the returned URI points at a decodable image.
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", file);
        ShadowActivity shadow = shadowOf(app.current());
        // Takes the next start-for-result that the screen recorded; if the preceding tap started
        // none, this is null and the next line fails.
        ShadowActivity.IntentForResult asked = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, asked.intent.getAction());
        // The result goes back to the very intent the screen started, with the file URI as data,
        // as a gallery pick would.
        shadow.receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // Lets the screen handle the result before callers read the button text.
        app.settle();
    }

    @Test
    public void theUpdateNeedsADocumentThenSavesTheFormAndItsAddress() throws Exception {
        openProfile("company@demo.example");
        // The seeded address is loaded into the form before any edit.
        assertEquals("Riyadh", text("et_city"));

        app.tap("btnUpdate");
        // No document has been picked yet, so the update stops with the required-document message.
        assertEquals(app.current().getString(R.string.zatcauploadreqdoc), app.toast());

        app.type("et_first_name", "Nora").type("et_street", "Tahlia Street");
        // The picks go region, city, district; list index 1 here is stored as REGION_CODE "02" and
        // shown as "Makkah Region".
        app.tap("et_region").pick("list_filter", 1);
        app.tap("et_city").pick("list_filter", 0);
        app.tap("et_district").pick("list_filter", 1);
        app.tap("bt_idcert");
        pickImage("id-card.png");
        // After a pick, the button shows the chosen file's name.
        assertEquals("id-card.png", text("bt_idcert"));
        app.tap("btnUpdate");
        assertEquals(app.current().getString(R.string.toast_success), app.toast());

        JsonObject saved = customer("10002");
        assertEquals("Nora", saved.get("FIRSTNAME").getAsString());
        assertEquals("Tahlia Street", saved.get("STREET").getAsString());
        assertEquals("02", saved.get("REGION_CODE").getAsString());
        assertEquals("Jeddah", saved.get("CITY").getAsString());
        assertEquals("Al Safa", saved.get("DISTRICT").getAsString());
        assertFalse(saved.get("ID_FILE").getAsString().isEmpty());

        // Leaving for the dashboard and coming back shows the form anew, so these checks read the
        // saved values and not the typed ones.
        app.nav("nav_dashboard").nav("nav_settings");
        assertEquals("Nora", text("et_first_name"));
        assertEquals("Makkah Region", text("et_region"));
        assertEquals("Jeddah", text("et_city"));
        assertEquals("Al Safa", text("et_district"));
        assertEquals("Tahlia Street", text("et_street"));
    }

    @Test
    public void anIndividualKeepsHerNameOnTheDashboardAfterSaving() throws Exception {
        openProfile("ind@demo.example");
        app.type("et_first_name", "Nora").tap("bt_idcert");
        pickImage("id-card.png");
        app.tap("btnUpdate");
        assertEquals(app.current().getString(R.string.toast_success), app.toast());
        app.nav("nav_dashboard");
        // The dashboard joins the saved first name with the seeded last name.
        assertEquals("Nora Harbi", text("txt_customername"));
    }

    @Test
    public void aRoleWithoutTheUpdateRightCannotSave() {
        openProfile("viewer@demo.example");
        app.type("et_first_name", "Fahd").tap("btnUpdate");
        // This refusal is a literal text, not a string resource.
        assertEquals("Not authorized", app.toast());
        assertFalse(app.find("btnUpdate").isEnabled());
        // The record keeps its seeded "Fahad", so the typed "Fahd" was never written.
        assertEquals("Fahad", customer("10003").get("FIRSTNAME").getAsString());
    }
}
