/*
 * Fills the seven view fields of a course-row holder by id from the row view, and unbind sets them
 * back to null. Each required lookup throws when its id is absent or the view has the wrong type,
 * so any mismatch with the item layout fails as soon as the holder is constructed. The target
 * field is what marks whether the bindings are still live.
 */
package com.garsalix.better.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lexuecloud.R;

public class PurchaseClassCourseAdapter$ItemHolder_ViewBinding implements Unbinder
{
  private PurchaseClassCourseAdapter.ItemHolder target;

  @UiThread
  public PurchaseClassCourseAdapter$ItemHolder_ViewBinding(PurchaseClassCourseAdapter.ItemHolder target, View source)
  {
    this.target = target;

    target.mCourseNum = Utils.findRequiredViewAsType(source, R.id.course_num, "field 'mCourseNum'", TextView.class);
    target.mCourseDate = Utils.findRequiredViewAsType(source, R.id.course_date, "field 'mCourseDate'", TextView.class);
    target.mStartStudy = Utils.findRequiredViewAsType(source, R.id.start_study, "field 'mStartStudy'", TextView.class);
    // mLine is looked up as a plain View, so the layout may use any view type for the divider.
    target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
    target.cLassReport = Utils.findRequiredViewAsType(source, R.id.class_report, "field 'cLassReport'", TextView.class);
    target.lookVideo = Utils.findRequiredViewAsType(source, R.id.look_video, "field 'lookVideo'", TextView.class);
    target.tvCourseChangeMsg = Utils.findRequiredViewAsType(source, R.id.tv_course_change_msg, "field 'tvCourseChangeMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    PurchaseClassCourseAdapter.ItemHolder target = this.target;
    // Guards against a double unbind: after the first call, target is null and this throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCourseNum = null;
    target.mCourseDate = null;
    target.mStartStudy = null;
    target.mLine = null;
    target.cLassReport = null;
    target.lookVideo = null;
    target.tvCourseChangeMsg = null;
  }
}
