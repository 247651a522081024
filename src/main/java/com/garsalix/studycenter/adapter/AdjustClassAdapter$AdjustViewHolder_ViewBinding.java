/*
 * Looks up each view of one course-adjust list row by resource id and stores it in the matching
 * field of the holder, then clears those fields again in unbind. The constructor runs on the UI
 * thread once per holder, and unbind works only once per binding.
 */
package com.garsalix.studycenter.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lexuecloud.R;
import com.garsalix.common.view.title.NewCourseItemTitle;
import com.garsalix.common.view.title.NewCourseTeacherView;

public class AdjustClassAdapter$AdjustViewHolder_ViewBinding implements Unbinder {

	/**
	 * Holder whose fields get filled; unbind sets it to null so that a second unbind can be
	 * detected.
	 */
	private AdjustClassAdapter.AdjustViewHolder target;

	@UiThread
	public AdjustClassAdapter$AdjustViewHolder_ViewBinding(AdjustClassAdapter.AdjustViewHolder target, View source) {
		this.target = target;

		// findRequiredView fails if the id is not found under source, and the quoted field name
		// appears in that failure message; splitTop and line need no cast, so they stay plain
		// View.
		target.splitTop = Utils.findRequiredView(source, R.id.split_top, "field 'splitTop'");
		// findRequiredViewAsType also casts to the given class, so a view of another type fails
		// here rather than later in onBindViewHolder.
		target.btnCheckBox = Utils.findRequiredViewAsType(source, R.id.btnCheckBox, "field 'btnCheckBox'", TextView.class);
		target.relCheckBox = Utils.findRequiredViewAsType(source, R.id.relCheckBox, "field 'relCheckBox'", RelativeLayout.class);
		target.newCourseItemTitle = Utils.findRequiredViewAsType(source, R.id.newCourseItemTitle, "field 'newCourseItemTitle'", NewCourseItemTitle.class);
		target.startAndEndTime = Utils.findRequiredViewAsType(source, R.id.start_and_end_time, "field 'startAndEndTime'", TextView.class);
		target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
		target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
		target.relTop = Utils.findRequiredViewAsType(source, R.id.relTop, "field 'relTop'", RelativeLayout.class);
		target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
		target.newCourseTeacherView = Utils.findRequiredViewAsType(source, R.id.newCourseTeacherView, "field 'newCourseTeacherView'", NewCourseTeacherView.class);
		target.btnCourseDetail = Utils.findRequiredViewAsType(source, R.id.btnCourseDetail, "field 'btnCourseDetail'", TextView.class);
		target.llAddress = Utils.findRequiredViewAsType(source, R.id.llAddress, "field 'llAddress'", LinearLayout.class);
		target.llStudyTime = Utils.findRequiredViewAsType(source, R.id.llStudyTime, "field 'llStudyTime'", LinearLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		// Taking a local copy and clearing the field first means a repeated call hits the null
		// check and throws IllegalStateException instead of nulling the fields twice.
		AdjustClassAdapter.AdjustViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Dropping every view reference lets the row's views be released while the holder object
		// itself may live on.
		target.splitTop = null;
		target.btnCheckBox = null;
		target.relCheckBox = null;
		target.newCourseItemTitle = null;
		target.startAndEndTime = null;
		target.time = null;
		target.address = null;
		target.relTop = null;
		target.line = null;
		target.newCourseTeacherView = null;
		target.btnCourseDetail = null;
		target.llAddress = null;
		target.llStudyTime = null;
	}
}
