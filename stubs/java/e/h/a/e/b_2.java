// Stand-in for OkGo's CacheMode (obfuscated name).
package e.h.a.e;

/**
 * Only NO_CACHE here, where OkGo's CacheMode has more modes.
 */
public enum b_2 {
    NO_CACHE
}
