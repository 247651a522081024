/*
 * Looks up the bottom bar's animation image and duration text by id and clears both on unbind. A
 * second unbind throws because the target is cleared first.
 */
package com.garsalix.videodisplay.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lexuecloud.R;

public class VideoDisplayBottomView_ViewBinding implements Unbinder {
  private VideoDisplayBottomView target;

  @UiThread
  public VideoDisplayBottomView_ViewBinding(VideoDisplayBottomView target) {
    this(target, target);
  }

  @UiThread
  public VideoDisplayBottomView_ViewBinding(VideoDisplayBottomView target, View source) {
    this.target = target;

    // Required lookups throw when the inflated layout lacks either id or holds another view type
    // there.
    target.videoPalyAnim = Utils.findRequiredViewAsType(source, R.id.video_paly_anim, "field 'videoPalyAnim'", ImageView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    VideoDisplayBottomView target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.videoPalyAnim = null;
    target.tvDuration = null;
  }
}
