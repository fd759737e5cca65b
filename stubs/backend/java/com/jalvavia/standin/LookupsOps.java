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

    /** A new level of the customer: TYPEID, TYPECODE (unique within the type), TYPEDESC, PARENTID. */
    private static Reply add(Request request) {
        JsonArray rows = Rows.array(request.data(), "lookups");
        if (own(rows, request) != null) {
            return Reply.fail("The code " + request.str("TYPECODE") + " already exists");
        }
        JsonObject row = new JsonObject();
        for (String key : new String[]{"TYPEID", "TYPECODE", "TYPEDESC", "PARENTID", "CUSTID"}) {
            row.addProperty(key, request.str(key) == null ? "" : request.str(key));
        }
        rows.add(row);
        return Reply.ok(Rows.of(Rows.without(row, "CUSTID")));
    }

    private static Reply update(Request request) {
        JsonObject row = own(Rows.array(request.data(), "lookups"), request);
        if (row == null) {
            return Reply.fail("No such level: " + request.str("TYPECODE"));
        }
        row.addProperty("TYPEDESC", request.str("TYPEDESC"));
        return Reply.ok(Rows.of(Rows.without(row, "CUSTID")));
    }

    private static Reply delete(Request request) {
        JsonArray rows = Rows.array(request.data(), "lookups");
        JsonObject row = own(rows, request);
        if (row == null) {
            return Reply.fail("No such level: " + request.str("TYPECODE"));
        }
        rows.remove(row);
        return Reply.ok(Rows.of(Rows.without(row, "CUSTID")));
    }

    private static JsonObject own(JsonArray rows, Request request) {
        for (JsonElement element : rows) {
            JsonObject row = element.getAsJsonObject();
            if (Objects.equals(Rows.text(row, "CUSTID"), request.str("CUSTID"))
                    && Objects.equals(Rows.text(row, "TYPEID"), request.str("TYPEID"))
                    && Objects.equals(Rows.text(row, "TYPECODE"), request.str("TYPECODE"))) {
                return row;
            }
        }
        return null;
    }
}
