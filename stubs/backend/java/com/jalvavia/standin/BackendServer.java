// Stand-in of the company backend for local runs and tests (not the real server): a small HTTP
// server on 127.0.0.1 that answers the app's /api operations from in-memory data.
package com.jalvavia.standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The dispatcher. GET or POST /api/{MessageType}/{user}/{password}/{lang}/{N}[/{extra}] runs the
 * operation registered for "MessageType/N" or else for "MessageType", after checking the
 * credentials in the path, and answers {"Result":n,"Response":"..."} with Response AES-encrypted.
 * GET / answers 200 (the app probes it), GET /pages/{name} a company page.
 *
 * <p>An area adds its operations in a class of its own with a static register(BackendServer)
 * method, listed in AREAS.
 */
public final class BackendServer {

    private static final List<Consumer<BackendServer>> AREAS = Arrays.asList(
            StartOps::register, HomeOps::register, CustomerOps::register, DigitalCouponOps::register,
            LookupsOps::register, SignUpOps::register, SettingsOps::register,
            RefundOps::register, OrdersOps::register, FleetOps::register,
            AccountOps::register, ReportsOps::register, PaymentsOps::register);

    // The protocol's cipher: AES/CBC/PKCS5Padding with this key and IV, Base64 text.
    private static final byte[] KEY = "wsmob-aes-key-16".getBytes(StandardCharsets.US_ASCII);
    private static final byte[] IV = "wsmob-aes-iv-016".getBytes(StandardCharsets.US_ASCII);

    private final HttpServer http;
    private final JsonObject data;
    private final Map<String, Operation> operations = new HashMap<>();
    private final Map<String, com.sun.net.httpserver.HttpHandler> webRoutes = new LinkedHashMap<>();

    private BackendServer(HttpServer http, JsonObject data) {
        this.http = http;
        this.data = data;
    }

    private final java.util.concurrent.atomic.AtomicInteger inFlight = new java.util.concurrent.atomic.AtomicInteger();

    /** Starts on 127.0.0.1 at the port (0 = a free one), with the data of backend-data.json. */
    public static BackendServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        BackendServer server = new BackendServer(http, loadData("/backend-data.json"));
        AREAS.forEach(area -> area.accept(server));
        http.createContext("/", server::serve);
        http.start();
        return server;
    }

    /** Adds an area's own seed data (a JSON object on the class path) to the data. */
    public void seed(String resource) {
        try {
            loadData(resource).entrySet().forEach(e -> data.add(e.getKey(), e.getValue()));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject loadData(String resource) throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream(resource)) {
            if (in == null) {
                throw new IOException(resource + " is not on the class path");
            }
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The in-memory data; lock on it while reading or changing it beside a running server. */
    public JsonObject data() {
        return data;
    }

    /** Registers an operation for every N of the MessageType. */
    public void register(String messageType, Operation operation) {
        operations.put(messageType, operation);
    }

    /** Registers an operation for one N of the MessageType; it wins over the one for every N. */
    public void register(String messageType, int n, Operation operation) {
        operations.put(messageType + "/" + n, operation);
    }

    /** Serves the paths under the prefix (an outside service's web endpoints) with the handler. */
    public void route(String prefix, com.sun.net.httpserver.HttpHandler handler) {
        webRoutes.put(prefix, handler);
    }

    /** True while a request is being answered (tests wait for the app's calls to finish). */
    public boolean busy() {
        return inFlight.get() > 0;
    }

    private void serve(HttpExchange exchange) throws IOException {
        inFlight.incrementAndGet();
        try {
            String path = exchange.getRequestURI().getRawPath();
            if (path.equals("/")) {
                send(exchange, 200, "text/plain", "backend stand-in");
            } else if (path.startsWith("/pages/")) {
                servePage(exchange, decode(path.substring("/pages/".length())));
            } else if (path.startsWith("/api/")) {
                Reply reply = api(exchange, path.substring("/api/".length()));
                JsonObject envelope = new JsonObject();
                envelope.addProperty("Result", reply.result);
                envelope.addProperty("Response", encrypt(reply.response == null ? "" : reply.response));
                send(exchange, 200, "application/json", envelope.toString());
            } else {
                com.sun.net.httpserver.HttpHandler handler = null;
                for (Map.Entry<String, com.sun.net.httpserver.HttpHandler> route : webRoutes.entrySet()) {
                    if (path.startsWith(route.getKey())) handler = route.getValue();
                }
                if (handler != null) {
                    handler.handle(exchange);
                } else {
                    send(exchange, 404, "text/plain", "not found");
                }
            }
        } finally {
            exchange.close();
            inFlight.decrementAndGet();
        }
    }

    private Reply api(HttpExchange exchange, String rawPath) throws IOException {
        List<String> segments = new ArrayList<>();
        for (String s : rawPath.split("/")) {
            segments.add(decode(s));
        }
        JsonObject body;
        try {
            String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            body = text.isBlank() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            return Reply.fail("The request body is not a JSON object");
        }
        Request request = new Request(this, segments, query(exchange.getRequestURI().getRawQuery()), body);
        synchronized (data) {
            if (!credentialsValid(request)) {
                return Reply.fail("Access denied: invalid user name or password");
            }
            Operation operation = operations.get(request.type() + "/" + request.n());
            if (operation == null) {
                operation = operations.get(request.type());
            }
            if (operation == null) {
                return Reply.fail("Operation " + request.type() + "/" + request.n() + " is not served");
            }
            return operation.handle(request);
        }
    }

    // CONFIG and DICTIONARY take the fixed pairs the app carries; every other operation the
    // credentials that CONFIG hands out.
    private boolean credentialsValid(Request request) {
        JsonObject fixed = data.getAsJsonObject("fixedCredentials").getAsJsonObject(request.type());
        JsonObject pair = fixed != null ? fixed : data.getAsJsonObject("credentials");
        return Rows.text(pair, "USER").equals(request.user())
                && Rows.text(pair, "PASSWORD").equals(request.password());
    }

    private void servePage(HttpExchange exchange, String name) throws IOException {
        JsonObject page;
        synchronized (data) {
            page = data.getAsJsonObject("pages").getAsJsonObject(name);
        }
        if (page == null) {
            send(exchange, 404, "text/plain", "not found");
            return;
        }
        String title = escape(Rows.text(page, "TITLE"));
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h1>" + title + "</h1><p>" + escape(Rows.text(page, "TEXT"))
                + "</p></body></html>";
        send(exchange, 200, "text/html; charset=utf-8", html);
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                }
            }
        }
        return query;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static String encrypt(String plain) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
            return Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs on the port given as argument or as system property backend.port (default 8080). */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("backend.port", 8080);
        BackendServer server = start(port);
        System.out.println("Backend stand-in at " + server.url());
        Thread.currentThread().join();
    }
}
