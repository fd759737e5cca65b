// Stand-in of the company backend for local runs and tests: the WAIE settings (CUSTOMER 1 profile
// update, 8 password change, 9/23/24 portal users; EMAILSETTING 4/1; LOCATIONS). Seed data:
// settings-data.json.
package com.jalvavia.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

final class SettingsOps {

    /** Profile fields the update copies as sent (when present). */
    private static final String[] PROFILE = {"MOBILENO", "FIRSTNAME", "MIDNAME", "LASTNAME", "TEL", "POBOX",
            "ZIPCODE", "GPS", "SERVICEKNOWN", "COMPANYNAME", "COMPANYNAMEAR", "CONTACTPERSON", "DESIGNATION",
            "COMPANYFAX", "HOUSE_NO", "STREET", "REGION_CODE", "CITY_CODE", "DISTRICT_CODE", "FIRSTNAMEAR",
            "MIDDLENAMEAR", "LASTNAMEAR", "ID_TYPE", "ID_NUMBER", "LANG", "SALESMAN", "VAT_FILE", "ID_FILE"};

    private SettingsOps() {
    }

    static void register(BackendServer server) {
        server.seed("/settings-data.json");
        server.register("CUSTOMER", 1, SettingsOps::updateProfile);
        server.register("CUSTOMER", 8, SettingsOps::changePassword);
        server.register("CUSTOMER", 9, SettingsOps::addUser);
        server.register("CUSTOMER", 23, SettingsOps::users);
        server.register("CUSTOMER", 24, SettingsOps::deleteUser);
        server.register("EMAILSETTING", 4, SettingsOps::emailSettings);
        server.register("EMAILSETTING", 1, SettingsOps::saveEmailSettings);
        server.register("LOCATIONS", request -> Reply.ok(Rows.array(request.data(), "locations").deepCopy()));
    }

    private static JsonObject customer(Request request) {
        return Rows.find(Rows.array(request.data(), "customers"), "CUSTID", request.str("CUSTID"), false);
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** The description of a code in a lookup group, or "" when unknown. */
    private static String lookup(Request request, String type, String code) {
        for (Map.Entry<String, JsonElement> e : request.data().entrySet()) {
            if (!e.getKey().startsWith("lookups") || !e.getValue().isJsonArray()) continue;
            for (JsonElement row : e.getValue().getAsJsonArray()) {
                JsonObject r = row.getAsJsonObject();
                if (type.equals(Rows.text(r, "TYPEID")) && !r.has("CUSTID") && code != null && code.equals(Rows.text(r, "TYPECODE"))) {
                    return Rows.text(r, "TYPEDESC");
                }
            }
        }
        return "";
    }

    private static boolean emailTaken(Request request, String email) {
        return Rows.find(Rows.array(request.data(), "customers"), "EMAILID", email, true) != null
                || Rows.find(Rows.array(request.data(), "users"), "EMAILID", email, true) != null;
    }

    /**
     * The profile form: stores the sent fields (an individual's company name stays absent), the
     * names of the address codes and the documents.
     */
    private static Reply updateProfile(Request request) {
        JsonObject customer = customer(request);
        if (customer == null) {
            return Reply.fail("Unknown customer " + request.str("CUSTID"));
        }
        if (blank(request.str("FIRSTNAME")) || blank(request.str("MOBILENO"))) {
            return Reply.fail("The first name and the mobile number are required");
        }
        String email = request.str("EMAILID");
        if (!blank(email) && !email.equalsIgnoreCase(Rows.text(customer, "EMAILID"))) {
            if (emailTaken(request, email)) {
                return Reply.fail("The e-mail " + email + " is already registered");
            }
            customer.addProperty("EMAILID", email);
        }
        for (String key : PROFILE) {
            String value = request.str(key);
            if (value != null && !(key.endsWith("_FILE") && value.isEmpty())
                    && !(key.startsWith("COMPANYNAME") && "I".equals(Rows.text(customer, "REGTYPE")))) {
                customer.addProperty(key, value);
            }
        }
        String vat = request.str("VAT_NO");
        if (vat != null && !vat.equals(Rows.text(customer, "VAT_NO"))) {
            customer.addProperty("VAT_NO", vat);
            customer.addProperty("IS_VERIFIED", "P");
        }
        if (request.str("SC_PROCESS") != null) {
            customer.addProperty("PREMIUM", request.str("SC_PROCESS"));
        }
        customer.addProperty("REGION", lookup(request, "PROVINCE", Rows.text(customer, "REGION_CODE")));
        customer.addProperty("CITY", lookup(request, "CITY", Rows.text(customer, "CITY_CODE")));
        customer.addProperty("DISTRICT", lookup(request, "DIST", Rows.text(customer, "DISTRICT_CODE")));
        return Reply.ok(Rows.of(Rows.without(customer, "PASSWORD", "VAT_FILE", "ID_FILE")));
    }

    /** OLDPASSWORD must be the current one; the new PASSWORD replaces it and ends a reset. */
    private static Reply changePassword(Request request) {
        JsonObject customer = customer(request);
        if (customer == null) {
            customer = Rows.find(Rows.array(request.data(), "customers"), "EMAILID", request.str("EMAILID"), true);
        }
        if (customer == null) {
            return Reply.fail("Unknown customer " + request.str("CUSTID"));
        }
        if (!Rows.text(customer, "PASSWORD").equals(request.str("OLDPASSWORD"))) {
            return Reply.fail("The old password is wrong");
        }
        if (blank(request.str("PASSWORD"))) {
            return Reply.fail("The new password is empty");
        }
        customer.addProperty("PASSWORD", request.str("PASSWORD"));
        customer.addProperty("RESETPASS", "N");
        return Reply.ok(Rows.of(Rows.without(customer, "PASSWORD", "VAT_FILE", "ID_FILE")));
    }

    /** The customer's own (primary) login followed by its portal users. */
    private static Reply users(Request request) {
        JsonObject customer = customer(request);
        if (customer == null) {
            return Reply.fail("Unknown customer " + request.str("CUSTID"));
        }
        JsonArray rows = new JsonArray();
        rows.add(user(Rows.text(customer, "EMAILID"), lookup(request, "USERROLE", Rows.text(customer, "ROLE")), "Y", "Active"));
        for (JsonElement e : Rows.array(request.data(), "users")) {
            JsonObject u = e.getAsJsonObject();
            if (Rows.text(u, "CUSTID").equals(Rows.text(customer, "CUSTID"))) {
                rows.add(user(Rows.text(u, "EMAILID"), lookup(request, "USERROLE", Rows.text(u, "ROLE")), "N", Rows.text(u, "STATUS")));
            }
        }
        return Reply.ok(rows);
    }

    private static JsonObject user(String email, String role, String primary, String status) {
        JsonObject row = new JsonObject();
        row.addProperty("EMAILID", email);
        row.addProperty("USER_ROLE", role);
        row.addProperty("PRIMARY", primary);
        row.addProperty("STATUS", status);
        return row;
    }

    private static Reply addUser(Request request) {
        if (customer(request) == null) {
            return Reply.fail("Unknown customer " + request.str("CUSTID"));
        }
        String email = request.str("EMAILID");
        if (blank(email) || blank(request.str("PASSWORD"))) {
            return Reply.fail("The e-mail and the password are required");
        }
        if (lookup(request, "USERROLE", request.str("ROLE")).isEmpty()) {
            return Reply.fail("Choose a role");
        }
        if (emailTaken(request, email)) {
            return Reply.fail("The e-mail " + email + " is already registered");
        }
        JsonObject row = new JsonObject();
        row.addProperty("CUSTID", request.str("CUSTID"));
        row.addProperty("EMAILID", email);
        row.addProperty("PASSWORD", request.str("PASSWORD"));
        row.addProperty("ROLE", request.str("ROLE"));
        row.addProperty("STATUS", "Active");
        Rows.array(request.data(), "users").add(row);
        return Reply.ok(Rows.of(Rows.without(row, "PASSWORD")));
    }

    private static Reply deleteUser(Request request) {
        JsonObject customer = customer(request);
        if (customer != null && Rows.text(customer, "EMAILID").equalsIgnoreCase(request.str("EMAILID"))) {
            return Reply.fail("The primary user cannot be deleted");
        }
        JsonArray users = Rows.array(request.data(), "users");
        for (JsonElement e : users) {
            JsonObject u = e.getAsJsonObject();
            if (Rows.text(u, "CUSTID").equals(request.str("CUSTID")) && Rows.text(u, "EMAILID").equalsIgnoreCase(request.str("EMAILID"))) {
                users.remove(e);
                return Reply.ok(Rows.of(Rows.without(u, "PASSWORD")));
            }
        }
        return Reply.fail("No such user: " + request.str("EMAILID"));
    }

    /** Every notification type with CUST_AVAIL Y for those the customer subscribed to. */
    private static Reply emailSettings(Request request) {
        if (customer(request) == null) {
            return Reply.fail("Unknown customer " + request.str("CUSTID"));
        }
        JsonElement saved = request.data().getAsJsonObject("emailSubscriptions").get(request.str("CUSTID"));
        List<String> chosen = Arrays.asList((saved == null ? "" : saved.getAsString()).split(","));
        JsonArray rows = new JsonArray();
        for (JsonElement e : Rows.array(request.data(), "emailSettings")) {
            JsonObject row = e.getAsJsonObject().deepCopy();
            row.addProperty("CUST_AVAIL", chosen.contains(Rows.text(row, "TYPECODE")) ? "Y" : "N");
            rows.add(row);
        }
        JsonObject reply = new JsonObject();
        reply.add("EMAILSETTING", rows);
        return Reply.ok(reply);
    }

    /** TYPE_CODE: the comma-separated codes the customer now receives ("" for none). */
    private static Reply saveEmailSettings(Request request) {
        if (customer(request) == null) {
            return Reply.fail("Unknown customer " + request.str("CUSTID"));
        }
        String codes = request.str("TYPE_CODE") == null ? "" : request.str("TYPE_CODE");
        for (String code : codes.split(",")) {
            if (!code.isEmpty() && Rows.find(Rows.array(request.data(), "emailSettings"), "TYPECODE", code, false) == null) {
                return Reply.fail("Unknown e-mail setting " + code);
            }
        }
        request.data().getAsJsonObject("emailSubscriptions").addProperty(request.str("CUSTID"), codes);
        return emailSettings(request);
    }
}
