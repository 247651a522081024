// Stand-in for DanmakuFlameMaster's obfuscated danmaku parser: e() gives the parsed items.
package h.a.a.d.c;

import h.a.a.d.b.s.f_2;

public abstract class a_2 {
    protected abstract f_2 e();
}
