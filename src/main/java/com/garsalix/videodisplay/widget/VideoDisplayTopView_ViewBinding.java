/*
 * Butter Knife binding for VideoDisplayTopView: the constructor finds the view with id iv_voice in
 * the source and stores it in ivVoice, and unbind nulls it again.
 */
package com.garsalix.videodisplay.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lexuecloud.R;

/**
 * Binds the mute icon of video_display_top.
 */
public class VideoDisplayTopView_ViewBinding implements Unbinder {
  private VideoDisplayTopView target;

  @UiThread
  public VideoDisplayTopView_ViewBinding(VideoDisplayTopView target) {
    // The target view itself is the source searched for the id.
    this(target, target);
  }

  @UiThread
  public VideoDisplayTopView_ViewBinding(VideoDisplayTopView target, View source) {
    this.target = target;

    target.ivVoice = Utils.findRequiredViewAsType(source, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDisplayTopView target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivVoice = null;
  }
}
