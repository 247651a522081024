/*
 * Builds a month grid of day cells that is thrown away and rebuilt on every change. The shared
 * state is the shown month (showYear, showMonth), the selected day, the allowed range and the mark
 * map. drawMonth reads all of them, and every public change ends by redrawing. Clicks and the
 * scroll methods all go through select, which moves the shown month to the chosen day, redraws and
 * then tells the listeners. Dates are compared as yyyyMMdd integers, and marks are looked up by
 * Calendar.toString keys.
 */
package com.garsalix.common.view.calendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 月视图日历: 星期栏加当月日期, 可选范围, 带标记的日期用标记颜色显示, 点击选中日期
 * <p>
 * 星期栏可在布局中用 week_bar_view 属性指定 WeekBar 子类的类名
 */
public class CalendarView extends LinearLayout {

    /**
     * These match java.util.Calendar's DAY_OF_WEEK values for Sunday and Monday, which the offset
     * in drawMonth relies on.
     */
    static final int WEEK_START_WITH_SUN = 1;
    static final int WEEK_START_WITH_MON = 2;

    private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int SELECTED_COLOR = 0xff0082f5;

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnWeekChangeListener {
        void onWeekChange(List<Calendar> weekCalendars);
    }

    private final int weekStart = WEEK_START_WITH_SUN;
    private final WeekBar weekBar;
    private final LinearLayout monthView;
    /**
     * Taken once at construction, so it does not change if the view lives past midnight.
     */
    private final Calendar today;
    /**
     * The default range is 1971-01-01 to 2099-12-31 until setRange is called.
     */
    private Calendar minDate;
    private Calendar maxDate;
    private Calendar selected;
    private int showYear;
    private int showMonth;
    /**
     * Keys are Calendar.toString values such as "20211107".
     */
    private Map<String, Calendar> schemes = new HashMap<>();

    private OnCalendarSelectListener selectListener;
    private OnYearChangeListener yearChangeListener;
    private OnMonthChangeListener monthChangeListener;
    private OnWeekChangeListener weekChangeListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        weekBar = createWeekBar(context, attrs);
        addView(weekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        weekBar.onWeekStartChange(weekStart);
        monthView = new LinearLayout(context);
        monthView.setOrientation(VERTICAL);
        addView(monthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        java.util.Calendar now = java.util.Calendar.getInstance();
        today = create(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1,
                now.get(java.util.Calendar.DAY_OF_MONTH));
        minDate = create(1971, 1, 1);
        maxDate = create(2099, 12, 31);
        selected = create(today.getYear(), today.getMonth(), today.getDay());
        showYear = today.getYear();
        showMonth = today.getMonth();
        drawMonth();
    }

    private WeekBar createWeekBar(Context context, AttributeSet attrs) {
        // The attribute is matched by name alone; its value must be the full class name of a
        // WeekBar with a Context constructor.
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("week_bar_view".equals(attrs.getAttributeName(i))) {
                try {
                    return (WeekBar) Class.forName(attrs.getAttributeValue(i))
                            .getConstructor(Context.class).newInstance(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        WeekBar bar = new WeekBar(context);
        for (String name : WEEK_NAMES) {
            TextView textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            textView.setText(name);
            // Width 0 with weight 1 gives seven equal columns; the day cells in drawMonth use the
            // same params, so they line up.
            bar.addView(textView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        return bar;
    }

    private static Calendar create(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }

    /**
     * 带上标记的日期
     */
    private Calendar withScheme(int year, int month, int day) {
        // A fresh object each time; only the mark text and color are copied from the map entry.
        Calendar calendar = create(year, month, day);
        Calendar scheme = schemes.get(calendar.toString());
        if (scheme != null) {
            calendar.setScheme(scheme.getScheme());
            calendar.setSchemeColor(scheme.getSchemeColor());
        }
        return calendar;
    }

    private static int dateValue(Calendar calendar) {
        // E.g. 2021-11-07 gives 20211107; since month and day stay below 100, comparing these ints
        // orders dates.
        return calendar.getYear() * 10000 + calendar.getMonth() * 100 + calendar.getDay();
    }

    private boolean isInRange(Calendar calendar) {
        int value = dateValue(calendar);
        return value >= dateValue(minDate) && value <= dateValue(maxDate);
    }

    private void drawMonth() {
        monthView.removeAllViews();
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.set(showYear, showMonth - 1, 1);
        // Number of blank cells before day 1. June 2021 starts on a Tuesday, DAY_OF_WEEK 3, so (3
        // - 1 + 7) % 7 = 2 blanks.
        int offset = (first.get(java.util.Calendar.DAY_OF_WEEK) - weekStart + 7) % 7;
        int days = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        LinearLayout row = null;
        // Runs past the last day until the row is full: 2 blanks plus 30 days is 32 cells, so the
        // loop stops at 35, giving five rows.
        for (int cell = 0; cell < offset + days || cell % 7 != 0; cell++) {
            if (cell % 7 == 0) {
                row = new LinearLayout(getContext());
                monthView.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            TextView dayView = new TextView(getContext());
            dayView.setGravity(Gravity.CENTER);
            int padding = (int) (8 * getResources().getDisplayMetrics().density);
            dayView.setPadding(0, padding, 0, padding);
            int day = cell - offset + 1;
            // Blank cells get no text and no click listener.
            if (day >= 1 && day <= days) {
                bindDay(dayView, withScheme(showYear, showMonth, day));
            }
            row.addView(dayView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    private void bindDay(TextView dayView, final Calendar calendar) {
        dayView.setText(String.valueOf(calendar.getDay()));
        // Out of range wins over a mark. The selected check below runs last, so its white text
        // overrides both, even for an out-of-range selected day.
        if (!isInRange(calendar)) {
            dayView.setTextColor(Color.LTGRAY);
        } else if (calendar.getScheme() != null) {
            dayView.setTextColor(calendar.getSchemeColor());
        } else {
            dayView.setTextColor(Color.DKGRAY);
        }
        if (dateValue(calendar) == dateValue(selected)) {
            GradientDrawable background = new GradientDrawable();
            background.setShape(GradientDrawable.OVAL);
            background.setColor(SELECTED_COLOR);
            dayView.setBackground(background);
            dayView.setTextColor(Color.WHITE);
        }
        dayView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Out-of-range days report to the listener and leave the selection and shown month
                // unchanged.
                if (!isInRange(calendar)) {
                    if (selectListener != null) {
                        selectListener.onCalendarOutOfRange(calendar);
                    }
                    return;
                }
                select(calendar, true);
            }
        });
    }

    /**
     * 选中日期, 需要时翻到它所在的月
     */
    private void select(Calendar calendar, boolean isClick) {
        // Compared before showYear and showMonth are overwritten; a year change also counts as a
        // month change, so December 2021 to January 2022 fires both.
        boolean yearChanged = calendar.getYear() != showYear;
        boolean monthChanged = yearChanged || calendar.getMonth() != showMonth;
        selected = calendar;
        showYear = calendar.getYear();
        showMonth = calendar.getMonth();
        // The grid is redrawn and the week bar told before any listener runs, so listeners see the
        // new state.
        drawMonth();
        weekBar.onDateSelected(selected, weekStart, isClick);
        if (yearChanged && yearChangeListener != null) {
            yearChangeListener.onYearChange(showYear);
        }
        if (monthChanged && monthChangeListener != null) {
            monthChangeListener.onMonthChange(showYear, showMonth);
        }
        if (selectListener != null) {
            selectListener.onCalendarSelect(selected, isClick);
        }
    }

    public void setSchemeDate(Map<String, Calendar> schemeDate) {
        // The map is copied, so later edits to the caller's map show only after another call; a
        // null map throws.
        schemes = new HashMap<>(schemeDate);
        // Rebuilt so the selected day picks up its new mark.
        selected = withScheme(selected.getYear(), selected.getMonth(), selected.getDay());
        drawMonth();
    }

    public void setRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        // Nothing checks that min comes before max, and the selection is not moved into the new
        // range.
        minDate = create(minYear, minMonth, minDay);
        maxDate = create(maxYear, maxMonth, maxDay);
        drawMonth();
    }

    public Calendar getSelectedCalendar() {
        return selected;
    }

    /**
     * Today's year, not the year being shown.
     */
    public int getCurYear() {
        return today.getYear();
    }

    public int getCurMonth() {
        return today.getMonth();
    }

    public void scrollToCalendar(int year, int month, int day) {
        // There is no range check here, so any date can be selected, with isClick false.
        select(withScheme(year, month, day), false);
    }

    /**
     * 翻到 month 的上一个月, 选中其中第一个可选的日期
     */
    public void scrollToPre(int month) {
        // month is the caller's current month, and the year comes from showYear. Passing 1 moves
        // to December of the previous year.
        scrollToMonth(month - 1);
    }

    public void scrollToNext(int month) {
        scrollToMonth(month + 1);
    }

    private void scrollToMonth(int month) {
        int year = showYear;
        // Wraps by one step only, so month must be between 0 and 13.
        if (month < 1) {
            month = 12;
            year--;
        } else if (month > 12) {
            month = 1;
            year++;
        }
        Calendar firstDay = withScheme(year, month, 1);
        if (dateValue(firstDay) < dateValue(minDate)) {
            // Only the month holding minDate may start late: with min 2021-11-15, moving to
            // November 2021 selects the 15th, while October 2021 does nothing.
            if (year != minDate.getYear() || month != minDate.getMonth()) {
                return;
            }
            firstDay = withScheme(year, month, minDate.getDay());
        }
        // A month whose first day is past maxDate is not shown; the call just returns.
        if (dateValue(firstDay) > dateValue(maxDate)) {
            return;
        }
        select(firstDay, false);
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        yearChangeListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    /**
     * 月视图不按周翻页, 所以不会回调
     */
    public void setOnWeekChangeListener(OnWeekChangeListener listener) {
        weekChangeListener = listener;
    }
}
