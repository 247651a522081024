/*
 * Fills the four view fields of a LectureDetailFragment from its inflated layout and nulls them
 * again on unbind. Each lookup is required and typed, so a missing id or a wrong view class makes
 * the bind fail. No click listeners are set here, so unbind only clears fields, and a second
 * unbind throws.
 */
package com.garsalix.better.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lexuecloud.R;
import com.garsalix.better.weiget.ClassDetailSummaryView;
import com.garsalix.common.view.custom.CommonHeadBar;
import com.garsalix.common.view.recyclerview.RecyclerViewForScrollView;
import com.garsalix.common.view.title.NewCourseTeacherView;

public class LectureDetailFragment_ViewBinding implements Unbinder {
  private LectureDetailFragment target;

  @UiThread
  public LectureDetailFragment_ViewBinding(LectureDetailFragment target, View source) {
    this.target = target;

    target.mSummaryView = Utils.findRequiredViewAsType(source, R.id.view_class_summary, "field 'mSummaryView'", ClassDetailSummaryView.class);
    target.newCourseTeacherView = Utils.findRequiredViewAsType(source, R.id.teacher_data, "field 'newCourseTeacherView'", NewCourseTeacherView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerViewForScrollView.class);
    target.mHeadBar = Utils.findRequiredViewAsType(source, R.id.headBar, "field 'mHeadBar'", CommonHeadBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LectureDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later call fails at the check above.
    this.target = null;

    target.mSummaryView = null;
    target.newCourseTeacherView = null;
    target.mRecyclerView = null;
    target.mHeadBar = null;
  }
}
