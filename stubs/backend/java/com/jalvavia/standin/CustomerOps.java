// Stand-in of the company backend for local runs and tests: WAIE customer sign-in, dashboard
// summary and role rights (CUSTOMER 6 and 4, ROLEACCESS).
package com.jalvavia.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

final class CustomerOps {

    /** What the dashboard reads of a customer. */
    private static final String[] SUMMARY = {"CUSTID", "FIRSTNAME", "LASTNAME", "COMPANYNAME", "TAGS",
            "CARDS", "BALAMT", "B2B_BAL", "CLOSEREQID", "TRANSFERREQID"};

    private CustomerOps() {
    }

    static void register(BackendServer server) {
        server.register("CUSTOMER", 6, CustomerOps::signIn);
        server.register("CUSTOMER", 4, CustomerOps::summary);
        server.register("ROLEACCESS", CustomerOps::roleAccess);
    }

    /**
     * EMAILID (any case) and PASSWORD → the customer row, without its password. An active portal
     * user of a customer (SettingsOps, CUSTOMER 9) signs in to that customer's row with the user's
     * ROLE, whose rights ROLEACCESS then gives.
     */
    private static Reply signIn(Request request) {
        JsonArray customers = Rows.array(request.data(), "customers");
        JsonObject customer = Rows.find(customers, "EMAILID", request.str("EMAILID"), true);
        JsonObject user = customer == null ? Rows.find(Rows.array(request.data(), "users"), "EMAILID", request.str("EMAILID"), true) : null;
        JsonObject login = user != null && "Active".equals(Rows.text(user, "STATUS")) ? user : customer;
        if (login == null || !Rows.text(login, "PASSWORD").equals(request.str("PASSWORD"))) {
            return Reply.fail("Invalid e-mail or password");
        }
        JsonObject reply = Rows.without(login == user ? Rows.find(customers, "CUSTID", Rows.text(user, "CUSTID"), false) : customer, "PASSWORD");
        if (login == user) {
            reply.addProperty("ROLE", Rows.text(user, "ROLE"));
        }
        return Reply.ok(Rows.of(reply));
    }

    /** CUSTID → the customer's current counts, balances and pending requests. */
    private static Reply summary(Request request) {
        JsonObject customer = Rows.find(Rows.array(request.data(), "customers"), "CUSTID", request.str("CUSTID"), false);
        if (customer == null) {
            return Reply.fail("Unknown customer " + request.str("CUSTID"));
        }
        JsonObject row = new JsonObject();
        for (String key : SUMMARY) {
            if (customer.has(key)) {
                row.add(key, customer.get(key));
            }
        }
        return Reply.ok(Rows.of(row));
    }

    /** The page and control rights of the role in the path, for query pages=ALL or a page list. */
    private static Reply roleAccess(Request request) {
        JsonElement rights = request.data().getAsJsonObject("roles").get(String.valueOf(request.extra()));
        if (rights == null) {
            return Reply.fail("No rights for role " + request.extra());
        }
        String pages = request.query("pages");
        List<String> wanted = pages == null || pages.equalsIgnoreCase("ALL") ? null : Arrays.asList(pages.split(","));
        JsonArray rows = new JsonArray();
        for (JsonElement e : rights.getAsJsonArray()) {
            if (wanted == null || wanted.contains(Rows.text(e.getAsJsonObject(), "PAGE"))) {
                rows.add(e.deepCopy());
            }
        }
        return Reply.ok(rows);
    }
}
