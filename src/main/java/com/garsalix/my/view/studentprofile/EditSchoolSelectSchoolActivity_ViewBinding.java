/*
 * Connects the school picker's annotated view fields to views in its layout and clears them again.
 * The one-argument constructor searches the window's decor view. findRequiredViewAsType checks
 * both the id and the view's class, while findRequiredView only checks that the view exists.
 * Either call throws when the id is missing from the layout. unbind sets every bound field back to
 * null and may run only once. A second call throws IllegalStateException because target was
 * already cleared.
 */
package com.garsalix.my.view.studentprofile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lexuecloud.R;
import com.garsalix.common.view.custom.CommonHeadBar;
import com.garsalix.common.view.index.WaveSideBarAdjustLetter;

public class EditSchoolSelectSchoolActivity_ViewBinding implements Unbinder {
  private EditSchoolSelectSchoolActivity target;

  @UiThread
  public EditSchoolSelectSchoolActivity_ViewBinding(EditSchoolSelectSchoolActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditSchoolSelectSchoolActivity_ViewBinding(EditSchoolSelectSchoolActivity target,
      View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonHeadBar.class);
    target.tvCityDes = Utils.findRequiredViewAsType(source, R.id.tv_city_des, "field 'tvCityDes'", TextView.class);
    // viewLine and viewBottomEmpty are plain View fields, so no type check is needed.
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    target.teacherList = Utils.findRequiredViewAsType(source, R.id.teacher_list, "field 'teacherList'", RecyclerView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sideBar, "field 'sideBar'", WaveSideBarAdjustLetter.class);
    target.tvLetter = Utils.findRequiredViewAsType(source, R.id.tvLetter, "field 'tvLetter'", TextView.class);
    target.relWaveSideBar = Utils.findRequiredViewAsType(source, R.id.relWaveSideBar, "field 'relWaveSideBar'", RelativeLayout.class);
    target.viewBottomEmpty = Utils.findRequiredView(source, R.id.viewBottomEmpty, "field 'viewBottomEmpty'");
    target.teacherRelative = Utils.findRequiredViewAsType(source, R.id.teacher_relative, "field 'teacherRelative'", RelativeLayout.class);
    target.defaultErrorView = Utils.findRequiredViewAsType(source, R.id.defaultErrorView, "field 'defaultErrorView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditSchoolSelectSchoolActivity target = this.target;
    // Clearing target before the fields makes a repeated unbind fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvCityDes = null;
    target.viewLine = null;
    target.teacherList = null;
    target.sideBar = null;
    target.tvLetter = null;
    target.relWaveSideBar = null;
    target.viewBottomEmpty = null;
    target.teacherRelative = null;
    target.defaultErrorView = null;
  }
}
