/*
 * Binds the one LiveControlView of a ThreeScreenNoInteractActivity from its layout and clears it
 * in unbind. The lookup fails with IllegalStateException if the id is missing or the view is of
 * another type.
 */
package com.garsalix.threescreen.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lexuecloud.R;
import com.garsalix.threescreen.widget.LiveControlView;

public class ThreeScreenNoInteractActivity_ViewBinding implements Unbinder {
  private ThreeScreenNoInteractActivity target;

  @UiThread
  public ThreeScreenNoInteractActivity_ViewBinding(ThreeScreenNoInteractActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThreeScreenNoInteractActivity_ViewBinding(ThreeScreenNoInteractActivity target, View source) {
    this.target = target;

    target.liveControlView = Utils.findRequiredViewAsType(source, R.id.no_intera_three_screen_live_control_view, "field 'liveControlView'", LiveControlView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThreeScreenNoInteractActivity target = this.target;
    // A second unbind finds the target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.liveControlView = null;
  }
}
