// Stand-in of the company backend for local runs and tests: LOOKUPS, the code lists of every
// form (N=4 list by TYPEID, PARENTID and CUSTID) and the customer's own organisation levels
// (N=0 add, N=1 update, N=2 delete). Rows live in the data's "lookups" array; an area may seed
// more rows under any top-level key that starts with "lookups".
package com.jalvavia.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;

final class LookupsOps {

    private LookupsOps() {
    }

    static void register(BackendServer server) {
        server.register("LOOKUPS", 4, LookupsOps::list);
        server.register("LOOKUPS", 0, LookupsOps::add);
        server.register("LOOKUPS", 1, LookupsOps::update);
        server.register("LOOKUPS", 2, LookupsOps::delete);
    }

    /** Rows whose TYPEID is one of the comma-separated TYPEID, of the customer or common, under PARENTID if given. */
    private static Reply list(Request request) {
        List<String> types = Arrays.asList(String.valueOf(request.str("TYPEID")).split(","));
        String parent = request.str("PARENTID");
        String customer = request.str("CUSTID");
        JsonArray rows = new JsonArray();
        for (Map.Entry<String, JsonElement> e : request.data().entrySet()) {
            if (!e.getKey().startsWith("lookups") || !e.getValue().isJsonArray()) continue;
            for (JsonElement element : e.getValue().getAsJsonArray()) {
                JsonObject row = element.getAsJsonObject();
                if (types.contains(Rows.text(row, "TYPEID"))
                        && (parent == null || parent.isEmpty() || parent.equals(Rows.text(row, "PARENTID")))
                        && (!row.has("CUSTID") || Objects.equals(Rows.text(row, "CUSTID"), customer))) {
                    rows.add(Rows.without(row, "CUSTID"));
                }
            }
        }
        return Reply.ok(rows);
    }

    /** A new level of the customer: TYPEID, TYPECODE (unique within the type; made when empty), TYPEDESC, PARENTID. */
    private static Reply add(Request request) {
        JsonArray rows = Rows.array(request.data(), "lookups");
        List<JsonObject> mine = owned(request);
        for (Map.Entry<String, JsonElement> e : request.data().entrySet()) {
            // the new level goes beside the customer's other levels
            if (!mine.isEmpty() && e.getKey().startsWith("lookups") && e.getValue().isJsonArray()
                    && e.getValue().getAsJsonArray().contains(mine.get(0))) {
                rows = e.getValue().getAsJsonArray();
            }
        }
        if (own(request) != null) {
            return Reply.fail("The code " + request.str("TYPECODE") + " already exists");
        }
        JsonObject row = new JsonObject();
        for (String key : new String[]{"TYPEID", "TYPECODE", "TYPEDESC", "PARENTID", "CUSTID"}) {
            row.addProperty(key, request.str(key) == null ? "" : request.str(key));
        }
        if (Rows.text(row, "TYPECODE").isEmpty()) {
            row.addProperty("TYPECODE", nextCode(request));
        }
        rows.add(row);
        return Reply.ok(Rows.of(Rows.without(row, "CUSTID")));
    }

    private static Reply update(Request request) {
        JsonObject row = own(request);
        if (row == null) {
            return Reply.fail("No such level: " + request.str("TYPECODE"));
        }
        row.addProperty("TYPEDESC", request.str("TYPEDESC"));
        return Reply.ok(Rows.of(Rows.without(row, "CUSTID")));
    }

    /** Refused while a level of the customer still hangs below the row. */
    private static Reply delete(Request request) {
        JsonObject row = own(request);
        if (row == null) {
            return Reply.fail("No such level: " + request.str("TYPECODE"));
        }
        for (JsonObject other : owned(request)) {
            if (Objects.equals(Rows.text(other, "PARENTID"), Rows.text(row, "TYPECODE"))) {
                return Reply.fail(Rows.text(row, "TYPEDESC") + " still holds " + Rows.text(other, "TYPEDESC"));
            }
        }
        for (Map.Entry<String, JsonElement> e : request.data().entrySet()) {
            if (e.getKey().startsWith("lookups") && e.getValue().isJsonArray()) e.getValue().getAsJsonArray().remove(row);
        }
        return Reply.ok(Rows.of(Rows.without(row, "CUSTID")));
    }

    private static JsonObject own(Request request) {
        for (JsonObject row : owned(request)) {
            if (Objects.equals(Rows.text(row, "TYPEID"), request.str("TYPEID"))
                    && Objects.equals(Rows.text(row, "TYPECODE"), request.str("TYPECODE"))) {
                return row;
            }
        }
        return null;
    }

    /** The customer's own rows, of every lookups array. */
    private static List<JsonObject> owned(Request request) {
        List<JsonObject> rows = new java.util.ArrayList<>();
        for (Map.Entry<String, JsonElement> e : request.data().entrySet()) {
            if (!e.getKey().startsWith("lookups") || !e.getValue().isJsonArray()) continue;
            for (JsonElement element : e.getValue().getAsJsonArray()) {
                if (Objects.equals(Rows.text(element.getAsJsonObject(), "CUSTID"), request.str("CUSTID"))) {
                    rows.add(element.getAsJsonObject());
                }
            }
        }
        return rows;
    }

    /** A code for a new level: one above the customer's highest numeric code. */
    private static String nextCode(Request request) {
        int max = 0;
        for (JsonObject row : owned(request)) {
            try {
                max = Math.max(max, Integer.parseInt(Rows.text(row, "TYPECODE")));
            } catch (NumberFormatException e) {
                // a code of letters
            }
        }
        return String.valueOf(max + 1);
    }
}
