/*
 * Fills the tvAreaName field of one StudentSelectSchoolAdapter.ItemHolder from the item view's
 * tv_area_name on construction, failing at once if that view is absent; unbind empties the field
 * again.
 */
package com.garsalix.my.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lexuecloud.R;

/**
 * Binds the school name of one StudentSelectSchoolAdapter item.
 */
public class StudentSelectSchoolAdapter$ItemHolder_ViewBinding implements Unbinder {
  private StudentSelectSchoolAdapter.ItemHolder target;

  @UiThread
  public StudentSelectSchoolAdapter$ItemHolder_ViewBinding(StudentSelectSchoolAdapter.ItemHolder target, View source) {
    this.target = target;

    target.tvAreaName = Utils.findRequiredViewAsType(source, R.id.tv_area_name, "field 'tvAreaName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared before the field, so a second unbind hits the null check and throws.
    StudentSelectSchoolAdapter.ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAreaName = null;
  }
}
