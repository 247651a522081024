/*
 * Looks up the text view and divider of a fast-reply row by id in the given root view, stores them
 * in the holder's fields, and clears them again on unbind.
 */
package com.garsalix.threescreen.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lexuecloud.R;

public class FastReplyAdapter$ItemHolder_ViewBinding implements Unbinder {
  private FastReplyAdapter.ItemHolder target;

  @UiThread
  public FastReplyAdapter$ItemHolder_ViewBinding(FastReplyAdapter.ItemHolder target, View source) {
    this.target = target;

    // The lookup throws if the id is missing from the layout or the view is not a TextView, and
    // the message quotes the field name.
    target.tvItem = Utils.findRequiredViewAsType(source, R.id.tv_item, "field 'tvItem'", TextView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FastReplyAdapter.ItemHolder target = this.target;
    // Unbinding is one-shot: the first call nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItem = null;
    target.viewLine = null;
  }
}
