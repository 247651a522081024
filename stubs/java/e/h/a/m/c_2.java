// Stand-in for OkGo's HttpParams (obfuscated name): field a holds the URL params.
package e.h.a.m;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class c_2 {

    public final LinkedHashMap<String, List<String>> a = new LinkedHashMap<>();

    public void a(String key, String value) {
        List<String> values = new ArrayList<>();
        values.add(value);
        a.put(key, values);
    }
}
