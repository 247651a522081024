/*
 * Connects each view field of the adapter's ViewHolder to its view inside the inflated row, and
 * later clears those fields again. The constructor looks up every id under source and stores the
 * result on target. unbind then sets the same fields to null and drops target, so each binding can
 * be released once.
 */
package com.garsalix.threescreen.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lexuecloud.R;

public class RightDanmakuAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets this to null, which is how a second unbind call is
   * detected.
   */
  private RightDanmakuAdapter.ViewHolder target;

  @UiThread
  public RightDanmakuAdapter$ViewHolder_ViewBinding(RightDanmakuAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field description if the id is missing from
    // the row or the view is not of the given class, so the layout and the holder fields must stay
    // in step.
    target.normalTextView = Utils.findRequiredViewAsType(source, R.id.normal_text_view, "field 'normalTextView'", TextView.class);
    target.iv_emotion_gif = Utils.findRequiredViewAsType(source, R.id.iv_emotion_gif, "field 'iv_emotion_gif'", ImageView.class);
    target.normalLayout = Utils.findRequiredViewAsType(source, R.id.normal_layout, "field 'normalLayout'", LinearLayout.class);
    target.praiseImage = Utils.findRequiredViewAsType(source, R.id.praise_image, "field 'praiseImage'", ImageView.class);
    target.praiseMineTextView = Utils.findRequiredViewAsType(source, R.id.praise_mine_text_view, "field 'praiseMineTextView'", TextView.class);
    target.praiseMineLayout = Utils.findRequiredViewAsType(source, R.id.praise_mine_layout, "field 'praiseMineLayout'", LinearLayout.class);
    target.praiseOtherTextView = Utils.findRequiredViewAsType(source, R.id.praise_other_text_view, "field 'praiseOtherTextView'", TextView.class);
    target.praiseOtherLayout = Utils.findRequiredViewAsType(source, R.id.praise_other_layout, "field 'praiseOtherLayout'", ConstraintLayout.class);
    // view_top is looked up as a plain View, so no type check is made for it.
    target.view_top = Utils.findRequiredView(source, R.id.view_top, "field 'view_top'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RightDanmakuAdapter.ViewHolder target = this.target;
    // A second call fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.normalTextView = null;
    target.iv_emotion_gif = null;
    target.normalLayout = null;
    target.praiseImage = null;
    target.praiseMineTextView = null;
    target.praiseMineLayout = null;
    target.praiseOtherTextView = null;
    target.praiseOtherLayout = null;
    target.view_top = null;
  }
}
