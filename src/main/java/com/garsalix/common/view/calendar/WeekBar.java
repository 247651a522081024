/*
 * Maps a date's week value to a column index for the chosen first day of the week, and leaves the
 * selection and start-change hooks empty for subclasses to fill.
 */
package com.garsalix.common.view.calendar;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * 日历的星期栏, 每个子 view 为一天; 子类加入自己的星期布局
 */
public class WeekBar extends LinearLayout {

    public WeekBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    /**
     * 选中日期时回调
     *
     * @param weekStart 一周从哪天开始: 1 周日, 2 周一, 7 周六
     */
    protected void onDateSelected(Calendar calendar, int weekStart, boolean isClick) {
    }

    /**
     * 一周开始的日子改变时回调
     */
    protected void onWeekStartChange(int weekStart) {
    }

    /**
     * 日期在星期栏中的位置
     */
    protected int getViewIndexByCalendar(Calendar calendar, int weekStart) {
        int week = calendar.getWeek();
        if (weekStart == CalendarView.WEEK_START_WITH_SUN) {
            return week;
        } else if (weekStart == CalendarView.WEEK_START_WITH_MON) {
            // Week 0 wraps to the last column, 6, and every other value moves down one, so week 3
            // lands in column 2.
            return week == 0 ? 6 : week - 1;
        }
        // Any weekStart other than the two constants lands here: week 6 wraps to 0, and week 2
        // goes to 3.
        return week == 6 ? 0 : week + 1;
    }
}
