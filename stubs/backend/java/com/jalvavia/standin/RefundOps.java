// Stand-in of the company backend for local runs and tests: refunds of tags, cards and top-ups
// (REFUND 5 refundable list, 0 request, 4 history, 3 cancel), seeded from refund-data.json.
package com.jalvavia.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * The customer's refundable items are the rows of refundTags, refundCards (keyed by SERIALID) and
 * refundTopUps (keyed by ORDERID) that no request in refundRequests holds, unless that request was
 * cancelled (STATE "X"). A request is new (STATE "N") until the back office takes it; only a new
 * one can be cancelled.
 */
final class RefundOps {

    private RefundOps() {
    }

    static void register(BackendServer server) {
        server.seed("/refund-data.json");
        server.register("REFUND", 5, RefundOps::refundable);
        server.register("REFUND", 0, RefundOps::request);
        server.register("REFUND", 4, RefundOps::history);
        server.register("REFUND", 3, RefundOps::cancel);
    }

    /** REFUNDTYPE "2" with SERVICETYPE "T" or "C" (tags, cards), "3" (top-ups). */
    private static String items(Request request) {
        if ("3".equals(request.str("REFUNDTYPE"))) return "refundTopUps";
        if ("2".equals(request.str("REFUNDTYPE"))) {
            if ("T".equals(request.str("SERVICETYPE"))) return "refundTags";
            if ("C".equals(request.str("SERVICETYPE"))) return "refundCards";
        }
        return null;
    }

    private static String key(String items) {
        return items.equals("refundTopUps") ? "ORDERID" : "SERIALID";
    }

    private static JsonArray refundableRows(Request request, String items) {
        String customer = request.str("CUSTID");
        JsonArray rows = new JsonArray();
        for (JsonElement e : Rows.array(request.data(), items)) {
            JsonObject row = e.getAsJsonObject();
            if (Objects.equals(customer, Rows.text(row, "CUSTID")) && !held(request.data(), items, Rows.text(row, key(items)))) {
                rows.add(row);
            }
        }
        return rows;
    }

    private static boolean held(JsonObject data, String items, String ref) {
        for (JsonElement e : Rows.array(data, "refundRequests")) {
            JsonObject req = e.getAsJsonObject();
            if (items.equals(Rows.text(req, "ITEMS")) && !"X".equals(Rows.text(req, "STATE"))
                    && Arrays.asList(Rows.text(req, "REFNOS").split(",")).contains(ref)) {
                return true;
            }
        }
        return false;
    }

    private static Reply refundable(Request request) {
        String items = items(request);
        if (items == null) return Reply.fail("Unknown refund type");
        return Reply.ok(refundableRows(request, items));
    }

    /**
     * REFUNDOPTION "B" credits the balance; "Q" pays to BANK (a WAIEBANK code), ACCTNAME, IBAN, with
     * the bank letter and the ID document of the customer's registration type.
     */
    private static Reply request(Request request) {
        String items = items(request);
        JsonObject customer = Rows.find(Rows.array(request.data(), "customers"), "CUSTID", request.str("CUSTID"), false);
        if (items == null || customer == null) return Reply.fail("Unknown refund type or customer");
        String option = request.str("REFUNDOPTION");
        if (!"B".equals(option) && !"Q".equals(option)) return Reply.fail("Unknown refund option");
        if (blank(request.str("REASON"))) return Reply.fail("Enter the reason of the refund");
        String refnos = request.str("REFNOS");
        if (blank(refnos)) return Reply.fail("Select the items to refund");
        JsonArray refundable = refundableRows(request, items);
        for (String ref : refnos.split(",")) {
            if (Rows.find(refundable, key(items), ref, false) == null) {
                return Reply.fail(ref + " is not refundable");
            }
        }
        if ("Q".equals(option)) {
            String idPicture = "C".equals(Rows.text(customer, "REGTYPE")) ? "PICCMREG" : "PICIQAMA";
            if (!bank(request.data(), request.str("BANK")) || blank(request.str("ACCTNAME"))) {
                return Reply.fail("Select the bank and enter the account holder");
            }
            String iban = String.valueOf(request.str("IBAN"));
            if (iban.length() < 16) return Reply.fail("The IBAN is too short");
            if (blank(request.str("PICBNKLT")) || blank(request.str(idPicture))) {
                return Reply.fail("Attach the bank letter and the ID document");
            }
        }
        JsonArray requests = Rows.array(request.data(), "refundRequests");
        JsonObject row = request.body().deepCopy();
        row.addProperty("REQID", "RF" + (1001 + requests.size()));
        row.addProperty("REQDATE", LocalDate.now().toString());
        row.addProperty("ITEMS", items);
        row.addProperty("STATUS", "B".equals(option) ? "NEW - TO BALANCE" : "NEW - TO BANK");
        row.addProperty("STATE", "N");
        requests.add(row);
        request.data().add("refundRequests", requests);
        return Reply.ok(new JsonPrimitive(Rows.text(row, "REQID")));
    }

    private static boolean bank(JsonObject data, String code) {
        for (java.util.Map.Entry<String, JsonElement> e : data.entrySet()) {
            if (!e.getKey().startsWith("lookups") || !e.getValue().isJsonArray()) continue;
            for (JsonElement row : e.getValue().getAsJsonArray()) {
                JsonObject lookup = row.getAsJsonObject();
                if ("WAIEBANK".equals(Rows.text(lookup, "TYPEID")) && Objects.equals(code, Rows.text(lookup, "TYPECODE"))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean blank(String text) {
        return text == null || text.trim().isEmpty();
    }

    private static Reply history(Request request) {
        String items = items(request);
        if (items == null) return Reply.fail("Unknown refund type");
        List<String> shown = Arrays.asList("REQID", "REQDATE", "STATUS", "STATE");
        JsonArray rows = new JsonArray();
        for (JsonElement e : Rows.array(request.data(), "refundRequests")) {
            JsonObject req = e.getAsJsonObject();
            if (items.equals(Rows.text(req, "ITEMS")) && Objects.equals(request.str("CUSTID"), Rows.text(req, "CUSTID"))) {
                JsonObject row = new JsonObject();
                shown.forEach(k -> row.add(k, req.get(k)));
                rows.add(row);
            }
        }
        return Reply.ok(rows);
    }

    private static Reply cancel(Request request) {
        JsonObject req = Rows.find(Rows.array(request.data(), "refundRequests"), "REQID", request.str("REFUNDREQID"), false);
        if (req == null || !Objects.equals(request.str("CUSTID"), Rows.text(req, "CUSTID"))) {
            return Reply.fail("No such refund request");
        }
        if (!"N".equals(Rows.text(req, "STATE"))) return Reply.fail("Only a new request can be cancelled");
        req.addProperty("STATE", "X");
        req.addProperty("STATUS", "CANCELLED");
        return Reply.ok(new JsonPrimitive(Rows.text(req, "REQID")));
    }
}
