/*
 * Connects a StudentSelectCityAreaAdapter.ItemHolder to its single area name text view on
 * construction, and sets that field back to null in unbind.
 */
package com.garsalix.my.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lexuecloud.R;

public class StudentSelectCityAreaAdapter$ItemHolder_ViewBinding implements Unbinder {
  private StudentSelectCityAreaAdapter.ItemHolder target;

  @UiThread
  public StudentSelectCityAreaAdapter$ItemHolder_ViewBinding(StudentSelectCityAreaAdapter.ItemHolder target,
      View source) {
    this.target = target;

    target.tvAreaName = Utils.findRequiredViewAsType(source, R.id.tv_area_name, "field 'tvAreaName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentSelectCityAreaAdapter.ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call fail the check above.
    this.target = null;

    target.tvAreaName = null;
  }
}
