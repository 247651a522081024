/*
 * Unbinder that ButterKnife.bind creates for a WeekAdapter ItemHolder, filling its label and
 * selection icon from the row view and clearing them on unbind.
 */
package com.garsalix.selectclass.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lexuecloud.R;

/**
 * Fills and clears the views of one WeekAdapter holder.
 */
public class WeekAdapter$ItemHolder_ViewBinding implements Unbinder {
  private WeekAdapter.ItemHolder target;

  @UiThread
  public WeekAdapter$ItemHolder_ViewBinding(WeekAdapter.ItemHolder target, View source) {
    this.target = target;

    // Both ids are required in view_filter_text; a missing one makes binding fail.
    target.mFilterText = Utils.findRequiredViewAsType(source, R.id.filter_text, "field 'mFilterText'", TextView.class);
    target.mSelectionIcon = Utils.findRequiredViewAsType(source, R.id.selection_icon, "field 'mSelectionIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeekAdapter.ItemHolder target = this.target;
    // A repeated unbind throws because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFilterText = null;
    target.mSelectionIcon = null;
  }
}
