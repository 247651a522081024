/*
 * Looks up the activity's title bar, introduction field and counter by id and assigns them to its
 * fields, failing at once if any view is missing or has the wrong type. unbind sets those fields
 * back to null, and it can run only once per binding.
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

public class UpdateDescriptionActivity_ViewBinding implements Unbinder {
  private UpdateDescriptionActivity target;

  @UiThread
  public UpdateDescriptionActivity_ViewBinding(UpdateDescriptionActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateDescriptionActivity_ViewBinding(UpdateDescriptionActivity target, View source) {
    this.target = target;

    // The quoted field description is used in the exception thrown when the view is missing or is
    // not of the requested class.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonHeadBar.class);
    target.introductionEt = Utils.findRequiredViewAsType(source, R.id.introduction_et, "field 'introductionEt'", EditText.class);
    target.textNumIndicator = Utils.findRequiredViewAsType(source, R.id.text_num_indicator, "field 'textNumIndicator'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateDescriptionActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are nulled, so the binding no longer holds
    // on to the activity.
    this.target = null;

    target.titleBar = null;
    target.introductionEt = null;
    target.textNumIndicator = null;
  }
}
