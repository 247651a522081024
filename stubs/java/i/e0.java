// Stand-in for OkHttp's ResponseBody (obfuscated name): the bytes of an answer.
package i;

import java.nio.charset.StandardCharsets;

public class e0 {

    private final byte[] bytes;

    public e0(byte[] bytes) {
        this.bytes = bytes;
    }

    public byte[] bytes() {
        return bytes;
    }

    /**
     * Always decodes as UTF-8, unlike OkHttp, which uses the charset named in the Content-Type.
     */
    public String string() {
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
