/*
 * Connects GoldShopActivity's annotated view fields to its layout and clears them again.
 * ButterKnife.bind on the activity builds this binder, which looks up every id under the window's
 * decor view; the activity keeps the returned Unbinder and calls unbind from onDestroy.
 */
package com.garsalix.my.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lexuecloud.R;
import com.garsalix.common.view.custom.CommonHeadBar;

public class GoldShopActivity_ViewBinding implements Unbinder {
  private GoldShopActivity target;

  @UiThread
  public GoldShopActivity_ViewBinding(GoldShopActivity target) {
    // All of an activity's views sit under its window decor view, so the decor view serves as the
    // search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoldShopActivity_ViewBinding(GoldShopActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when the id is absent or the view
    // has another type. A layout change therefore fails at bind time, not at the view's first use.
    target.headBar = Utils.findRequiredViewAsType(source, R.id.headBar, "field 'headBar'", CommonHeadBar.class);
    target.tvResideGold = Utils.findRequiredViewAsType(source, R.id.tv_reside_gold, "field 'tvResideGold'", TextView.class);
    target.tvGoldResideDesc = Utils.findRequiredViewAsType(source, R.id.tv_gold_reside, "field 'tvGoldResideDesc'", TextView.class);
    target.tv_goods_title = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'tv_goods_title'", TextView.class);
    target.rl_honor_goods = Utils.findRequiredViewAsType(source, R.id.rl_honor_goods, "field 'rl_honor_goods'", RecyclerView.class);
    // Plain View fields need no type check, so findRequiredView is used here and again for
    // vEmojiLine.
    target.v_goods_line = Utils.findRequiredView(source, R.id.v_goods_line, "field 'v_goods_line'");
    target.tvGoldTotal = Utils.findRequiredViewAsType(source, R.id.tv_gold_total, "field 'tvGoldTotal'", TextView.class);
    target.rlHonorMedal = Utils.findRequiredViewAsType(source, R.id.rl_honor_medal, "field 'rlHonorMedal'", RecyclerView.class);
    target.rlEmojiPackage = Utils.findRequiredViewAsType(source, R.id.rl_emoji_package, "field 'rlEmojiPackage'", RecyclerView.class);
    target.errorContain = Utils.findRequiredViewAsType(source, R.id.error_contain, "field 'errorContain'", FrameLayout.class);
    target.tvMedalTitle = Utils.findRequiredViewAsType(source, R.id.tv_medal_title, "field 'tvMedalTitle'", TextView.class);
    target.vEmojiLine = Utils.findRequiredView(source, R.id.v_emoji_line, "field 'vEmojiLine'");
    target.tvEmojiTitle = Utils.findRequiredViewAsType(source, R.id.tv_emoji_title, "field 'tvEmojiTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoldShopActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views once it is destroyed.
    target.headBar = null;
    target.tvResideGold = null;
    target.tvGoldResideDesc = null;
    target.tv_goods_title = null;
    target.rl_honor_goods = null;
    target.v_goods_line = null;
    target.tvGoldTotal = null;
    target.rlHonorMedal = null;
    target.rlEmojiPackage = null;
    target.errorContain = null;
    target.tvMedalTitle = null;
    target.vEmojiLine = null;
    target.tvEmojiTitle = null;
  }
}
