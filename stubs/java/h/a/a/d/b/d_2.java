// Stand-in for DanmakuFlameMaster's obfuscated danmaku item: text, lines, colours, size, padding, priority, live flag and time.
package h.a.a.d.b;

public class d_2 {
    public String c;
    public Object d;
    public int g;
    public int j;
    public float l;
    public int m;
    public int n;
    public int o;
    public boolean z;

    private final int type;
    private long time;

    public d_2(int type) {
        this.type = type;
    }

    public void c(long time) {
        this.time = time;
    }
}
