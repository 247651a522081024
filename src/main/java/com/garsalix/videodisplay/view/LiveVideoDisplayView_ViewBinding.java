/*
 * Binds the video view and the three containers of LiveVideoDisplayView by id and clears them
 * again on unbind. Each lookup is required, so a layout missing an id or holding the wrong view
 * type makes construction throw.
 */
package com.garsalix.videodisplay.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lexuecloud.R;
import com.garsalix.threescreen.widget.LiveVideoView;

public class LiveVideoDisplayView_ViewBinding implements Unbinder {
  private LiveVideoDisplayView target;

  @UiThread
  public LiveVideoDisplayView_ViewBinding(LiveVideoDisplayView target) {
    // Uses the target view as both the owner of the fields and the root searched for ids.
    this(target, target);
  }

  @UiThread
  public LiveVideoDisplayView_ViewBinding(LiveVideoDisplayView target, View source) {
    this.target = target;

    target.videoStatusContainer =
        Utils.findRequiredViewAsType(source, R.id.video_status_container, "field 'videoStatusContainer'",
            RelativeLayout.class);
    target.videoView =
        Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", LiveVideoView.class);
    target.videoTopContainer =
        Utils.findRequiredViewAsType(source, R.id.video_top_container, "field 'videoTopContainer'",
            RelativeLayout.class);
    target.videoBottomContainer =
        Utils.findRequiredViewAsType(source, R.id.video_bottom_container, "field 'videoBottomContainer'",
            RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    // The target is cleared first, so a second unbind throws instead of clearing the fields again.
    LiveVideoDisplayView target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.videoStatusContainer = null;
    target.videoView = null;
    target.videoTopContainer = null;
    target.videoBottomContainer = null;
  }
}
