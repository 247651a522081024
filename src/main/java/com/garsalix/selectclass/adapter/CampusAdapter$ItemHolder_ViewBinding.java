/*
 * Butter Knife binding for a campus filter row: it finds the filter text and the selection icon by
 * id in the row, typed as TextView and ImageView, stores them on the holder and clears them on
 * unbind.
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

public class CampusAdapter$ItemHolder_ViewBinding implements Unbinder {
  private CampusAdapter.ItemHolder target;

  @UiThread
  public CampusAdapter$ItemHolder_ViewBinding(CampusAdapter.ItemHolder target, View source) {
    this.target = target;

    target.mFilterText = Utils.findRequiredViewAsType(source, R.id.filter_text, "field 'mFilterText'", TextView.class);
    target.mSelectionIcon = Utils.findRequiredViewAsType(source, R.id.selection_icon, "field 'mSelectionIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CampusAdapter.ItemHolder target = this.target;
    // Calling unbind again after the target is cleared throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFilterText = null;
    target.mSelectionIcon = null;
  }
}
