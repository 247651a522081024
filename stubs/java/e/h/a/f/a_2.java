// Stand-in for OkGo's AbsCallback (obfuscated name): the hooks of a request's life and the conversion of its answer.
package e.h.a.f;

import e.h.a.m.e_2;
import e.h.a.m.f_2;
import i.e0;

public abstract class a_2<T> {

    public abstract T a(e0 body) throws Throwable;

    public void a(e.h.a.n.i.e_2<T, ? extends e.h.a.n.i.e_2> request) {
    }

    public void a(f_2<T> response) {
    }

    public void b(f_2<T> response) {
    }

    public void c(f_2<T> response) {
    }

    public void a(e_2 progress) {
    }

    public void b(e_2 progress) {
    }

    public void onFinish() {
    }
}
