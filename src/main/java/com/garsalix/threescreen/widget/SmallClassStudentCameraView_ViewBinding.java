/*
 * Connects the seven view fields of SmallClassStudentCameraView, including the avatar
 * SimpleDraweeView and the MultiLiveContainer, to the views in its inflated layout, and clears
 * them again. The one-argument constructor searches inside the target itself, matching
 * ButterKnife.bind(view) in inflateView. unbind may run only once.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.lexuecloud.R;

public class SmallClassStudentCameraView_ViewBinding implements Unbinder {
  private SmallClassStudentCameraView target;

  @UiThread
  public SmallClassStudentCameraView_ViewBinding(SmallClassStudentCameraView target) {
    this(target, target);
  }

  @UiThread
  public SmallClassStudentCameraView_ViewBinding(SmallClassStudentCameraView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the found view is not of the
    // requested class, so all seven ids must be present in the layout.
    target.rlStudentRoot = Utils.findRequiredViewAsType(source, R.id.rlStudentRoot, "field 'rlStudentRoot'", RelativeLayout.class);
    target.llStudentHead = Utils.findRequiredViewAsType(source, R.id.llStudentHead, "field 'llStudentHead'", LinearLayout.class);
    target.imgStudentHead = Utils.findRequiredViewAsType(source, R.id.imgStudentHead, "field 'imgStudentHead'", SimpleDraweeView.class);
    target.studentScreenContent = Utils.findRequiredViewAsType(source, R.id.studentScreenContent, "field 'studentScreenContent'", MultiLiveContainer.class);
    target.llStudentName = Utils.findRequiredViewAsType(source, R.id.llStudentName, "field 'llStudentName'", LinearLayout.class);
    target.tvStudentName = Utils.findRequiredViewAsType(source, R.id.tvStudentName, "field 'tvStudentName'", TextView.class);
    target.imgMic = Utils.findRequiredViewAsType(source, R.id.imgMic, "field 'imgMic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmallClassStudentCameraView target = this.target;
    // Calling unbind again after it has cleared target throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlStudentRoot = null;
    target.llStudentHead = null;
    target.imgStudentHead = null;
    // showVideo and hideVideo check this field for null, so they stay callable after it is cleared
    // here.
    target.studentScreenContent = null;
    target.llStudentName = null;
    target.tvStudentName = null;
    target.imgMic = null;
  }
}
