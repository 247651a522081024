/*
 * Decides whether the default display's physical diagonal, in inches, reaches a given size, using
 * the display's real pixel size and its density on each axis.
 */
package com.lorrorex.im.common;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import app.im.IMLog;

public class ScreenUtils {
    /**
     * 是否是指定尺寸的屏幕
     * @param context 上下文
     * @param screenSize 指定的尺寸
     * @return 是否大于等于
     */
    public static boolean isScreenSizeAtLeast(Context context, double screenSize) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        DisplayMetrics metrics = new DisplayMetrics();
        // getRealSize reports the full display, including areas the system bars cover, so the
        // result does not shrink with window decorations.
        display.getRealSize(size);
        display.getMetrics(metrics);
        // Each side in inches is pixels divided by dpi, and the diagonal follows by Pythagoras;
        // e.g. 1200x1920 px at 240 dpi gives 5 and 8 inches, about 9.43, so a 7-inch check passes.
        double screenInches = Math.sqrt(Math.pow(size.x / metrics.xdpi, 2) + Math.pow(size.y / metrics.ydpi, 2));
        IMLog.error("屏幕尺寸："+screenInches);
        return screenInches >= screenSize;
    }
}
