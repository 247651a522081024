/*
 * Binds each view field of a ChangeRecordAdapter.ViewHolder to the matching child of an inflated
 * item view, and can later release those references. The constructor looks up each of the 21
 * fields by resource id and assigns it. unbind() reverses this by setting every field back to
 * null. The two calls are meant to run in that order, once each; a second unbind() fails. The
 * holder keeps its views only between the two calls.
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

import com.google.android.flexbox.FlexboxLayout;
import com.lexuecloud.R;
import com.garsalix.common.view.title.NewCourseItemTitle;
import com.garsalix.common.view.title.NewCourseTeacherView;

public class ChangeRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled; it is non-null from construction until the first unbind(),
   * and that null state is how a repeated unbind() is detected.
   */
  private ChangeRecordAdapter.ViewHolder target;

  /**
   * Must run on the UI thread, with source being the item view whose hierarchy contains every id
   * listed below.
   */
  @UiThread
  public ChangeRecordAdapter$ViewHolder_ViewBinding(ChangeRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each Butter Knife lookup finds the child by id and casts it to the given class; a missing or
    // mistyped view makes it throw, and the quoted field description goes into that error message.
    // So a layout without one of these ids fails here at bind time rather than later in
    // onBindViewHolder.
    target.myClassChangeTime = Utils.findRequiredViewAsType(source, R.id.my_class_change_time, "field 'myClassChangeTime'", TextView.class);
    target.tvAdjustOutTag = Utils.findRequiredViewAsType(source, R.id.tvAdjustOutTag, "field 'tvAdjustOutTag'", TextView.class);
    target.newCourseItemTitle = Utils.findRequiredViewAsType(source, R.id.newCourseItemTitle, "field 'newCourseItemTitle'", NewCourseItemTitle.class);
    target.startAndEndTime = Utils.findRequiredViewAsType(source, R.id.start_and_end_time, "field 'startAndEndTime'", TextView.class);
    // This id comes from io.rong.imlib.R, not the app's R. It matches the id in the holder's
    // @BindView for the same field.
    target.time = Utils.findRequiredViewAsType(source, io.rong.imlib.R.id.time, "field 'time'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.newCourseTeacherView = Utils.findRequiredViewAsType(source, R.id.newCourseTeacherView, "field 'newCourseTeacherView'", NewCourseTeacherView.class);
    target.tvAdjustOutTagInto = Utils.findRequiredViewAsType(source, R.id.tvAdjustOutTagInto, "field 'tvAdjustOutTagInto'", TextView.class);
    target.newCourseItemTitleInto = Utils.findRequiredViewAsType(source, R.id.newCourseItemTitleInto, "field 'newCourseItemTitleInto'", NewCourseItemTitle.class);
    target.startAndEndTimeInto = Utils.findRequiredViewAsType(source, R.id.start_and_end_time_into, "field 'startAndEndTimeInto'", TextView.class);
    target.timeInto = Utils.findRequiredViewAsType(source, R.id.time_into, "field 'timeInto'", TextView.class);
    target.addressInto = Utils.findRequiredViewAsType(source, R.id.address_into, "field 'addressInto'", TextView.class);
    target.newCourseTeacherViewInto = Utils.findRequiredViewAsType(source, R.id.newCourseTeacherViewInto, "field 'newCourseTeacherViewInto'", NewCourseTeacherView.class);
    // The field is a plain View, so no cast type is needed.
    target.bottomLine = Utils.findRequiredView(source, R.id.bottomLine, "field 'bottomLine'");
    target.tvAdjustDescribe = Utils.findRequiredViewAsType(source, R.id.tvAdjustDescribe, "field 'tvAdjustDescribe'", TextView.class);
    target.fleAdjustTime = Utils.findRequiredViewAsType(source, R.id.fleAdjustTime, "field 'fleAdjustTime'", FlexboxLayout.class);
    target.relAdjustContent = Utils.findRequiredViewAsType(source, R.id.relAdjustContent, "field 'relAdjustContent'", RelativeLayout.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.llTop, "field 'llTop'", LinearLayout.class);
    target.tvStudentName = Utils.findRequiredViewAsType(source, R.id.tvStudentName, "field 'tvStudentName'", TextView.class);
    target.llAddressNew = Utils.findRequiredViewAsType(source, R.id.ll_address_new, "field 'llAddressNew'", LinearLayout.class);
    target.llAddressOld = Utils.findRequiredViewAsType(source, R.id.ll_address_old, "field 'llAddressOld'", LinearLayout.class);
  }

  /**
   * Subclasses that override this must call super so the holder's references are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    ChangeRecordAdapter.ViewHolder target = this.target;
    // Guards against clearing twice: after the first call target is null, so a second call throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference before clearing the holder's fields, so it no longer
    // holds on to the holder.
    this.target = null;

    // Nulling each field lets the views be collected even while the holder object itself stays
    // reachable. Any later access to these fields through the holder then yields null.
    target.myClassChangeTime = null;
    target.tvAdjustOutTag = null;
    target.newCourseItemTitle = null;
    target.startAndEndTime = null;
    target.time = null;
    target.address = null;
    target.newCourseTeacherView = null;
    target.tvAdjustOutTagInto = null;
    target.newCourseItemTitleInto = null;
    target.startAndEndTimeInto = null;
    target.timeInto = null;
    target.addressInto = null;
    target.newCourseTeacherViewInto = null;
    target.bottomLine = null;
    target.tvAdjustDescribe = null;
    target.fleAdjustTime = null;
    target.relAdjustContent = null;
    target.llTop = null;
    target.tvStudentName = null;
    target.llAddressNew = null;
    target.llAddressOld = null;
  }
}
