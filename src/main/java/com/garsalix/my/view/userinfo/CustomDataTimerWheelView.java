/*
 * Year-month-day picker whose wheels show strings suffixed with 年, 月 and 日 and whose getters turn
 * the current indices back into calendar numbers. Years run from 1900 up to five years before the
 * current year, and the initial selection is the first year, first month and first day. Moving the
 * year wheel resets the month to its first entry; moving either the year or the month wheel
 * rebuilds the day list from getDaysInMonth and puts the day wheel back on its first entry.
 * getDate combines the three values into a seconds-based timestamp, and setDateByTimestamp does
 * the reverse for years inside the list. OK and Cancel report to an optional listener and then
 * hide the view and its dialog.
 */
package com.garsalix.my.view.userinfo;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lexuecloud.R;
import com.garsalix.common.util.DateTimeUtils;
import com.garsalix.my.adapter.WheelAdapter;
import com.garsalix.my.view.feedback.AbstractWheel;
import com.garsalix.my.view.feedback.OnWheelChangedListener;
import com.garsalix.my.view.feedback.WheelVerticalView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CustomDataTimerWheelView extends RelativeLayout {

	protected WheelVerticalView yearWheel;

	protected WheelVerticalView monthWheel;

	protected WheelVerticalView dayWheel;

	private List<String> years;

	private List<String> months;

	private List<String> days;

	private TimerStringWheelAdapter monthAdapter;

	private TimerStringWheelAdapter dayAdapter;

	private TimerWheelListener wheelListener;

	private Dialog parentDialog;

	/**
	 * First year offered, so index 0 of the year wheel always means this year.
	 */
	private final static int MIN_YEAR = 1900;

	private final static int MONTHS_IN_YEAR = 12;

	// 最大年 ＝ 当前年 - 5 年
	private int currentYear;

	/**
	 * Shared by the year and month wheels; the id check singles out the year wheel.
	 */
	private OnWheelChangedListener wheelChangedListener = new OnWheelChangedListener() {

		@Override
        public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
			// 这种情况下 年变化 默认设置为第一月
			if (wheel.getId() == R.id.customer_wheel) {
				monthWheel.setCurrentItem(0);
			}

			days = new ArrayList<String>();
			// getMonth is 1-based, matching getDaysInMonth: year 1904 with the second month
			// selected gives 29 entries, 1日 to 29日.
			int Maxdays = getDaysInMonth(getYear(), getMonth());

			for (int i = 0; i < Maxdays; i++) {
				days.add((i + 1) + "日");
			}
			// The day always resets to the first, since the previous day may not exist in the new
			// month.
			setDayItems(days, 0);
		}
	};

	private OnClickListener cancelListener = new OnClickListener() {
		@Override
        public void onClick(View arg0) {
			if (wheelListener != null) {
				wheelListener.onWheelSelected(CustomDataTimerWheelView.this,
						CustomeWheelView.WheelAction.Cancel);
			}
			dismiss();
		}
	};

	private OnClickListener okListener = new OnClickListener() {
		@Override
        public void onClick(View arg0) {
			if (wheelListener != null) {
				wheelListener.onWheelSelected(CustomDataTimerWheelView.this,
						CustomeWheelView.WheelAction.Ok);
			}
			dismiss();
		}
	};

	public CustomDataTimerWheelView(Context context) {
		super(context);
		initViews(context);
	}

	private void initData() {
		Calendar calendar = Calendar.getInstance();
		currentYear = calendar.get(Calendar.YEAR);

		years = new ArrayList<String>();
		// The list is inclusive at both ends, so it holds maxYear - 1900 + 1 entries, with the
		// last one five years before the current year.
		int maxYear = currentYear - 5;
		for (int i = MIN_YEAR; i <= maxYear; i++) {
			years.add(i + "年");
		}

		months = new ArrayList<String>();
		for (int i = 0; i < MONTHS_IN_YEAR; i++) {
			months.add((i + 1) + "月");
		}

		days = new ArrayList<String>();
		// 默认初始时间日期最大值为MIN_YEAR1月
		int maxDays = getDaysInMonth(MIN_YEAR, 1);
		for (int i = 0; i < maxDays; i++) {
			days.add((i + 1) + "日");
		}

		yearWheel.setViewAdapter(new TimerStringWheelAdapter(getContext(), years));
		yearWheel.setCurrentItem(0);
		setMonthItems(months, 0);
		setDayItems(days, 0);

		yearWheel.addChangingListener(wheelChangedListener);
		monthWheel.addChangingListener(wheelChangedListener);
	}

	/**
	 * Calendar.set takes a zero-based month, hence the minus one; the hour, minute and second
	 * fields keep the current time, and dividing by 1000 turns milliseconds into seconds.
	 */
	public long getDate() {
		Calendar calendar = Calendar.getInstance();
		// For example, year index 0, month index 1 and day index 4 give Calendar.set(1900, 1, 5),
		// which is the fifth day of the second month of 1900.
		calendar.set(getYear(), getMonth() - 1, getDay());
		return calendar.getTimeInMillis() / 1000;
	}

	public int getDay() {
		// Day index 0 is day 1, because the day list is built as 1日, 2日 and so on.
		return dayWheel.getCurrentItem() + 1;
	}

	public int getMonth() {
		return monthWheel.getCurrentItem() + 1;
	}

	public int getSecondCurrentItem() {
		return monthWheel.getCurrentItem();
	}

	public int getYear() {
		// Strips the 年 suffix before parsing, so an entry such as 1900年 yields 1900.
		return Integer.parseInt(years.get(yearWheel.getCurrentItem()).replaceAll("年", ""));
	}

	/**
	 * Replaces the day wheel's items.
	 */
	public void setDayStringListAdapter(List<String> list) {
		setDayItems(list, 0);
	}

	public void setMonthStringListAdapter(List<String> list) {
		setMonthItems(list, 0);
	}

	public void setMonthViewAdapter(WheelAdapter adapter) {
		monthWheel.setViewAdapter(adapter);
		monthWheel.setCurrentItem(0);
	}

	public void setParentDialog(Dialog parentDialog) {
		this.parentDialog = parentDialog;
	}

	public void setWheelListener(TimerWheelListener wheelListener) {
		this.wheelListener = wheelListener;
	}

	/**
	 * The months field is not reassigned; getMonth does not need it, since it derives the month
	 * from the wheel index alone.
	 */
	public void setMonthItems(List<String> newMonths, int position) {
		monthAdapter = new TimerStringWheelAdapter(getContext(), newMonths);
		monthWheel.setViewAdapter(monthAdapter);
		monthWheel.setCurrentItem(position);
	}

	private void initViews(Context context) {
		LayoutInflater.from(context).inflate(R.layout.view_custome_data_timer_wheel_view, this);

		findViewById(R.id.customer_wheel_ok_tv).setOnClickListener(okListener);
		findViewById(R.id.customer_wheel_cancel_tv)
				.setOnClickListener(cancelListener);

		yearWheel = findViewById(R.id.customer_wheel);
		monthWheel = findViewById(R.id.customer_wheel_month);
		dayWheel = findViewById(R.id.customer_wheel_day);

		initData();
	}

	public void show() {
		setVisibility(View.VISIBLE);
	}

	public CustomDataTimerWheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public CustomDataTimerWheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	/**
	 * 根据时间戳 设置日期
	 *
	 * @param timestamp   时间戳
	 */
	public void setDateByTimestamp(long timestamp) {

		if (timestamp == 0) {
			return;
		}

		Date dataTime = DateTimeUtils.timestampToDate(timestamp);
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(dataTime);

		String tempYear = String.valueOf(calendar.get(Calendar.YEAR));
		int tempMonth = calendar.get(Calendar.MONTH);
		int tempDate = calendar.get(Calendar.DAY_OF_MONTH) - 1;

		// Timestamps whose year falls outside 1900 to maxYear are ignored entirely, including
		// their month and day.
		if (!years.contains(tempYear + "年")) {
			return;
		}
		yearWheel.setCurrentItem(years.indexOf(tempYear + "年"));
		// The wheels are positioned year, then month, then day, the same order the change listener
		// depends on.
		monthWheel.setCurrentItem(tempMonth);
		dayWheel.setCurrentItem(tempDate);
	}

	/**
	 * Like setMonthItems, this leaves the days field alone; getDay uses only the wheel index.
	 */
	public void setDayItems(List<String> newDays, int position) {
		dayAdapter = new TimerStringWheelAdapter(getContext(), newDays);
		dayWheel.setViewAdapter(dayAdapter);
		dayWheel.setCurrentItem(position);
	}

	public static interface TimerWheelListener {
		public void onWheelSelected(CustomDataTimerWheelView wheelView, CustomeWheelView.WheelAction action);
	}

	public void dismiss() {
		this.setVisibility(View.GONE);
		if (parentDialog != null && parentDialog.isShowing()) {
			parentDialog.dismiss();
		}
	}

	// ////////////////////////////////////////////////////////////////
	// ///////////////////////Data
	// Source///////////////////////////////////////////////
	// ////////////////////////////////////////////////////////////////

	private int getDaysInMonth(int year, int month) {
		// Expects a 1-based month; any value outside 1 to 12 falls through and returns 0.
		switch (month) {
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			return 31;
		case 4:
		case 6:
		case 9:
		case 11:
			return 30;
		case 2:
			return isLeapYear(year) ? 29 : 28;
		}
		return 0;
	}

	private boolean isLeapYear(int year) {
		// Gregorian rule: 1904 and 2000 are leap years, while 1900 is not, because it is divisible
		// by 100 but not by 400.
		return year % 400 == 0 || (year % 4 == 0 && year % 100 != 0);
	}

	// ////////////////////////////////////////////////////////////////
	// //////////////////////Internal
	// Components//////////////////////////////////////////
	// ////////////////////////////////////////////////////////////////

	protected class TimerStringWheelAdapter extends WheelAdapter {

		private List<String> items;

		protected TimerStringWheelAdapter(Context context, List<String> items) {
			super(context, R.layout.view_wheel_adapter_holo, 0);
			setTextViewResourceId(R.id.wheel_name);
			this.items = items;
		}

		public void setItems(List<String> items) {
			this.items = items;
			notifyDataChangedEvent();
		}

		@Override
		public View getItem(int index, View convertView, ViewGroup parent) {
			return super.getItem(index, convertView, parent);
		}

		@Override
		public int getItemsCount() {
            // A null list counts as zero rows.
            return items == null ? 0 : items.size();
		}

		@Override
		protected CharSequence getItemText(int index) {
			return items.get(index);
		}
	}
}
