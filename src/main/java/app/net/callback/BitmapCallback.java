/*
 * Turns the Bitmap callback hooks inherited from b_2 into calls on an optional ResultListener, so
 * callers can follow a request without subclassing. Most overrides run the inherited hook first
 * and then notify the listener. Every notification is skipped when listener is null, as it is
 * after the no-argument constructor.
 */
package app.net.callback;

import android.graphics.Bitmap;

public class BitmapCallback extends e.h.a.f.b_2 {

    /**
     * Raw type, so the typed listener methods accept whatever object each hook passes.
     */
    protected ResultListener listener;

    public BitmapCallback() {
    }

    public BitmapCallback(ResultListener listener) {
        this.listener = listener;
    }

    public BitmapCallback(int maxWidth, int maxHeight, ResultListener listener) {
        super(maxWidth, maxHeight);
        this.listener = listener;
    }

    @Override
    public void a(e.h.a.n.i.e_2<Bitmap, ? extends e.h.a.n.i.e_2> request) {
        super.a(request);
        if (listener != null) {
            listener.onRequest(request);
            listener.onStart();
        }
    }

    @Override
    public void a(e.h.a.m.f_2<Bitmap> response) {
        super.a(response);
        if (listener != null) {
            listener.onNetworkResponse(response);
            // onParse receives the whole response wrapper here, not response.a().
            listener.onParse(response);
        }
    }

    @Override
    public void b(e.h.a.m.f_2<Bitmap> response) {
        if (listener != null) {
            // onResponse gets the wrapper, then onReceive and onSuccess both get the same
            // response.a() value, in that order.
            listener.onResponse(response);
            listener.onReceive(response.a());
            listener.onSuccess(response.a());
        }
    }

    @Override
    public void c(e.h.a.m.f_2<Bitmap> response) {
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
