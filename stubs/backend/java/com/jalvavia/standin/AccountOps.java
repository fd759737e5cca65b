// Stand-in of the company backend for local runs and tests: the account requests of WAIE
// customers — company affiliation (AFFILIATE 0, 4, 3, 22), service transfer of tags and cards
// between affiliated accounts (TRANSFER 5, 0, 4, 3, 22, 21, 26) and account closing (CLOSING 0, 3).
// Seed data in account-data.json; transfers and closings update the "customers" records that the
// dashboard reads (TAGS, CARDS, CLOSEREQID, TRANSFERREQID).
package com.jalvavia.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

final class AccountOps {

    private AccountOps() {
    }

    static void register(BackendServer server) {
        server.seed("/account-data.json");
        server.register("AFFILIATE", 0, AccountOps::requestAffiliation);
        server.register("AFFILIATE", 4, AccountOps::affiliationRequests);
        server.register("AFFILIATE", 3, AccountOps::cancelAffiliation);
        server.register("AFFILIATE", 22, AccountOps::currentAffiliates);
        server.register("TRANSFER", 5, AccountOps::transferableDevices);
        server.register("TRANSFER", 0, AccountOps::requestTransfer);
        server.register("TRANSFER", 4, AccountOps::transferRequests);
        server.register("TRANSFER", 3, AccountOps::cancelTransfer);
        server.register("TRANSFER", 22, AccountOps::incomingTransfer);
        server.register("TRANSFER", 21, request -> decideTransfer(request, true));
        server.register("TRANSFER", 26, request -> decideTransfer(request, false));
        server.register("CLOSING", 0, AccountOps::requestClosing);
        server.register("CLOSING", 3, AccountOps::cancelClosing);
    }

    // ---- affiliation

    /** CUSTID (a company), EMAILID, REASON, CUSTFILE (Base64 document) → a new pending request. */
    private static Reply requestAffiliation(Request request) {
        JsonObject customer = customer(request, request.str("CUSTID"));
        if (customer == null || !"C".equals(Rows.text(customer, "REGTYPE"))) {
            return Reply.fail("Only company accounts can request an affiliation");
        }
        if (blank(request.str("REASON")) || blank(request.str("CUSTFILE"))) {
            return Reply.fail("The reason and the supporting document are required");
        }
        JsonArray requests = Rows.array(request.data(), "affiliateRequests");
        JsonObject pending = pending(requests, request.str("CUSTID"));
        if (pending != null) {
            return Reply.fail("The affiliation request " + Rows.text(pending, "REQID") + " is still pending");
        }
        JsonObject row = newRequest(requests, "AF-", request.str("CUSTID"));
        row.addProperty("EMAILID", request.str("EMAILID"));
        row.addProperty("REQ_DESC", request.str("REASON"));
        row.addProperty("CUSTFILE", request.str("CUSTFILE"));
        return Reply.ok(Rows.of(shown(row)));
    }

    /** CUSTID → the customer's affiliation requests, newest first. */
    private static Reply affiliationRequests(Request request) {
        return Reply.ok(history(Rows.array(request.data(), "affiliateRequests"), request, false));
    }

    /** CUSTID, REQID → the pending request is cancelled. */
    private static Reply cancelAffiliation(Request request) {
        JsonObject row = own(Rows.array(request.data(), "affiliateRequests"), request);
        if (row == null || !"N".equals(Rows.text(row, "STATE"))) {
            return Reply.fail("The request " + request.str("REQID") + " can no longer be cancelled");
        }
        settle(row, "X", "CANCELLED");
        return Reply.ok(Rows.of(shown(row)));
    }

    /** CUSTID → the accounts affiliated with it, as CUSTOMER "id - name". */
    private static Reply currentAffiliates(Request request) {
        JsonArray rows = new JsonArray();
        for (String partner : partners(request, request.str("CUSTID"))) {
            JsonObject row = new JsonObject();
            row.addProperty("CUSTOMER", partner + " - " + name(customer(request, partner)));
            rows.add(row);
        }
        return Reply.ok(rows);
    }

    // ---- service transfer

    /** CUSTID → the customer's tags and cards that are not already in a pending transfer. */
    private static Reply transferableDevices(Request request) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : Rows.array(request.data(), "devices")) {
            JsonObject device = e.getAsJsonObject();
            if (Rows.text(device, "CUSTID").equals(request.str("CUSTID")) && transferOf(request, Rows.text(device, "SERIALID")) == null) {
                rows.add(Rows.without(device, "CUSTID", "SERVICETYPE"));
            }
        }
        return Reply.ok(rows);
    }

    /**
     * CUSTID, SERIALIDS ('S1','S2'), REMARKS, USERID → a pending transfer of those devices to the
     * account affiliated with the customer, which then sees it on its dashboard (TRANSFERREQID).
     */
    private static Reply requestTransfer(Request request) {
        String from = request.str("CUSTID");
        List<String> serials = new ArrayList<>();
        for (String s : String.valueOf(request.str("SERIALIDS")).split(",")) {
            serials.add(s.replace("'", "").trim());
        }
        for (String serial : serials) {
            JsonObject device = Rows.find(Rows.array(request.data(), "devices"), "SERIALID", serial, false);
            if (device == null || !Rows.text(device, "CUSTID").equals(from) || transferOf(request, serial) != null) {
                return Reply.fail("The service " + serial + " cannot be transferred");
            }
        }
        List<String> partners = partners(request, from);
        if (partners.isEmpty()) {
            return Reply.fail("No affiliated account can receive the transfer");
        }
        JsonObject to = customer(request, partners.get(0));
        if (!blank(Rows.text(to, "TRANSFERREQID"))) {
            return Reply.fail(name(to) + " already has a transfer waiting for approval");
        }
        JsonObject row = newRequest(Rows.array(request.data(), "transferRequests"), "TR-", from);
        row.add("TOCUSTID", to.get("CUSTID"));
        JsonArray ids = new JsonArray();
        serials.forEach(ids::add);
        row.add("SERIALIDS", ids);
        row.addProperty("QTY", String.valueOf(serials.size()));
        row.addProperty("REQ_DESC", "To " + name(to) + ": " + request.str("REMARKS"));
        row.addProperty("USERID", request.str("USERID"));
        to.add("TRANSFERREQID", row.get("REQID"));
        return Reply.ok(Rows.of(shown(row)));
    }

    /** CUSTID and the filters REQID, REQFROM, REQTO (dates), STATUS, SERIALIDS (empty: any) → its transfers. */
    private static Reply transferRequests(Request request) {
        return Reply.ok(history(Rows.array(request.data(), "transferRequests"), request, true));
    }

    /** CUSTID, REQID, USERID → the customer's pending transfer is cancelled. */
    private static Reply cancelTransfer(Request request) {
        JsonObject row = own(Rows.array(request.data(), "transferRequests"), request);
        if (row == null || !"N".equals(Rows.text(row, "STATE"))) {
            return Reply.fail("The request " + request.str("REQID") + " can no longer be cancelled");
        }
        settle(row, "X", "CANCELLED");
        clearIncoming(request, row);
        return Reply.ok(Rows.of(shown(row)));
    }

    /** REQID → the devices of the pending transfer, with the sending customer. */
    private static Reply incomingTransfer(Request request) {
        JsonObject row = Rows.find(Rows.array(request.data(), "transferRequests"), "REQID", request.str("REQID"), false);
        if (row == null || !"N".equals(Rows.text(row, "STATE"))) {
            return Reply.fail("The transfer request " + request.str("REQID") + " is no longer pending");
        }
        String from = Rows.text(row, "CUSTID") + " - " + name(customer(request, Rows.text(row, "CUSTID")));
        JsonArray rows = new JsonArray();
        for (JsonElement serial : row.getAsJsonArray("SERIALIDS")) {
            JsonObject device = Rows.find(Rows.array(request.data(), "devices"), "SERIALID", serial.getAsString(), false);
            JsonObject load = new JsonObject();
            for (String key : new String[]{"PLATENO", "SERIALID", "TANK_NO"}) {
                load.add(key, device.get(key));
            }
            load.addProperty("FROMCUSTOMER", from);
            rows.add(load);
        }
        return Reply.ok(rows);
    }

    /**
     * REQID, CUSTID (the receiver), USERID → approved: the devices and the tag/card counts move
     * to the receiver; or denied. Answers an empty list.
     */
    private static Reply decideTransfer(Request request, boolean approve) {
        JsonObject row = Rows.find(Rows.array(request.data(), "transferRequests"), "REQID", request.str("REQID"), false);
        if (row == null || !"N".equals(Rows.text(row, "STATE")) || !Rows.text(row, "TOCUSTID").equals(request.str("CUSTID"))) {
            return Reply.fail("The transfer request " + request.str("REQID") + " is no longer pending");
        }
        if (approve) {
            JsonObject from = customer(request, Rows.text(row, "CUSTID"));
            JsonObject to = customer(request, Rows.text(row, "TOCUSTID"));
            for (JsonElement serial : row.getAsJsonArray("SERIALIDS")) {
                JsonObject device = Rows.find(Rows.array(request.data(), "devices"), "SERIALID", serial.getAsString(), false);
                device.add("CUSTID", to.get("CUSTID"));
                String count = "C".equals(Rows.text(device, "SERVICETYPE")) ? "CARDS" : "TAGS";
                from.addProperty(count, from.get(count).getAsInt() - 1);
                to.addProperty(count, to.get(count).getAsInt() + 1);
            }
        }
        settle(row, approve ? "A" : "R", approve ? "APPROVED" : "REJECTED");
        clearIncoming(request, row);
        return Reply.ok(new JsonArray());
    }

    // ---- closing

    /**
     * CUSTID, REASON (ACCTCLOS code), REMARKS, EFFECTIVEDATE, BANK, ACCTNAME, IBAN and the
     * documents (PICBNKLT, and PICCMREG for a company or PICIQAMA for an individual) → a pending
     * closing request, kept as the customer's CLOSEREQID.
     */
    private static Reply requestClosing(Request request) {
        JsonObject customer = customer(request, request.str("CUSTID"));
        if (customer == null) {
            return Reply.fail("Unknown customer " + request.str("CUSTID"));
        }
        if (!blank(Rows.text(customer, "CLOSEREQID"))) {
            return Reply.fail("The closing request " + Rows.text(customer, "CLOSEREQID") + " is still pending");
        }
        String document = "C".equals(Rows.text(customer, "REGTYPE")) ? "PICCMREG" : "PICIQAMA";
        for (String key : new String[]{"REASON", "BANK", "ACCTNAME", "IBAN", "PICBNKLT", document}) {
            if (blank(request.str(key))) {
                return Reply.fail("The closing request lacks " + key);
            }
        }
        JsonObject row = newRequest(Rows.array(request.data(), "closingRequests"), "CL-", request.str("CUSTID"));
        for (String key : new String[]{"REASON", "REMARKS", "EFFECTIVEDATE", "BANK", "ACCTNAME", "IBAN"}) {
            row.addProperty(key, request.str(key));
        }
        customer.add("CLOSEREQID", row.get("REQID"));
        return Reply.ok(Rows.of(shown(row)));
    }

    /** CUSTID, CLOSEREQID → the pending closing request is cancelled. */
    private static Reply cancelClosing(Request request) {
        JsonObject customer = customer(request, request.str("CUSTID"));
        String id = request.str("CLOSEREQID");
        if (customer == null || blank(id) || !id.equals(Rows.text(customer, "CLOSEREQID"))) {
            return Reply.fail("No pending closing request " + id);
        }
        settle(Rows.find(Rows.array(request.data(), "closingRequests"), "REQID", id, false), "X", "CANCELLED");
        customer.addProperty("CLOSEREQID", "");
        return Reply.ok(new JsonArray());
    }

    // ---- helpers

    private static JsonObject customer(Request request, String id) {
        return Rows.find(Rows.array(request.data(), "customers"), "CUSTID", id, false);
    }

    private static String name(JsonObject customer) {
        String company = Rows.text(customer, "COMPANYNAME");
        return company != null ? company : Rows.text(customer, "FIRSTNAME") + " " + Rows.text(customer, "LASTNAME");
    }

    /** The accounts linked with the customer by an affiliation, either way. */
    private static List<String> partners(Request request, String id) {
        List<String> partners = new ArrayList<>();
        for (JsonElement e : Rows.array(request.data(), "affiliations")) {
            JsonObject link = e.getAsJsonObject();
            if (id.equals(Rows.text(link, "COMPANYID"))) partners.add(Rows.text(link, "CUSTID"));
            if (id.equals(Rows.text(link, "CUSTID"))) partners.add(Rows.text(link, "COMPANYID"));
        }
        return partners;
    }

    /** The pending transfer that holds the device, or null. */
    private static JsonObject transferOf(Request request, String serial) {
        for (JsonElement e : Rows.array(request.data(), "transferRequests")) {
            JsonObject row = e.getAsJsonObject();
            if ("N".equals(Rows.text(row, "STATE")) && row.getAsJsonArray("SERIALIDS").toString().contains("\"" + serial + "\"")) {
                return row;
            }
        }
        return null;
    }

    private static void clearIncoming(Request request, JsonObject transfer) {
        JsonObject to = customer(request, Rows.text(transfer, "TOCUSTID"));
        if (Rows.text(transfer, "REQID").equals(Rows.text(to, "TRANSFERREQID"))) {
            to.addProperty("TRANSFERREQID", "");
        }
    }

    private static JsonObject newRequest(JsonArray requests, String prefix, String customer) {
        JsonObject row = new JsonObject();
        row.addProperty("REQID", prefix + (1001 + requests.size()));
        row.addProperty("CUSTID", customer);
        row.addProperty("REQDATE", LocalDate.now().toString());
        settle(row, "N", "PENDING");
        requests.add(row);
        return row;
    }

    private static void settle(JsonObject row, String state, String status) {
        row.addProperty("STATE", state);
        row.addProperty("STATUS", status);
    }

    private static JsonObject pending(JsonArray requests, String customer) {
        for (JsonElement e : requests) {
            JsonObject row = e.getAsJsonObject();
            if (customer.equals(Rows.text(row, "CUSTID")) && "N".equals(Rows.text(row, "STATE"))) {
                return row;
            }
        }
        return null;
    }

    private static JsonObject own(JsonArray requests, Request request) {
        JsonObject row = Rows.find(requests, "REQID", request.str("REQID"), false);
        return row != null && Rows.text(row, "CUSTID").equals(request.str("CUSTID")) ? row : null;
    }

    /** The customer's requests that pass the non-empty filters of the body, newest first. */
    private static JsonArray history(JsonArray requests, Request request, boolean filtered) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : requests) {
            JsonObject row = e.getAsJsonObject();
            String date = Rows.text(row, "REQDATE");
            if (!Rows.text(row, "CUSTID").equals(request.str("CUSTID"))
                    || filtered && !(blank(request.str("REQID")) || request.str("REQID").equals(Rows.text(row, "REQID")))
                    || filtered && !(blank(request.str("REQFROM")) || date.compareTo(request.str("REQFROM")) >= 0)
                    || filtered && !(blank(request.str("REQTO")) || date.compareTo(request.str("REQTO")) <= 0)
                    || filtered && !(blank(request.str("STATUS")) || request.str("STATUS").equalsIgnoreCase(Rows.text(row, "STATUS")))
                    || filtered && !(blank(request.str("SERIALIDS")) || row.getAsJsonArray("SERIALIDS").toString().contains(request.str("SERIALIDS").replace("'", "")))) {
                continue;
            }
            rows.add(shown(row));
        }
        JsonArray newestFirst = new JsonArray();
        for (int i = rows.size() - 1; i >= 0; i--) {
            newestFirst.add(rows.get(i));
        }
        return newestFirst;
    }

    /** A request as the app lists it. */
    private static JsonObject shown(JsonObject row) {
        return Rows.without(row, "CUSTID", "TOCUSTID", "EMAILID", "USERID", "CUSTFILE", "SERIALIDS");
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
