// Stand-in for SmartRefreshLayout 1.x OnRefreshListener (obfuscated name).
package com.scwang.smartrefresh.layout.g;

import com.scwang.smartrefresh.layout.c.l_2;

public interface d_2 {
    void a(l_2 refreshLayout);
}
