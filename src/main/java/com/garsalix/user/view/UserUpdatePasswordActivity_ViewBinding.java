/*
 * Connects the activity's annotated view fields to the views in its layout and releases them
 * again. The one-argument constructor searches the window's decor view. The two-argument
 * constructor looks up each id in source with Utils.findRequiredViewAsType, which requires the
 * view to exist and casts it to the field's type. unbind sets every field and the stored activity
 * to null.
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
import com.garsalix.common.view.edittext.EditTextWithDel;

public class UserUpdatePasswordActivity_ViewBinding implements Unbinder {
  private UserUpdatePasswordActivity activity;

  @UiThread
  public UserUpdatePasswordActivity_ViewBinding(UserUpdatePasswordActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public UserUpdatePasswordActivity_ViewBinding(UserUpdatePasswordActivity activity, View source) {
    this.activity = activity;

    activity.newPassword = Utils.findRequiredViewAsType(source, R.id.new_password, "field 'newPassword'", EditTextWithDel.class);
    activity.newimgShowPassWord = Utils.findRequiredViewAsType(source, R.id.newimgShowPassWord, "field 'newimgShowPassWord'", ImageView.class);
    activity.againNewPassword = Utils.findRequiredViewAsType(source, R.id.again_new_password, "field 'againNewPassword'", EditTextWithDel.class);
    activity.againNewimgShowPassWord = Utils.findRequiredViewAsType(source, R.id.again_newimgShowPassWord, "field 'againNewimgShowPassWord'", ImageView.class);
    activity.loginOk = Utils.findRequiredViewAsType(source, R.id.login_ok, "field 'loginOk'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserUpdatePasswordActivity target = this.activity;
    // The stored activity doubles as the bound flag, so a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.newPassword = null;
    target.newimgShowPassWord = null;
    target.againNewPassword = null;
    target.againNewimgShowPassWord = null;
    target.loginOk = null;
  }
}
