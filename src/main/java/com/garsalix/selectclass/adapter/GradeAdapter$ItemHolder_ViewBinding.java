/*
 * Connects a GradeAdapter.ItemHolder to its label and selection icon, both looked up by id in the
 * row view, and releases both on unbind. A missing or mistyped view fails at construction with an
 * exception naming the field. Unbind may run only once.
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

public class GradeAdapter$ItemHolder_ViewBinding implements Unbinder {
  private GradeAdapter.ItemHolder target;

  @UiThread
  public GradeAdapter$ItemHolder_ViewBinding(GradeAdapter.ItemHolder target, View source) {
    this.target = target;

    target.mFilterText = Utils.findRequiredViewAsType(source, R.id.filter_text, "field 'mFilterText'", TextView.class);
    target.mSelectionIcon = Utils.findRequiredViewAsType(source, R.id.selection_icon, "field 'mSelectionIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GradeAdapter.ItemHolder target = this.target;
    // Rejects a repeat unbind instead of clearing an already cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFilterText = null;
    target.mSelectionIcon = null;
  }
}
