/*
 * Static helpers that return the default display's height and width in pixels, read through the
 * window manager's DisplayMetrics.
 */
package com.garsalix.threescreen.widget;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class ScreenUtils {

    public static int getScreenHeight(Context mContext) {
        WindowManager windowManager = (WindowManager) mContext
            .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // The metrics follow the current orientation, so height and width swap when the screen
        // rotates.
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        int screenHeight = displayMetrics.heightPixels;
        return screenHeight;
    }

    public static int getScreenWidth(Context mContext) {
        WindowManager windowManager = (WindowManager) mContext
            .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        return screenWidth;
    }
}
