/*
 * A plain vertical LinearLayout that stacks the calendar and the content under it; it adds no
 * other behavior.
 */
package com.garsalix.common.view.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 日历和下面内容的容器, 竖直排列
 */
public class CalendarLayout extends LinearLayout {

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
