/*
 * Connects the result screen's fields to the views in its layout and clears them again. The
 * one-argument constructor searches the window's decor view. The two-argument constructor looks up
 * each id with Utils.findRequiredViewAsType, which throws if the view is missing or has another
 * type. unbind drops the target and nulls each field, so the activity holds no view references
 * after onDestroy.
 */
package com.garsalix.my.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lexuecloud.R;
import com.garsalix.common.view.custom.CommonHeadBar;

public class GoldGoodsBuyFinishActivity_ViewBinding implements Unbinder {
  private GoldGoodsBuyFinishActivity target;

  @UiThread
  public GoldGoodsBuyFinishActivity_ViewBinding(GoldGoodsBuyFinishActivity target) {
    // The decor view is the root of the whole window, so ids anywhere in the set content view are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoldGoodsBuyFinishActivity_ViewBinding(GoldGoodsBuyFinishActivity target, View source) {
    this.target = target;

    target.headBar = Utils.findRequiredViewAsType(source, R.id.headBar, "field 'headBar'", CommonHeadBar.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.imgStatus = Utils.findRequiredViewAsType(source, R.id.imgStatus, "field 'imgStatus'", ImageView.class);
    target.imgScan = Utils.findRequiredViewAsType(source, R.id.imgScan, "field 'imgScan'", ImageView.class);
    target.errorContain = Utils.findRequiredViewAsType(source, R.id.error_contain, "field 'errorContain'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoldGoodsBuyFinishActivity target = this.target;
    // A second unbind throws instead of doing nothing; the activity guards against this by setting
    // its unbinder to null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headBar = null;
    target.tvStatus = null;
    target.tvTime = null;
    target.imgStatus = null;
    target.imgScan = null;
    target.errorContain = null;
  }
}
