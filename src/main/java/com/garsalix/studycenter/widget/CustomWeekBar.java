/*
 * Week header for the calendar widget, whose children are its weekday labels. It relabels them
 * when the week's first day changes and moves the selected state to the column of the newly
 * selected date. mPreSelectedIndex remembers the last selected column so that only it is cleared.
 */
package com.garsalix.studycenter.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lexuecloud.R;
import com.garsalix.common.view.calendar.Calendar;
import com.garsalix.common.view.calendar.WeekBar;

public class CustomWeekBar extends WeekBar {

  public CustomWeekBar(Context context) {
    super(context);
    LayoutInflater.from(context).inflate(R.layout.custom_week_bar, this, true);
    // Opaque white background set in code.
    setBackgroundColor(0xFFFFFFFF);
  }


  /**
   * Starts at 0, so the first selection clears child 0.
   */
  private int mPreSelectedIndex;
  /**
   * 自定义周名字
   */
  private String getWeekString(int week, int start) {
    // Maps a column index to a name in the chinese_week_string_array resource, rotated by start;
    // the array needs at least seven entries.
    String[] weeks = getContext().getResources().getStringArray(R.array.chinese_week_string_array);
    if (start == 1) {
      return weeks[week];
    } else if (start == 2) {
      // Start 2 shifts by one: column 0 reads weeks[1] and column 6 wraps to weeks[0]; any other
      // value except 1 shifts back, column 0 reading weeks[6].
      return weeks[week == 6 ? 0 : week + 1];
    } else {
      return weeks[week == 0 ? 6 : week - 1];
    }
  }

  /**
   * 选择日期的时候会回调当前选择项，更新周头的选中状态
   * @param weekStart 当前WEEK_START_WITH设置
   */
  @Override
  protected void onDateSelected(Calendar calendar, int weekStart, boolean isClick) {
    // Clears the previously selected column before marking the new one.
    View view = getChildAt(mPreSelectedIndex);
    view.setSelected(false);

    // The base class turns the date and week start into a column index.
    int weekView = getViewIndexByCalendar(calendar, weekStart);
    view = getChildAt(weekView);
    view.setSelected(true);
    mPreSelectedIndex = weekView;
  }

  /**
   * WEEK_START_WITH切换的时候会回调这个方法
   * @param weekStart 新的WEEK_START_WITH
   */
  @Override
  protected void onWeekStartChange(int weekStart) {
    // Every child is cast to TextView, so the inflated layout may hold only TextViews, and at most
    // seven of them.
    for (int i = 0; i < getChildCount(); i++) {
      TextView textView = ((TextView) getChildAt(i));
      textView.setText(getWeekString(i, weekStart));
    }
  }
}
