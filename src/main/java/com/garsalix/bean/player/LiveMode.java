/*
 * Int constants for the live layout modes, grouped by IntDef so lint accepts only these values
 * where an int is marked @LiveMode.
 */
package com.garsalix.bean.player;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * CLASS retention keeps the annotation in class files for lint checks but not at runtime.
 */
@Retention(RetentionPolicy.CLASS)
@IntDef({
        LiveMode.MODE_NORMAL,
        LiveMode.MODE_NORMAL_VIDEO_CALL,
        LiveMode.MODE_SPLIT,
        LiveMode.MODE_SPLIT_VIDEO_CALL,
        LiveMode.MODE_BIG_VIDEO_CALL,
        LiveMode.MODE_FACE_BIG_NORMAL_VIDEO,
        LiveMode.MODE_SMALL_ONLINE_CLASS
})
public @interface LiveMode {
    int MODE_NORMAL = 1;
    int MODE_NORMAL_VIDEO_CALL = 2;
    int MODE_SPLIT = 3;
    int MODE_SPLIT_VIDEO_CALL = 4;
    int MODE_BIG_VIDEO_CALL = 5;
    int MODE_FACE_BIG_NORMAL_VIDEO = 6;
    // The numbering jumps from 6 to 9, so 7 and 8 fail the IntDef check.
    int MODE_SMALL_ONLINE_CLASS = 9;
}
