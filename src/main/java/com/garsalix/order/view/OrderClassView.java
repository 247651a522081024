/*
 * Displays one class of an order: a title row with its course type and class name, the teachers
 * and assistant teachers below it, and a divider line the parent can hide. setData stores the
 * order detail and immediately redraws from it. No other path fills the child views.
 */
package com.garsalix.order.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.lexuecloud.R;
import com.garsalix.bean.order.OrderListData;
import com.garsalix.common.view.title.NewCourseItemTitle;
import com.garsalix.common.view.title.NewCourseTeacherView;

/**
 * 订单中的课程信息
 */
public class OrderClassView extends RelativeLayout implements
		View.OnClickListener {

	NewCourseItemTitle titleView;
	NewCourseTeacherView teacherView;
	LayoutInflater inflater;
	View lineView;

	OrderListData.OrderDetail detail;

	public OrderClassView(Context context) {
		super(context);
		initViews();
	}

	public OrderClassView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public OrderClassView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews();
	}

	private void initViews() {
		inflater = LayoutInflater.from(getContext());
		inflater.inflate(R.layout.item_order_class, this);
		titleView = findViewById(R.id.tvClassTitle);
		lineView = findViewById(R.id.line);
		teacherView = findViewById(R.id.newCourseTeacherView);
	}

	/**
	 * Needs detail to be set, as setData does before calling it. A null or empty class name is
	 * passed on as an empty string, so the title never receives a null name.
	 */
	public void refreshViews() {
		if (!TextUtils.isEmpty(detail.className)) {
			titleView.setData(detail.getCourseType(), detail.className);
		} else {
			titleView.setData(detail.getCourseType(), "");
		}
		teacherView.setMultipleTeacher(detail.teacherList, detail.assistantTeacherList);
	}


	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}

	public void setData(OrderListData.OrderDetail detail) {
		this.detail = detail;
		refreshViews();
	}

	/**
	 * Takes a View visibility constant such as View.GONE. The null check keeps the call harmless
	 * when the inflated layout has no line view.
	 */
	public void setLineVisibility(int visibility) {
		if(lineView != null)
			lineView.setVisibility(visibility);
	}
}
