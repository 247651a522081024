/*
 * Connects UpdateEducationActivity's three view fields to the views found by id under a root view,
 * and clears them again on unbind. The one-argument constructor uses the window's decor view as
 * the root. Each lookup is required, so a missing view or one of another type fails during
 * construction instead of later.
 */
package com.garsalix.my.view.userinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lexuecloud.R;
import com.garsalix.common.view.custom.CommonHeadBar;

public class UpdateEducationActivity_ViewBinding implements Unbinder {
  private UpdateEducationActivity target;

  @UiThread
  public UpdateEducationActivity_ViewBinding(UpdateEducationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateEducationActivity_ViewBinding(UpdateEducationActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonHeadBar.class);
    target.nickNameEt = Utils.findRequiredViewAsType(source, R.id.nick_name_et, "field 'nickNameEt'", EditText.class);
    target.introductionTv = Utils.findRequiredViewAsType(source, R.id.introduction_tv, "field 'introductionTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateEducationActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.nickNameEt = null;
    target.introductionTv = null;
  }
}
