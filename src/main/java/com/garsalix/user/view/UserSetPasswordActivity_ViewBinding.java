/*
 * Binds the four view fields of UserSetPasswordActivity to their layout views and clears them
 * again on unbind. Each lookup is required, so a view that is missing or of the wrong type fails
 * during binding rather than later.
 */
package com.garsalix.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lexuecloud.R;
import com.garsalix.common.view.custom.CommonHeadBar;
import com.garsalix.common.view.edittext.EditTextWithDel;

public class UserSetPasswordActivity_ViewBinding implements Unbinder {
  private UserSetPasswordActivity target;

  @UiThread
  public UserSetPasswordActivity_ViewBinding(UserSetPasswordActivity target) {
    // Uses the window's decor view as the lookup root, so views anywhere in the activity's layout
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @CallSuper
  @Override
  public void unbind() {
    UserSetPasswordActivity target = this.target;
    // A second unbind finds the target already null and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views after unbind.
    target.headBar = null;
    target.new_password = null;
    target.newimgShowPassWord = null;
    target.login_ok = null;
  }

  @UiThread
  public UserSetPasswordActivity_ViewBinding(UserSetPasswordActivity target, View source) {
    this.target = target;

    target.headBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'headBar'", CommonHeadBar.class);
    target.new_password = Utils.findRequiredViewAsType(source, R.id.new_password, "field 'new_password'", EditTextWithDel.class);
    target.newimgShowPassWord = Utils.findRequiredViewAsType(source, R.id.newimgShowPassWord, "field 'newimgShowPassWord'", ImageView.class);
    target.login_ok = Utils.findRequiredViewAsType(source, R.id.login_ok, "field 'login_ok'", Button.class);
  }
}
