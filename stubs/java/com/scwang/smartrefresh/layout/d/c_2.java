// Stand-in for SmartRefreshLayout 1.x SpinnerStyle (obfuscated name): how header and footer move with the content.
package com.scwang.smartrefresh.layout.d;

/**
 * Only Translate here; the library also has Scale, FixedBehind, FixedFront and MatchLayout.
 */
public enum c_2 {
    /** Header and footer move together with the content. */
    Translate
}
