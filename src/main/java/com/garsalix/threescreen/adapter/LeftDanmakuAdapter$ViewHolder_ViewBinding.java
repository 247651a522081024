/*
 * Fills a chat-list holder's four views by id from its inflated root and nulls them on unbind. The
 * message text view is looked up with the resource id class from the io.rong.imlib package. The
 * praise image, footer view and message container use the application's R class.
 */
package com.garsalix.threescreen.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.rong.imlib.R;

public class LeftDanmakuAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LeftDanmakuAdapter.ViewHolder target;

  @UiThread
  public LeftDanmakuAdapter$ViewHolder_ViewBinding(LeftDanmakuAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The text id must exist in the inflated item layout, otherwise the lookup throws with the
    // quoted field name.
    target.textView = Utils.findRequiredViewAsType(source, R.id.text, "field 'textView'", TextView.class);
    target.praiseImage = Utils.findRequiredViewAsType(source, com.lexuecloud.R.id.praise_image, "field 'praiseImage'", ImageView.class);
    target.bottomView = Utils.findRequiredView(source, com.lexuecloud.R.id.bottom_view, "field 'bottomView'");
    target.topicView = Utils.findRequiredView(source, com.lexuecloud.R.id.topic_view, "field 'topicView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LeftDanmakuAdapter.ViewHolder target = this.target;
    // The first unbind nulls target, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.praiseImage = null;
    target.bottomView = null;
    target.topicView = null;
  }
}
