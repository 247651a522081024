// Stand-in for OkGo (obfuscated name): the global client, common headers and params that RequestHandle applies.
package e.h.a;

import android.app.Application;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import i.z;

public class b_2 {

    private static final b_2 INSTANCE = new b_2();

    private Application application;
    private z client;
    private e.h.a.e.b_2 cacheMode = e.h.a.e.b_2.NO_CACHE;
    private long cacheTime = -1;
    /**
     * Starts at 0 here, where OkGo's own default is 3 retries.
     */
    private int retryCount;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final Map<String, String> params = new LinkedHashMap<>();

    public static b_2 k() {
        return INSTANCE;
    }

    public b_2 a(Application application) {
        this.application = application;
        return this;
    }

    public b_2 a(z client) {
        this.client = client;
        return this;
    }

    public b_2 a(e.h.a.e.b_2 cacheMode) {
        this.cacheMode = cacheMode;
        return this;
    }

    public b_2 a(long cacheTime) {
        this.cacheTime = cacheTime;
        return this;
    }

    public b_2 a(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public b_2 a(e.h.a.m.a_2 headers) {
        this.headers.putAll(headers.map);
        return this;
    }

    public b_2 a(e.h.a.m.c_2 params) {
        for (Map.Entry<String, List<String>> param : params.a.entrySet()) {
            // Keeps only the first value of each key, where OkGo keeps every value.
            this.params.put(param.getKey(), param.getValue().get(0));
        }
        return this;
    }

    public z client() {
        return client;
    }

    public Map<String, String> commonHeaders() {
        return headers;
    }

    public Map<String, String> commonParams() {
        return params;
    }
}
