/*
 * Gives every caller the same app-private preferences file, rtc_prefs, for the RTC settings.
 */
package com.garsalix.threescreen.rtc;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The shared preferences that hold the RTC settings.
 */
public class RtcPrefs {

    private static final String PREFS_NAME = "rtc_prefs";

    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
