// Stand-in for OkGo's HttpHeaders (obfuscated name).
package e.h.a.m;

import java.util.LinkedHashMap;

public class a_2 {

    public final LinkedHashMap<String, String> map = new LinkedHashMap<>();

    public void a(String key, String value) {
        map.put(key, value);
    }
}
