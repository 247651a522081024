/*
 * Butter Knife binding for a search-record row. The constructor looks up the text view and the
 * clear icon by id in the row view and stores them on the holder, and unbind nulls them once.
 */
package com.garsalix.search.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lexuecloud.R;

public class SearchRecordAdapter$ItemHolder_ViewBinding implements Unbinder {
  private SearchRecordAdapter.ItemHolder target;

  @UiThread
  public SearchRecordAdapter$ItemHolder_ViewBinding(SearchRecordAdapter.ItemHolder target, View source) {
    this.target = target;

    target.mSearchText = Utils.findRequiredViewAsType(source, R.id.search_text, "field 'mSearchText'", TextView.class);
    target.mClear = Utils.findRequiredViewAsType(source, R.id.clear, "field 'mClear'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchRecordAdapter.ItemHolder target = this.target;
    // A second unbind call finds the target already cleared and throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchText = null;
    target.mClear = null;
  }
}
