// Stand-in of the company backend for local runs and tests: a parsed /api request.
package com.jalvavia.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

/**
 * /api/{MessageType}/{user}/{password}/{lang}/{N}[/{extra}] with its query and JSON body (empty
 * for a GET or a POST without body). DICTIONARY has no lang segment: there lang() is null and
 * n() is the fourth segment.
 */
public final class Request {

    private final BackendServer server;
    private final List<String> segments;
    private final Map<String, String> query;
    private final JsonObject body;

    Request(BackendServer server, List<String> segments, Map<String, String> query, JsonObject body) {
        this.server = server;
        this.segments = segments;
        this.query = query;
        this.body = body;
    }

    private String segment(int i) {
        return i < segments.size() ? segments.get(i) : null;
    }

    private boolean hasLang() {
        return !"DICTIONARY".equals(type());
    }

    public String type() {
        return segment(0);
    }

    public String user() {
        return segment(1);
    }

    public String password() {
        return segment(2);
    }

    public String lang() {
        return hasLang() ? segment(3) : null;
    }

    public String n() {
        return segment(hasLang() ? 4 : 3);
    }

    /** The segment after N (the role of ROLEACCESS, the registration type of TERMS). */
    public String extra() {
        return segment(hasLang() ? 5 : 4);
    }

    public String query(String name) {
        return query.get(name);
    }

    public JsonObject body() {
        return body;
    }

    /** A body value as text, or null when absent or JSON null. */
    public String str(String key) {
        JsonElement value = body.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    public BackendServer server() {
        return server;
    }

    public JsonObject data() {
        return server.data();
    }
}
