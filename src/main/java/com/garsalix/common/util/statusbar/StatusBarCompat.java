/*
 * Makes the status bar transparent and lets the activity's layout reach up under it.
 */
package com.garsalix.common.util.statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏: 透明沉浸, 内容延伸到状态栏下面
 */
public class StatusBarCompat {

    /**
     * @param darkText 状态栏文字是否用深色
     */
    public static void setImmersiveStatusBarWithImage(Activity activity, boolean darkText) {
        Window window = activity.getWindow();
        // Translucent status must be cleared and system bar backgrounds enabled for the
        // transparent status bar color to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        // Dark status bar icons exist only from API 23; on older systems the text stays light.
        if (darkText && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }
}
