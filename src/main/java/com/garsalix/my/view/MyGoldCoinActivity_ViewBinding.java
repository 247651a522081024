/*
 * Wires MyGoldCoinActivity's views to layout views found under a source view, and routes clicks on
 * the back button, the about-gold icon and the gold shop entrance to the activity's
 * onViewClicked(View). The one-argument constructor uses the window's decor view as the source, so
 * it must run after the activity's content is set. Views that get click listeners are kept in
 * private fields so that unbind can detach those listeners. unbind nulls every injected field on
 * the activity and can run only once.
 */
package com.garsalix.my.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lexuecloud.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.garsalix.my.widget.PannelViewPagerIndicator;

public class MyGoldCoinActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null value marks the bindings as already cleared.
   */
  private MyGoldCoinActivity target;

  /**
   * Held only so that unbind can remove the click listener, as are the two view fields below.
   */
  private View viewAboutGold;

  private View viewBack;

  private View viewGoldShopEntrance;

  @UiThread
  public MyGoldCoinActivity_ViewBinding(MyGoldCoinActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGoldCoinActivity_ViewBinding(final MyGoldCoinActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws an exception naming the field when the id is missing or the
    // view has another type, so a wrong layout fails at bind time.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onViewClicked'");
    target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", ImageView.class);
    viewBack = view;
    // The debouncing listener makes rapid repeated taps produce a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three clickable views share onViewClicked, which receives the clicked view so it can
        // tell them apart by id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_gold, "field 'mAboutGold' and method 'onViewClicked'");
    target.mAboutGold = Utils.castView(view, R.id.about_gold, "field 'mAboutGold'", ImageView.class);
    viewAboutGold = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.goldCoinDetailContain = Utils.findRequiredViewAsType(source, R.id.goldCoinDetailContain, "field 'goldCoinDetailContain'", FrameLayout.class);
    target.tvGoldCount = Utils.findRequiredViewAsType(source, R.id.tv_gold_count, "field 'tvGoldCount'", TextView.class);
    target.tvGoldReside = Utils.findRequiredViewAsType(source, R.id.tv_gold_reside, "field 'tvGoldReside'", TextView.class);
    target.tvGoldShop = Utils.findRequiredViewAsType(source, R.id.tv_gold_shop, "field 'tvGoldShop'", TextView.class);
    target.sdvTopBg = Utils.findRequiredViewAsType(source, R.id.sdv_TopBg, "field 'sdvTopBg'", SimpleDraweeView.class);
    target.panelViewpager = Utils.findRequiredViewAsType(source, R.id.panel_viewpager, "field 'panelViewpager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", PannelViewPagerIndicator.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rlGoldFamily = Utils.findRequiredViewAsType(source, R.id.rl_gold_family, "field 'rlGoldFamily'", RelativeLayout.class);
    // This view is not injected into any field; only its click is bound, so the activity never
    // holds a reference to it.
    view = Utils.findRequiredView(source, R.id.cl_gold_shop_extrance, "method 'onViewClicked'");
    viewGoldShopEntrance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGoldCoinActivity target = this.target;
    // A second unbind call throws here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mBack = null;
    target.mAboutGold = null;
    target.goldCoinDetailContain = null;
    target.tvGoldCount = null;
    target.tvGoldReside = null;
    target.tvGoldShop = null;
    target.sdvTopBg = null;
    target.panelViewpager = null;
    target.indicator = null;
    target.smartRefreshLayout = null;
    target.rlGoldFamily = null;

    // The anonymous listeners capture target, so detaching them drops the references these views
    // hold to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewAboutGold.setOnClickListener(null);
    viewAboutGold = null;
    viewGoldShopEntrance.setOnClickListener(null);
    viewGoldShopEntrance = null;
  }
}
