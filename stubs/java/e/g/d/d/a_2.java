// Stand-in for the request wrapper's request (obfuscated name): the obfuscated names of RequestHandle's calls.
package e.g.d.d;

import java.util.Map;

import lib.network.request.core.RequestHandle;

public class a_2<T> extends RequestHandle<T> {

    public a_2(String url, Class clazz) {
        super(url, clazz);
    }

    // cancel
    public void a() {
        cancel();
    }

    // tag
    public a_2<T> a(Object tag) {
        tag(tag);
        return this;
    }

    // enqueue
    public a_2<T> a(j_2 callback) {
        return execute(callback);
    }

    // a header sent with the request
    public a_2<T> b(String key, String value) {
        headers.put(key, value);
        return this;
    }

    // the caller's params; signed requests add their own first
    public a_2<T> b(Map params) {
        a(params);
        return this;
    }

    public void a(Map params) {
        super.params(params);
    }

    // the body
    public a_2<T> a(String body) {
        super.body(body);
        return this;
    }

    @Override
    public RequestHandle<T> params(Map<String, String> params) {
        return b(params);
    }

    @Override
    public RequestHandle<T> body(String body) {
        return a(body);
    }

    @Override
    public a_2<T> execute(j_2 callback) {
        super.execute(callback);
        return this;
    }

    @Override
    public a_2<T> enqueue(j_2 callback) {
        return execute(callback);
    }
}
