// Stand-in for SmartRefreshLayout 1.x RefreshHeader (obfuscated name): a View shown above the content while refreshing.
package com.scwang.smartrefresh.layout.c;

/**
 * Empty here, unlike the library's RefreshHeader, which declares getView and animation callbacks.
 */
public interface i_2 {
}
