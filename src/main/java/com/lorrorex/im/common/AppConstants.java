/*
 * Holds app-wide constants: a retry count, a null default text and a minimum screen size.
 */
package com.lorrorex.im.common;

/**
 * APP常量
 */
public class AppConstants {
    public static final int MAX_RETRY = 2;
    public static final String DEFAULT_TEXT = null;
    //最小的屏幕尺寸
    public static final double MIN_SCREEN_INCHES = 7;
}
