/*
 * Binds four views of an online class detail fragment. The constructor looks each id up in the
 * given root view and assigns the view to the matching fragment field. unbind later sets those
 * fields back to null.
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

public class OnlineClassDetailFragment_ViewBinding implements Unbinder {
  private OnlineClassDetailFragment target;

  @UiThread
  public OnlineClassDetailFragment_ViewBinding(OnlineClassDetailFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type, and the quoted
    // field name appears in that error message.
    target.mSummaryView = Utils.findRequiredViewAsType(source, R.id.view_class_summary, "field 'mSummaryView'", ClassDetailSummaryView.class);
    target.newCourseTeacherView = Utils.findRequiredViewAsType(source, R.id.teacher_data, "field 'newCourseTeacherView'", NewCourseTeacherView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerViewForScrollView.class);
    target.mHeadBar = Utils.findRequiredViewAsType(source, R.id.headBar, "field 'mHeadBar'", CommonHeadBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineClassDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the fields are, so a second unbind fails at the check above
    // instead of running again on an already cleared fragment.
    this.target = null;

    target.mSummaryView = null;
    target.newCourseTeacherView = null;
    target.mRecyclerView = null;
    target.mHeadBar = null;
  }
}
