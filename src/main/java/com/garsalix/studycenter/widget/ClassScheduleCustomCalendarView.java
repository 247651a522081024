/*
 * Renders one month as a seven-column grid of day cells, padded with greyed days from the previous
 * and next months so every row is a full week. setMonth must run first: it stores the month,
 * attaches the shared adapter and routes taps to the registered listener. setCurrentContent then
 * takes the dates that have courses, builds the cell list and hands it to the adapter. The cell
 * list and clickPosition are shared between building, tap handling and getCurrentClickLineList,
 * which returns the seven cells of the row holding clickPosition.
 */
package com.garsalix.studycenter.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.lexuecloud.R;
import com.garsalix.bean.classschedule.CalendarBean;
import com.garsalix.studycenter.adapter.DateGridAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 *
 * Description:课程表自定义日历
 */
public class ClassScheduleCustomCalendarView extends RelativeLayout {
  private View view;
  private RecyclerView recyclerView;
  /**
   * Any instant inside the displayed month, set by setMonth; every date calculation here reads it,
   * so it must be set before setCurrentContent or monthChange.
   */
  private Date mMonth;
  /**
   * Cells currently shown, in grid order, so adapter position N is list.get(N); the tap listener
   * reads it by position.
   */
  private List<CalendarBean> list = new ArrayList<>();
  /**
   * Created during field initialisation, which runs after the RelativeLayout constructor, so
   * getContext() is already available.
   */
  private DateGridAdapter viewAdapter = new DateGridAdapter(getContext());
  /** 标记当前被点击日期的角标 */
  private int clickPosition;
  private int totalNum;// 日历中到本月最后一天为止的日期个数
  private int dayOfMonth;// 当月的天数
  private int firstIndex;// 这一个月第一天是周几
  private int firstLineNum;// 第一行本月日期的个数
  /**
   * Course entries copied from the last setCurrentContent call; only their classDate strings
   * ("yyyy-MM-dd") are compared with cells.
   */
  private List<CalendarBean> courseTimeDateList = new ArrayList<>();
  private CustomDateViewClickListener customDateViewClickListener;
  public ClassScheduleCustomCalendarView(Context context) {
    super(context);
    initView();
  }

  public ClassScheduleCustomCalendarView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  public ClassScheduleCustomCalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }

  /**
   * Formats in the same "yyyy-MM" pattern used for today, so the two strings compare as equal only
   * for the same year and month.
   */
  private String getCurrentMonth() {
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
    return sdf.format(mMonth);
  }

  private void initView() {
    // A null parent drops the root's layout_ attributes; addView then attaches it with
    // RelativeLayout's default params.
    view =
        LayoutInflater.from(getContext()).inflate(R.layout.view_class_schedule_calendar_date, null);
    addView(view);
    recyclerView = view.findViewById(R.id.dateRecycler);
    // Seven columns, one per weekday, so every seven entries in the list form one calendar row.
    GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(),7);
    gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    recyclerView.setLayoutManager(gridLayoutManager);
  }

  /**
   * 日期显示课程是否可点击 规则
   */
  private boolean isShowClick(int item, int position,String date) {
    // Returns true for at most one cell per month: today when the real current month is shown,
    // otherwise day 1. As a side effect it records that cell in clickPosition.
    SimpleDateFormat yearAndMonthSDF = new SimpleDateFormat("yyyy-MM");
    String nowYearAndMonth = yearAndMonthSDF.format(new Date());
    SimpleDateFormat yearAndMonthAndDaySDF = new SimpleDateFormat("yyyy-MM-dd");
    String nowYearAndMonthAndDay = yearAndMonthAndDaySDF.format(new Date());
    if (nowYearAndMonth.equals(getCurrentMonth()) && nowYearAndMonthAndDay.equals(date)) {
      clickPosition = position;
      return true;
    } else if (!nowYearAndMonth.equals(getCurrentMonth()) &&item == 1) {
      clickPosition = 1;
      return true;
    } else {
      return false;
    }
  }

  /**
   * 判断是否有课程安排
   */
  private boolean isShowCourse(String date) {
    // Linear scan; an empty or cleared course list makes every day report no course.
    if (courseTimeDateList != null && courseTimeDateList.size() > 0) {
      for (int i = 0; i < courseTimeDateList.size(); i++) {
        if (courseTimeDateList.get(i).classDate.equals(date)) {
          return true;
        }
      }
    }
    return false;
  }

  private Date parseDate(String dateStr) {
    Date date;
    // Returns null instead of throwing when the string does not match "yyyy-MM-dd".
    SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
    try {
      date = fmt.parse(dateStr);
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
    return date;
  }

  public Date getCurrMonth() {
    return this.mMonth;
  }

  /**
   * 获取当前选中的行的数据
   */
  public List<CalendarBean> getCurrentClickLineList() {
    List<CalendarBean> lineData = new ArrayList<>();
    if(viewAdapter != null && viewAdapter.getData() != null && viewAdapter.getData().size() > 0){
      // Integer division already floors, so ceil has no effect: clickPosition 10 gives 10/7=1, row
      // start 7, and cells 7 to 13 are returned.
      int firstNum = (int)((Math.ceil(clickPosition / 7) * 7));
      for (int i = 0;i < viewAdapter.getData().size(); i++){
        if(lineData.size() < 7 && i >= firstNum){
          lineData.add(viewAdapter.getData().get(i));
        }
      }
    }
    return lineData;
  }

  /**
   * Offsets from mMonth without changing it; Calendar.add rolls the year, so January with -1 gives
   * December of the year before.
   */
  public Date monthChange(int month) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(mMonth);
    calendar.add(Calendar.MONTH, month);
    return calendar.getTime();
  }

  /**
   * 重置选中角标为1，供月份切换使用
   */
  public void reSetCurrentIndex(){
    if(viewAdapter != null){
      // Sets position 1 and asks the adapter to select the first day, so a month switch starts
      // from that cell.
      clickPosition = 1;
      viewAdapter.selectFirstDay();
    }
  }

  /**
   * 根据日期设置选中的item
   */
  public void setCurrentClickPosition(String date){
    if(viewAdapter != null){
      viewAdapter.selectDay(date);
    }
  }

  public void setCurrentContent(List<CalendarBean> list) {
    // Clearing first means a null or empty argument removes all course markers before the grid is
    // rebuilt.
    courseTimeDateList.clear();
    if (list != null && list.size() > 0) {
      courseTimeDateList.addAll(list);
    }
    Calendar calendar = Calendar.getInstance();// 创建一个Calendar实例
    calendar.setTime(mMonth);// 设置日期为显示的月
    dayOfMonth = calendar.getActualMaximum(Calendar.DATE);// 获取这个月总共有多少天
    calendar.set(Calendar.DAY_OF_MONTH, 1);// 设置日历设置为一号
    firstIndex = calendar.get(Calendar.DAY_OF_WEEK);// 获取1号对应的角标,1-7：周日-周六
    // Example: a 31-day month whose 1st is Wednesday gives firstIndex 4 and firstLineNum 4, so
    // totalNum is 31-4+7=34: three leading cells plus 31 days, which is the position of the last
    // day.
    firstLineNum = Calendar.SATURDAY + 1 - firstIndex;// 获取第一行本月日期的个数
    totalNum = dayOfMonth - firstLineNum + 7;
    Log.e(ClassScheduleCustomCalendarView.class.getSimpleName(),
        "month" + getCurrentMonth() + "====totalNum" + totalNum + "===dayOfMonth" + dayOfMonth
            + "====firstIndex" + firstIndex);
    this.list.clear();
    Date preMonth = monthChange(-1);
    Calendar preMonthCalendar = Calendar.getInstance();
    preMonthCalendar.setTime(preMonth);
    // One more than the previous month's length, so cell i gets label max+1-firstIndex+i; with a
    // 30-day month and firstIndex 4, cells 1 to 3 read 28, 29, 30.
    int preMonthTotalDayNum = preMonthCalendar.getActualMaximum(Calendar.DATE) + 1;
    // Rounds totalNum up to a whole number of weeks: 34 becomes 35, leaving one next-month cell.
    int maxLine = (totalNum % 7 == 0) ? totalNum : (totalNum + 7 - totalNum % 7);// 日历应该显示的总的条目
    int nextMonthNum = maxLine - totalNum;// 计算下月多出的日期

    int nextTempNum = 1;
    // i is 1-based; day number is firstLineNum+i-7, i.e. i-firstIndex+1, so with firstIndex 4 cell
    // 4 is day 1.
    for (int i = 1; i <= maxLine; i++) {
      CalendarBean calendarBean = new CalendarBean();
      // The cells before the 1st are exactly those with i < firstIndex, where the computed day
      // number is 0 or less. Their labels count up to the previous month's last day.
      if (i < firstIndex || (firstLineNum + i - Calendar.SATURDAY) <= 0) {
        // 补充本月响应位置前的日期
        calendarBean.calendarDate = "" + (preMonthTotalDayNum - firstIndex + i);
        calendarBean.isShowCourse = false;
        calendarBean.date = null;
        calendarBean.isClick = false;
        calendarBean.isValid = false;
      } else if (i > totalNum && nextTempNum <= nextMonthNum) {
        // 补充本月响应位置后的日期
        calendarBean.calendarDate = "" + (nextTempNum);
        calendarBean.isShowCourse = false;
        calendarBean.date = null;
        calendarBean.isClick = false;
        calendarBean.isValid = false;
        nextTempNum++;
      } else {
        // 补充本月日期
        calendarBean.calendarDate = "" + (firstLineNum + i - Calendar.SATURDAY);
        String nowItem;
        // Zero-pads days below 10 so the string matches "yyyy-MM-dd" course dates and today's
        // formatted date.
        if ((firstLineNum + i - Calendar.SATURDAY) < 10) {
          nowItem = getCurrentMonth() + "-0" + calendarBean.calendarDate;
        } else {
          nowItem = getCurrentMonth() + "-" + calendarBean.calendarDate;
        }
        calendarBean.isShowCourse = isShowCourse(nowItem);
        calendarBean.date = parseDate(nowItem);// 设置日期
        // i-1 converts the 1-based loop index to the adapter's 0-based position.
        calendarBean.isClick = isShowClick(firstLineNum + i - Calendar.SATURDAY, i - 1, nowItem);
        calendarBean.isValid = true;
      }
      this.list.add(calendarBean);
    }
    // Hands over the cell list object that the tap listener reads from.
    viewAdapter.setCalendarList(this.list);
  }

  public void setMonth(Date mMonth) {
    this.mMonth = mMonth;
    // Each call reattaches the adapter and replaces its listener; mMonth is not read until
    // setCurrentContent runs.
    recyclerView.setAdapter(viewAdapter);
    viewAdapter.setOnItemClickListener(new DateGridAdapter.OnCalendarItemClickListener() {
      @Override
      public void onItemClick(View v, int position) {
        clickPosition = position;
        if (customDateViewClickListener != null) {
          // A tap passes the cell's date only when the day has a course; otherwise the listener
          // gets null.
          if (list.get(position).isShowCourse) {
            customDateViewClickListener.onClickListener(v,list.get(position).date,position);
          }else {
            customDateViewClickListener.onClickListener(v,null,position);
          }
        }
      }
    });
  }

  /**
   * Overloads View.setOnClickListener with a different parameter type; it only stores the listener
   * for day taps.
   */
  public void setOnClickListener(CustomDateViewClickListener customDateViewClickListener) {
    this.customDateViewClickListener = customDateViewClickListener;
  }

  public interface CustomDateViewClickListener {
    void onClickListener(View view, Date date,int position);
  }
}
