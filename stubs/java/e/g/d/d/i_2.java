// Stand-in for the request wrapper's map POST request (obfuscated name): params as form fields.
package e.g.d.d;

public class i_2<T> extends a_2<T> {

    public i_2(String url, Class clazz) {
        super(url, clazz);
        method = "POST";
    }
}
