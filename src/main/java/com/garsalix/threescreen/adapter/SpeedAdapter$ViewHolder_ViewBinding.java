/*
 * Finds a speed row's label and indicator views by id, stores them in the holder, and nulls them
 * again on unbind.
 */
package com.garsalix.threescreen.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lexuecloud.R;

public class SpeedAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SpeedAdapter.ViewHolder target;

  @UiThread
  public SpeedAdapter$ViewHolder_ViewBinding(SpeedAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if speed_text is missing or not a TextView; speedBall is bound as a plain View.
    target.speedText = Utils.findRequiredViewAsType(source, R.id.speed_text, "field 'speedText'", TextView.class);
    target.speedBall = Utils.findRequiredView(source, R.id.speed_ball, "field 'speedBall'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SpeedAdapter.ViewHolder target = this.target;
    // A repeated unbind throws because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.speedText = null;
    target.speedBall = null;
  }
}
