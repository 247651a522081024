/*
 * Connects a FilterTextAdapter.ItemHolder to its label and selection icon, both found by id inside
 * the row view, and nulls them on unbind. Build it on the UI thread. Unbind works once and throws
 * on a repeat call.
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

public class FilterTextAdapter$ItemHolder_ViewBinding implements Unbinder {
  private FilterTextAdapter.ItemHolder target;

  @UiThread
  public FilterTextAdapter$ItemHolder_ViewBinding(FilterTextAdapter.ItemHolder target, View source) {
    this.target = target;

    // Throws, with the field named in the message, if the row has no such view or the view is of
    // another type.
    target.mFilterText = Utils.findRequiredViewAsType(source, R.id.filter_text, "field 'mFilterText'", TextView.class);
    target.mSelectionIcon = Utils.findRequiredViewAsType(source, R.id.selection_icon, "field 'mSelectionIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterTextAdapter.ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFilterText = null;
    target.mSelectionIcon = null;
  }
}
