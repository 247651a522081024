/*
 * Connects a StudyTypeAdapter.ItemHolder to the one text view of its row, found by id, and clears
 * it on unbind. Lookup fails with an exception naming the field if the view is missing, and
 * unbinding twice throws.
 */
package com.garsalix.selectclass.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lexuecloud.R;

public class StudyTypeAdapter$ItemHolder_ViewBinding implements Unbinder {
  private StudyTypeAdapter.ItemHolder target;

  @UiThread
  public StudyTypeAdapter$ItemHolder_ViewBinding(StudyTypeAdapter.ItemHolder target, View source) {
    this.target = target;

    target.mSchoolTime = Utils.findRequiredViewAsType(source, R.id.school_time, "field 'mSchoolTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyTypeAdapter.ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSchoolTime = null;
  }
}
