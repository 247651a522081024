// Stand-in for SmartRefreshLayout 1.x DefaultRefreshHeaderCreator (obfuscated name).
package com.scwang.smartrefresh.layout.c;

import android.content.Context;

public interface d_2 {
    i_2 a(Context context, l_2 layout);
}
