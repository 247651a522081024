// Stand-in for SmartRefreshLayout 1.x DensityUtil (obfuscated name): dp to pixels by the system density.
package com.scwang.smartrefresh.layout.h;

import android.content.res.Resources;

public class c_2 {
    public static int b(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
