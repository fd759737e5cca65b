// Stand-in of the company backend for local runs and tests: what the app asks at start
// (CONFIG, DC_APPUPDATE, IMAGES, DICTIONARY).
package com.jalvavia.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Base64;
import java.util.Map;

import javax.imageio.ImageIO;

final class StartOps {

    private StartOps() {
    }

    static void register(BackendServer server) {
        server.register("CONFIG", StartOps::config);
        server.register("DC_APPUPDATE", StartOps::appUpdate);
        server.register("IMAGES", StartOps::images);
        server.register("DICTIONARY", request -> Reply.ok(Rows.array(request.data(), "dictionary")));
    }

    /**
     * The Authorization row of the connection in query N ("Y" live, "N" test): the service
     * credentials, and every value that is a path ("/...") made a URL of this server.
     */
    private static Reply config(Request request) {
        JsonObject rows = request.data().getAsJsonObject("config");
        String connection = request.query("N");
        if (connection == null || !rows.has(connection)) {
            return Reply.fail("Unknown connection: " + connection);
        }
        String url = request.server().url();
        JsonObject credentials = request.data().getAsJsonObject("credentials");
        JsonObject row = new JsonObject();
        row.addProperty("WSMOB_URL", url);
        row.addProperty("WSMOB_USERNAME", Rows.text(credentials, "USER"));
        row.addProperty("WSMOB_PASSWORD", Rows.text(credentials, "PASSWORD"));
        for (Map.Entry<String, JsonElement> e : rows.getAsJsonObject(connection).entrySet()) {
            String value = e.getValue().getAsString();
            row.addProperty(e.getKey(), value.startsWith("/") ? url + value : value);
        }
        return Reply.ok(Rows.of(row));
    }

    /**
     * The policy of the app type: its app terminated or the version code among the terminated
     * ones → TERMINATED, below the minimum code → MANDATORY, else CURRENT.
     */
    private static Reply appUpdate(Request request) {
        JsonObject policy = request.data().getAsJsonObject("appUpdate").getAsJsonObject(String.valueOf(request.str("APPTYPE")));
        if (policy == null || !Rows.text(policy, "APP_NAME").equals(request.str("APP_NAME"))) {
            return Reply.fail("Unknown application");
        }
        int code;
        try {
            code = Integer.parseInt(request.str("VER_CODE"));
        } catch (RuntimeException e) {
            return Reply.fail("Invalid version code");
        }
        boolean terminated = policy.get("TERMINATED").getAsBoolean();
        for (JsonElement c : policy.getAsJsonArray("TERMINATED_VER_CODES")) {
            terminated |= c.getAsInt() == code;
        }
        String result = "CURRENT";
        if (terminated) {
            result = "TERMINATED";
        } else if (code < policy.get("MIN_VER_CODE").getAsInt()) {
            result = "MANDATORY";
        }
        JsonObject row = new JsonObject();
        row.addProperty("RESULT", result);
        return Reply.ok(Rows.of(row));
    }

    /** The home images (top, bottom), only those dated after query imagedate when given. */
    private static Reply images(Request request) {
        String after = request.query("imagedate");
        JsonArray rows = new JsonArray();
        for (JsonElement e : Rows.array(request.data(), "images")) {
            JsonObject image = e.getAsJsonObject();
            String date = Rows.text(image, "IMAGEDATE");
            if (after == null || date.compareTo(after) > 0) {
                JsonObject row = new JsonObject();
                row.addProperty("IMAGEDATE", date);
                row.addProperty("IMAGE", png(Color.decode(Rows.text(image, "COLOR"))));
                rows.add(row);
            }
        }
        return Reply.ok(rows);
    }

    /** A small solid PNG of the colour, as Base64. */
    private static String png(Color color) {
        BufferedImage image = new BufferedImage(32, 12, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }
}
