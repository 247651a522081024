/*
 * Binds the views of a LectureDetailActivity's layout to the activity's fields, and sends clicks
 * on the share, online service, back and enter views to the activity's single onViewClicked
 * handler. The two-argument constructor looks up each view under the given source view and fails
 * if a required id is missing or has the wrong view class. The one-argument constructor uses the
 * window's decor view as that source. unbind must be called once after binding: it nulls the
 * activity's fields, removes the four click listeners and drops the held views, and a second call
 * throws.
 */
package com.garsalix.better.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lexuecloud.R;
import com.garsalix.common.view.tab.tablayout.CommonTabLayout;

public class LectureDetailActivity_ViewBinding implements Unbinder {
  private LectureDetailActivity target;

  /**
   * These four views are held only so that unbind can remove the click listeners set on them.
   */
  private View shareView;
  private View onlineServiceView;
  private View backView;
  private View enterView;

  @UiThread
  public LectureDetailActivity_ViewBinding(LectureDetailActivity target) {
    // The decor view covers the whole window, so this must run after the activity's content view
    // is set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LectureDetailActivity_ViewBinding(final LectureDetailActivity target, View source) {
    this.target = target;

    target.mRootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'mRootView'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mHeadBar = Utils.findRequiredViewAsType(source, R.id.headBar, "field 'mHeadBar'", RelativeLayout.class);
    target.mHeadBarBg = Utils.findRequiredView(source, R.id.headBar_bg, "field 'mHeadBarBg'");
    View view;
    // The description string is used only in the error raised when the view is missing or has the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.share, "field 'mShare' and method 'onViewClicked'");
    target.mShare = Utils.castView(view, R.id.share, "field 'mShare'", ImageView.class);
    shareView = view;
    // Butter Knife's debouncing listener collapses taps that arrive in quick succession, so a
    // double tap does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views call this one handler, so the activity must tell them apart by
        // the id of the view passed in.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.online_service, "field 'onlineService' and method 'onViewClicked'");
    target.onlineService = Utils.castView(view, R.id.online_service, "field 'onlineService'", ImageView.class);
    onlineServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onViewClicked'");
    target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLectureTitle = Utils.findRequiredViewAsType(source, R.id.lecture_title, "field 'mLectureTitle'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", CommonTabLayout.class);
    view = Utils.findRequiredView(source, R.id.enter, "field 'mEnter' and method 'onViewClicked'");
    target.mEnter = Utils.castView(view, R.id.enter, "field 'mEnter'", TextView.class);
    enterView = view;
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
    LectureDetailActivity target = this.target;
    // A second unbind fails loudly instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before anything else, so any later call hits the check above.
    this.target = null;

    target.mRootView = null;
    target.mRecyclerView = null;
    target.mHeadBar = null;
    target.mHeadBarBg = null;
    target.mShare = null;
    target.onlineService = null;
    target.mBack = null;
    target.mLectureTitle = null;
    target.mTabLayout = null;
    target.mEnter = null;

    // The listeners are removed because each anonymous listener captures the activity through
    // target.
    shareView.setOnClickListener(null);
    shareView = null;
    onlineServiceView.setOnClickListener(null);
    onlineServiceView = null;
    backView.setOnClickListener(null);
    backView = null;
    enterView.setOnClickListener(null);
    enterView = null;
  }
}
