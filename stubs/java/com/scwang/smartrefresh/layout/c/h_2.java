// Stand-in for SmartRefreshLayout 1.x RefreshFooter (obfuscated name): a View shown below the content while loading more.
package com.scwang.smartrefresh.layout.c;

/**
 * Empty here, unlike the library's RefreshFooter, which declares getView and animation callbacks.
 */
public interface h_2 {
}
