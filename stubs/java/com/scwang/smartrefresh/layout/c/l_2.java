// Stand-in for SmartRefreshLayout 1.x RefreshLayout (api, obfuscated name): the calls the app makes on the layout handed to its listeners.
package com.scwang.smartrefresh.layout.c;

/**
 * Far fewer methods than the library's RefreshLayout.
 */
public interface l_2 {
    /** Marks that all data is loaded (true) or that more may come (false). */
    l_2 a(boolean noMoreData);

    /** Clears the no-more-data mark. */
    l_2 r();

    /** Enables or disables load-more. */
    l_2 t(boolean enabled);
}
