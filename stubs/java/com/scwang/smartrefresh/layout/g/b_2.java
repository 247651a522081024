// Stand-in for SmartRefreshLayout 1.x OnLoadMoreListener (obfuscated name).
package com.scwang.smartrefresh.layout.g;

import com.scwang.smartrefresh.layout.c.l_2;

public interface b_2 {
    void b(l_2 refreshLayout);
}
