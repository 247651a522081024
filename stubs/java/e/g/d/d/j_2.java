// Stand-in for the request wrapper's response callback (obfuscated name); the hooks each caller overrides.
package e.g.d.d;

import e.h.a.m.e_2;
import e.h.a.m.f_2;

/**
 * RequestHandle calls it on the main thread: onStart, onProgress for files, then a(response), onResponse and
 * onSuccess for every answer read (the callers test its code), b(null) when the request failed (no network, HTTP
 * error, bad JSON); onComplete last. Callers name the failure hook differently; each gets it.
 */
public abstract class j_2<T> {

    public void a(f_2<T> response) {
    }

    public void b(T error) {
        c(error);
    }

    public void c(T response) {
        onError(response);
        onFailure(response);
        onResult(response);
        onResponseError(response);
        a(response);
    }

    public void a(T response) {
    }

    public void onStart() {
    }

    public void onProgress(e_2 progress) {
    }

    public void onResponse(T response) {
    }

    public void onSuccess(T response) {
    }

    public void onError(T response) {
    }

    public void onFailure(T response) {
    }

    public void onResult(T response) {
    }

    public void onResponseError(T response) {
    }

    public void onComplete(T response) {
    }
}
