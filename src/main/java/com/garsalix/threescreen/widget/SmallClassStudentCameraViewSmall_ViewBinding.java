/*
 * Connects the four view fields of SmallClassStudentCameraViewSmall to the views in its inflated
 * layout, and clears them again. The one-argument constructor uses the target as its own lookup
 * source, which matches the ButterKnife.bind(view) call in inflateView. unbind works only once per
 * binding.
 */
package com.garsalix.threescreen.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lexuecloud.R;

public class SmallClassStudentCameraViewSmall_ViewBinding implements Unbinder {
  private SmallClassStudentCameraViewSmall target;

  @UiThread
  public SmallClassStudentCameraViewSmall_ViewBinding(SmallClassStudentCameraViewSmall target) {
    this(target, target);
  }

  @UiThread
  public SmallClassStudentCameraViewSmall_ViewBinding(SmallClassStudentCameraViewSmall target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has a different type, so a
    // layout missing any of these ids fails during construction.
    target.rlStudentRoot = Utils.findRequiredViewAsType(source, R.id.rlStudentRoot, "field 'rlStudentRoot'", RelativeLayout.class);
    target.llStudentName = Utils.findRequiredViewAsType(source, R.id.llStudentName, "field 'llStudentName'", LinearLayout.class);
    target.tvStudentName = Utils.findRequiredViewAsType(source, R.id.tvStudentName, "field 'tvStudentName'", TextView.class);
    target.imgMic = Utils.findRequiredViewAsType(source, R.id.imgMic, "field 'imgMic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmallClassStudentCameraViewSmall target = this.target;
    // A second unbind throws instead of doing nothing, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlStudentRoot = null;
    target.llStudentName = null;
    target.tvStudentName = null;
    target.imgMic = null;
  }
}
