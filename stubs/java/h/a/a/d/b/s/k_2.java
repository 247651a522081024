// Stand-in for DanmakuFlameMaster's obfuscated spanned-text cache stuffer.
package h.a.a.d.b.s;

public class k_2 extends b_2 {
}
