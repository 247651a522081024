/*
 * Base for typed callbacks. It holds the target class and an optional ResultListener, and relays
 * each hook inherited from a_2 to the listener after the inherited hook runs. Unlike the bitmap
 * and file variants, a(response) passes the unwrapped response.a() to onCache and onParse.
 */
package app.net.callback;

public abstract class NoteDialog<T> extends e.h.a.f.a_2<T> {

    protected Class<T> clazz;
    protected ResultListener listener;

    public NoteDialog() {
        // Unchecked cast: without an explicit class, subclasses such as ConvertCallback hand
        // BaseResponse.class to their converter.
        clazz = (Class<T>) BaseResponse.class;
    }

    public NoteDialog(Class<T> clazz, ResultListener listener) {
        this.clazz = clazz;
        this.listener = listener;
    }

    @Override
    public void a(e.h.a.m.f_2<T> response) {
        super.a(response);
        if (listener != null) {
            listener.onNetworkResponse(response);
            listener.onCache(response.a());
            listener.onParse(response.a());
        }
    }

    @Override
    public void a(e.h.a.n.i.e_2<T, ? extends e.h.a.n.i.e_2> request) {
        super.a(request);
        if (listener != null) {
            listener.onRequest(request);
            listener.onStart();
        }
    }

    @Override
    public void b(e.h.a.m.f_2<T> response) {
        if (listener != null) {
            // onResponse sees the wrapper, then onReceive and onSuccess both see the same
            // response.a() value.
            listener.onResponse(response);
            listener.onReceive(response.a());
            listener.onSuccess(response.a());
        }
    }

    @Override
    public void c(e.h.a.m.f_2<T> response) {
        super.c(response);
        if (listener != null) {
            listener.onCacheResponse(response);
            listener.onComplete();
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        if (listener != null) {
            listener.onFinish();
        }
    }

    @Override
    public void b(e.h.a.m.e_2 e) {
        super.b(e);
        if (listener != null) {
            listener.onCancel(e);
        }
    }

    @Override
    public void a(e.h.a.m.e_2 e) {
        super.a(e);
        if (listener != null) {
            listener.onError(e);
        }
    }

}
