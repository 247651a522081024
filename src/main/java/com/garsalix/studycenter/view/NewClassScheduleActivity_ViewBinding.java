/*
 * Connects each view field of NewClassScheduleActivity to its view in the layout and releases them
 * later. findRequiredViewAsType throws if an id is missing or its view has another type, so the
 * layout and the field types must match. unbind clears every field and the stored target, and a
 * second call throws IllegalStateException.
 */
package com.garsalix.studycenter.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lexuecloud.R;
import com.garsalix.common.view.calendar.CalendarLayout;
import com.garsalix.common.view.calendar.CalendarView;

public class NewClassScheduleActivity_ViewBinding implements Unbinder {
  private NewClassScheduleActivity target;

  @UiThread
  public NewClassScheduleActivity_ViewBinding(NewClassScheduleActivity target) {
    // Looks views up in the whole window, so setContentView must run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewClassScheduleActivity_ViewBinding(NewClassScheduleActivity target, View source) {
    this.target = target;

    target.tvBtnLeft = Utils.findRequiredViewAsType(source, R.id.tvBtnLeft, "field 'tvBtnLeft'", TextView.class);
    target.rlBtnLeft = Utils.findRequiredViewAsType(source, R.id.rlBtnLeft, "field 'rlBtnLeft'", RelativeLayout.class);
    target.rlBtnRight = Utils.findRequiredViewAsType(source, R.id.rlBtnRight, "field 'rlBtnRight'", RelativeLayout.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tvMonth, "field 'tvMonth'", TextView.class);
    target.tvBtnRight = Utils.findRequiredViewAsType(source, R.id.tvBtnRight, "field 'tvBtnRight'", TextView.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'calendarLayout'", CalendarLayout.class);
    target.headbarLeftBtn = Utils.findRequiredViewAsType(source, R.id.headbar_left_btn, "field 'headbarLeftBtn'", ImageView.class);
    target.recyclerViewDate = Utils.findRequiredViewAsType(source, R.id.recyclerViewDate, "field 'recyclerViewDate'", RecyclerView.class);
    target.emptypageIV = Utils.findRequiredViewAsType(source, R.id.emptypageIV, "field 'emptypageIV'", ImageView.class);
    target.remindHintTV = Utils.findRequiredViewAsType(source, R.id.remindHintTV, "field 'remindHintTV'", TextView.class);
    target.loginOrLoadTV = Utils.findRequiredViewAsType(source, R.id.loginOrLoadTV, "field 'loginOrLoadTV'", TextView.class);
    target.llNoneLogin = Utils.findRequiredViewAsType(source, R.id.llNoneLogin, "field 'llNoneLogin'", RelativeLayout.class);
    target.defaultErrorView = Utils.findRequiredViewAsType(source, R.id.defaultErrorView, "field 'defaultErrorView'", RelativeLayout.class);
    target.relBottomEmpty = Utils.findRequiredViewAsType(source, R.id.relBottomEmpty, "field 'relBottomEmpty'", FrameLayout.class);
    // Bound by the viewCornerEmpty id and kept as a plain View, so no type check applies.
    target.viewLine = Utils.findRequiredView(source, R.id.viewCornerEmpty, "field 'viewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before the fields, so the state check catches a repeated unbind.
    NewClassScheduleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBtnLeft = null;
    target.rlBtnLeft = null;
    target.rlBtnRight = null;
    target.tvMonth = null;
    target.tvBtnRight = null;
    target.calendarView = null;
    target.calendarLayout = null;
    target.headbarLeftBtn = null;
    target.recyclerViewDate = null;
    target.emptypageIV = null;
    target.remindHintTV = null;
    target.loginOrLoadTV = null;
    target.llNoneLogin = null;
    target.defaultErrorView = null;
    target.relBottomEmpty = null;
    target.viewLine = null;
  }
}
