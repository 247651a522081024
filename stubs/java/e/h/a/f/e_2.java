// Stand-in for OkGo's StringCallback (obfuscated name): the answer as text.
package e.h.a.f;

import i.e0;

public abstract class e_2 extends a_2<String> {

    @Override
    public String a(e0 body) {
        return body.string();
    }
}
