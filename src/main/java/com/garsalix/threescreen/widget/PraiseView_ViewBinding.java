/*
 * Connects PraiseView's annotated image fields to the views in its layout. The constructor looks
 * up each id in a source view and stores the ImageView in the matching field, and unbind clears
 * those fields along with its own target reference. ButterKnife.bind on a PraiseView leads here.
 */
package com.garsalix.threescreen.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.lexuecloud.R;

public class PraiseView_ViewBinding implements Unbinder {
  private PraiseView target;

  @UiThread
  public PraiseView_ViewBinding(PraiseView target) {
    // The view serves as its own source, so ids are searched in its own hierarchy.
    this(target, target);
  }

  @UiThread
  public PraiseView_ViewBinding(PraiseView target, View source) {
    this.target = target;

    // Throws when the id is missing or the view is not an ImageView; the description string names
    // the field in that error.
    target.ivHand = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_hand, "field 'ivHand'", ImageView.class);
    target.ivLeft1 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_left1, "field 'ivLeft1'", ImageView.class);
    target.ivLeft2 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_left2, "field 'ivLeft2'", ImageView.class);
    target.ivLeft3 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_left3, "field 'ivLeft3'", ImageView.class);
    target.ivLeft4 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_left4, "field 'ivLeft4'", ImageView.class);
    target.ivLeft5 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_left5, "field 'ivLeft5'", ImageView.class);
    target.ivLeft6 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_left6, "field 'ivLeft6'", ImageView.class);
    target.ivLeft7 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_left7, "field 'ivLeft7'", ImageView.class);
    target.ivLeft8 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_left8, "field 'ivLeft8'", ImageView.class);
  }

  /**
   * Subclasses that override unbind must call this one.
   */
  @Override
  @CallSuper
  public void unbind() {
    PraiseView target = this.target;
    // A second unbind throws, because the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHand = null;
    target.ivLeft1 = null;
    target.ivLeft2 = null;
    target.ivLeft3 = null;
    target.ivLeft4 = null;
    target.ivLeft5 = null;
    target.ivLeft6 = null;
    target.ivLeft7 = null;
    target.ivLeft8 = null;
  }
}
