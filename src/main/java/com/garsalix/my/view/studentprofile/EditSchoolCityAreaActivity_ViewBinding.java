/*
 * Connects the area activity's annotated view fields to views in its layout and clears them again.
 * The one-argument constructor searches the window's decor view. Each findRequiredViewAsType call
 * throws if the id is missing or the view has another type. unbind nulls every bound field and may
 * run only once.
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

public class EditSchoolCityAreaActivity_ViewBinding implements Unbinder {
  private EditSchoolCityAreaActivity target;

  @UiThread
  public EditSchoolCityAreaActivity_ViewBinding(EditSchoolCityAreaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditSchoolCityAreaActivity_ViewBinding(EditSchoolCityAreaActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonHeadBar.class);
    target.tvCityDes = Utils.findRequiredViewAsType(source, R.id.tv_city_des, "field 'tvCityDes'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.defaultErrorView = Utils.findRequiredViewAsType(source, R.id.defaultErrorView, "field 'defaultErrorView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditSchoolCityAreaActivity target = this.target;
    // target is cleared before the fields are, so a second unbind throws instead of silently
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvCityDes = null;
    target.recyclerView = null;
    target.defaultErrorView = null;
  }
}
