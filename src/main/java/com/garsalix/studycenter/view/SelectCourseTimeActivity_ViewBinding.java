/*
 * Fills SelectCourseTimeActivity's view fields from its layout and clears them again. The
 * constructor looks up each view by id under a root view and assigns it to the matching field, and
 * unbind nulls every one of those fields. unbind works once, because the target reference doubles
 * as the flag that says whether the bindings are still live.
 */
package com.garsalix.studycenter.view;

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
import com.garsalix.common.view.title.NewCourseItemTitle;
import com.garsalix.common.view.title.NewCourseTeacherView;

public class SelectCourseTimeActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is non-null from construction until unbind.
   */
  private SelectCourseTimeActivity target;

  @UiThread
  public SelectCourseTimeActivity_ViewBinding(SelectCourseTimeActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's hierarchy can
    // be found; the content must already be set or the lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCourseTimeActivity_ViewBinding(SelectCourseTimeActivity target, View source) {
    this.target = target;

    // Each lookup throws if no view under source has the id or if the view is not the given class;
    // the quoted text names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonHeadBar.class);
    target.tvAdjustMessage = Utils.findRequiredViewAsType(source, R.id.tvAdjustMessage, "field 'tvAdjustMessage'", TextView.class);
    // Untyped lookup: the field only needs a View, so no cast check is made.
    target.viewTopEmpty = Utils.findRequiredView(source, R.id.viewTopEmpty, "field 'viewTopEmpty'");
    target.newCourseItemTitle = Utils.findRequiredViewAsType(source, R.id.newCourseItemTitle, "field 'newCourseItemTitle'", NewCourseItemTitle.class);
    target.startAndEndTime = Utils.findRequiredViewAsType(source, R.id.start_and_end_time, "field 'startAndEndTime'", TextView.class);
    // This id is read from a library's R class rather than com.lexuecloud.R, so the lookup
    // succeeds only when the layout's view carries that id.
    target.time = Utils.findRequiredViewAsType(source, io.rong.imlib.R.id.time, "field 'time'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.relTop = Utils.findRequiredViewAsType(source, R.id.relTop, "field 'relTop'", RelativeLayout.class);
    target.newCourseTeacherView = Utils.findRequiredViewAsType(source, R.id.newCourseTeacherView, "field 'newCourseTeacherView'", NewCourseTeacherView.class);
    target.tvStudentName = Utils.findRequiredViewAsType(source, R.id.tvStudentName, "field 'tvStudentName'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.tvSelectCourseTime = Utils.findRequiredViewAsType(source, R.id.tvSelectCourseTime, "field 'tvSelectCourseTime'", TextView.class);
    target.tvCourseTime = Utils.findRequiredViewAsType(source, R.id.tvCourseTime, "field 'tvCourseTime'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.llTop, "field 'llTop'", LinearLayout.class);
    target.btnAdjustCourse = Utils.findRequiredViewAsType(source, R.id.btnAdjustCourse, "field 'btnAdjustCourse'", TextView.class);
    target.defaultErrorView = Utils.findRequiredViewAsType(source, R.id.defaultErrorView, "field 'defaultErrorView'", RelativeLayout.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.llAddress, "field 'llAddress'", LinearLayout.class);
    target.llStudyTime = Utils.findRequiredViewAsType(source, R.id.llStudyTime, "field 'llStudyTime'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCourseTimeActivity target = this.target;
    // A second unbind lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above trips on any later call.
    this.target = null;

    // Nulling each field drops the activity's hold on the views of its old hierarchy.
    target.titleBar = null;
    target.tvAdjustMessage = null;
    target.viewTopEmpty = null;
    target.newCourseItemTitle = null;
    target.startAndEndTime = null;
    target.time = null;
    target.address = null;
    target.relTop = null;
    target.newCourseTeacherView = null;
    target.tvStudentName = null;
    target.line = null;
    target.tvSelectCourseTime = null;
    target.tvCourseTime = null;
    target.recyclerView = null;
    target.llTop = null;
    target.btnAdjustCourse = null;
    target.defaultErrorView = null;
    target.llAddress = null;
    target.llStudyTime = null;
  }
}
