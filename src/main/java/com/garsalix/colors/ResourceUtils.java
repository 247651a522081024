/*
 * Gives static access to the application's Resources. init stores the Resources object of the
 * Application, and each getter passes a resource id to it and returns the value unchanged. init
 * must run before any getter, because until then the shared field is null and every getter would
 * throw a NullPointerException.
 */
package com.garsalix.colors;

import android.app.Application;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

public class ResourceUtils {

    /**
     * All getters share this field, and only init sets it; a later init call replaces the stored
     * Resources.
     */
    private static Resources resources;

    public static void init(Application app) {
        resources = app.getResources();
    }

    public static float getDimension(@DimenRes int resId) {
        return resources.getDimension(resId);
    }

    public static int getDimensionPixelOffset(@DimenRes int resId) {
        return resources.getDimensionPixelOffset(resId);
    }

    public static int getDimensionPixelSize(@DimenRes int resId) {
        return resources.getDimensionPixelSize(resId);
    }

    public static Drawable getDrawable(@DrawableRes int resId) {
        return resources.getDrawable(resId);
    }

    public static String getString(@StringRes int resId) {
        return resources.getString(resId);
    }

    @ColorInt
    public static int getColor(@ColorRes int resId) {
        return resources.getColor(resId);
    }

    public static Configuration getConfiguration() {
        return resources.getConfiguration();
    }
}
