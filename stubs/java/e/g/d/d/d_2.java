// Stand-in for the request wrapper's string request (obfuscated name): a GET whose answer is the text itself.
package e.g.d.d;

public class d_2<T> extends a_2<T> {

    public d_2(String url) {
        super(url, String.class);
    }
}
