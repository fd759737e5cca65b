// Stand-in of the company backend for local runs and tests: tag, card and top-up orders (ORDERS 5
// price, 0 place by bank transfer, cash or account, or complete a card or points payment that
// PaymentsOps registered (ORDERS 25) and settles, 4 list, 3 cancel), priced from the data's
// "orderTariffs" (orders-data.json; TERMS may read the same tiers there).
package com.jalvavia.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class OrdersOps {

    private static final BigDecimal HUNDRED = new BigDecimal(100);

    private OrdersOps() {
    }

    static void register(BackendServer server) {
        server.seed("/orders-data.json");
        server.register("ORDERS", 5, OrdersOps::price);
        server.register("ORDERS", 0, OrdersOps::place);
        server.register("ORDERS", 4, OrdersOps::list);
        server.register("ORDERS", 3, OrdersOps::cancel);
    }

    /** The price of an order without placing it: QTY, RATE, VAT, TOPUP, TOTAL (top-up: RATE = amount). */
    private static Reply price(Request request) {
        JsonObject customer = customer(request);
        if (customer == null) {
            return Reply.fail("Unknown customer " + request.str("CUSTID"));
        }
        try {
            return Reply.ok(Rows.of(quote(request, customer)));
        } catch (IllegalArgumentException e) {
            return Reply.fail(e.getMessage());
        }
    }

    /** Places the priced order; bank transfer and cash wait for payment, account orders are approved. */
    private static Reply place(Request request) {
        JsonObject customer = customer(request);
        if (customer == null) {
            return Reply.fail("Unknown customer " + request.str("CUSTID"));
        }
        String payType = String.valueOf(request.str("PAYTYPE"));
        boolean electronic = payType.length() == 1 && "DJSN".contains(payType);
        if (!electronic && !payType.equals("E") && !payType.equals("C") && !payType.equals("I")) {
            return Reply.fail("Pay type " + payType + " is not served here");
        }
        JsonObject quote;
        try {
            quote = quote(request, customer);
        } catch (IllegalArgumentException e) {
            return Reply.fail(e.getMessage());
        }
        String refusal = electronic ? PaymentsOps.settle(request) : null;
        if (refusal != null) {
            return Reply.fail(refusal);
        }
        JsonArray orders = Rows.array(request.data(), "orders");
        long last = 1000000;
        for (JsonElement e : orders) {
            String id = Rows.text(e.getAsJsonObject(), "ORDERID");
            if (id.matches("\\d+")) last = Math.max(last, Long.parseLong(id));
        }
        boolean topUp = "TOPUP".equals(request.str("ORDERTYPE"));
        boolean pending = !payType.equals("I") && !electronic;
        String payName = Rows.text(tariffs(request).getAsJsonObject("PAYTYPES"), payType);
        JsonObject order = new JsonObject();
        order.addProperty("ORDERID", String.valueOf(last + 1));
        order.addProperty("CUSTID", Rows.text(customer, "CUSTID"));
        order.addProperty("ORDERTYPE", topUp ? "TOPUP" : "SERVICE");
        order.addProperty("SERVICETYPE", topUp ? "" : request.str("SERVICETYPE"));
        order.addProperty("ORDERDATE", new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date()));
        order.addProperty("QTY", topUp ? "" : Rows.text(quote, "QTY"));
        order.addProperty("ADDLTOPUP", topUp ? Rows.text(quote, "RATE")
                : money(new BigDecimal(Rows.text(quote, "TOPUP")).multiply(new BigDecimal(Rows.text(quote, "QTY")))));
        order.addProperty("TOTORDERAMT", Rows.text(quote, "TOTAL"));
        order.addProperty("TOTPAYAMT", electronic ? Rows.text(quote, "TOTAL") : "0.00");
        order.addProperty("PAYTYPE", payName);
        order.addProperty("PAYREFNO", request.str("PAYREFNO"));
        order.addProperty("STATUS", pending ? "PENDING" : electronic ? "PAID" : "APPROVED");
        order.addProperty("STATE", pending ? "P" : "A");
        order.addProperty("ISORDERCLEAR", "N");
        orders.add(order);
        request.data().add("orders", orders);

        JsonObject receipt = quote.deepCopy();
        receipt.add("ORDERID", order.get("ORDERID"));
        receipt.add("ORDERNO", order.get("ORDERID"));
        receipt.add("ORDERDATE", order.get("ORDERDATE"));
        String company = Rows.text(customer, "COMPANYNAME");
        receipt.addProperty("CUSTOMER", company != null && !company.isEmpty() ? company
                : Rows.text(customer, "FIRSTNAME") + " " + Rows.text(customer, "LASTNAME"));
        receipt.addProperty("PAYMENTTYPE", payName);
        receipt.add("PAYMENTTOTAL", order.get("TOTORDERAMT"));
        receipt.add("STATUS", order.get("STATUS"));
        receipt.add("IBANNO", customer.get("B2B_IBAN"));
        receipt.add("QTY_SUCCESS_TABLE", order.get("QTY"));
        return Reply.ok(Rows.of(receipt));
    }

    /** The customer's orders of ORDERTYPE (and SERVICETYPE unless empty or "A", ORDERID, STATUS when given), newest first. */
    private static Reply list(Request request) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : Rows.array(request.data(), "orders")) {
            JsonObject order = e.getAsJsonObject();
            if (String.valueOf(request.str("CUSTID")).equals(Rows.text(order, "CUSTID"))
                    && matches(request, order, "ORDERTYPE") && matches(request, order, "ORDERID")
                    && matches(request, order, "STATUS")
                    && ("A".equals(request.str("SERVICETYPE")) || matches(request, order, "SERVICETYPE"))) {
                rows.add(Rows.without(order, "PAYREFNO"));
            }
        }
        JsonArray newestFirst = new JsonArray();
        for (int i = rows.size() - 1; i >= 0; i--) {
            newestFirst.add(rows.get(i));
        }
        return Reply.ok(newestFirst);
    }

    /** ORDERID → the pending order cancelled. */
    private static Reply cancel(Request request) {
        JsonObject order = Rows.find(Rows.array(request.data(), "orders"), "ORDERID", request.str("ORDERID"), false);
        if (order == null) {
            return Reply.fail("No such order: " + request.str("ORDERID"));
        }
        if (!"P".equals(Rows.text(order, "STATE"))) {
            return Reply.fail("Only a pending order can be cancelled");
        }
        order.addProperty("STATE", "X");
        order.addProperty("STATUS", "CANCELLED");
        return Reply.ok(Rows.of(Rows.without(order, "PAYREFNO")));
    }

    private static boolean matches(Request request, JsonObject order, String key) {
        String wanted = request.str(key);
        return wanted == null || wanted.isEmpty() || wanted.equals(Rows.text(order, key));
    }

    private static JsonObject customer(Request request) {
        return Rows.find(Rows.array(request.data(), "customers"), "CUSTID", request.str("CUSTID"), false);
    }

    private static JsonObject tariffs(Request request) {
        return request.data().getAsJsonObject("orderTariffs");
    }

    /**
     * Tags and cards: the unit rate after the quantity's discount tier (and the promotion's), VAT
     * on the order, the salesman's top-up a unit. Top-up: the amount, at least the customer's
     * minimum, and its VAT.
     */
    private static JsonObject quote(Request request, JsonObject customer) {
        JsonObject tariffs = tariffs(request);
        BigDecimal vatPct = new BigDecimal(Rows.text(tariffs, "VAT_PCT"));
        JsonObject quote = new JsonObject();
        if ("TOPUP".equals(request.str("ORDERTYPE"))) {
            BigDecimal amount = number(request.str("TOPUPAMT"), "Enter the top-up amount");
            BigDecimal minimum = new BigDecimal(Rows.text(customer, "MINTOPUP"));
            if (amount.compareTo(minimum) < 0) {
                throw new IllegalArgumentException("The minimum top-up is " + Rows.text(customer, "MINTOPUP") + " SAR");
            }
            BigDecimal vat = amount.multiply(vatPct).divide(HUNDRED);
            quote.addProperty("RATE", money(amount));
            quote.addProperty("VAT", money(vat));
            quote.addProperty("TOPUP", "0.00");
            quote.addProperty("TOTAL", money(amount.add(vat)));
            return quote;
        }
        JsonObject tariff = tariffs.getAsJsonObject(String.valueOf(request.str("SERVICETYPE")));
        if (tariff == null) {
            throw new IllegalArgumentException("Unknown service type " + request.str("SERVICETYPE"));
        }
        String qtyText = request.str("Qty") != null ? request.str("Qty") : request.str("QTY");
        BigDecimal qty = number(qtyText, "Enter a quantity");
        if (qty.signum() <= 0 || qty.stripTrailingZeros().scale() > 0) {
            throw new IllegalArgumentException("The quantity must be a whole number of at least 1");
        }
        BigDecimal discount = BigDecimal.ZERO;
        for (JsonElement e : tariff.getAsJsonArray("TIERS")) {
            JsonObject tier = e.getAsJsonObject();
            if (qty.compareTo(tier.get("MINQTY").getAsBigDecimal()) >= 0) {
                discount = new BigDecimal(Rows.text(tier, "DISCOUNT_PCT"));
            }
        }
        BigDecimal rate = new BigDecimal(Rows.text(tariff, "RATE")).multiply(HUNDRED.subtract(discount)).divide(HUNDRED);
        if ("Y".equalsIgnoreCase(request.str("IS_MOKAFA50"))) {
            rate = rate.multiply(HUNDRED.subtract(new BigDecimal(Rows.text(tariffs, "MOKAFA50_DISCOUNT_PCT")))).divide(HUNDRED);
        }
        rate = rate.setScale(2, RoundingMode.HALF_UP);
        BigDecimal topUp = "Y".equalsIgnoreCase(Rows.text(customer, "SALESREP"))
                ? new BigDecimal(Rows.text(tariff, "SALESREP_TOPUP")) : BigDecimal.ZERO;
        BigDecimal vat = qty.multiply(rate).multiply(vatPct).divide(HUNDRED);
        quote.addProperty("QTY", qty.toBigInteger().toString());
        quote.addProperty("RATE", money(rate));
        quote.addProperty("VAT", money(vat));
        quote.addProperty("TOPUP", money(topUp));
        quote.addProperty("TOTAL", money(qty.multiply(rate.add(topUp)).add(vat)));
        return quote;
    }

    private static BigDecimal number(String text, String message) {
        try {
            return new BigDecimal(String.valueOf(text).trim());
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException(message);
        }
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
