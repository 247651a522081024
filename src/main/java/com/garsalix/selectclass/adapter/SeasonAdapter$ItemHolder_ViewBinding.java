/*
 * Connects a SeasonAdapter.ItemHolder to its label and selection icon, found by id inside the row
 * view, and nulls them on unbind. It must be created on the UI thread. Each instance can be
 * unbound only once.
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

public class SeasonAdapter$ItemHolder_ViewBinding implements Unbinder {
  private SeasonAdapter.ItemHolder target;

  @UiThread
  public SeasonAdapter$ItemHolder_ViewBinding(SeasonAdapter.ItemHolder target, View source) {
    this.target = target;

    // Throws, with the field named in the message, if the view is absent or not of the requested
    // type.
    target.mFilterText = Utils.findRequiredViewAsType(source, R.id.filter_text, "field 'mFilterText'", TextView.class);
    target.mSelectionIcon = Utils.findRequiredViewAsType(source, R.id.selection_icon, "field 'mSelectionIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeasonAdapter.ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFilterText = null;
    target.mSelectionIcon = null;
  }
}
