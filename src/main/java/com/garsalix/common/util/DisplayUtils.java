/*
 * Converts between dp and pixels and reads screen sizes, system bar heights and notch presence.
 * Real sizes come from the display itself, while the getDisplayPixel methods read the resource
 * display metrics.
 */
package com.garsalix.common.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

/**
 * 屏幕尺寸和单位换算
 */
public class DisplayUtils {

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to nearest: 10 dp at density 2.75 is 27.5, giving
        // 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int pxToDp(Context context, int px) {
        // Rounds the same way: 45 px at density 2 gives 22.5 + 0.5, so 23.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 屏幕真实尺寸(含状态栏和导航栏)
     */
    public static Point getDisplayRealPixelSize(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        wm.getDefaultDisplay().getRealSize(point);
        return point;
    }

    public static Point getRealScreenSize(Activity activity) {
        return getDisplayRealPixelSize(activity);
    }

    public static int getRealWidth(Context context) {
        return getDisplayRealPixelSize(context).x;
    }

    public static int getRealHeight(Context context) {
        return getDisplayRealPixelSize(context).y;
    }

    public static int getDisplayRealPixelHeight(Activity activity) {
        return getDisplayRealPixelSize(activity).y;
    }

    /**
     * 应用可用区域的尺寸
     */
    public static int getDisplayPixelWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getDisplayPixelHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        return getSystemDimen(context, "status_bar_height");
    }

    public static int getNavigationHeight(Context context) {
        return getSystemDimen(context, "navigation_bar_height");
    }

    private static int getSystemDimen(Context context, String name) {
        // getIdentifier returns 0 when the system has no dimen of that name, and the method then
        // gives 0.
        int id = context.getResources().getIdentifier(name, "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * 是否刘海屏
     */
    public static boolean hasNotchScreen(Activity activity) {
        // Display cutouts can only be queried from API 28 on, so older systems always report no
        // notch.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }
        View decorView = activity.getWindow().getDecorView();
        // The insets are null until the decor view is attached, so calling this too early returns
        // false.
        WindowInsets insets = decorView.getRootWindowInsets();
        return insets != null && insets.getDisplayCutout() != null;
    }
}
