// Stand-in for the request wrapper's POST request (obfuscated name): params as form fields, or a JSON body.
package e.g.d.d;

public class f_2<T> extends a_2<T> {

    public f_2(String url, Class clazz) {
        super(url, clazz);
        method = "POST";
    }
}
