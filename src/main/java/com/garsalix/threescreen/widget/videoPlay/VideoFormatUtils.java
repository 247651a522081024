/*
 * Static helpers that parse numbers with fallbacks, format byte counts and millisecond durations
 * as text, and convert sp and dp to pixels using the application's display metrics.
 */
package com.garsalix.threescreen.widget.videoPlay;

import android.content.Context;

import com.garsalix.TrainApplication;

/**
 * 格式化工具
 */

public class VideoFormatUtils {

    public static final int INVALID = -1;

    /**
     * Returns -1 when s is null or not a valid int, while parseLongOrDefault below falls back to
     * 0, so the two defaults differ.
     */
    public static int parseIntOrDefault(String s) {
        int newProp = INVALID;
        try {
            newProp = Integer.parseInt(s);
        } catch (NumberFormatException e) {

        }
        return newProp;
    }

    public static long parseLongOrDefault(String s) {
        long newProp = 0L;
        try {
            newProp = Long.parseLong(s);
        } catch (NumberFormatException ex) {
        }
        return newProp;
    }

    public static String formatMegabytes(long a) {
        return String.format("%.2f", a / 1024d / 1024d);
    }

    /**
     * Whole megabytes truncated by integer division, e.g. 1572864 bytes gives 1 where
     * formatMegabytes gives 1.50.
     */
    public static String formatMegabyteWhole(long a) {
        try {
            return String.format("%d", a / 1024 / 1024);
        } catch (Exception e) {
            return "1M";
        }
    }

    /**
     * For example 90000 ms gives 90 s, 1.5 min, rounded to 2; 89999 ms truncates to 89 s and
     * rounds to 1.
     */
    public static long toRoundedMinutes(long ms) {
        // whole seconds first, then rounded to minutes
        return Math.round(ms / 1000 / 60d);
    }


    public static String formatKilobytes(long a) {
        return String.format("%.2f", a / 1024d);
    }

    public static String formatKilobyteWhole(long a) {
        try {
            return String.format("%d", a / 1024);
        } catch (Exception e) {
            return "1KB";
        }
    }

    /**
     * Hours appear only when at least one, minutes and seconds are zero-padded: 65000 ms gives
     * 01:05 and 3725000 ms gives 1:02:05; sub-second remainders are dropped.
     */
    public static String formatDuration(int pms) {
        int hours = 0, pmn = 0, secs = 0;
        pms = pms / 1000;
        hours = pms / (3600);
        pms -= hours * 3600; //calculate the minutes
        pmn = pms / (60);
        pms -= pmn * 60; //calculate the seconds
        secs = pms;
        String result = "";
        if (hours > 0) {
            result = hours + ":";
        }
        if (pmn < 10) {
            result += "0" + pmn + ":";
        } else {
            result += pmn + ":";
        }
        if (secs < 10) {
            result += "0" + secs;
        } else {
            result += secs;
        }
        return result;
    }

    public static int spToPx(int sp) {
        final float scale = TrainApplication.getAppContext().getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 rounds to the nearest pixel, while dpToPx truncates.
        return (int) (sp * scale + 0.5f);
    }

    public static int dpToPx(Context context, int dp) {
        float density = TrainApplication.getAppContext().getResources().getDisplayMetrics().densityDpi / 160f;
        return (int) (dp * density);
    }

}
