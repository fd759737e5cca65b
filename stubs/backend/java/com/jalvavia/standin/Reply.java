// Stand-in of the company backend for local runs and tests: the answer of an operation.
package com.jalvavia.standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

/**
 * Result > 0 with the JSON text the app parses, or Result 0 with the message the app shows.
 * BackendServer encrypts the text into the envelope's Response.
 */
public final class Reply {

    private static final Gson GSON = new Gson();

    public final int result;
    public final String response;

    private Reply(int result, String response) {
        this.result = result;
        this.response = response;
    }

    public static Reply ok(JsonElement json) {
        return new Reply(1, GSON.toJson(json));
    }

    public static Reply fail(String message) {
        return new Reply(0, message);
    }
}
