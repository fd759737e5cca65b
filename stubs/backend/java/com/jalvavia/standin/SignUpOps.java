// Stand-in of the company backend for local runs and tests: WAIE sign-up and account access
// (CUSTOMER 7 register, 5 activate, 10 forgotten password, 27 accept the offer)
// and the terms of each registration type (TERMS). The issued activation codes are kept in the
// data's "activationCodes" (CUSTID → code); the e-mails with the code or a temporary password are
// printed on standard output. The sign-up lookups and terms are seeded in signup-data.json.
package com.jalvavia.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.util.Map;

final class SignUpOps {

    private static final SecureRandom RANDOM = new SecureRandom();

    /** What a new customer starts with beside what the sign-up form sends. */
    private static final String NEW_CUSTOMER = "{\"ROLE\":\"ADMIN\",\"REGACTIVATED\":\"N\",\"RESETPASS\":\"N\","
            + "\"SALESREP\":\"N\",\"SALESMAN\":\"NON AGENT\",\"ALRAJHI_PROMOTION\":\"N\",\"TAGS\":0,\"CARDS\":0,"
            + "\"BALAMT\":\"0.00\",\"B2B_BAL\":\"0.00\",\"RES_AMT\":\"0.00\",\"OTHER_BAL\":\"0\",\"CLOSEREQID\":\"\","
            + "\"TRANSFERREQID\":\"\",\"IS_VERIFIED\":\"\",\"MUST_UPDATE_PROFILE\":false}";

    private SignUpOps() {
    }

    static void register(BackendServer server) {
        server.seed("/signup-data.json");
        server.register("CUSTOMER", 7, SignUpOps::signUp);
        server.register("CUSTOMER", 5, SignUpOps::activate);
        server.register("CUSTOMER", 10, SignUpOps::forgotPassword);
        server.register("CUSTOMER", 27, SignUpOps::acceptOffer);
        server.register("TERMS", SignUpOps::terms);
    }

    /** The sign-up form's customer → a new customer, not activated, with an activation code issued. */
    private static Reply signUp(Request request) {
        JsonArray customers = Rows.array(request.data(), "customers");
        String email = request.str("EMAILID");
        if (email == null || email.isEmpty() || request.str("PASSWORD") == null) {
            return Reply.fail("E-mail and password are required");
        }
        if (Rows.find(customers, "EMAILID", email, true) != null) {
            return Reply.fail("The e-mail " + email + " is already registered");
        }
        long id = 10000;
        for (JsonElement e : customers) {
            id = Math.max(id, Long.parseLong(Rows.text(e.getAsJsonObject(), "CUSTID")));
        }
        JsonObject customer = com.google.gson.JsonParser.parseString(NEW_CUSTOMER).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : request.body().entrySet()) {
            if (e.getValue().isJsonPrimitive() && !customer.has(e.getKey())) {
                customer.add(e.getKey(), e.getValue());
            }
        }
        customer.addProperty("CUSTID", String.valueOf(id + 1));
        customers.add(customer);
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        codes(request).addProperty(String.valueOf(id + 1), code);
        System.out.println("Backend stand-in e-mail to " + email + ": activation code " + code);
        return Reply.ok(Rows.of(Rows.without(customer, "PASSWORD")));
    }

    /** CUSTID, EMAILID and the issued ACTIVATIONCODE → the customer is activated. */
    private static Reply activate(Request request) {
        JsonObject customer = customer(request);
        JsonObject codes = codes(request);
        String code = customer == null ? null : Rows.text(codes, Rows.text(customer, "CUSTID"));
        if (code == null || !code.equals(request.str("ACTIVATIONCODE"))) {
            return Reply.fail("The activation code is not valid");
        }
        codes.remove(Rows.text(customer, "CUSTID"));
        customer.addProperty("REGACTIVATED", "Y");
        return Reply.ok(Rows.of(Rows.without(customer, "PASSWORD")));
    }

    /** EMAILID → a temporary password (sent by e-mail: kept as the password) that must be replaced. */
    private static Reply forgotPassword(Request request) {
        JsonObject customer = Rows.find(Rows.array(request.data(), "customers"), "EMAILID", request.str("EMAILID"), true);
        if (customer == null) {
            return Reply.fail("No customer is registered with this e-mail");
        }
        String password = "Tmp" + String.format("%06d", RANDOM.nextInt(1000000));
        customer.addProperty("PASSWORD", password);
        System.out.println("Backend stand-in e-mail to " + request.str("EMAILID") + ": temporary password " + password);
        customer.addProperty("RESETPASS", "Y");
        return Reply.ok(new JsonArray());
    }

    /** CUSTID → the customer joins the offer; the answer 1 asks the app to sign in again. */
    private static Reply acceptOffer(Request request) {
        JsonObject customer = Rows.find(Rows.array(request.data(), "customers"), "CUSTID", request.str("CUSTID"), false);
        if (customer == null) {
            return Reply.fail("Unknown customer " + request.str("CUSTID"));
        }
        customer.addProperty("OTHER_BAL", "1");
        return Reply.ok(new JsonPrimitive(1));
    }

    /** The registration type in the path → its terms, discount tiers and notes. */
    private static Reply terms(Request request) {
        JsonElement terms = request.data().getAsJsonObject("terms").get(String.valueOf(request.extra()));
        return terms == null ? Reply.fail("No terms for registration type " + request.extra()) : Reply.ok(terms);
    }

    private static JsonObject customer(Request request) {
        JsonObject customer = Rows.find(Rows.array(request.data(), "customers"), "CUSTID", request.str("CUSTID"), false);
        return customer != null && customer.get("EMAILID").getAsString().equalsIgnoreCase(request.str("EMAILID")) ? customer : null;
    }

    private static JsonObject codes(Request request) {
        return request.data().getAsJsonObject("activationCodes");
    }
}
