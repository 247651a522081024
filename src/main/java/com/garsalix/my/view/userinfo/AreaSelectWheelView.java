/*
 * Three-wheel picker of AreaData entries with OK and Cancel buttons, built on the same layout as
 * the date picker. The first wheel gets an empty list at construction. The second and third wheels
 * are filled by the caller through setMonthItems, setDayItems or their list wrappers, each of
 * which installs a fresh adapter and moves its wheel to a given index. Moving the first or second
 * wheel empties the third wheel, so the caller must supply new third-level items after each
 * change. getDate and the single getters read each wheel's current index back out of the matching
 * backing list.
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
import com.garsalix.bean.my.AreaData;
import com.garsalix.common.util.DateTimeUtils;
import com.garsalix.my.adapter.WheelAdapter;
import com.garsalix.my.view.feedback.AbstractWheel;
import com.garsalix.my.view.feedback.OnWheelChangedListener;
import com.garsalix.my.view.feedback.WheelVerticalView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AreaSelectWheelView extends RelativeLayout {

	protected WheelVerticalView yearWheel;

	protected WheelVerticalView monthWheel;

	protected WheelVerticalView dayWheel;

	/**
	 * Backing list for the first wheel; yearWheel's current index is used directly as an index
	 * into it by getYear.
	 */
	private List<AreaData> years;

	private List<AreaData> months;

	private List<AreaData> days;

	/**
	 * Rebuilt on every setMonthItems call, never reused across lists.
	 */
	private AreaWheelAdapter monthAdapter;

	private AreaWheelAdapter dayAdapter;

	private AreaWheelListener wheelListener;

	private Dialog parentDialog;

	/**
	 * Registered on both the first and second wheels, so the id check below is what tells a
	 * first-wheel change apart from a second-wheel change.
	 */
	private OnWheelChangedListener wheelChangedListener = new OnWheelChangedListener() {

		@Override
		public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
			// 这种情况下 年变化 默认设置为第一月
			if (wheel.getId() == R.id.customer_wheel) {
				// A new first-level choice makes the old second-level position meaningless, so the
				// second wheel goes back to index 0.
				monthWheel.setCurrentItem(0);
			}

			// Whichever wheel moved, the third wheel is left with zero items until the caller
			// supplies a new list.
			days = new ArrayList<AreaData>();
			setDayItems(days, 0);
		}
	};

	/**
	 * Reports Cancel when a listener is set, then always hides the view and closes the dialog, so
	 * the listener must read values before returning.
	 */
	private OnClickListener cancelListener = new OnClickListener() {

		@Override
		public void onClick(View arg0) {
			if (wheelListener != null) {
				wheelListener.onWheelSelected(AreaSelectWheelView.this, CustomeWheelView.WheelAction.Cancel);
			}
			dismiss();
		}
	};

	/**
	 * Reports Ok first, so the listener can still read getDate while the wheels hold the chosen
	 * positions; the view is hidden afterwards.
	 */
	private OnClickListener okListener = new OnClickListener() {

		@Override
		public void onClick(View arg0) {
			if (wheelListener != null) {
				wheelListener.onWheelSelected(AreaSelectWheelView.this, CustomeWheelView.WheelAction.Ok);
			}
			dismiss();
		}
	};

	public AreaSelectWheelView(Context context) {
		super(context);
		initViews(context);
	}

	/**
	 * Needs yearWheel, monthWheel and dayWheel already looked up, which is why initViews calls it
	 * last.
	 */
	private void initData() {
		Calendar.getInstance();

		years = new ArrayList<AreaData>();
		months = new ArrayList<AreaData>();
		days = new ArrayList<AreaData>();

		yearWheel.setViewAdapter(new AreaWheelAdapter(getContext(), years));
		yearWheel.setCurrentItem(0);
		setMonthItems(months, 0);
		setDayItems(days, 0);

		// The change listener is added only after the initial setCurrentItem calls, so setup
		// cannot trigger the reset-and-empty logic.
		yearWheel.addChangingListener(wheelChangedListener);
		monthWheel.addChangingListener(wheelChangedListener);
	}

	/**
	 * Result order is first, second, third wheel; any wheel whose list is empty makes the matching
	 * List.get fail.
	 */
	public List<AreaData> getDate() {

		List<AreaData> result = new ArrayList<>();

		result.add(getYear());
		result.add(getMonth());
		result.add(getDay());

		return result;
	}

	public AreaData getDay() {
		return days.get(dayWheel.getCurrentItem());
	}

	public AreaData getMonth() {
		return months.get(monthWheel.getCurrentItem());
	}

	/**
	 * Raw zero-based index of the second wheel, unlike getMonth, which returns the entry itself.
	 */
	public int getSecondCurrentItem() {
		return monthWheel.getCurrentItem();
	}

	public AreaData getYear() {
		return years.get(yearWheel.getCurrentItem());
	}

	/**
	 * Replaces the day wheel's items.
	 */
	public void setDayStringListAdapter(List<AreaData> list) {
		setDayItems(list, 0);
	}

	/**
	 * 月adapter，在这里就代表二级地区的
	 * @param list
	 */
	public void setMonthStringListAdapter(List<AreaData> list) {
		setMonthItems(list, 0);
	}

	/**
	 * Only the wheel's adapter changes; months is not replaced, so getMonth keeps indexing the
	 * list last given to setMonthItems.
	 */
	public void setMonthViewAdapter(WheelAdapter adapter) {
		monthWheel.setViewAdapter(adapter);
		monthWheel.setCurrentItem(0);
	}

	public void setParentDialog(Dialog parentDialog) {
		this.parentDialog = parentDialog;
	}

	public void setWheelListener(AreaWheelListener wheelListener) {
		this.wheelListener = wheelListener;
	}

	/**
	 * Updates months together with the adapter so getMonth indexes the same list the wheel is
	 * showing.
	 */
	public void setMonthItems(List<AreaData> newMonths, int position) {
		months = newMonths;
		monthAdapter = new AreaWheelAdapter(getContext(), newMonths);
		monthWheel.setViewAdapter(monthAdapter);
		monthWheel.setCurrentItem(position);
	}

	private void initViews(Context context) {
		// Inflating with this as root attaches the layout's children directly, which the
		// findViewById calls below rely on.
		LayoutInflater.from(context).inflate(R.layout.view_custome_data_timer_wheel_view, this);

		findViewById(R.id.customer_wheel_ok_tv).setOnClickListener(okListener);
		findViewById(R.id.customer_wheel_cancel_tv).setOnClickListener(cancelListener);

		yearWheel = findViewById(R.id.customer_wheel);
		monthWheel = findViewById(R.id.customer_wheel_month);
		dayWheel = findViewById(R.id.customer_wheel_day);

		initData();
	}

	public void show() {
		setVisibility(View.VISIBLE);
	}

	public AreaSelectWheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public AreaSelectWheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	/**
	 * 根据时间戳 设置日期
	 *
	 * @param timestamp   时间戳
	 */
	public void setDateByTimestamp(long timestamp) {

		// A zero timestamp is treated as "no date" and leaves every wheel where it is.
		if (timestamp == 0) {
			return;
		}

		Date dataTime = DateTimeUtils.timestampToDate(timestamp);
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(dataTime);

		String tempYear = String.valueOf(calendar.get(Calendar.YEAR));
		// Calendar.MONTH is zero-based, so it already matches a wheel index; the day of month is
		// 1-based, hence the minus one on the next line.
		int tempMonth = calendar.get(Calendar.MONTH);
		int tempDate = calendar.get(Calendar.DAY_OF_MONTH) - 1;

		if (!years.contains(tempYear + "年")) {
			return;
		}
		yearWheel.setCurrentItem(years.indexOf(tempYear + "年"));
		monthWheel.setCurrentItem(tempMonth);
		dayWheel.setCurrentItem(tempDate);
	}

	public void setDayItems(List<AreaData> newDays, int position) {
		days = newDays;
		dayAdapter = new AreaWheelAdapter(getContext(), newDays);
		dayWheel.setViewAdapter(dayAdapter);
		dayWheel.setCurrentItem(position);
	}

	public static interface AreaWheelListener {
		public void onWheelSelected(AreaSelectWheelView wheelView, CustomeWheelView.WheelAction action);
	}

	/**
	 * Hides the view first; the dialog is closed only when one was set and is still showing, so
	 * repeated calls are harmless.
	 */
	public void dismiss() {
		this.setVisibility(View.GONE);
		if (parentDialog != null && parentDialog.isShowing()) {
			parentDialog.dismiss();
		}
	}

	// ////////////////////////////////////////////////////////////////
	// //////////////////////Internal
	// Components//////////////////////////////////////////
	// ////////////////////////////////////////////////////////////////

	protected class AreaWheelAdapter extends WheelAdapter {

		/**
		 * Holds the same list reference passed in, so edits to that list show up once the wheel
		 * redraws.
		 */
		private List<AreaData> items;

		protected AreaWheelAdapter(Context context, List<AreaData> items) {
			// The text view id is passed as 0 here and set on the next line instead.
			super(context, R.layout.view_wheel_adapter_holo, 0);
			setTextViewResourceId(R.id.wheel_name);
			this.items = items;
		}

		public void setItems(List<AreaData> items) {
			this.items = items;
			notifyDataChangedEvent();
		}

		@Override
		public View getItem(int index, View convertView, ViewGroup parent) {
			return super.getItem(index, convertView, parent);
		}

		@Override
		public int getItemsCount() {
			// A null list counts as zero items rather than failing.
			return items == null ? 0 : items.size();
		}

		@Override
		protected CharSequence getItemText(int index) {
			// Each row shows the entry's Name field.
			return items.get(index).Name;
		}
	}
}
