/*
 * Attaches the two views of a ContinueBuySelectSubjectAdapter.ItemHolder, the filter text and the
 * selection icon, by resource id, and clears them on unbind. A lookup throws if either id is
 * missing or has the wrong type. unbind throws if called a second time, because target is set to
 * null before the fields are cleared.
 */
package com.garsalix.studycenter.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lexuecloud.R;

public class ContinueBuySelectSubjectAdapter$ItemHolder_ViewBinding implements Unbinder {
  private ContinueBuySelectSubjectAdapter.ItemHolder target;

  @UiThread
  public ContinueBuySelectSubjectAdapter$ItemHolder_ViewBinding(ContinueBuySelectSubjectAdapter.ItemHolder target,
      View source) {
    this.target = target;

    target.mFilterText = Utils.findRequiredViewAsType(source, R.id.filter_text, "field 'mFilterText'", TextView.class);
    target.mSelectionIcon = Utils.findRequiredViewAsType(source, R.id.selection_icon, "field 'mSelectionIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContinueBuySelectSubjectAdapter.ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFilterText = null;
    target.mSelectionIcon = null;
  }
}
