/*
 * Collects device facts for the app. These are screen sizes and dp conversion, delegated to
 * DisplayUtils, build model and OS strings, the package version name, a persistent random device
 * id and a root folder for files. All methods are static and keep no state of their own apart from
 * the stored device id.
 */
package com.garsalix.common.util;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import com.garsalix.constant.PrefKeys;
import com.garsalix.constant.SharedPrefsUtil;

import java.util.UUID;

/**
 * 设备信息
 */
public class DeviceUtils {

    /**
     * 全屏沉浸, 隐藏状态栏和导航栏
     */
    public static void hideSystemUI(View decorView) {
        // Sticky immersive mode: a swipe shows the bars for a moment and they hide again without
        // the app having to act.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public static Point getRealScreenSize(Context context) {
        return DisplayUtils.getDisplayRealPixelSize(context);
    }

    public static int getDisplayWidth(Context context) {
        return DisplayUtils.getDisplayPixelWidth(context);
    }

    public static int getDisplayHeight(Context context) {
        return DisplayUtils.getDisplayPixelHeight(context);
    }

    public static int dip2px(Context context, float dp) {
        return DisplayUtils.dpToPx(context, dp);
    }

    /**
     * Returns an unrounded float, unlike DisplayUtils.pxToDp: 45 px at density 2 gives 22.5.
     */
    public static float px2dip(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getOSversion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Both arguments must be non-null; the match ignores case on both fields.
     */
    public static boolean isPhone(String manufacturer, String model) {
        return manufacturer.equalsIgnoreCase(Build.MANUFACTURER) && model.equalsIgnoreCase(Build.MODEL);
    }

    public static String getPackageVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 设备唯一标志: 第一次取时生成并保存
     */
    public static String getDeviceId(Context context) {
        String deviceId = (String) SharedPrefsUtil.getValue(context, PrefKeys.DEVICE_ID, "");
        // The first call stores a random UUID; later calls return the same one while the stored
        // preference exists.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = UUID.randomUUID().toString();
            SharedPrefsUtil.putValue(context, PrefKeys.DEVICE_ID, deviceId);
        }
        return deviceId;
    }

    /**
     * 文件根目录: 有外部存储时用外部存储
     */
    public static String getRootFilePath(Context context) {
        // Uses the external storage root only when it is mounted, otherwise the app's private
        // files folder.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        return context.getFilesDir().getAbsolutePath();
    }
}
