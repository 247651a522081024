/*
 * Connects UpdateOccupationActivity's header bar, text box and introduction text to the views
 * found by id under a root view, and nulls them on unbind. The one-argument constructor uses the
 * window's decor view as the root. Each lookup is required, so a missing view or one of another
 * type fails during construction.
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

public class UpdateOccupationActivity_ViewBinding implements Unbinder {
  private UpdateOccupationActivity target;

  @UiThread
  public UpdateOccupationActivity_ViewBinding(UpdateOccupationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateOccupationActivity_ViewBinding(UpdateOccupationActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonHeadBar.class);
    // The box is found by the nick_name_et id, matching the shared layout the activity inflates.
    target.occupationEt = Utils.findRequiredViewAsType(source, R.id.nick_name_et, "field 'occupationEt'", EditText.class);
    target.introductionTv = Utils.findRequiredViewAsType(source, R.id.introduction_tv, "field 'introductionTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateOccupationActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.occupationEt = null;
    target.introductionTv = null;
  }
}
