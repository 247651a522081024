/*
 * Binds TeacherHomepageFragment's mRecyclerView to the recyclerView view under the given root and
 * clears it again on unbind; the lookup fails if that view is missing or is not a RecyclerView.
 */
package com.garsalix.teacher.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lexuecloud.R;

public class TeacherHomepageFragment_ViewBinding implements Unbinder {
  private TeacherHomepageFragment target;

  @UiThread
  public TeacherHomepageFragment_ViewBinding(TeacherHomepageFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherHomepageFragment target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
