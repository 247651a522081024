// Stand-in for OkGo's Progress (obfuscated name): f is the fraction done, 0 to 1.
package e.h.a.m;

public class e_2 {

    public float f;
}
