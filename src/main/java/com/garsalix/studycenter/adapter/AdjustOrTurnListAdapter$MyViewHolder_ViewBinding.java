/*
 * Resolves each view of one adjust-or-transfer list row by resource id into the fields of a
 * MyViewHolder, and nulls them again in unbind. Binding happens on the UI thread when the holder
 * is built, and a second unbind throws because the stored target is already gone.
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

public class AdjustOrTurnListAdapter$MyViewHolder_ViewBinding implements Unbinder {

	/**
	 * Holder being filled; cleared in unbind so that a repeated unbind is detected.
	 */
	private AdjustOrTurnListAdapter.MyViewHolder target;

	@UiThread
	public AdjustOrTurnListAdapter$MyViewHolder_ViewBinding(AdjustOrTurnListAdapter.MyViewHolder target, View source) {
		this.target = target;

		// Fails at once if the id is absent from source, naming the field in the message;
		// topEmptyView needs no cast, so it is kept as a plain View.
		target.topEmptyView = Utils.findRequiredView(source, R.id.topEmptyView, "field 'topEmptyView'");
		// Looks the view up and casts it to the requested class, failing here if the layout holds
		// a view of a different type.
		target.newCourseItemTitle = Utils.findRequiredViewAsType(source, R.id.newCourseItemTitle, "field 'newCourseItemTitle'", NewCourseItemTitle.class);
		target.startAndEndTime = Utils.findRequiredViewAsType(source, R.id.start_and_end_time, "field 'startAndEndTime'", TextView.class);
		target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
		target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
		target.newCourseTeacherView = Utils.findRequiredViewAsType(source, R.id.newCourseTeacherView, "field 'newCourseTeacherView'", NewCourseTeacherView.class);
		target.tvAdjustNum = Utils.findRequiredViewAsType(source, R.id.tvAdjustNum, "field 'tvAdjustNum'", TextView.class);
		target.tvTopStudentName = Utils.findRequiredViewAsType(source, R.id.tvTopStudentName, "field 'tvTopStudentName'", TextView.class);
		target.tvAdjustOrTurnHint = Utils.findRequiredViewAsType(source, R.id.tvAdjustOrTurnHint, "field 'tvAdjustOrTurnHint'", TextView.class);
		target.relBottomEmpty = Utils.findRequiredViewAsType(source, R.id.relBottomEmpty, "field 'relBottomEmpty'", RelativeLayout.class);
		target.llTurnClassTime = Utils.findRequiredViewAsType(source, R.id.llTurnClassTime, "field 'llTurnClassTime'", LinearLayout.class);
		target.llAddress = Utils.findRequiredViewAsType(source, R.id.llAddress, "field 'llAddress'", LinearLayout.class);
		target.llStudyTime = Utils.findRequiredViewAsType(source, R.id.llStudyTime, "field 'llStudyTime'", LinearLayout.class);
		target.continueBuyText = Utils.findRequiredViewAsType(source, R.id.continue_buy_text, "field 'continueBuyText'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		// The target is read into a local and the field is nulled before the views, so a second
		// call throws IllegalStateException.
		AdjustOrTurnListAdapter.MyViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Clearing each field releases the row's views even if the holder object is kept.
		target.topEmptyView = null;
		target.newCourseItemTitle = null;
		target.startAndEndTime = null;
		target.time = null;
		target.address = null;
		target.newCourseTeacherView = null;
		target.tvAdjustNum = null;
		target.tvTopStudentName = null;
		target.tvAdjustOrTurnHint = null;
		target.relBottomEmpty = null;
		target.llTurnClassTime = null;
		target.llAddress = null;
		target.llStudyTime = null;
		target.continueBuyText = null;
	}
}
