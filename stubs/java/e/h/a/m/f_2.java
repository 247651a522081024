// Stand-in for OkGo's Response (obfuscated name): a() is the parsed body.
package e.h.a.m;

public class f_2<T> {

    private final T body;

    public f_2(T body) {
        this.body = body;
    }

    public T a() {
        return body;
    }
}
