// Stand-in of the company backend for local runs and tests: the WAIE reports (REPORTS 4). It checks
// a request's parameters, builds the report from the stand-in's data (the fleet's sales and items
// with their quotas, the stations) and "e-mails" it: one text file per report, named
// <ReportType>-<e-mail>.txt, in the outbox folder (system property reports.outbox, else
// <tmp>/jalvavia-outbox). Seed data: reports-data.json (the PLACES lookups).
package com.jalvavia.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class ReportsOps {

    /** The list filters of a request, each with the item field it restricts. */
    private static final String[][] FILTERS = {{"LIST_PLATENO", "PLATENO"}, {"LIST_DIVISION", "DIVISION"},
            {"LIST_BRANCH", "BRANCH"}, {"LIST_DEPARTMENT", "DEPTNO"}, {"LIST_DRIVER", "DRIVER"},
            {"LIST_FUELTYPE", "FUELTYPE"}, {"LIST_SERVICETYPE", "SERVICETYPE"}, {"LIST_VEHICLETYPE", "VEHICLETYPE"}};

    private ReportsOps() {
    }

    static void register(BackendServer server) {
        server.seed("/reports-data.json");
        server.register("REPORTS", 4, ReportsOps::report);
    }

    /** The folder the reports are delivered to. */
    static Path outbox() {
        String dir = System.getProperty("reports.outbox");
        return dir != null ? Paths.get(dir) : Paths.get(System.getProperty("java.io.tmpdir"), "jalvavia-outbox");
    }

    private static Reply report(Request request) {
        String type = request.str("ReportType") != null ? request.str("ReportType") : request.str("REPORTTYPE");
        JsonObject customer = Rows.find(Rows.array(request.data(), "customers"), "CUSTID", request.str("CUSTID"), false);
        String email = request.str("EMAILID") != null ? request.str("EMAILID")
                : customer == null ? null : Rows.text(customer, "EMAILID");
        if (email == null || email.isEmpty()) {
            return Reply.fail("No e-mail address to send the report to");
        }
        StringBuilder text = new StringBuilder("To: " + email + "\nReport: " + type + "\n");
        String refused;
        try {
            if ("StationInfoList".equals(type)) {
                refused = stations(request, text);
            } else if (customer == null) {
                refused = "Unknown customer: " + request.str("CUSTID");
            } else if ("MonthlyTransactionStatement".equals(type)) {
                refused = sales(request, text, date(request, "PeriodFrom"), date(request, "PeriodTo"), true);
            } else if ("FleetWiseFuelUsage".equals(type)) {
                refused = sales(request, text, date(request, "PeriodFrom"), date(request, "PeriodTo"), false);
            } else if ("FuelConsumptionByCustomer".equals(type)) {
                LocalDate day = date(request, "PeriodFrom");
                refused = sales(request, text, day.withDayOfMonth(1), day.withDayOfMonth(day.lengthOfMonth()), true);
            } else if ("MonthlyQuotaVarianceSummary".equals(type)) {
                refused = quotas(request, text, date(request, "PeriodTo"));
            } else {
                refused = "Unknown report type: " + type;
            }
        } catch (IllegalArgumentException e) {
            refused = e.getMessage();
        }
        if (refused != null) {
            return Reply.fail(refused);
        }
        try {
            Files.createDirectories(outbox());
            Files.write(outbox().resolve(type + "-" + email + ".txt"), text.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            return Reply.fail("The report could not be sent: " + e.getMessage());
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("EMAILID", email);
        return Reply.ok(answer);
    }

    /** A date of the request as the app writes it, d/M/yyyy, padded or not. */
    private static LocalDate date(Request request, String key) {
        try {
            return LocalDate.parse(String.valueOf(request.str(key)), DateTimeFormatter.ofPattern("d/M/yyyy"));
        } catch (DateTimeParseException e) {
            throw new IllegalArgumentException("The date " + key + " is missing or not a date: " + request.str(key));
        }
    }

    /** A Y/N or code parameter, checked against the values allowed; absent gives the first. */
    private static String option(Request request, String key, String... allowed) {
        String value = request.str(key) == null ? allowed[0] : request.str(key);
        if (!Arrays.asList(allowed).contains(value)) {
            throw new IllegalArgumentException("Not a valid " + key + ": " + value);
        }
        return value;
    }

    /** The comma-joined values of a list filter, empty for no restriction. */
    private static List<String> list(Request request, String key) {
        String value = request.str(key);
        return value == null || value.trim().isEmpty() ? new ArrayList<>() : Arrays.asList(value.split(","));
    }

    /** The customer's items that pass every list filter of the request. */
    private static List<JsonObject> items(Request request, StringBuilder text) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : Rows.array(request.data(), "fleetItems")) {
            JsonObject item = e.getAsJsonObject();
            boolean match = request.str("CUSTID").equals(Rows.text(item, "CUSTID"));
            for (String[] filter : FILTERS) {
                List<String> wanted = list(request, filter[0]);
                match &= wanted.isEmpty() || wanted.contains(Rows.text(item, filter[1]));
            }
            if (match) {
                items.add(item);
            }
        }
        for (String[] filter : FILTERS) {
            if (!list(request, filter[0]).isEmpty()) {
                text.append(filter[0]).append(": ").append(request.str(filter[0])).append('\n');
            }
        }
        return items;
    }

    /**
     * The sales of the customer's items from..to: each sale (detail), or the totals per plate
     * (detail false: the fleet-wise usage; or GroupByPlate Y), or the grand total only (IsSummary Y).
     */
    private static String sales(Request request, StringBuilder text, LocalDate from, LocalDate to, boolean detail) {
        if (from.isAfter(to)) {
            return "The period starts after it ends";
        }
        boolean summary = option(request, "IsSummary", "N", "Y").equals("Y");
        boolean byPlate = !detail || option(request, "GroupByPlate", "N", "Y").equals("Y");
        String connection = option(request, "ConnectionStatus", "2", "0", "1");
        List<String> stations = list(request, "LIST_STATION");
        DateTimeFormatter shown = DateTimeFormatter.ofPattern("dd/MM/yyyy");
        text.append("Period: ").append(from.format(shown)).append(" - ").append(to.format(shown)).append('\n');
        text.append("Connection: ").append(new String[]{"Online", "Offline", "Both"}[Integer.parseInt(connection)]).append('\n');
        List<JsonObject> items = items(request, text);
        if (!stations.isEmpty()) {
            text.append("LIST_STATION: ").append(request.str("LIST_STATION")).append('\n');
        }
        text.append(summary ? "\nSALES,VOLUME,AMOUNT\n" : byPlate ? "\nPLATENO,SALES,VOLUME,AMOUNT\n"
                : "\nDATE,PLATENO,DRIVER,STATION,VOLUME,AMOUNT,OFFLINE\n");
        Map<String, double[]> totals = new LinkedHashMap<>();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : Rows.array(request.data(), "fleetSales")) {
            JsonObject sale = e.getAsJsonObject();
            JsonObject item = items.stream().filter(i -> Rows.text(i, "SERIALID").equals(Rows.text(sale, "SERIALID")))
                    .findFirst().orElse(null);
            LocalDate day = LocalDate.parse(Rows.text(sale, "SALESDATETIME").substring(0, 10));
            boolean offline = "Y".equals(Rows.text(sale, "OFFLINE"));
            if (item == null || day.isBefore(from) || day.isAfter(to)
                    || !connection.equals("2") && offline != connection.equals("1")
                    || !stations.isEmpty() && !stations.contains(Rows.text(sale, "STATIONCRMID"))) {
                continue;
            }
            double[] total = totals.computeIfAbsent(summary ? "" : Rows.text(item, "PLATENO"), k -> new double[3]);
            total[0]++;
            total[1] += Double.parseDouble(Rows.text(sale, "VOLUME"));
            total[2] += Double.parseDouble(Rows.text(sale, "AMOUNT"));
            JsonObject row = sale.deepCopy();
            row.addProperty("PLATENO", Rows.text(item, "PLATENO"));
            row.addProperty("DRIVER", Rows.text(item, "DRIVER"));
            rows.add(row);
        }
        if (summary || byPlate) {
            totals.forEach((plate, t) -> text.append(summary ? "" : plate + ",").append(String.format(Locale.ROOT,
                    "%d,%.2f,%.2f\n", (int) t[0], t[1], t[2])));
        } else {
            rows.sort(Comparator.comparing(r -> Rows.text(r, "SALESDATETIME")));
            for (JsonObject r : rows) {
                text.append(String.join(",", Rows.text(r, "SALESDATETIME"), Rows.text(r, "PLATENO"), Rows.text(r, "DRIVER"),
                        Rows.text(r, "STATIONCRMID"), Rows.text(r, "VOLUME"), Rows.text(r, "AMOUNT"), Rows.text(r, "OFFLINE"))).append('\n');
            }
        }
        return null;
    }

    /**
     * The month of PeriodTo: each filtered item's quota for the month (a daily or weekly quota times
     * the days or weeks of the month), what its sales used (litres or amount, by the quota class)
     * and the variance; an unlimited quota has none.
     */
    private static String quotas(Request request, StringBuilder text, LocalDate day) {
        LocalDate from = day.withDayOfMonth(1);
        text.append("Period: ").append(from.format(DateTimeFormatter.ofPattern("MM/yyyy"))).append('\n');
        List<JsonObject> items = items(request, text);
        text.append("\nPLATENO,QUOTATYPE,QUOTACLASS,QUOTA,USED,VARIANCE\n");
        for (JsonObject item : items) {
            boolean litres = "L".equals(Rows.text(item, "QUOTACLASS"));
            double used = 0;
            for (JsonElement e : Rows.array(request.data(), "fleetSales")) {
                JsonObject sale = e.getAsJsonObject();
                LocalDate sold = LocalDate.parse(Rows.text(sale, "SALESDATETIME").substring(0, 10));
                if (Rows.text(sale, "SERIALID").equals(Rows.text(item, "SERIALID")) && !sold.isBefore(from) && !sold.isAfter(day)) {
                    used += Double.parseDouble(Rows.text(sale, litres ? "VOLUME" : "AMOUNT"));
                }
            }
            String type = String.valueOf(Rows.text(item, "QUOTATYPE"));
            double value = Rows.text(item, "QUOTAVALUE") == null || Rows.text(item, "QUOTAVALUE").isEmpty() ? 0
                    : Double.parseDouble(Rows.text(item, "QUOTAVALUE"));
            double quota = value * (type.equals("D") ? day.lengthOfMonth() : type.equals("W") ? day.lengthOfMonth() / 7.0 : 1);
            text.append(Rows.text(item, "PLATENO")).append(',').append(type).append(',').append(Rows.text(item, "QUOTACLASS"))
                    .append(type.equals("U") ? String.format(Locale.ROOT, ",UNLIMITED,%.2f,\n", used)
                            : String.format(Locale.ROOT, ",%.2f,%.2f,%.2f\n", quota, used, quota - used));
        }
        return null;
    }

    /**
     * The stations in the places asked for (all when none), sorted by station name (S), place (P),
     * station number (B) or area (A), with the prices of the products asked for (all when none).
     */
    private static String stations(Request request, StringBuilder text) {
        String sort = option(request, "STATION_SORT_BY", "S", "P", "B", "A");
        List<String> places = list(request, "LIST_PLACES");
        List<String> products = list(request, "LIST_FUELTYPE").isEmpty()
                ? Arrays.asList("PETROL91", "PETROL95", "DIESEL") : list(request, "LIST_FUELTYPE");
        text.append("Sort: ").append(sort).append("\nLIST_PLACES: ").append(String.join(",", places))
                .append("\nLIST_FUELTYPE: ").append(String.join(",", products)).append("\n\nSTN_NO,STN_NAME,AREA,CITY,")
                .append(String.join(",", products)).append('\n');
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : Rows.array(request.data(), "stations")) {
            if (places.isEmpty() || places.contains(Rows.text(e.getAsJsonObject(), "CITY"))) {
                rows.add(e.getAsJsonObject());
            }
        }
        String key = sort.equals("S") ? "STN_NAME" : sort.equals("P") ? "CITY" : sort.equals("A") ? "AREA" : null;
        rows.sort(key == null ? Comparator.comparing(r -> r.get("STN_NO").getAsInt())
                : Comparator.comparing((JsonObject r) -> Rows.text(r, key)).thenComparing(r -> Rows.text(r, "STN_NAME")));
        for (JsonObject r : rows) {
            List<String> cells = new ArrayList<>(Arrays.asList(Rows.text(r, "STN_NO"), Rows.text(r, "STN_NAME"),
                    Rows.text(r, "AREA"), Rows.text(r, "CITY")));
            products.forEach(p -> cells.add(String.valueOf(Rows.text(r, p))));
            text.append(String.join(",", cells)).append('\n');
        }
        return null;
    }
}
