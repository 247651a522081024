// Stand-in for JCore JCoreInterface: accepts the calls and does nothing more.
package cn.jiguang.api;

import android.content.Context;

public class JCoreInterface {
    public static void setWakeEnable(Context context, boolean enable) {
    }
}
