/*
 * Shows the cells of a calendar grid and keeps track of which cell is selected. Selection is
 * stored in two places: the isClick flag on each CalendarBean and the adapter's selectedPosition
 * index. selectPosition, selectDay and selectFirstDay keep these two in step and refresh the
 * affected cells. onBindViewHolder reads isClick, isValid, isShowCourse and the cell's date to
 * pick its text, colors and dot. Taps on a valid cell move the selection and then reach the
 * OnCalendarItemClickListener.
 */
package com.garsalix.studycenter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lexuecloud.R;
import com.garsalix.bean.classschedule.CalendarBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DateGridAdapter extends RecyclerView.Adapter<DateGridAdapter.CalendarViewHolder> implements View.OnClickListener {

  private Context context;
  private List<CalendarBean> calendarList = new ArrayList<>();
  private OnCalendarItemClickListener itemClickListener;
  /**
   * -1 means nothing has been selected yet. onClick, selectDay and selectFirstDay update it;
   * selectPosition only reads it.
   */
  private int selectedPosition = -1;

  public DateGridAdapter(Context context) {
    this.context = context;
  }

  @Override
  public void onBindViewHolder(final CalendarViewHolder holder, int position) {
    // The empty view shows for lists of 8 to 35 cells. For example, 35 cells show it, while 42 or
    // 7 cells hide it.
    if (calendarList.size() < 36 && calendarList.size() > 7) {
      holder.emptyView.setVisibility(View.VISIBLE);
    } else {
      holder.emptyView.setVisibility(View.GONE);
    }

    CalendarBean calendarBean = calendarList.get(position);

    // The position is stored as a tag on both the cell and its text, so a tap on either one is
    // routed through onClick.
    holder.clickView.setOnClickListener(this);
    holder.clickView.setTag(position);

    holder.dayText.setOnClickListener(this);
    holder.dayText.setTag(position);

    // The selected style takes priority over every other state, including today and invalid days.
    // Today keeps its "今天" label even while selected.
    if (calendarBean.isClick) {
      if (isToday(calendarBean.date)) {
        holder.dayText.setText("今天");
      } else {
        holder.dayText.setText(calendarBean.calendarDate + "");
      }
      holder.dayText.setTextColor(context.getResources().getColor(R.color.cl_ffffff));
      holder.clickView.setBackground(context.getResources().getDrawable(R.drawable.bg_blue_corner_77_text));
      holder.cornerView.setVisibility(View.INVISIBLE);
    } else {
      if (isToday(calendarBean.date)) {
        holder.dayText.setText("今天");
        holder.dayText.setTextColor(context.getResources().getColor(R.color.cl_0099ff));
        holder.clickView.setBackground(context.getResources().getDrawable(R.drawable.bg_blue_corner_border_1_text));
        holder.cornerView.setVisibility(View.INVISIBLE);
      } else {
        // Invalid days can still be drawn, but only in a faded color, and onClick ignores taps on
        // them.
        if (!calendarBean.isValid) {
          holder.dayText.setText(calendarBean.calendarDate + "");
          holder.dayText.setTextColor(context.getResources().getColor(R.color.cl_DAE0EF));
          holder.clickView.setBackground(null);
        } else {
          holder.dayText.setText(calendarBean.calendarDate + "");
          holder.dayText.setTextColor(context.getResources().getColor(R.color.cl_60707D));
          holder.clickView.setBackground(null);
        }
      }
      // The dot appears on days that have courses, except today. It is blue when the date is later
      // than now and gray otherwise.
      if (calendarBean.isShowCourse && !isToday(calendarBean.date)) {
        holder.cornerView.setVisibility(View.VISIBLE);
        if (new Date().before(calendarBean.date) || isToday(calendarBean.date)) {
          holder.cornerView.setBackground(context.getResources().getDrawable(R.drawable.view_class_schedule_blue_point));
        } else {
          holder.cornerView.setBackground(context.getResources().getDrawable(R.drawable.view_class_schedule_gray_point));
        }
      } else {
        holder.cornerView.setVisibility(View.INVISIBLE);
      }
    }

  }

  public void selectPosition(int position) {

    // Selecting the already-selected cell does nothing, which avoids needless refreshes.
    if (selectedPosition == position) {
      return;
    }
    // Remembers the last cell that was flagged before the loop, so the old highlight can be
    // redrawn even if selectedPosition is out of step with the flags.
    int prePosition = -1;
    for (int i = 0; i < calendarList.size(); i++) {
      if (calendarList.get(i).isClick) {
        prePosition = i;
      }
      if (i == position) {
        calendarList.get(i).isClick = true;
      } else {
        calendarList.get(i).isClick = false;
      }
    }

    // Refreshes the old flagged cell, the new cell and the cell at selectedPosition. The caller
    // sets selectedPosition only after this call returns.
    notifyItemChanged(prePosition);
    notifyItemChanged(position);
    notifyItemChanged(selectedPosition);
  }

  public List<CalendarBean> getData() {
    return calendarList;
  }

  @Override
  public int getItemCount() {
    return calendarList == null ? 0 : calendarList.size();
  }

  @Override
  public void onClick(View v) {
    // The tag is the position set in onBindViewHolder, so it must be read as an int.
    int position = (int) v.getTag();
    if (calendarList.get(position).isValid) {
      selectPosition(position);
      if (itemClickListener != null) {
        itemClickListener.onItemClick(v, position);
      }
      // Updated after selectPosition so that selectPosition could still see and refresh the
      // previous index.
      selectedPosition = position;
    }
  }

  @Override
  public CalendarViewHolder onCreateViewHolder(ViewGroup parent, int position) {
    CalendarViewHolder holder = new CalendarViewHolder(
        LayoutInflater.from(context).inflate(R.layout.view_class_schedule_calendar_adapter, parent, false));
    return holder;
  }

  public class CalendarViewHolder extends RecyclerView.ViewHolder {
    private final TextView dayText;
    private final TextView cornerView;
    private final RelativeLayout clickView;
    private final View emptyView;

    public CalendarViewHolder(View view) {
      super(view);
      dayText = view.findViewById(R.id.tvCalendar);
      cornerView = view.findViewById(R.id.viewCorner);
      clickView = view.findViewById(R.id.relClick);
      emptyView = view.findViewById(R.id.viewEmpty);
    }
  }

  /**
   * 判断给定的时间是否是当前月份
   *
   * @param date
   * @return
   */
  private boolean isSameMonth(Date date) {
    String currentStrDate;
    String pointionStrDate;
    if (date != null) {
      SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM");
      currentStrDate = dateFormat1.format(new Date());
      pointionStrDate = dateFormat1.format(date);
    } else {
      return false;
    }
    // Compares year and month as "yyyy-MM" strings, so any two times in the same calendar month
    // match.
    if (currentStrDate.equals(pointionStrDate)) {
      return true;
    } else {
      return false;
    }
  }

  public void setCalendarList(List<CalendarBean> calendarList) {
    this.calendarList.clear();
    // A null or empty list leaves the grid empty rather than throwing.
    if (calendarList != null && calendarList.size() > 0) {
      this.calendarList.addAll(calendarList);
    }
    this.notifyDataSetChanged();
  }


  public interface OnCalendarItemClickListener {
    public void onItemClick(View view, int position);
  }

  public void setOnItemClickListener(OnCalendarItemClickListener itemClickListener) {
    this.itemClickListener = itemClickListener;
  }

    /**
     * 判断给定的时间是否是当前日期
     *
     * @param date
     * @return
     */
    private boolean isToday(Date date) {
        String currentStrDate;
        String pointionStrDate;
        if (date != null) {
            // Compares "yyyy-MM-dd" strings, so any time of day on the current date counts as
            // today.
            SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd");
            currentStrDate = dateFormat1.format(new Date());
            pointionStrDate = dateFormat1.format(date);
        } else {
            return false;
        }
        if (currentStrDate.equals(pointionStrDate)) {
            return true;
        } else {
            return false;
        }
    }

  /**
   * 根据传入的指定日来选中创建的日期列表中的某一项
   *
   * @param dayStr
   */
  public void selectDay(String dayStr) {
    int tempPosition = -1;
    // Only the first valid cell whose day text equals dayStr can be chosen. If none is found, the
    // selection stays as it was.
    if (!TextUtils.isEmpty(dayStr)) {
      for (int i = 0; i < calendarList.size(); i++) {
        if (dayStr.equals(calendarList.get(i).calendarDate) && calendarList.get(i).isValid) {
          tempPosition = i;
          break;
        }
      }
    }

    // Clears every other cell's flag, so after this exactly one cell is selected.
    if (tempPosition != -1 && tempPosition != selectedPosition) {
      for (int i = 0; i < calendarList.size(); i++) {
        if (i == tempPosition) {
          selectedPosition = i;
          calendarList.get(i).isClick = true;
        } else {
          calendarList.get(i).isClick = false;
        }
      }
    }
    // Rebinds the whole grid even when the selection did not change.
    notifyDataSetChanged();
  }

  /**
   * 每个月切换的时候选中1号
   */
  public void selectFirstDay() {
    int position = -1;
    for (int i = 0; i < calendarList.size(); i++) {
      // Each cell's calendarDate must be non-null here, because equals is called on it. Only the
      // first cell labelled "1" is used.
      if (calendarList.get(i).calendarDate.equals("1")) {
        if (selectedPosition != i) {
          calendarList.get(i).isClick = true;
          // Only the cell at the old selectedPosition is cleared; the range check keeps a stale
          // index from a longer list from failing.
          if (selectedPosition != -1 && selectedPosition < calendarList.size()) {
            calendarList.get(selectedPosition).isClick = false;
          }
        }
        position = i;
        break;
      }
    }
    //判断是否切换到的月份是当前月，假如是当前月就要把今天的选中状态取消掉
    if (!calendarList.isEmpty() && isSameMonth(calendarList.get(Math.min(10, calendarList.size() - 1)).date)) {
      //判断并取消今天的选中状态
      for (int i = 0; i < calendarList.size(); i++) {
        // When the grid's month, judged from the cell at index 10 or from the last cell in shorter
        // lists, is the current month, today's cell loses its selected flag if it has one.
        if (isToday(calendarList.get(i).date) && calendarList.get(i).isClick) {
          calendarList.get(i).isClick = false;
          notifyItemChanged(i);
          break;
        }
      }
    }
    if (selectedPosition != -1) {
      notifyItemChanged(selectedPosition);
    }
    notifyItemChanged(position);

    // Becomes -1 when no cell is labelled "1", so the next selection starts with nothing treated
    // as selected.
    selectedPosition = position;
  }

}
