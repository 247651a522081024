/*
 * Finds each view of one course list row by its id and stores it in the matching field of the
 * given holder, and on unbind sets all those fields back to null. The constructor fills every
 * field at once, so the holder can use its views as soon as it returns. The target reference
 * doubles as the bound flag: unbind clears it before the views, so any second unbind throws rather
 * than running again.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.lexuecloud.R;
import com.garsalix.common.view.custom.CommonCourseLabel;
import com.garsalix.common.view.title.NewCourseItemTitle;
import com.garsalix.common.view.title.NewCourseTeacherView;

public class CommonCourseItemAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; null once unbind has run.
   */
  private CommonCourseItemAdapter.MyViewHolder target;

  @UiThread
  public CommonCourseItemAdapter$MyViewHolder_ViewBinding(CommonCourseItemAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws at construction if the id is missing from the row layout or the view is
    // of another type, so the layout must contain every id listed here. The time view takes its id
    // from the io.rong.imlib R class rather than the app's R.
    target.newCourseItemTitle = Utils.findRequiredViewAsType(source, R.id.newCourseItemTitle, "field 'newCourseItemTitle'", NewCourseItemTitle.class);
    target.startAndEndTime = Utils.findRequiredViewAsType(source, R.id.start_and_end_time, "field 'startAndEndTime'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, io.rong.imlib.R.id.time, "field 'time'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.newCourseTeacherView = Utils.findRequiredViewAsType(source, R.id.newCourseTeacherView, "field 'newCourseTeacherView'", NewCourseTeacherView.class);
    target.tvStudentName = Utils.findRequiredViewAsType(source, R.id.tvStudentName, "field 'tvStudentName'", TextView.class);
    target.tvPriceType = Utils.findRequiredViewAsType(source, R.id.tvPriceType, "field 'tvPriceType'", TextView.class);
    target.tvLineationPrice = Utils.findRequiredViewAsType(source, R.id.tvLineationPrice, "field 'tvLineationPrice'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvRightTop = Utils.findRequiredViewAsType(source, R.id.tvRightTop, "field 'tvRightTop'", TextView.class);
    target.relRoot = Utils.findRequiredViewAsType(source, R.id.relRoot, "field 'relRoot'", RelativeLayout.class);
    target.imgLiveStatus = Utils.findRequiredViewAsType(source, R.id.imgLiveStatus, "field 'imgLiveStatus'", SimpleDraweeView.class);
    target.tvLiveStatus = Utils.findRequiredViewAsType(source, R.id.tvLiveStatus, "field 'tvLiveStatus'", TextView.class);
    target.llStudyTime = Utils.findRequiredViewAsType(source, R.id.llStudyTime, "field 'llStudyTime'", LinearLayout.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.llAddress, "field 'llAddress'", LinearLayout.class);
    target.commonCourseLabel = Utils.findRequiredViewAsType(source, R.id.common_course_label, "field 'commonCourseLabel'", CommonCourseLabel.class);
  }

  @Override
  @CallSuper public void unbind() {
    // Copying to a local and nulling the field first makes any later unbind call hit the null
    // check and throw.
    CommonCourseItemAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the row's views be collected even if the holder object
    // itself lives on.
    target.newCourseItemTitle = null;
    target.startAndEndTime = null;
    target.time = null;
    target.address = null;
    target.newCourseTeacherView = null;
    target.tvStudentName = null;
    target.tvPriceType = null;
    target.tvLineationPrice = null;
    target.tvPrice = null;
    target.tvRightTop = null;
    target.relRoot = null;
    target.imgLiveStatus = null;
    target.tvLiveStatus = null;
    target.llStudyTime = null;
    target.llAddress = null;
    target.commonCourseLabel = null;
  }
}
