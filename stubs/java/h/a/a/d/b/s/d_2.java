// Stand-in for DanmakuFlameMaster's obfuscated danmaku context: style settings and the item factory A.
package h.a.a.d.b.s;

import java.util.Map;

public class d_2 {
    public final Factory A = new Factory();
    private final Margin margin = new Margin();

    public static class Factory {
        public h.a.a.d.b.d_2 a(int type) {
            return new h.a.a.d.b.d_2(type);
        }
    }

    public static class Margin {
        public void a(int top, int bottom) {
        }
    }

    public static d_2 q() {
        return new d_2();
    }

    /**
     * Every setter here returns the context unchanged, where DanmakuFlameMaster's DanmakuContext
     * records the setting.
     */
    public d_2 d(boolean enabled) {
        return this;
    }

    public d_2 a(int style, float[] values) {
        return this;
    }

    public d_2 c(float value) {
        return this;
    }

    public d_2 b(float value) {
        return this;
    }

    public d_2 a(b_2 stuffer, b_2.a_2 proxy) {
        return this;
    }

    public d_2 b(Map<Integer, Integer> maxLines) {
        return this;
    }

    public d_2 a(Map<Integer, Boolean> overlapping) {
        return this;
    }

    public Margin c() {
        return margin;
    }
}
