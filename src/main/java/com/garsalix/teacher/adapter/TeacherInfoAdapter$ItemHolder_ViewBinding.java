/*
 * Looks up the four views of a teacher info row by id in the item view and stores them in the
 * holder's fields. unbind nulls those fields and may run only once per binding.
 */
package com.garsalix.teacher.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lexuecloud.R;

public class TeacherInfoAdapter$ItemHolder_ViewBinding implements Unbinder {
  private TeacherInfoAdapter.ItemHolder target;

  @UiThread
  public TeacherInfoAdapter$ItemHolder_ViewBinding(TeacherInfoAdapter.ItemHolder target,
      View source) {
    this.target = target;

    // Each lookup is required; the string names the field for the error raised when the view is
    // absent.
    target.mBgContain = Utils.findRequiredViewAsType(source, R.id.bg_contain, "field 'mBgContain'", RelativeLayout.class);
    target.mContentContain = Utils.findRequiredViewAsType(source, R.id.content_contain, "field 'mContentContain'", RelativeLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherInfoAdapter.ItemHolder target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBgContain = null;
    target.mContentContain = null;
    target.mTitle = null;
    target.mContent = null;
  }
}
