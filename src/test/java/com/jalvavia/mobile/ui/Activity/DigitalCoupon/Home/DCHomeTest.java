/*
 * Tests the digital-coupon home for a driver saved in the "mypre" preferences, checking the screen
 * against the backend's JSON data. The tests cover quota display, switching vehicles, a driver who
 * is no longer registered, fuel and non-fuel QR coupons, and logout. Where a QR is made, its
 * Base64 payload saved in the preferences is decoded and its tail compared field by field; tests
 * that change backend data do so before launch, so the app loads the changed values.
 */
package com.jalvavia.mobile.ui.Activity.DigitalCoupon.Home;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalvavia.mobile.AppDriver;
import com.jalvavia.mobile.ui.Activity.DigitalCoupon.Verification.DCPhoneVerification;
import com.jalvavia.mobile.ui.Activity.Home.Initial.InitialActivity;

import java.util.Base64;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The coupon home of a registered driver: quotas from DC_DRIVER/20, vehicle switch, lost registration. */
@RunWith(RobolectricTestRunner.class)
public class DCHomeTest {

    private AppDriver app;
    private SharedPreferences prefs;

    @Before
    public void start() throws Exception {
        app = new AppDriver();
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("mypre", Context.MODE_PRIVATE);
        // commit() writes at once, so the values are in place before the app reads them on launch.
        prefs.edit().putString("mobile", "966500000101").putString("custid", "10002").putString("custname", "Khalid Driver")
                .putString("plateno", "ABC 1234").putString("serialid", "S-5001").putString("tokenid", "token-1").commit();
    }

    @After
    public void stop() {
        app.stop();
    }

    private String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    @Test
    public void showsTheVehicleQuotasAndReloadsOnAVehicleSwitchAfterTheReservationQuestion() {
        app.launch().nav("nav_digicoupon");
        assertTrue(app.current() instanceof DCHome);
        assertEquals("10002 - Demo Transport Co.", text("txtCustID"));
        // Quotas are shown as decimals, so 300 appears as "300.0".
        assertEquals("300.0", text("txtQuotaValue"));
        assertEquals("180.0", text("txtRemainQouta"));
        // The saved tokenid reached the backend's driver record through the app's requests.
        assertEquals("token-1", driver().get("TOKENID").getAsString());

        // Picking another vehicle raises the reservation question; bt_yes cancels the first coupon
        // and then loads the new vehicle's plate and quota.
        app.pick("spinnerAllFleet", 2);
        app.tap("bt_yes");
        assertEquals("CANCELED", app.backend.data().getAsJsonArray("dcCoupons").get(0).getAsJsonObject().get("STATE").getAsString());
        assertEquals("XYZ 5678", text("txtPlateNo1"));
        assertEquals("450.0", text("txtNFRemainQouta"));
    }

    @Test
    public void driverNoLongerRegisteredIsSentBackToRegistration() {
        // Removing the driver's first serial id makes the app treat the saved mobile as invalid:
        // it shows a toast, clears the mobile and opens verification.
        driver().getAsJsonArray("SERIALIDS").remove(0);
        app.launch().nav("nav_digicoupon");
        assertEquals("Not valid Mobile Number", app.toast());
        assertTrue(app.current() instanceof DCPhoneVerification);
        assertEquals("", prefs.getString("mobile", ""));
    }

    @Test
    public void fuelCouponWithinTheQuotaShowsTheSecurityCodeAndQr() {
        app.launch().nav("nav_digicoupon");
        // A quantity of 150 brings up the insufficient dialog and saves no QR data, while 40 goes
        // through.
        app.type("etQty", "150").tap("btnQRGenerator");
        app.find("txtInsufficient");
        app.tap("bt_yes");
        assertEquals("", prefs.getString("qrdata", ""));

        app.type("etQty", "40").tap("btnQRGenerator");
        String code = text("txtSecCode");
        assertTrue(code.matches("\\d+"));
        assertTrue(((ImageView) app.find("imgQRCode")).getDrawable() != null);
        // The payload is '#'-separated, and only its tail is checked; it ends with the security
        // code shown on screen.
        String payload = new String(Base64.getDecoder().decode(prefs.getString("qrdata", "")));
        assertTrue(payload, payload.endsWith("#10002#966500000101#ABC 1234#FUEL#PETROL91#40#FULL FILL#180#S-5001##" + code));
        // The quantity field is locked once a QR has been made.
        assertTrue(!app.find("etQty").isEnabled());
    }

    /** Driver 966500000102 has the non-fuel vehicle S-5002 only (with a fuel reservation the driver keeps). */
    private void openNonFuel() {
        prefs.edit().putString("mobile", "966500000102").putString("plateno", "XYZ 5678").putString("serialid", "S-5002").commit();
        // bt_no keeps the existing reservation; rbNonFuel then switches the home to products and
        // services.
        app.launch().nav("nav_digicoupon").tap("bt_no").tap("rbNonFuel");
    }

    /**
     * Adds one list line: the product at an index, then the quantity, then the add button.
     */
    private void addLine(int product, String qty) {
        app.pick("spinnerProduct", product).type("etlistqty", qty).tap("btnAddList");
    }

    @Test
    public void nonFuelCouponListsTheVehicleProductsAndServicesAndMakesTheQr() {
        openNonFuel();
        android.widget.Spinner company = (android.widget.Spinner) app.find("spinnerCompany");
        assertEquals(2, company.getCount());
        assertEquals("Lube Center", company.getSelectedItem());
        addLine(1, "2");
        // The line total is 2 × 35.5 = 71.0.
        app.findText("71.0");
        app.tap("rbService");
        addLine(0, "1");
        // The final total is 71.0 for the products plus 40.0 for the service, 111.0.
        assertEquals("111.0 SAR", text("txtFinalTotal"));

        app.tap("btnNonQR");
        String payload = new String(Base64.getDecoder().decode(prefs.getString("qrdata", "")));
        assertTrue(payload, payload.endsWith("#10002#966500000102#XYZ 5678#NONFUEL#Lube Center#350#S-5002#"
                + "[{\"Item\":\"Oil filter\",\"QTY\":\"2\",\"Price\":\"35.5\",\"Total\":\"71.0\"},"
                + "{\"Item\":\"Oil change service\",\"QTY\":\"1\",\"Price\":\"40.0\",\"Total\":\"40.0\"}]"));
        assertTrue(((ImageView) app.find("imgQRCode")).getDrawable() != null);
    }

    @Test
    public void companyWithoutProductsClearsThePriceAndAddsOnlyItsServices() {
        openNonFuel();
        // The second company has no products, so price and total reset to "0" and adding stays
        // disabled until services are chosen.
        app.pick("spinnerCompany", 1);
        assertEquals("0", text("txtNFPrice"));
        assertEquals("0", text("txtTotal"));
        assertTrue(!app.find("btnAddList").isEnabled());
        app.tap("rbService");
        assertTrue(app.find("btnAddList").isEnabled());
        addLine(0, "1");
        assertEquals("25.0 SAR", text("txtFinalTotal"));
    }

    @Test
    public void nonFuelTotalAboveTheRemainingQuotaShowsTheInsufficientDialog() {
        // Setting the limit to 35 before launch means one item at 35.5 goes over it.
        app.backend.data().getAsJsonArray("dcVehicles").get(1).getAsJsonObject().addProperty("DC_REMQUOTAVALUE2", "35");
        openNonFuel();
        addLine(1, "1");
        app.tap("btnNonQR");
        app.find("txtInsufficient");
        assertEquals("", prefs.getString("qrdata", ""));
    }

    @Test
    public void logoutClearsTheSavedDriverAndReturnsToTheStart() {
        // bt_close dismisses the logout dialog and keeps the driver; bt_ok then confirms the
        // logout.
        app.launch().nav("nav_digicoupon").nav("logout").tap("bt_close");
        assertTrue(app.current() instanceof DCHome);
        app.nav("logout").tap("bt_ok");
        assertTrue(app.current() instanceof InitialActivity);
        assertEquals("", prefs.getString("mobile", ""));
        // After logout the splash delay has to pass before the drawer can be used again.
        app.later(3000).nav("nav_digicoupon");
        assertTrue(app.current() instanceof DCPhoneVerification);
    }

    /**
     * The first driver record, read live from the backend's data.
     */
    private JsonObject driver() {
        return app.backend.data().getAsJsonArray("dcDrivers").get(0).getAsJsonObject();
    }
}
