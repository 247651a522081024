/*
 * Connects the introduction screen's title bar and text field to their layout views, searching the
 * window's decor view by default. Each lookup throws if the id is missing or has another type.
 * unbind nulls both fields and may run only once.
 */
package com.garsalix.my.view.studentprofile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lexuecloud.R;
import com.garsalix.common.view.custom.CommonHeadBar;

public class EditUserIntroductionActivity_ViewBinding implements Unbinder {
  private EditUserIntroductionActivity target;

  @UiThread
  public EditUserIntroductionActivity_ViewBinding(EditUserIntroductionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditUserIntroductionActivity_ViewBinding(EditUserIntroductionActivity target,
      View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonHeadBar.class);
    target.nickNameEt = Utils.findRequiredViewAsType(source, R.id.nick_name_et, "field 'nickNameEt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditUserIntroductionActivity target = this.target;
    // target is cleared first, so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.nickNameEt = null;
  }
}
