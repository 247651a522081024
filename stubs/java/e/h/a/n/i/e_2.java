// Stand-in for OkGo's request base (obfuscated name): l() gives its params.
package e.h.a.n.i;

import e.h.a.m.c_2;

public abstract class e_2<T, R extends e_2> {

    private final c_2 params = new c_2();

    public c_2 l() {
        return params;
    }
}
