// Stand-in for the request wrapper's GET request (obfuscated name): the answer parsed into the given class.
package e.g.d.d;

public class c_2<T> extends a_2<T> {

    public c_2(String url, Class clazz) {
        super(url, clazz);
    }
}
