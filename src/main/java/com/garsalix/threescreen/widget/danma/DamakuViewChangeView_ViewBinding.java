/*
 * Connects the annotated fields and the click handler of DamakuViewChangeView to views found under
 * a source view, and undoes this in unbind. The constructor looks up each required view by id,
 * casts it to the field's type and writes it into the target, then hooks the three buttons to
 * onViewClicked. It keeps the three button views so unbind can detach their listeners after the
 * target fields are cleared. unbind can run only once per binding instance.
 */
package com.garsalix.threescreen.widget.danma;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lexuecloud.R;

public class DamakuViewChangeView_ViewBinding implements Unbinder {
  private DamakuViewChangeView target;

  private View topClickView;
  private View leftClickView;
  private View closeClickView;

  @UiThread
  public DamakuViewChangeView_ViewBinding(DamakuViewChangeView target) {
    // Uses the target as its own lookup root, which is the case when the view binds itself.
    this(target, target);
  }

  @UiThread
  public DamakuViewChangeView_ViewBinding(final DamakuViewChangeView finder, View source) {
    this.target = finder;

    View view;
    // findRequiredView throws if the id is absent under source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_top_danmu, "field 'btnTopDanmu' and method 'onViewClicked'");
    finder.btnTopDanmu = Utils.castView(view, R.id.btn_top_danmu, "field 'btnTopDanmu'", LinearLayout.class);
    topClickView = view;
    // The debouncing listener filters clicks that arrive in quick succession before forwarding the
    // clicked view, whose id onViewClicked then switches on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        finder.onViewClicked(view);
      }
    });

    view = Utils.findRequiredView(source, R.id.btn_left_danmu, "field 'btnLeftDanmu' and method 'onViewClicked'");
    finder.btnLeftDanmu = Utils.castView(view, R.id.btn_left_danmu, "field 'btnLeftDanmu'", LinearLayout.class);
    leftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        finder.onViewClicked(view);
      }
    });

    view = Utils.findRequiredView(source, R.id.btn_close_danmu, "field 'btnCloseDanmu' and method 'onViewClicked'");
    finder.btnCloseDanmu = Utils.castView(view, R.id.btn_close_danmu, "field 'btnCloseDanmu'", LinearLayout.class);
    closeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        finder.onViewClicked(view);
      }
    });

    // The image and text views get no click handler, so no reference to them is kept for unbind.
    finder.ivTopDanmu = Utils.findRequiredViewAsType(source, R.id.iv_top_danmu, "field 'ivTopDanmu'", ImageView.class);

    finder.tvTopDanmu = Utils.findRequiredViewAsType(source, R.id.tv_top_danmu, "field 'tvTopDanmu'", TextView.class);

    finder.ivLeftDanmu = Utils.findRequiredViewAsType(source, R.id.iv_left_danmu, "field 'ivLeftDanmu'", ImageView.class);

    finder.tvLeftDanmu = Utils.findRequiredViewAsType(source, R.id.tv_left_danmu, "field 'tvLeftDanmu'", TextView.class);

    finder.ivCloseDanmu = Utils.findRequiredViewAsType(source, R.id.iv_close_danmu, "field 'ivCloseDanmu'", ImageView.class);

    finder.tvCloseDanmu = Utils.findRequiredViewAsType(source, R.id.tv_close_danmu, "field 'tvCloseDanmu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DamakuViewChangeView target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    
    // The binding drops its target first, and the target's fields are reset after that.
    this.target = null;
    
    target.btnTopDanmu = null;
    target.btnLeftDanmu = null;
    target.btnCloseDanmu = null;
    target.ivTopDanmu = null;
    target.tvTopDanmu = null;
    target.ivLeftDanmu = null;
    target.tvLeftDanmu = null;
    target.ivCloseDanmu = null;
    target.tvCloseDanmu = null;

    // Listeners are removed through the saved views because the target's button fields were
    // already set to null above.
    topClickView.setOnClickListener(null);
    topClickView = null;
    leftClickView.setOnClickListener(null);
    leftClickView = null;
    closeClickView.setOnClickListener(null);
    closeClickView = null;
  }
}
