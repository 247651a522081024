/*
 * Relays the File callback hooks inherited from d_2 to an optional ResultListener. destFileDir
 * and, optionally, destFileName go straight to the superclass. Most overrides call the inherited
 * hook before notifying, and every notification is skipped when no listener was given.
 */
package app.net.callback;

import java.io.File;

public class FileCallback extends e.h.a.f.d_2 {

    /**
     * Raw type, so each hook can pass its own wrapper or value to the listener.
     */
    protected ResultListener listener;

    public FileCallback() {
    }

    public FileCallback(String destFileDir, ResultListener listener) {
        super(destFileDir);
        this.listener = listener;
    }

    public FileCallback(String destFileDir, String destFileName, ResultListener listener) {
        super(destFileDir, destFileName);
        this.listener = listener;
    }

    @Override
    public void a(e.h.a.n.i.e_2<File, ? extends e.h.a.n.i.e_2> request) {
        super.a(request);
        if (listener != null) {
            listener.onRequest(request);
            listener.onStart();
        }
    }

    @Override
    public void a(e.h.a.m.f_2<File> response) {
        super.a(response);
        if (listener != null) {
            listener.onNetworkResponse(response);
            // onParse receives the response wrapper itself, not the File from response.a().
            listener.onParse(response);
        }
    }

    @Override
    public void b(e.h.a.m.f_2<File> response) {
        if (listener != null) {
            listener.onResponse(response);
            // onReceive and onSuccess get the same response.a() value, after onResponse has seen
            // the wrapper.
            listener.onReceive(response.a());
            listener.onSuccess(response.a());
        }
    }

    @Override
    public void c(e.h.a.m.f_2<File> response) {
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
