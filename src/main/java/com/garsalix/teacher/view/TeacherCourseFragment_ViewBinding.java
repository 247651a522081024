/*
 * Looks up the fragment's refresh layout, course list, scroll view and error container by id in
 * its root view and stores them in its fields. unbind nulls the same four fields and can run only
 * once, and the fragment's null checks rely on this.
 */
package com.garsalix.teacher.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lexuecloud.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TeacherCourseFragment_ViewBinding implements Unbinder {
  private TeacherCourseFragment target;

  @UiThread
  public TeacherCourseFragment_ViewBinding(TeacherCourseFragment target, View source) {
    this.target = target;

    // Each lookup is required; the string names the field for the error raised when the view is
    // missing.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mCourseRecycler = Utils.findRequiredViewAsType(source, R.id.course_recycler, "field 'mCourseRecycler'", RecyclerView.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mErrorContain = Utils.findRequiredViewAsType(source, R.id.error_contain, "field 'mErrorContain'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherCourseFragment target = this.target;
    // Repeat unbinding fails here, which is why the fragment clears its unbinder after one call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields read null until the views are bound again.
    target.mSmartRefreshLayout = null;
    target.mCourseRecycler = null;
    target.mNestedScrollView = null;
    target.mErrorContain = null;
  }
}
