// Stand-in for SmartRefreshLayout 1.x DefaultRefreshFooterCreator (obfuscated name).
package com.scwang.smartrefresh.layout.c;

import android.content.Context;

public interface b_2 {
    h_2 a(Context context, l_2 layout);
}
