/*
 * Receives the lifecycle notifications that the callback classes here relay: start, parse,
 * receive, success, cache, complete, cancel, error and finish. The deprecated methods instead
 * receive the raw request and response wrappers.
 */
package app.net.callback;

public interface ResultListener<T> {

    void onStart();

    void onComplete();

    void onFinish();

    void onCancel(e.h.a.m.e_2 error);

    void onError(e.h.a.m.e_2 error);

    void onParse(T result);

    void onReceive(T result);

    void onSuccess(T result);

    void onCache(T result);

    @Deprecated
    void onRequest(e.h.a.n.i.e_2<T, ? extends e.h.a.n.i.e_2> request);

    @Deprecated
    void onNetworkResponse(e.h.a.m.f_2<T> response);

    @Deprecated
    void onCacheResponse(e.h.a.m.f_2<T> response);

    @Deprecated
    void onResponse(e.h.a.m.f_2<T> response);

}
