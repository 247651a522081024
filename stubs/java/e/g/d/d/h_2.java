// Stand-in for the request wrapper's JSON POST request (obfuscated name): params sent as one JSON object.
package e.g.d.d;

public class h_2<T> extends a_2<T> {

    public h_2(String url, Class clazz) {
        super(url, clazz);
        method = "POST";
        json = true;
    }
}
