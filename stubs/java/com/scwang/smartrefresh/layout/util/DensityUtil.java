// Stand-in for SmartRefreshLayout 1.x util.DensityUtil: the readable name of h.c_2.
package com.scwang.smartrefresh.layout.util;

import com.scwang.smartrefresh.layout.h.c_2;

public class DensityUtil extends c_2 {
    public static int dp2px(float dp) {
        return b(dp);
    }
}
