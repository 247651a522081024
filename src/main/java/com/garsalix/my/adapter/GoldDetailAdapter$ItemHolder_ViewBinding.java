/*
 * Fills the three text fields of a gold detail row from its item view and clears them on unbind;
 * each lookup throws if its id is missing from the row layout or the view is not a TextView.
 */
package com.garsalix.my.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lexuecloud.R;

public class GoldDetailAdapter$ItemHolder_ViewBinding implements Unbinder {
  private GoldDetailAdapter.ItemHolder target;

  @UiThread
  public GoldDetailAdapter$ItemHolder_ViewBinding(GoldDetailAdapter.ItemHolder target,
      View source) {
    this.target = target;

    target.mGoldSource = Utils.findRequiredViewAsType(source, R.id.gold_source, "field 'mGoldSource'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
    target.mAddCount = Utils.findRequiredViewAsType(source, R.id.add_count, "field 'mAddCount'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    GoldDetailAdapter.ItemHolder target = this.target;
    // A second unbind finds a null target and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGoldSource = null;
    target.mDate = null;
    target.mAddCount = null;
  }
}
