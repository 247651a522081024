// Stand-in for SmartRefreshLayout 1.x listener.OnLoadMoreListener: the readable name of g.b_2.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.g.b_2;

public interface OnLoadMoreListener extends b_2 {
}
