// Stand-in for DanmakuFlameMaster's obfuscated danmaku timer.
package h.a.a.d.b;

public class f_2 {
}
