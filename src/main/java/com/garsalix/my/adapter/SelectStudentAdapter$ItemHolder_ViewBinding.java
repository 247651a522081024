/*
 * Connects a SelectStudentAdapter.ItemHolder to the avatar, name and check box views of one
 * student row. The constructor looks each view up by id and stores it in the holder, and unbind
 * sets those fields back to null.
 */
package com.garsalix.my.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lexuecloud.R;

public class SelectStudentAdapter$ItemHolder_ViewBinding implements Unbinder {
  private SelectStudentAdapter.ItemHolder target;

  @UiThread
  public SelectStudentAdapter$ItemHolder_ViewBinding(SelectStudentAdapter.ItemHolder target,
      View source) {
    this.target = target;

    target.mStudentAvatar = Utils.findRequiredViewAsType(source, R.id.student_avatar, "field 'mStudentAvatar'", ImageView.class);
    target.mStudentName = Utils.findRequiredViewAsType(source, R.id.student_name, "field 'mStudentName'", TextView.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'mCheckBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectStudentAdapter.ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call fail the check above, so each binding can
    // be cleared only once.
    this.target = null;

    target.mStudentAvatar = null;
    target.mStudentName = null;
    target.mCheckBox = null;
  }
}
