// Stand-in of the company backend for local runs and tests: the public home screens
// (STN_LOCATOR, NOTIFICATION).
package com.jalvavia.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class HomeOps {

    private HomeOps() {
    }

    static void register(BackendServer server) {
        server.register("STN_LOCATOR", 4, HomeOps::stations);
        server.register("NOTIFICATION", 4, HomeOps::notifications);
    }

    /**
     * The stations; stn_waie=Y keeps those that take WAIE (first services flag), listonly=Y gives
     * only code, name and city.
     */
    private static Reply stations(Request request) {
        boolean waieOnly = "Y".equalsIgnoreCase(request.query("stn_waie"));
        boolean listOnly = "Y".equalsIgnoreCase(request.query("listonly"));
        JsonArray rows = new JsonArray();
        for (JsonElement e : Rows.array(request.data(), "stations")) {
            JsonObject station = e.getAsJsonObject();
            if (waieOnly && !Rows.text(station, "SERVICES").startsWith("1")) {
                continue;
            }
            if (listOnly) {
                JsonObject row = new JsonObject();
                row.add("STN_NO", station.get("STN_NO"));
                row.add("STN_NAME", station.get("STN_NAME"));
                row.add("CITY", station.get("CITY"));
                rows.add(row);
            } else {
                rows.add(station.deepCopy());
            }
        }
        return Reply.ok(rows);
    }

    /** CUSTID "0": the public notifications; a customer id: that customer's and the public ones. */
    private static Reply notifications(Request request) {
        String custId = request.str("CUSTID");
        if (custId == null) {
            return Reply.fail("CUSTID is missing");
        }
        if (!custId.equals("0") && Rows.find(Rows.array(request.data(), "customers"), "CUSTID", custId, false) == null) {
            return Reply.fail("Unknown customer " + custId);
        }
        JsonArray rows = new JsonArray();
        for (JsonElement e : Rows.array(request.data(), "notifications")) {
            String owner = Rows.text(e.getAsJsonObject(), "CUSTID");
            if (owner.equals("0") || owner.equals(custId)) {
                rows.add(e.deepCopy());
            }
        }
        return Reply.ok(rows);
    }
}
