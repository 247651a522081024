// Stand-in for DanmakuFlameMaster's obfuscated danmaku collection, as a parser returns it.
package h.a.a.d.b.s;

public class f_2 {
}
