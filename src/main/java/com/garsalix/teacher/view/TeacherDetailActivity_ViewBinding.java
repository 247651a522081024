/*
 * Connects TeacherDetailActivity's annotated fields to the views of its layout by id and routes
 * clicks on the back and share buttons to onViewClicked. The constructor looks each view up under
 * a root view and casts it to the field's type. unbind later clears every field and both click
 * listeners, and may run only once.
 */
package com.garsalix.teacher.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.flexbox.FlexboxLayout;
import com.lexuecloud.R;
import com.garsalix.common.view.tab.tablayout.CommonTabLayout;

public class TeacherDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which marks the bindings as cleared.
   */
  private TeacherDetailActivity target;

  /**
   * Back and share views are kept so that unbind can remove their click listeners.
   */
  private View backView;

  private View shareView;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * activity window.
   */
  @UiThread
  public TeacherDetailActivity_ViewBinding(TeacherDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherDetailActivity_ViewBinding(final TeacherDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing under source or the
    // view is of another type; the quoted text is that error's description.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
    target.mHeadBar = Utils.findRequiredViewAsType(source, R.id.headBar, "field 'mHeadBar'", Toolbar.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", RelativeLayout.class);
    target.mHeadBarBg = Utils.findRequiredView(source, R.id.headBar_bg, "field 'mHeadBarBg'");
    View view;
    // One view serves both the mBack field and the click handler, so it is looked up once, cast,
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onViewClicked'");
    target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", ImageView.class);
    backView = view;
    // The debouncing listener drops rapid repeated clicks and passes the clicked view on, so that
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title view is found with an id from a different R class than the other views.
    target.mTitle = Utils.findRequiredViewAsType(source, io.rong.imlib.R.id.title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.share, "field 'mShare' and method 'onViewClicked'");
    target.mShare = Utils.castView(view, R.id.share, "field 'mShare'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSexTag = Utils.findRequiredViewAsType(source, R.id.sex_tag, "field 'mSexTag'", ImageView.class);
    target.mTeacherPhoto = Utils.findRequiredViewAsType(source, R.id.teacher_photo, "field 'mTeacherPhoto'", SimpleDraweeView.class);
    target.mTeacherName = Utils.findRequiredViewAsType(source, R.id.teacher_name, "field 'mTeacherName'", TextView.class);
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.mTeacherLabels = Utils.findRequiredViewAsType(source, R.id.teacherLabels, "field 'mTeacherLabels'", FlexboxLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", CommonTabLayout.class);
    target.mTabView = Utils.findRequiredViewAsType(source, R.id.tabView, "field 'mTabView'", TeacherTabView.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherDetailActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so code running after onDestroy must not
    // touch them.
    target.rootView = null;
    target.mHeadBar = null;
    target.mTitleBar = null;
    target.mHeadBarBg = null;
    target.mBack = null;
    target.mTitle = null;
    target.mShare = null;
    target.mSexTag = null;
    target.mTeacherPhoto = null;
    target.mTeacherName = null;
    target.mCollapsingToolbarLayout = null;
    target.mTeacherLabels = null;
    target.appbar = null;
    target.mTabLayout = null;
    target.mTabView = null;
    target.mViewpager = null;

    // Removing the listeners stops the debounced handlers from calling back into the activity.
    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
