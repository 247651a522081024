/*
 * Binds StudentProfileListActivity's five view fields, including the SmartRefreshLayout, to the
 * views with matching ids, and sets them back to null on unbind. Each lookup goes through
 * findRequiredViewAsType, which throws when a view is missing or has the wrong type, so the layout
 * must contain every one of these ids.
 */
package com.garsalix.my.view.studentprofile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lexuecloud.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.garsalix.common.view.custom.CommonHeadBar;

/**
 * 多个孩子列表
 */
public class StudentProfileListActivity_ViewBinding implements Unbinder {
	private StudentProfileListActivity activity;

	@UiThread
	public StudentProfileListActivity_ViewBinding(StudentProfileListActivity activity) {
		// The one-argument form searches the whole window, using its decor view as the root.
		this(activity, activity.getWindow().getDecorView());
	}

	@UiThread
	public StudentProfileListActivity_ViewBinding(StudentProfileListActivity activity, View source) {
		this.activity = activity;

		activity.headBar = Utils.findRequiredViewAsType(source, R.id.headBar, "field 'headBar'", CommonHeadBar.class);
		activity.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
		// The refresh view must be a SmartRefreshLayout, because the activity registers its
		// refresh listener on it.
		activity.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", SmartRefreshLayout.class);
		activity.normalLayout = Utils.findRequiredViewAsType(source, R.id.normalLayout, "field 'normalLayout'", LinearLayout.class);
		activity.errorLayout = Utils.findRequiredViewAsType(source, R.id.errorLayout, "field 'errorLayout'", RelativeLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		StudentProfileListActivity target = activity;
		// The activity reference is cleared right after this check, so calling unbind a second
		// time throws here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		activity = null;

		// Every field bound in the constructor is set back to null, so the activity no longer
		// holds its views after unbinding.
		target.headBar = null;
		target.recyclerView = null;
		target.refreshView = null;
		target.normalLayout = null;
		target.errorLayout = null;
	}
}
