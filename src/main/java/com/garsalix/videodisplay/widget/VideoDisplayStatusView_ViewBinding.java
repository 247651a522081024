/*
 * Binds the status view's children by id and routes clicks on the stop icon and the refresh text
 * to onViewClicked. Both clickable views are kept so that unbind can remove their listeners after
 * nulling the target's fields. Unbinding twice throws because the target is cleared first.
 */
package com.garsalix.videodisplay.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lexuecloud.R;

public class VideoDisplayStatusView_ViewBinding implements Unbinder {
  private VideoDisplayStatusView target;

  private View ivStopView;
  private View tvRefreshView;

  @UiThread
  public VideoDisplayStatusView_ViewBinding(VideoDisplayStatusView target) {
    this(target, target);
  }

  @UiThread
  public VideoDisplayStatusView_ViewBinding(final VideoDisplayStatusView target, View source) {
    this.target = target;

    target.rl_pb = Utils.findRequiredViewAsType(source, R.id.rl_pb, "field 'rl_pb'", RelativeLayout.class);
    target.img_cover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'img_cover'", ImageView.class);
    // ivStop is looked up as a plain View, so the same reference can take the click listener and
    // then be cast to ImageView; the message names both the field and the method if the lookup
    // fails.
    View view = Utils.findRequiredView(source, R.id.iv_stop, "field 'ivStop' and method 'onViewClicked'");
    target.ivStop = Utils.castView(view, R.id.iv_stop, "field 'ivStop'", ImageView.class);
    ivStopView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has run again, so a
    // double tap starts only one check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlNetStatusContainer =
        Utils.findRequiredViewAsType(source, R.id.rl_net_status_container, "field 'rlNetStatusContainer'",
            RelativeLayout.class);
    // tv_refresh has no field on the target; the view is kept here only so unbind can clear its
    // listener.
    tvRefreshView = Utils.findRequiredView(source, R.id.tv_refresh, "method 'onViewClicked'");
    tvRefreshView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    VideoDisplayStatusView target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.rl_pb = null;
    target.img_cover = null;
    target.ivStop = null;
    target.rlNetStatusContainer = null;

    // Clearing the listeners stops the views from holding this binding and, through it, the
    // target.
    ivStopView.setOnClickListener(null);
    ivStopView = null;
    tvRefreshView.setOnClickListener(null);
    tvRefreshView = null;
  }
}
