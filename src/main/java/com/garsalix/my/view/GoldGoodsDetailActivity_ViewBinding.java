/*
 * Connects the detail screen's fields to the views in its layout and clears them again. The
 * one-argument constructor uses the activity window's decor view as the search root. The
 * two-argument constructor resolves each of the eight ids with Utils.findRequiredViewAsType, which
 * throws when a view is missing or has the wrong type, so a layout change that drops an id fails
 * at bind time. unbind nulls the target first and then each field. The activity calls it in
 * onDestroy so no view references outlive the screen.
 */
package com.garsalix.my.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lexuecloud.R;
import com.garsalix.common.view.custom.CommonHeadBar;

public class GoldGoodsDetailActivity_ViewBinding implements Unbinder {
  private GoldGoodsDetailActivity target;

  @UiThread
  public GoldGoodsDetailActivity_ViewBinding(GoldGoodsDetailActivity target) {
    // Delegates to the two-argument form, so both constructors share one lookup path.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoldGoodsDetailActivity_ViewBinding(GoldGoodsDetailActivity target, View source) {
    this.target = target;

    target.headBar = Utils.findRequiredViewAsType(source, R.id.headBar, "field 'headBar'", CommonHeadBar.class);
    target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tvBuy, "field 'tvBuy'", TextView.class);
    target.imgDesc = Utils.findRequiredViewAsType(source, R.id.imgDesc, "field 'imgDesc'", ImageView.class);
    target.rlPics = Utils.findRequiredViewAsType(source, R.id.rlPics, "field 'rlPics'", RecyclerView.class);
    target.tvGold = Utils.findRequiredViewAsType(source, R.id.tvGold, "field 'tvGold'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tvGoodsName, "field 'tvGoodsName'", TextView.class);
    target.errorContain = Utils.findRequiredViewAsType(source, R.id.error_contain, "field 'errorContain'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoldGoodsDetailActivity target = this.target;
    // Clearing target before the fields makes any repeated call fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headBar = null;
    target.tvBuy = null;
    target.imgDesc = null;
    target.rlPics = null;
    target.tvGold = null;
    target.tvPrice = null;
    target.tvGoodsName = null;
    target.errorContain = null;
  }
}
