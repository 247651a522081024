/*
 * Butter Knife binding for an area row: it finds the line view and the grade-group text view by id
 * in the row, assigns them to the holder, and nulls both on unbind.
 */
package com.garsalix.selectclass.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lexuecloud.R;

public class AreaAdapter$ItemHolder_ViewBinding implements Unbinder {
  private AreaAdapter.ItemHolder target;

  @UiThread
  public AreaAdapter$ItemHolder_ViewBinding(AreaAdapter.ItemHolder target, View source) {
    this.target = target;

    target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
    target.mGradeGroup = Utils.findRequiredViewAsType(source, R.id.grade_group, "field 'mGradeGroup'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AreaAdapter.ItemHolder target = this.target;
    // Unbinding twice throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLine = null;
    target.mGradeGroup = null;
  }
}
