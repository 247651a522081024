/*
 * Connects NearbySchoolDetailActivity's annotated fields to views found by id under a root view.
 * It also hooks the back, location and phone rows to onViewClicked through debouncing listeners.
 * The one-argument constructor searches the window's decor view. unbind nulls every field,
 * detaches the three listeners and rejects a second call.
 */
package com.garsalix.nearbyschool.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lexuecloud.R;

/**
 * ButterKnife.bind in the activity returns an instance of this class, and the activity calls its
 * unbind in onDestroy.
 */
public class NearbySchoolDetailActivity_ViewBinding implements Unbinder {
  private NearbySchoolDetailActivity target;

  /**
   * The clickable views are held here as well, so unbind can detach their listeners after the
   * target's fields are nulled.
   */
  private View viewBack;

  private View viewLocation;

  private View viewTele;

  @UiThread
  public NearbySchoolDetailActivity_ViewBinding(NearbySchoolDetailActivity target) {
    // The decor view contains the whole content layout, so every bound id can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NearbySchoolDetailActivity_ViewBinding(final NearbySchoolDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type. The
    // quoted field description goes into that error message.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
    target.mHeadBar = Utils.findRequiredViewAsType(source, R.id.headBar, "field 'mHeadBar'", Toolbar.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", RelativeLayout.class);
    target.mHeadBarBg = Utils.findRequiredView(source, R.id.headBar_bg, "field 'mHeadBarBg'");
    // Clickable views are found once, cast into the field, kept locally and given a listener.
    view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onViewClicked'");
    target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", ImageView.class);
    viewBack = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgSchool = Utils.findRequiredViewAsType(source, R.id.imgSchool, "field 'imgSchool'", SimpleDraweeView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, io.rong.imlib.R.id.title, "field 'mTitle'", TextView.class);
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.tvSchoolName = Utils.findRequiredViewAsType(source, R.id.tvSchoolName, "field 'tvSchoolName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llLocation, "field 'llLocation' and method 'onViewClicked'");
    target.llLocation = Utils.castView(view, R.id.llLocation, "field 'llLocation'", LinearLayout.class);
    viewLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.locationTV = Utils.findRequiredViewAsType(source, R.id.locationTV, "field 'locationTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llTele, "field 'llTele' and method 'onViewClicked'");
    target.llTele = Utils.castView(view, R.id.llTele, "field 'llTele'", LinearLayout.class);
    viewTele = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.teleTV = Utils.findRequiredViewAsType(source, R.id.teleTV, "field 'teleTV'", TextView.class);
    target.llSchoolDesc = Utils.findRequiredViewAsType(source, R.id.llSchoolDesc, "field 'llSchoolDesc'", LinearLayout.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    target.llImageList = Utils.findRequiredViewAsType(source, R.id.llImageList, "field 'llImageList'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes any second unbind call throw IllegalStateException.
    NearbySchoolDetailActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.rootView = null;
    target.mHeadBar = null;
    target.mTitleBar = null;
    target.mHeadBarBg = null;
    target.mBack = null;
    target.imgSchool = null;
    target.mTitle = null;
    target.mCollapsingToolbarLayout = null;
    target.appbar = null;
    target.tvSchoolName = null;
    target.llLocation = null;
    target.locationTV = null;
    target.llTele = null;
    target.teleTV = null;
    target.llSchoolDesc = null;
    target.tvDesc = null;
    target.llImageList = null;

    // Listeners are removed through the saved views because the target's fields are already null
    // at this point.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewLocation.setOnClickListener(null);
    viewLocation = null;
    viewTele.setOnClickListener(null);
    viewTele = null;
  }
}
