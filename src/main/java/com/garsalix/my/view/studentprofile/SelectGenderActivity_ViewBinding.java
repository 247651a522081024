/*
 * Binds SelectGenderActivity's four view fields to the views with matching ids, and sets them back
 * to null on unbind. Each lookup goes through findRequiredViewAsType, which throws when a view is
 * missing or has the wrong type.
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
import com.garsalix.common.view.custom.CommonHeadBar;

/**
 * 选择性别
 */
public class SelectGenderActivity_ViewBinding implements Unbinder {
	private SelectGenderActivity activity;

	@UiThread
	public SelectGenderActivity_ViewBinding(SelectGenderActivity activity) {
		// The one-argument form searches the whole window, using its decor view as the root.
		this(activity, activity.getWindow().getDecorView());
	}

	@UiThread
	public SelectGenderActivity_ViewBinding(SelectGenderActivity activity, View source) {
		this.activity = activity;

		activity.headBar = Utils.findRequiredViewAsType(source, R.id.headBar, "field 'headBar'", CommonHeadBar.class);
		activity.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
		activity.normalLayout = Utils.findRequiredViewAsType(source, R.id.normalLayout, "field 'normalLayout'", LinearLayout.class);
		activity.errorLayout = Utils.findRequiredViewAsType(source, R.id.errorLayout, "field 'errorLayout'", RelativeLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		SelectGenderActivity target = activity;
		// The activity reference is cleared below, so a second unbind reaches this check and
		// throws instead of clearing the fields twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		activity = null;

		target.headBar = null;
		target.recyclerView = null;
		target.normalLayout = null;
		target.errorLayout = null;
	}
}
