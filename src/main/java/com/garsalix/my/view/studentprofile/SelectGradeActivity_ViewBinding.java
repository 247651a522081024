/*
 * Binds SelectGradeActivity's seven view fields, including the two condition lists and the confirm
 * button, to the views with matching ids, and sets them back to null on unbind. Each lookup goes
 * through findRequiredViewAsType, which throws when a view is missing or has the wrong type, so
 * the layout must hold all seven ids.
 */
package com.garsalix.my.view.studentprofile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lexuecloud.R;
import com.garsalix.common.view.custom.CommonHeadBar;

/**
 * 选择年级
 */
public class SelectGradeActivity_ViewBinding implements Unbinder {
	private SelectGradeActivity activity;

	@UiThread
	public SelectGradeActivity_ViewBinding(SelectGradeActivity activity) {
		// The one-argument form searches the whole window, using its decor view as the root.
		this(activity, activity.getWindow().getDecorView());
	}

	@UiThread
	public SelectGradeActivity_ViewBinding(SelectGradeActivity activity, View source) {
		this.activity = activity;

		// The fields are assigned directly, so they must keep at least package visibility in the
		// activity.
		activity.headBar = Utils.findRequiredViewAsType(source, R.id.headBar, "field 'headBar'", CommonHeadBar.class);
		activity.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
		activity.normalLayout = Utils.findRequiredViewAsType(source, R.id.normalLayout, "field 'normalLayout'", LinearLayout.class);
		activity.errorLayout = Utils.findRequiredViewAsType(source, R.id.errorLayout, "field 'errorLayout'", RelativeLayout.class);
		// These three views hold the group list, the section list and the confirm button that the
		// grade selection logic uses.
		activity.mainConditionList = Utils.findRequiredViewAsType(source, R.id.mainConditionList, "field 'mainConditionList'", RecyclerView.class);
		activity.subConditionList = Utils.findRequiredViewAsType(source, R.id.subConditionList, "field 'subConditionList'", RecyclerView.class);
		activity.btnAdjustCourse = Utils.findRequiredViewAsType(source, R.id.btnAdjustCourse, "field 'btnAdjustCourse'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		SelectGradeActivity target = activity;
		// The activity reference is cleared right after this check, so a second unbind throws
		// here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		activity = null;

		// Every field bound in the constructor is set back to null here, so the activity no longer
		// holds its views after unbinding.
		target.headBar = null;
		target.recyclerView = null;
		target.normalLayout = null;
		target.errorLayout = null;
		target.mainConditionList = null;
		target.subConditionList = null;
		target.btnAdjustCourse = null;
	}
}
