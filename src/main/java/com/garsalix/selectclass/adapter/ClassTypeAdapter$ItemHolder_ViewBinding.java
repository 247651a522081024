/*
 * Connects a ClassTypeAdapter.ItemHolder to the views of its row. The constructor finds the label
 * and the selection icon by id inside the source view and stores them on the holder. Unbind drops
 * them again. Construct it on the UI thread after the row is inflated.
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

public class ClassTypeAdapter$ItemHolder_ViewBinding implements Unbinder {
  private ClassTypeAdapter.ItemHolder target;

  @UiThread
  public ClassTypeAdapter$ItemHolder_ViewBinding(ClassTypeAdapter.ItemHolder target, View source) {
    this.target = target;

    target.mFilterText = Utils.findRequiredViewAsType(source, R.id.filter_text, "field 'mFilterText'", TextView.class);
    target.mSelectionIcon = Utils.findRequiredViewAsType(source, R.id.selection_icon, "field 'mSelectionIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassTypeAdapter.ItemHolder target = this.target;
    // A second call to unbind ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFilterText = null;
    target.mSelectionIcon = null;
  }
}
