// Stand-in of the company backend for local runs and tests: helpers over the JSON data rows.
package com.jalvavia.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class Rows {

    private Rows() {
    }

    /** The named array of the data (empty when absent). */
    static JsonArray array(JsonObject data, String name) {
        JsonElement rows = data.get(name);
        return rows == null ? new JsonArray() : rows.getAsJsonArray();
    }

    static String text(JsonObject row, String key) {
        JsonElement value = row.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /** The first row whose key equals the value (ignoring case when asked), or null. */
    static JsonObject find(JsonArray rows, String key, String value, boolean ignoreCase) {
        if (value == null) {
            return null;
        }
        for (JsonElement e : rows) {
            String v = text(e.getAsJsonObject(), key);
            if (ignoreCase ? value.equalsIgnoreCase(v) : value.equals(v)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A copy of the row without the given keys. */
    static JsonObject without(JsonObject row, String... keys) {
        JsonObject copy = row.deepCopy();
        for (String key : keys) {
            copy.remove(key);
        }
        return copy;
    }

    static JsonArray of(JsonElement... rows) {
        JsonArray array = new JsonArray();
        for (JsonElement row : rows) {
            array.add(row);
        }
        return array;
    }
}
