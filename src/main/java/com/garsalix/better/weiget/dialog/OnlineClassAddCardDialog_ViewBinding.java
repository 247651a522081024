/*
 * Butter Knife style binder that fills the view fields of an OnlineClassAddCardDialog and sends
 * clicks on its close icon and close-all-course button to the dialog's onViewClicked. The
 * constructor finds each required view by id under a source view and casts it to the field's type.
 * It keeps the two clickable views so that unbind can detach their listeners. unbind nulls the
 * dialog's fields and the stored views, and it may run only once; a second call throws.
 */
package com.garsalix.better.weiget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lexuecloud.R;

public class OnlineClassAddCardDialog_ViewBinding implements Unbinder {
  private OnlineClassAddCardDialog target;

  private View closeView;

  private View closeAllCourseView;

  @UiThread
  public OnlineClassAddCardDialog_ViewBinding(OnlineClassAddCardDialog target) {
    // With no source given, the search starts at the dialog window's decor view, so the dialog
    // must already have a window and content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnlineClassAddCardDialog_ViewBinding(final OnlineClassAddCardDialog target, View source) {
    this.target = target;

    View view;
    target.tvClassCourseTotal = Utils.findRequiredViewAsType(source, R.id.tv_class_course_total, "field 'tvClassCourseTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    // Kept here because unbind clears the dialog's field before it removes this listener.
    closeView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // processed, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }

    });
    target.tvOnlineAddCardDesc = Utils.findRequiredViewAsType(source, R.id.tv_online_add_card_desc, "field 'tvOnlineAddCardDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_class_close_all_course, "field 'btnClassCloseAllCourse' and method 'onViewClicked'");
    target.btnClassCloseAllCourse = Utils.castView(view, R.id.btn_class_close_all_course, "field 'btnClassCloseAllCourse'", Button.class);
    closeAllCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }

    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineClassAddCardDialog target = this.target;
    // Clearing target first makes any repeated unbind stop here, before it would touch views that
    // are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClassCourseTotal = null;
    target.ivClose = null;
    target.tvOnlineAddCardDesc = null;
    target.btnClassCloseAllCourse = null;

    closeView.setOnClickListener(null);
    closeView = null;
    closeAllCourseView.setOnClickListener(null);
    closeAllCourseView = null;
  }
}
