/*
 * Fills the four view fields of a class-selection row holder by id from the row view, and unbind
 * clears them. Each required lookup throws when its id is missing or the view has another type, so
 * a layout mismatch fails at holder construction. unbind throws if the bindings were already
 * cleared.
 */
package com.garsalix.better.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lexuecloud.R;

public class SelectClassAdapter$ItemHolder_ViewBinding implements Unbinder
{
  private SelectClassAdapter.ItemHolder target;

  @UiThread
  public SelectClassAdapter$ItemHolder_ViewBinding(SelectClassAdapter.ItemHolder target, View source)
  {
    this.target = target;

    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    target.class_name = Utils.findRequiredViewAsType(source, R.id.class_name, "field 'class_name'", TextView.class);
    target.tvClassFee = Utils.findRequiredViewAsType(source, R.id.tvClassFee, "field 'tvClassFee'", TextView.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'mCheckBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    SelectClassAdapter.ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDesc = null;
    target.class_name = null;
    target.tvClassFee = null;
    target.mCheckBox = null;
  }
}
