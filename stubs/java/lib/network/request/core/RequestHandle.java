// Stand-in for the request wrapper library's request and handle: one HTTP request run off the main thread.
package lib.network.request.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;

import e.g.d.d.j_2;
import i.z;

/**
 * Builds the request (headers, params, body, files), runs it on a background thread and hands the answer, parsed
 * with Gson into the given class, to the callback on the main thread; cancel() stops the delivery.
 */
public class RequestHandle<T> {

    private static final String TAG = "RequestHandle";

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, TAG);
        thread.setDaemon(true);
        return thread;
    });

    protected final String url;
    protected final Class clazz;
    protected String method = "GET";
    // params go as one JSON object instead of form fields
    protected boolean json;
    // a download: the answer is written to this file
    protected File target;
    protected final Map<String, String> headers = new LinkedHashMap<>();
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, List<File>> files = new LinkedHashMap<>();
    private String body;
    private Object tag;
    private Context context;
    private volatile boolean cancelled;

    public RequestHandle(String url, Class clazz) {
        this.url = url;
        this.clazz = clazz;
    }

    public RequestHandle<T> tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public RequestHandle<T> setTag(Object tag) {
        return tag(tag);
    }

    public RequestHandle<T> with(Context context) {
        this.context = context;
        return this;
    }

    public RequestHandle<T> params(Map<String, String> params) {
        this.params.putAll(params);
        return this;
    }

    public RequestHandle<T> setParams(Map<String, String> params) {
        return params(params);
    }

    public RequestHandle<T> body(String body) {
        this.body = body;
        return this;
    }

    public RequestHandle<T> setBody(String body) {
        return body(body);
    }

    public RequestHandle<T> setBody(JSONObject body) {
        return body(body.toString());
    }

    public RequestHandle<T> jsonBody(String body) {
        return body(body);
    }

    public RequestHandle<T> jsonBody(JSONObject body) {
        return body(body.toString());
    }

    public RequestHandle<T> setJsonBody(JSONObject body) {
        return body(body.toString());
    }

    public RequestHandle<T> addFile(String name, File file) {
        return files(name, Collections.singletonList(file));
    }

    public RequestHandle<T> files(String name, List<File> files) {
        List<File> list = this.files.get(name);
        if (list == null) {
            this.files.put(name, list = new ArrayList<>());
        }
        list.addAll(files);
        return this;
    }

    public RequestHandle<T> enqueue(j_2 callback) {
        return execute(callback);
    }

    public RequestHandle<T> execute(final j_2 callback) {
        cancelled = false;
        post(() -> callback.onStart());
        EXECUTOR.execute(() -> run(callback));
        return this;
    }

    public void cancel() {
        cancelled = true;
    }

    private void run(final j_2 callback) {
        Object answer = null;
        try {
            HttpURLConnection conn = open();
            int status = conn.getResponseCode();
            if (status / 100 != 2) {
                throw new IOException("HTTP " + status);
            }
            if (target != null) {
                answer = save(conn.getInputStream(), conn.getContentLength(), callback);
            } else {
                String text = new String(read(conn.getInputStream()), "UTF-8");
                for (z.Interceptor interceptor : client().interceptors) {
                    interceptor.response(url, status, text);
                }
                answer = clazz == String.class ? text : new Gson().fromJson(text, clazz);
            }
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, url + ": " + e);
        }
        final Object result = answer;
        post(() -> {
            if (result == null) {
                // no network, HTTP error, empty or bad answer
                callback.b(null);
            } else {
                callback.a(new e.h.a.m.f_2(result));
                // every answer read, whatever its code: the caller tests it
                callback.onResponse(result);
                callback.onSuccess(result);
            }
            callback.onComplete(result);
        });
    }

    private HttpURLConnection open() throws IOException {
        e.h.a.b_2 http = e.h.a.b_2.k();
        Map<String, String> query = new LinkedHashMap<>(http.commonParams());
        query.putAll(params);
        boolean post = "POST".equals(method);
        String address = url;
        // a setting "net.redirect" = "<from prefix>=<to prefix>" sends a fixed address to this machine
        String[] redirect = System.getProperty("net.redirect", "").split("=", 2);
        if (redirect.length == 2 && address.startsWith(redirect[0])) {
            address = redirect[1] + address.substring(redirect[0].length());
        }
        if (!post && !query.isEmpty()) {
            address += (address.contains("?") ? "&" : "?") + form(query);
        }
        z client = client();
        HttpURLConnection conn = (HttpURLConnection) new URL(escape(address)).openConnection();
        conn.setConnectTimeout((int) client.connectTimeout);
        conn.setReadTimeout((int) client.readTimeout);
        if (conn instanceof HttpsURLConnection) {
            if (client.sslSocketFactory != null) {
                ((HttpsURLConnection) conn).setSSLSocketFactory(client.sslSocketFactory);
            }
            if (client.hostnameVerifier != null) {
                ((HttpsURLConnection) conn).setHostnameVerifier(client.hostnameVerifier);
            }
        }
        conn.setRequestMethod(method);
        Map<String, String> allHeaders = new LinkedHashMap<>(http.commonHeaders());
        allHeaders.putAll(headers);
        for (Map.Entry<String, String> header : allHeaders.entrySet()) {
            if (header.getValue() != null) {
                conn.setRequestProperty(header.getKey(), header.getValue());
            }
        }
        byte[] content = null;
        if (post) {
            if (!files.isEmpty()) {
                String boundary = "----" + System.nanoTime();
                conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
                content = multipart(boundary, query);
            } else if (body != null || json) {
                conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                content = (body != null ? body : new Gson().toJson(query)).getBytes("UTF-8");
            } else {
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                content = form(query).getBytes("UTF-8");
            }
        }
        for (z.Interceptor interceptor : client.interceptors) {
            interceptor.request(method, address, body != null ? body : post && files.isEmpty() ? form(query) : null);
        }
        if (content != null) {
            conn.setDoOutput(true);
            try (OutputStream out = conn.getOutputStream()) {
                out.write(content);
            }
        }
        return conn;
    }

    private z client() {
        z client = e.h.a.b_2.k().client();
        return client != null ? client : new z.b_2().a();
    }

    private byte[] multipart(String boundary, Map<String, String> fields) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + field.getKey()
                    + "\"\r\n\r\n" + field.getValue() + "\r\n").getBytes("UTF-8"));
        }
        for (Map.Entry<String, List<File>> part : files.entrySet()) {
            for (File file : part.getValue()) {
                out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + part.getKey()
                        + "\"; filename=\"" + file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n")
                        .getBytes("UTF-8"));
                try (InputStream in = new FileInputStream(file)) {
                    out.write(read(in));
                }
                out.write("\r\n".getBytes("UTF-8"));
            }
        }
        out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
        return out.toByteArray();
    }

    private File save(InputStream in, long length, final j_2 callback) throws IOException {
        File dir = target.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        long done = 0;
        int percent = -1;
        try (InputStream input = in; OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = input.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                done += n;
                if (length > 0 && done * 100 / length != percent) {
                    percent = (int) (done * 100 / length);
                    final e.h.a.m.e_2 progress = new e.h.a.m.e_2();
                    progress.f = (float) done / length;
                    post(() -> callback.onProgress(progress));
                }
            }
        }
        return target;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream input = in) {
            byte[] buffer = new byte[8192];
            for (int n; (n = input.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        }
        return out.toByteArray();
    }

    private static String form(Map<String, String> fields) throws IOException {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            if (field.getValue() == null) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(URLEncoder.encode(field.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(field.getValue(), "UTF-8"));
        }
        return builder.toString();
    }

    // as the HTTP client does: characters a URL cannot carry (e.g. a grade name in the query) go percent-encoded
    private static String escape(String address) throws IOException {
        StringBuilder builder = new StringBuilder();
        for (byte b : address.getBytes("UTF-8")) {
            int c = b & 0xff;
            builder.append(c <= 0x20 || c >= 0x7f ? String.format("%%%02X", c) : String.valueOf((char) c));
        }
        return builder.toString();
    }

    // callbacks run on the main thread and stop once the request is cancelled
    private void post(final Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!cancelled) {
                runnable.run();
            }
        });
    }
}
