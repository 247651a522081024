/*
 * Ignores a repeated click made within one second, either through a static check keyed by view id
 * or through a listener base class wrapping onClick. The static check shares one time and id
 * across the whole process, while each SingleClickListener instance keeps its own time.
 */
package com.garsalix.common.util;

import android.view.View;

/**
 * @文件描述: 防重复点击的辅助类
 */

public class ClickUtils {

    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime = 0;
    private static int lastViewId = 0;

    public static boolean preventRepeatedClick(int current_id) {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        // For the same id, clicks at 0 and 600 ms give true then false; because the time is stored
        // even when rejected, a third click at 1200 ms is also false.
        if ((lastViewId != current_id) || (curClickTime - lastClickTime >= MIN_CLICK_DELAY_TIME)) {
            flag = true;  // 如果点击的不是同一个View,可以响应, 如果是,则判断点击间隔不小于1000ms才响应
        }
        lastClickTime = curClickTime;  // 记录View id 或者 响应的时间
        lastViewId = current_id;
        return flag;
    }

    /**
     * 全局防止快速连续点击
     * <p>
     * 使用方法：
     * <pre>
     *    viewObj.setOnClickListener(new SingleClickListener() {
     *       {@literal @}Override
     *       public void onSingleClick(View v) {
     *            ...处理...
     *       }
     *    });
     * </pre>
     */
    public static abstract class SingleClickListener implements View.OnClickListener {

        private static final int MIN_DELAY_TIME = 1000;  // 两次点击间隔不能少于1000ms
        private long lastClickTime;

        @Override
        public void onClick(View v) {
            long curClickTime = System.currentTimeMillis();
            // The first click always passes since the time starts at 0, and rejected clicks leave
            // the stored time unchanged.
            if ((curClickTime - lastClickTime) > MIN_DELAY_TIME) {
                onSingleClick(v);
                // 超过点击间隔后再将lastClickTime重置为当前点击时间
                lastClickTime = curClickTime;
            }
        }

        protected abstract void onSingleClick(View v);
    }

}
