// One request to the API stand-in: its parameters from query, form, multipart or JSON body, and the user its token names.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Req {

    static final class Part {
        final String name;
        final String fileName;
        final byte[] data;

        Part(String name, String fileName, byte[] data) {
            this.name = name;
            this.fileName = fileName;
            this.data = data;
        }
    }

    final String path;
    final Map<String, String> p = new HashMap<>();
    final List<Part> files = new ArrayList<>();
    JsonElement json;
    final JsonObject user;
    final Store store;
    final String token;
    /** The raw query of the URL ("" when none): tells a query value from a common header of the same name. */
    final String query;

    Req(HttpExchange ex, String path, byte[] body, Store store) {
        this.path = path;
        this.store = store;
        // Query values: the first one wins (the formatted URL comes before appended common params).
        String q = ex.getRequestURI().getRawQuery();
        query = q == null ? "" : q;
        if (q != null) {
            for (String kv : q.split("&")) {
                int i = kv.indexOf('=');
                String k = dec(i < 0 ? kv : kv.substring(0, i));
                if (!k.isEmpty() && !p.containsKey(k)) {
                    p.put(k, i < 0 ? "" : dec(kv.substring(i + 1)));
                }
            }
        }
        // Body values: the last one wins, over the query.
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (type.startsWith("multipart/")) {
            multipart(body, type);
        } else if (text.startsWith("{") || text.startsWith("[")) {
            try {
                json = new JsonParser().parse(text);
                if (json.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                        if (e.getValue().isJsonPrimitive()) {
                            p.put(e.getKey(), e.getValue().getAsString());
                        }
                    }
                }
            } catch (RuntimeException e) {
                json = null;
            }
        } else if (!text.isEmpty()) {
            for (String kv : text.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) {
                    p.put(dec(kv.substring(0, i)), dec(kv.substring(i + 1)));
                }
            }
        }
        // The signed requests' common values (token, userId, cityId) may come as headers.
        for (String k : new String[]{"cityId", "userId"}) {
            String h = ex.getRequestHeaders().getFirst(k);
            if (h != null && !p.containsKey(k)) {
                p.put(k, h);
            }
        }
        String t = ex.getRequestHeaders().getFirst("token");
        token = t != null && !t.isEmpty() ? t : p.get("token");
        user = token == null ? null : store.userByToken(token);
    }

    private void multipart(byte[] body, String type) {
        int b = type.indexOf("boundary=");
        if (b < 0) {
            return;
        }
        String boundary = type.substring(b + 9).replace("\"", "").split(";")[0].trim();
        String raw = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : raw.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) {
                continue;
            }
            String headers = part.substring(0, head);
            String content = part.substring(head + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String name = attr(headers, "name");
            String file = attr(headers, "filename");
            if (name == null) {
                continue;
            }
            byte[] data = content.getBytes(StandardCharsets.ISO_8859_1);
            if (file != null) {
                files.add(new Part(name, file, data));
            } else {
                p.put(name, new String(data, StandardCharsets.UTF_8));
            }
        }
    }

    private static String attr(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static String dec(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    String s(String k) {
        String v = p.get(k);
        return v == null || v.equals("null") ? "" : v;
    }

    long l(String k) {
        try {
            return (long) Double.parseDouble(s(k).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    int i(String k, int def) {
        String v = s(k).trim();
        try {
            return v.isEmpty() ? def : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The JSON body as an object (empty when none). */
    JsonObject body() {
        return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
    }

    /** The JSON body as an array, or the named array field of an object body. */
    JsonArray array(String field) {
        if (json != null && json.isJsonArray()) {
            return json.getAsJsonArray();
        }
        JsonElement e = body().get(field);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    long userId() {
        return user == null ? 0 : user.get("userId").getAsLong();
    }

    /** The city the request is about: the user's, else the common cityId parameter. */
    long cityId() {
        long c = user != null ? user.get("cityId").getAsLong() : 0;
        return c > 0 ? c : l("cityId");
    }
}
