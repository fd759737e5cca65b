// Stand-in of the company backend for local runs and tests: the customers' fleet items (tags and
// cards) under FLEET (4 search, 20 one item, 1 update, 12-18 state changes, 16 terminate, 17
// complaint) and an item's fuelling sales (SALES 4). Seed data: fleet-data.json ("fleetItems",
// "fleetOrders", added to the orders that OrdersOps lists, "fleetSales", "lookupsFleet").
package com.jalvavia.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

final class FleetOps {

    /** A search page holds this many items. */
    private static final int PAGE = 10;

    /** The fields of an item that an update (FLEET 1) stores. */
    private static final String[] EDITABLE = {"VEHICLETYPE", "PLATENO", "UNIQUEFIELD", "DRIVER", "FUELTYPE",
            "DIVISION", "BRANCH", "DEPTNO", "OPERATION", "QUOTATYPE", "QUOTAVALUE", "QUOTACLASS", "ISOFFLINE",
            "OFFLINELIMIT", "SERVICEPW", "FILLINGDAYS", "TANK_NO", "STATIONS"};

    /** Name fields of an answer, each with the lookup type of its code field. */
    private static final String[][] NAMES = {{"VEHICLETYPENAME", "VEHTYPE", "VEHICLETYPE"},
            {"FUELTYPENAME", "FUELTYPE", "FUELTYPE"}, {"QUOTATYPENAME", "QUOTYPE", "QUOTATYPE"},
            {"QUOTACLASSNAME", "QUOCLASS", "QUOTACLASS"}, {"SERVICESTATUSNAME", "SHOW", "SERVICESTATUS"},
            {"DIVISIONNAME", "CUSTDIVISION", "DIVISION"}, {"BRANCHNAME", "CUSTBRANCH", "BRANCH"},
            {"DEPARTMENTNAME", "CUSTDEPT", "DEPTNO"}, {"OPERATIONNAME", "CUSTOPERATION", "OPERATION"}};

    private FleetOps() {
    }

    static void register(BackendServer server) {
        server.seed("/fleet-data.json");
        // The older service orders the items came from are the customer's orders too (ORDERS 4
        // lists them, newest last in the data).
        JsonArray orders = server.data().remove("fleetOrders").getAsJsonArray();
        orders.addAll(server.data().getAsJsonArray("orders"));
        server.data().add("orders", orders);
        server.register("FLEET", 4, FleetOps::search);
        server.register("FLEET", 20, FleetOps::item);
        server.register("FLEET", 1, FleetOps::update);
        server.register("FLEET", 12, r -> change(r, "A,I", false, item -> {
            String plate = r.str("NEWPLATE") == null ? "" : r.str("NEWPLATE").trim();
            if (plate.isEmpty()) return "The new plate is missing";
            item.addProperty("PENDINGPLATE", plate);
            return null;
        }));
        server.register("FLEET", 13, r -> change(r, "A,I", false, item -> {
            if (Rows.text(item, "PENDINGPLATE") == null) return "No plate change is pending";
            item.add("PENDINGPLATE", null);
            return null;
        }));
        server.register("FLEET", 14, r -> change(r, "I", false, item -> status(item, "A")));
        server.register("FLEET", 15, r -> change(r, "A", false, item -> status(item, "I")));
        server.register("FLEET", 16, r -> change(r, "A,I", false, item -> status(item, "T")));
        server.register("FLEET", 17, r -> change(r, "A,I", false, item -> {
            if (r.str("REMARK") == null || r.str("REMARK").trim().isEmpty()) return "The remarks are missing";
            int next = 7001;
            for (JsonElement e : Rows.array(r.data(), "fleetItems")) {
                String job = Rows.text(e.getAsJsonObject(), "COMPLAINTJOBID");
                if (job != null) next = Math.max(next, Integer.parseInt(job.substring(3)) + 1);
            }
            item.addProperty("COMPLAINTJOBID", "CJ-" + next);
            item.addProperty("COMPLAINTTYPE", r.str("COMPLAINTTYPE"));
            item.addProperty("REMARK", r.str("REMARK"));
            return status(item, "I");
        }));
        server.register("FLEET", 18, r -> change(r, "I", true, item -> {
            item.add("COMPLAINTJOBID", null);
            return status(item, "A");
        }));
        server.register("SALES", 4, FleetOps::sales);
    }

    private interface Change {
        /** Changes the item; a message when it refuses. */
        String apply(JsonObject item);
    }

    private static String status(JsonObject item, String status) {
        item.addProperty("SERVICESTATUS", status);
        return null;
    }

    /**
     * A state change of the customer's item in one of the given states, with (complaint true) or
     * without an open complaint.
     */
    private static Reply change(Request request, String states, boolean complaint, Change change) {
        JsonObject item = own(request);
        if (item == null) {
            return Reply.fail("No such card or tag: " + request.str("SERIALID"));
        }
        boolean open = Rows.text(item, "COMPLAINTJOBID") != null;
        if (!states.contains(Rows.text(item, "SERVICESTATUS")) || open != complaint) {
            return Reply.fail("Not possible while the card or tag is "
                    + name(request.data(), "SHOW", Rows.text(item, "SERVICESTATUS"), null)
                    + (open ? " with an open complaint" : ""));
        }
        String refused = change.apply(item);
        return refused == null ? Reply.ok(Rows.of(answer(request.data(), item))) : Reply.fail(refused);
    }

    private static JsonObject own(Request request) {
        JsonObject item = Rows.find(Rows.array(request.data(), "fleetItems"), "SERIALID", request.str("SERIALID"), false);
        return item != null && Objects.equals(Rows.text(item, "CUSTID"), request.str("CUSTID")) ? item : null;
    }

    /** The customer's items matching every filter given (null or "" leaves one out), a page of 10 if PAGENO is given. */
    private static Reply search(Request request) {
        String[][] exact = {{"DIVISION", "DIVISION"}, {"BRANCH", "BRANCH"}, {"DEPTNAME", "DEPTNO"},
                {"OPERATION", "OPERATION"}, {"REFORDERID", "REFORDERID"}, {"TRANSFERREQID", "TRANSFERREQID"},
                {"VEHICLETYPE", "VEHICLETYPE"}, {"FUELTYPE", "FUELTYPE"}, {"SHOW", "SERVICESTATUS"},
                {"SERVICESTATUS", "SERVICESTATUS"}, {"SERVICETYPE", "SERVICETYPE"}};
        JsonArray found = new JsonArray();
        for (JsonElement e : Rows.array(request.data(), "fleetItems")) {
            JsonObject item = e.getAsJsonObject();
            boolean match = Objects.equals(Rows.text(item, "CUSTID"), request.str("CUSTID"))
                    && contains(item, "DRIVER", request.str("DRIVER")) && contains(item, "PLATENO", request.str("PLATENO"));
            for (String[] filter : exact) {
                String wanted = request.str(filter[0]);
                match &= wanted == null || wanted.isEmpty() || wanted.equals(Rows.text(item, filter[1]));
            }
            if (match) {
                found.add(answer(request.data(), item));
            }
        }
        String page = request.str("PAGENO");
        if (page == null || page.isEmpty()) {
            return Reply.ok(found);
        }
        JsonArray rows = new JsonArray();
        int from = (Integer.parseInt(page) - 1) * PAGE;
        for (int i = from; i < Math.min(from + PAGE, found.size()); i++) {
            rows.add(found.get(i));
        }
        return Reply.ok(rows);
    }

    private static boolean contains(JsonObject item, String key, String text) {
        String value = Rows.text(item, key);
        return text == null || text.trim().isEmpty()
                || value != null && value.toUpperCase(Locale.ROOT).contains(text.trim().toUpperCase(Locale.ROOT));
    }

    /** One item of the customer with its names, as a list of one. */
    private static Reply item(Request request) {
        JsonObject item = own(request);
        return item == null ? Reply.fail("No such card or tag: " + request.str("SERIALID"))
                : Reply.ok(Rows.of(answer(request.data(), item)));
    }

    /** Stores the editable fields of a customer's item that is not terminated (one left out is cleared). */
    private static Reply update(Request request) {
        JsonObject item = own(request);
        if (item == null) {
            return Reply.fail("No such card or tag: " + request.str("SERIALID"));
        }
        if ("T".equals(Rows.text(item, "SERVICESTATUS"))) {
            return Reply.fail("A terminated card or tag cannot be changed");
        }
        for (String key : EDITABLE) {
            item.add(key, request.body().get(key));
        }
        return Reply.ok(Rows.of(answer(request.data(), item)));
    }

    /** A copy of the item with the names of its codes. */
    private static JsonObject answer(JsonObject data, JsonObject item) {
        JsonObject row = Rows.without(item, "COMPLAINTTYPE", "REMARK");
        for (String[] name : NAMES) {
            row.addProperty(name[0], name(data, name[1], Rows.text(item, name[2]), Rows.text(item, "CUSTID")));
        }
        return row;
    }

    /** The description of a lookup code (common or the customer's), or null. */
    private static String name(JsonObject data, String type, String code, String customer) {
        for (Map.Entry<String, JsonElement> e : data.entrySet()) {
            if (!e.getKey().startsWith("lookups") || !e.getValue().isJsonArray() || code == null) continue;
            for (JsonElement element : e.getValue().getAsJsonArray()) {
                JsonObject row = element.getAsJsonObject();
                if (type.equals(Rows.text(row, "TYPEID")) && code.equals(Rows.text(row, "TYPECODE"))
                        && (!row.has("CUSTID") || Objects.equals(Rows.text(row, "CUSTID"), customer))) {
                    return Rows.text(row, "TYPEDESC");
                }
            }
        }
        return null;
    }

    /** The fuelling sales of one of the customer's items, the latest first. */
    private static Reply sales(Request request) {
        if (own(request) == null) {
            return Reply.fail("No such card or tag: " + request.str("SERIALID"));
        }
        List<JsonObject> sales = new ArrayList<>();
        for (JsonElement e : Rows.array(request.data(), "fleetSales")) {
            if (Objects.equals(Rows.text(e.getAsJsonObject(), "SERIALID"), request.str("SERIALID"))) {
                sales.add(Rows.without(e.getAsJsonObject(), "SERIALID"));
            }
        }
        sales.sort(Comparator.comparing((JsonObject sale) -> Rows.text(sale, "SALESDATETIME")).reversed());
        JsonArray rows = new JsonArray();
        sales.forEach(rows::add);
        return Reply.ok(rows);
    }
}
