/*
 * Connects a SubjectAdapter.ItemHolder to its label and selection icon, both found by id in the
 * row view, and releases them on unbind. A view that is missing or of the wrong type fails at
 * construction. A repeat unbind throws.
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

public class SubjectAdapter$ItemHolder_ViewBinding implements Unbinder {
  private SubjectAdapter.ItemHolder target;

  @UiThread
  public SubjectAdapter$ItemHolder_ViewBinding(SubjectAdapter.ItemHolder target, View source) {
    this.target = target;

    target.mFilterText = Utils.findRequiredViewAsType(source, R.id.filter_text, "field 'mFilterText'", TextView.class);
    target.mSelectionIcon = Utils.findRequiredViewAsType(source, R.id.selection_icon, "field 'mSelectionIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectAdapter.ItemHolder target = this.target;
    // Guards against a second unbind after the reference has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFilterText = null;
    target.mSelectionIcon = null;
  }
}
