// Stand-in for SmartRefreshLayout 1.x listener.OnRefreshListener: the readable name of g.d_2.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.g.d_2;

public interface OnRefreshListener extends d_2 {
}
