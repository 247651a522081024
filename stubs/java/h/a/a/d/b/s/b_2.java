// Stand-in for DanmakuFlameMaster's obfuscated cache stuffer, with its proxy a_2 told about items being drawn.
package h.a.a.d.b.s;

import h.a.a.d.b.d_2;

public abstract class b_2 {
    public static abstract class a_2 {
        public abstract void a(d_2 danmaku);

        public abstract void a(d_2 danmaku, boolean fromWorkerThread);
    }
}
