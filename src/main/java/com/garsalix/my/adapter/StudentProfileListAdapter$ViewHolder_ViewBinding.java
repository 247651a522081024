/*
 * Connects a StudentProfileListAdapter.ViewHolder to the seven views of a profile row, which cover
 * both the profile content and the add entry. The constructor looks each view up by id and stores
 * it in the holder, and unbind nulls all seven fields.
 */
package com.garsalix.my.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lexuecloud.R;

public class StudentProfileListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StudentProfileListAdapter.ViewHolder target;

  @UiThread
  public StudentProfileListAdapter$ViewHolder_ViewBinding(StudentProfileListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", SimpleDraweeView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.userSchoolAndGrade = Utils.findRequiredViewAsType(source, R.id.user_school_and_grade, "field 'userSchoolAndGrade'", TextView.class);
    target.editButton = Utils.findRequiredViewAsType(source, R.id.edit_button, "field 'editButton'", TextView.class);
    target.addIcon = Utils.findRequiredViewAsType(source, R.id.add_icon, "field 'addIcon'", ImageView.class);
    target.addText = Utils.findRequiredViewAsType(source, R.id.add_text, "field 'addText'", TextView.class);
    // The divider is looked up as a plain View, so no type check is applied to it.
    target.splitLine = Utils.findRequiredView(source, R.id.split_line, "field 'splitLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentProfileListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call throw instead of clearing the fields again.
    this.target = null;

    target.userIcon = null;
    target.userName = null;
    target.userSchoolAndGrade = null;
    target.editButton = null;
    target.addIcon = null;
    target.addText = null;
    target.splitLine = null;
  }
}
