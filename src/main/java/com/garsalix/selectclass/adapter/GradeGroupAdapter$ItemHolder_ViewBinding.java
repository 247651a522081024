/*
 * Connects a GradeGroupAdapter.ItemHolder to its marker line, taken as a plain View, and to its
 * group label, both found by id in the row view, and nulls both on unbind. A missing view fails at
 * construction with a message naming the field, and a second unbind throws.
 */
package com.garsalix.selectclass.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lexuecloud.R;

public class GradeGroupAdapter$ItemHolder_ViewBinding implements Unbinder {
  private GradeGroupAdapter.ItemHolder target;

  @UiThread
  public GradeGroupAdapter$ItemHolder_ViewBinding(GradeGroupAdapter.ItemHolder target, View source) {
    this.target = target;

    target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
    target.mGradeGroup = Utils.findRequiredViewAsType(source, R.id.grade_group, "field 'mGradeGroup'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GradeGroupAdapter.ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLine = null;
    target.mGradeGroup = null;
  }
}
