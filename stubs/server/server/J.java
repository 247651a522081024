// JSON building and answer wrapping for the API stand-in.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Collection;
import java.util.List;
import java.util.Map;

final class J {

    private J() {
    }

    static JsonElement v(Object x) {
        if (x == null) {
            return JsonNull.INSTANCE;
        }
        if (x instanceof JsonElement) {
            return (JsonElement) x;
        }
        if (x instanceof Number) {
            return new JsonPrimitive((Number) x);
        }
        if (x instanceof Boolean) {
            return new JsonPrimitive((Boolean) x);
        }
        if (x instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object o : (Collection<?>) x) {
                a.add(v(o));
            }
            return a;
        }
        if (x instanceof Map) {
            JsonObject o = new JsonObject();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) x).entrySet()) {
                o.add(String.valueOf(e.getKey()), v(e.getValue()));
            }
            return o;
        }
        return new JsonPrimitive(String.valueOf(x));
    }

    /** An object from key, value pairs. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.add((String) kv[i], v(kv[i + 1]));
        }
        return o;
    }

    /** Copies more key, value pairs into o. */
    static JsonObject put(JsonObject o, Object... kv) {
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.add((String) kv[i], v(kv[i + 1]));
        }
        return o;
    }

    static JsonArray a(Object... xs) {
        JsonArray a = new JsonArray();
        for (Object x : xs) {
            a.add(v(x));
        }
        return a;
    }

    /** Success: code 0 with the payload under "value", as the app's beans read it. */
    static JsonObject ok(Object value) {
        return o("code", 0, "message", "成功", "value", value);
    }

    /** Success with the payload under "data" (live-room beans). */
    static JsonObject data(Object data) {
        return o("code", 0, "message", "成功", "rpco", 200, "msg", "ok", "data", data);
    }

    /** Success with the payload under "rpbd" (player and live-progress beans). */
    static JsonObject rpbd(Object rpbd) {
        return o("code", 0, "message", "成功", "rpco", 200, "msg", "ok", "rpbd", rpbd);
    }

    static JsonObject fail(int code, String message) {
        return o("code", code, "message", message, "rpco", code, "msg", message);
    }

    /** One page of a list, with the paging fields the list beans read. */
    static JsonObject page(List<? extends JsonElement> all, int pageNum, int pageSize) {
        pageNum = Math.max(1, pageNum);
        pageSize = pageSize <= 0 ? 10 : pageSize;
        int total = all.size();
        int pages = Math.max(1, (total + pageSize - 1) / pageSize);
        int from = Math.min(total, (pageNum - 1) * pageSize);
        int to = Math.min(total, from + pageSize);
        JsonArray list = new JsonArray();
        for (JsonElement e : all.subList(from, to)) {
            list.add(e);
        }
        return o("list", list, "pageNum", pageNum, "pageSize", pageSize, "pages", pages, "total", total,
                "size", to - from, "startRow", from + 1, "endRow", to, "prePage", Math.max(0, pageNum - 1),
                "nextPage", pageNum < pages ? pageNum + 1 : 0, "firstPage", 1, "lastPage", pages,
                "hasNextPage", pageNum < pages);
    }
}
