/*
 * Connects a CourseTypeAdapter.ItemHolder to its single text view, found by id in the row view,
 * and clears that reference on unbind. A missing or differently typed view fails at construction
 * with a message naming the field, and a second unbind throws.
 */
package com.garsalix.selectclass.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lexuecloud.R;

public class CourseTypeAdapter$ItemHolder_ViewBinding implements Unbinder {
  private CourseTypeAdapter.ItemHolder target;

  @UiThread
  public CourseTypeAdapter$ItemHolder_ViewBinding(CourseTypeAdapter.ItemHolder target, View source) {
    this.target = target;

    target.mSchoolTime = Utils.findRequiredViewAsType(source, R.id.school_time, "field 'mSchoolTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseTypeAdapter.ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSchoolTime = null;
  }
}
