// Stand-in for SmartRefreshLayout 1.x OnRefreshLoadMoreListener (obfuscated name).
package com.scwang.smartrefresh.layout.g;

public interface e_2 extends d_2, b_2 {
}
