// Stand-in for DanmakuFlameMaster's obfuscated draw handler; holds its callback interface d_2.
package h.a.a.c;

import h.a.a.d.b.f_2;

public class c_2 {
    /**
     * k(): prepared; a(timer): timer updated; b(item): item shown; j(): drawing finished.
     */
    public interface d_2 {
        void k();

        void a(f_2 timer);

        void b(h.a.a.d.b.d_2 danmaku);

        void j();
    }
}
