// Stand-in of the company backend for local runs and tests: digital coupon drivers, vehicles,
// products and coupon states (DC_DRIVER 4, 20, 22, 2; LOADPRODUCTS 22; CONFIRMATION 0).
package com.jalvavia.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.security.SecureRandom;

final class DigitalCouponOps {

    private static final SecureRandom RANDOM = new SecureRandom();

    private DigitalCouponOps() {
    }

    static void register(BackendServer server) {
        server.register("DC_DRIVER", 4, DigitalCouponOps::driver);
        server.register("DC_DRIVER", 20, DigitalCouponOps::details);
        server.register("DC_DRIVER", 22, DigitalCouponOps::couponState);
        server.register("DC_DRIVER", 2, DigitalCouponOps::cancelReserved);
        server.register("LOADPRODUCTS", 22, DigitalCouponOps::products);
        server.register("CONFIRMATION", 0, DigitalCouponOps::confirm);
    }

    /** DC_MOBILENO → the driver's record with a new OTP (kept on the driver). */
    private static Reply driver(Request request) {
        JsonObject driver = Rows.find(Rows.array(request.data(), "dcDrivers"), "DC_MOBILENO", request.str("DC_MOBILENO"), false);
        if (driver == null) {
            return Reply.fail("This mobile number is not registered for digital coupons");
        }
        driver.addProperty("DC_OTP", String.format("%04d", RANDOM.nextInt(10000)));
        JsonArray plates = plates(request.data(), driver);
        JsonObject first = plates.get(0).getAsJsonObject();
        JsonObject row = new JsonObject();
        row.add("DC_MOBILENO", driver.get("DC_MOBILENO"));
        row.add("NAME", driver.get("NAME"));
        row.add("CUST_ID", driver.get("CUST_ID"));
        row.add("PLATENO", first.get("PLATE_NO"));
        row.add("SERIALID", first.get("SERIALID"));
        row.add("PLATENOS", plates);
        row.addProperty("VALID", "YES");
        row.add("DC_OTP", driver.get("DC_OTP"));
        row.add("TOKENID", driver.get("TOKENID"));
        return Reply.ok(row);
    }

    /**
     * CUSTID, DC_MOBILENO, SERIALID, TOKENID → the vehicle's quotas and balances (VALID "NO" when
     * the driver or the vehicle is no longer registered); the push token is kept on the driver.
     */
    private static Reply details(Request request) {
        JsonObject data = request.data();
        JsonObject driver = Rows.find(Rows.array(data, "dcDrivers"), "DC_MOBILENO", request.str("DC_MOBILENO"), false);
        String serial = request.str("SERIALID");
        JsonObject row = new JsonObject();
        row.addProperty("DC_MOBILENO", request.str("DC_MOBILENO"));
        if (driver == null || !Rows.text(driver, "CUST_ID").equals(request.str("CUSTID"))
                || !driver.getAsJsonArray("SERIALIDS").contains(new JsonPrimitive(String.valueOf(serial)))) {
            row.addProperty("VALID", "NO");
            row.add("PLATENOS", new JsonArray());
            return Reply.ok(row);
        }
        if (request.str("TOKENID") != null) {
            driver.addProperty("TOKENID", request.str("TOKENID"));
        }
        JsonObject vehicle = Rows.find(Rows.array(data, "dcVehicles"), "SERIALID", serial, false);
        JsonObject customer = Rows.find(Rows.array(data, "customers"), "CUSTID", Rows.text(driver, "CUST_ID"), false);
        BigDecimal fuelReserved = reserved(data, serial, "FUEL");
        BigDecimal otherReserved = reserved(data, serial, "NONFUEL");
        row.addProperty("VALID", "YES");
        row.add("CUST_ID", driver.get("CUST_ID"));
        row.add("NAME", driver.get("NAME"));
        row.add("COMPANY_NAME", customer.get("COMPANYNAME"));
        row.addProperty("CUST_BAL", new BigDecimal(Rows.text(customer, "BALAMT")));
        row.add("PLATENOS", plates(data, driver));
        for (String key : new String[]{"PLATENO", "SERIALID", "FUELTYPE", "DC_TYPE", "QUOTACLASS",
                "DC_QUOTAVALUE", "DC_REMQUOTAVALUE", "DC_QUOTAVALUE2", "DC_REMQUOTAVALUE2"}) {
            row.add(key, vehicle.get(key));
        }
        row.addProperty("RSV_QTY", fuelReserved);
        row.addProperty("RSV_QUOTA2", otherReserved.toPlainString());
        row.addProperty("RSV_QUOTA", fuelReserved.add(otherReserved));
        return Reply.ok(row);
    }

    /** TRX_ID → the coupon's state as stations left it: RESERVED, FILLED, CANCELED, or NODATA. */
    private static Reply couponState(Request request) {
        JsonObject coupon = Rows.find(Rows.array(request.data(), "dcCoupons"), "TRX_ID", request.str("TRX_ID"), false);
        return result(coupon == null ? "NODATA" : Rows.text(coupon, "STATE"));
    }

    /** SERIALID → the vehicle's reserved coupons are cancelled, releasing their quota. */
    private static Reply cancelReserved(Request request) {
        String serial = request.str("SERIALID");
        if (Rows.find(Rows.array(request.data(), "dcVehicles"), "SERIALID", serial, false) == null) {
            return Reply.fail("Unknown vehicle " + serial);
        }
        for (JsonElement e : Rows.array(request.data(), "dcCoupons")) {
            JsonObject coupon = e.getAsJsonObject();
            if (serial.equals(Rows.text(coupon, "SERIALID")) && "RESERVED".equals(Rows.text(coupon, "STATE"))) {
                coupon.addProperty("STATE", "CANCELED");
            }
        }
        return result("SUCCESS");
    }

    /** SERIALID → the products and services the vehicle may take. */
    private static Reply products(Request request) {
        JsonObject vehicle = Rows.find(Rows.array(request.data(), "dcVehicles"), "SERIALID", request.str("SERIALID"), false);
        if (vehicle == null) {
            return Reply.fail("Unknown vehicle " + request.str("SERIALID"));
        }
        JsonArray rows = new JsonArray();
        for (JsonElement code : vehicle.getAsJsonArray("ITEMS")) {
            rows.add(Rows.find(Rows.array(request.data(), "dcItems"), "ITEM_CODE", code.getAsString(), false).deepCopy());
        }
        return Reply.ok(rows);
    }

    /**
     * TRX_CODE, CONF "Y"/"N" → the driver's answer to a station's reservation: accepted, the coupon
     * is FILLED and its amount leaves the vehicle's remaining quota; refused, it is CANCELED.
     */
    private static Reply confirm(Request request) {
        JsonObject coupon = Rows.find(Rows.array(request.data(), "dcCoupons"), "TRX_ID", request.str("TRX_CODE"), false);
        String conf = request.str("CONF");
        if (coupon == null || !"RESERVED".equals(Rows.text(coupon, "STATE")) || !("Y".equals(conf) || "N".equals(conf))) {
            return result("FAIL");
        }
        coupon.addProperty("CONF", conf);
        coupon.addProperty("STATE", conf.equals("Y") ? "FILLED" : "CANCELED");
        if (conf.equals("Y")) {
            JsonObject vehicle = Rows.find(Rows.array(request.data(), "dcVehicles"), "SERIALID", Rows.text(coupon, "SERIALID"), false);
            String key = "FUEL".equals(Rows.text(coupon, "KIND")) ? "DC_REMQUOTAVALUE" : "DC_REMQUOTAVALUE2";
            BigDecimal left = new BigDecimal(Rows.text(vehicle, key)).subtract(new BigDecimal(Rows.text(coupon, "AMOUNT")));
            vehicle.addProperty(key, left.toPlainString());
        }
        return result("SUCCESS");
    }

    private static Reply result(String value) {
        JsonObject row = new JsonObject();
        row.addProperty("RESULT", value);
        return Reply.ok(Rows.of(row));
    }

    /** The driver's vehicles as PLATENOS rows. */
    private static JsonArray plates(JsonObject data, JsonObject driver) {
        JsonArray plates = new JsonArray();
        for (JsonElement serial : driver.getAsJsonArray("SERIALIDS")) {
            JsonObject vehicle = Rows.find(Rows.array(data, "dcVehicles"), "SERIALID", serial.getAsString(), false);
            JsonObject plate = new JsonObject();
            plate.add("PLATE_NO", vehicle.get("PLATENO"));
            plate.add("SERIALID", vehicle.get("SERIALID"));
            plates.add(plate);
        }
        return plates;
    }

    /** The amount of the vehicle's RESERVED coupons of a kind. */
    private static BigDecimal reserved(JsonObject data, String serial, String kind) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonElement e : Rows.array(data, "dcCoupons")) {
            JsonObject coupon = e.getAsJsonObject();
            if (serial.equals(Rows.text(coupon, "SERIALID")) && kind.equals(Rows.text(coupon, "KIND"))
                    && "RESERVED".equals(Rows.text(coupon, "STATE"))) {
                sum = sum.add(new BigDecimal(Rows.text(coupon, "AMOUNT")));
            }
        }
        return sum;
    }
}
