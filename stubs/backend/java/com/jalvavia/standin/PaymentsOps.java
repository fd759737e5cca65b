// Stand-in of the billing services that orders and top-ups are paid through, for local runs and
// tests: the card gateway's web endpoints at CONFIG's MADA_URL (/mada: checkout session, checkout
// page script, PAY, order status), the Mokafaa and ANB programmes' OAuth token and mobile
// authorisation (/mokafa, /anb), the backend's OTPQITAF and OTPANB routes, and ORDERS 25 (a pending
// card or points payment registered under its PAYREFNO). Billing is not rebuilt: the gateway never
// captures a payment and the programmes never redeem points, so these answer UNPAID, and
// OrdersOps.place refuses to complete such an order (settle).
// Test switch: PaymentsOps.paid is a plain public static flag, false (unpaid) by default. Only test
// code may set it to true (and must set it back); then the gateway captures and the programmes
// redeem. No start, setting or app code sets it.
package com.jalvavia.standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Random;
import java.util.UUID;

public final class PaymentsOps {

    /** Test-only switch: false answers unpaid (the default); only tests may set it to true. */
    public static boolean paid = false;

    private static final Random RANDOM = new Random();

    private PaymentsOps() {
    }

    static void register(BackendServer server) {
        server.register("ORDERS", 25, PaymentsOps::registerPayment);
        server.register("OTPQITAF", PaymentsOps::sendOtp);
        server.register("OTPANB", PaymentsOps::sendOtp);
        server.route("/mada/", exchange -> gateway(server, exchange));
        server.route("/mokafa/", exchange -> programme(server, exchange, "MOKAFA"));
        server.route("/anb/", exchange -> programme(server, exchange, "ANB"));
    }

    /** ORDERS 25: the pending payment of PAYTYPE D, J, S or N under PAYREFNO (the body kept). */
    private static Reply registerPayment(Request request) {
        if (Rows.find(Rows.array(request.data(), "customers"), "CUSTID", request.str("CUSTID"), false) == null) {
            return Reply.fail("Unknown customer " + request.str("CUSTID"));
        }
        if (!"DJSN".contains(String.valueOf(request.str("PAYTYPE"))) || String.valueOf(request.str("PAYTYPE")).length() != 1) {
            return Reply.fail("Pay type " + request.str("PAYTYPE") + " is not paid electronically");
        }
        String ref = request.str("PAYREFNO");
        if (ref == null || ref.isEmpty() || payment(request.data(), ref) != null) {
            return Reply.fail("The payment reference is missing or used");
        }
        JsonObject payment = request.body().deepCopy();
        payment.addProperty("STATUS", "PENDING");
        com.google.gson.JsonArray payments = Rows.array(request.data(), "payments");
        payments.add(payment);
        request.data().add("payments", payments);
        return Reply.ok(Rows.of(Rows.without(payment, "JSONREQS")));
    }

    /** OTPQITAF/OTPANB .../mobile/depositTo/payRef: the programme sends the customer an OTP for the payment. */
    private static Reply sendOtp(Request request) {
        JsonObject payment = payment(request.data(), request.extra());
        if (payment == null) {
            return Reply.fail("No pending payment " + request.extra());
        }
        String mobile = String.valueOf(request.lang());
        if (!mobile.matches("\\d{12}")) {
            return Reply.fail("The mobile number is not registered with the programme");
        }
        payment.addProperty("MOBILENO", mobile);
        payment.addProperty("OTP", String.format("%04d", RANDOM.nextInt(10000)));
        System.out.println("Backend stand-in SMS to " + mobile + ": OTP " + Rows.text(payment, "OTP"));
        if ("OTPANB".equals(request.type())) {
            // the backend authorises the mobile at ANB for the app: the programme's tokens come back with the OTP
            payment.addProperty("ACCESS_TOKEN", "ANB" + UUID.randomUUID());
            payment.addProperty("OTP_TOKEN", "OTP" + UUID.randomUUID().toString().replace("-", ""));
        }
        return Reply.ok(Rows.of(Rows.without(payment, "JSONREQS", "OTP")));
    }

    /**
     * ORDERS 0 of a card or points order: null when the payment under PAYREFNO was captured or
     * redeemed (it is then marked PAID), else the refusal to show.
     */
    static String settle(Request request) {
        String payType = request.str("PAYTYPE");
        JsonObject payment = payment(request.data(), request.str("PAYREFNO"));
        if (payment == null || !payType.equals(Rows.text(payment, "PAYTYPE"))) {
            return "No pending payment " + request.str("PAYREFNO");
        }
        if ("PAID".equals(Rows.text(payment, "STATUS"))) {
            return "The payment " + request.str("PAYREFNO") + " was already used";
        }
        if (payType.equals("D")) {
            if (!paid) return "The card payment was not made: the gateway left the order unpaid";
        } else {
            JsonObject otps = request.data().getAsJsonObject("programmeOtps");
            String otp = Rows.text(payment, "OTP") != null || otps == null ? Rows.text(payment, "OTP")
                    : Rows.text(otps, String.valueOf(request.str("DEPOSITTO")));
            if (!paid) return "The points were not redeemed: the programme left the order unpaid";
            if (otp == null || !otp.equals(request.str("OTP"))) return "The OTP is not valid";
        }
        payment.addProperty("STATUS", "PAID");
        return null;
    }

    private static JsonObject payment(JsonObject data, String ref) {
        return Rows.find(Rows.array(data, "payments"), "PAYREFNO", ref, false);
    }

    /** The card gateway: /mada/api/rest/version/{v}/merchant/{mid}/(session | order/{id}[/transaction/{t}]) and the checkout script. */
    private static void gateway(BackendServer server, HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        JsonObject body = body(exchange);
        JsonObject reply = new JsonObject();
        synchronized (server.data()) {
            JsonObject sessions = server.data().getAsJsonObject("gatewaySessions");
            if (sessions == null) {
                sessions = new JsonObject();
                server.data().add("gatewaySessions", sessions);
            }
            if (path.endsWith("/checkout.js")) {
                BackendServer.send(exchange, 200, "application/javascript", "var Checkout={c:{},configure:function(c){this.c=c;},"
                        + "showLightbox:function(){" + (paid ? "location.href='android://result?resultIndicator=PAID';}"
                        : "document.body.innerHTML='<p>No card payment is taken here.</p><button onclick=\"cancelCallback()\">Cancel</button>';}")
                        + ",showPaymentPage:function(){this.showLightbox();}};");
                return;
            }
            if (path.endsWith("/session") && "CREATE_CHECKOUT_SESSION".equals(text(body, "apiOperation"))) {
                String session = "SESSION" + UUID.randomUUID().toString().replace("-", "");
                JsonObject order = body.getAsJsonObject("order");
                order.addProperty("status", "CREATED");
                sessions.add(text(order, "id"), order);
                reply.addProperty("result", "SUCCESS");
                JsonObject s = new JsonObject();
                s.addProperty("id", session);
                reply.add("session", s);
                reply.addProperty("successIndicator", UUID.randomUUID().toString().substring(0, 16));
            } else if (path.contains("/order/")) {
                String[] parts = path.substring(path.indexOf("/order/") + 7).split("/");
                JsonObject order = sessions.getAsJsonObject(URLDecoder.decode(parts[0], StandardCharsets.UTF_8));
                if (order == null) {
                    reply.addProperty("result", "ERROR");
                } else if (parts.length > 2 && "PAY".equals(text(body, "apiOperation"))) {
                    if (paid) order.addProperty("status", "CAPTURED");
                    reply.addProperty("result", paid ? "SUCCESS" : "FAILURE");
                    reply.add("order", order);
                    JsonObject response = new JsonObject();
                    response.addProperty("gatewayCode", paid ? "APPROVED" : "DECLINED");
                    reply.add("response", response);
                } else {
                    reply.addProperty("result", "SUCCESS");
                    reply.add("order", order);
                }
            } else {
                BackendServer.send(exchange, 404, "text/plain", "not found");
                return;
            }
        }
        BackendServer.send(exchange, 200, "application/json", reply.toString());
    }

    /** A points programme: .../oauth/token (client credentials) and .../authorize (the mobile's OTP token). */
    private static void programme(BackendServer server, HttpExchange exchange, String name) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject reply = new JsonObject();
        if (path.endsWith("/oauth/token")) {
            if (!text.contains("grant_type=client_credentials")) {
                BackendServer.send(exchange, 400, "application/json", "{\"message\":\"Unsupported grant\"}");
                return;
            }
            reply.addProperty("access_token", name + UUID.randomUUID());
        } else if (path.endsWith("/authorize")) {
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            JsonObject body = JsonParser.parseString(text.isEmpty() ? "{}" : text).getAsJsonObject();
            if (auth == null || !auth.startsWith("Bearer " + name) || !text(body, "mobile").matches("\\+?\\d{12}")) {
                BackendServer.send(exchange, 400, "application/json",
                        "{\"message\":\"The mobile number is not registered with the programme\",\"status\":400,\"errorCode\":\"E400\"}");
                return;
            }
            JsonObject otp = new JsonObject();
            otp.addProperty("otp_token", "OTP" + UUID.randomUUID().toString().replace("-", ""));
            synchronized (server.data()) {
                JsonObject otps = server.data().getAsJsonObject("programmeOtps");
                if (otps == null) server.data().add("programmeOtps", otps = new JsonObject());
                otps.addProperty(text(otp, "otp_token"), String.format("%04d", RANDOM.nextInt(10000)));
                System.out.println("Backend stand-in SMS to " + text(body, "mobile") + ": OTP " + otps.get(text(otp, "otp_token")).getAsString());
            }
            reply.addProperty("status", 200);
            reply.add("otp", otp);
            reply.add("otp_token", otp.get("otp_token"));
        } else {
            BackendServer.send(exchange, 404, "text/plain", "not found");
            return;
        }
        BackendServer.send(exchange, 200, "application/json", reply.toString());
    }

    private static JsonObject body(HttpExchange exchange) throws IOException {
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        try {
            return text.isBlank() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
