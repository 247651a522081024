/*
 * Finds the rank number, student name and coin count text views of a gold-rank row by id, assigns
 * them to the holder, and releases them on unbind.
 */
package com.garsalix.threescreen.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lexuecloud.R;

public class GoldRankAdapter$ItemHolder_ViewBinding implements Unbinder {
  private GoldRankAdapter.ItemHolder target;

  @UiThread
  public GoldRankAdapter$ItemHolder_ViewBinding(GoldRankAdapter.ItemHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view is not a TextView, naming the quoted
    // field in the message.
    target.mRankNum = Utils.findRequiredViewAsType(source, R.id.rankNum, "field 'mRankNum'", TextView.class);
    target.mStudentName = Utils.findRequiredViewAsType(source, R.id.student_name, "field 'mStudentName'", TextView.class);
    target.mGoldCount = Utils.findRequiredViewAsType(source, R.id.gold_count, "field 'mGoldCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoldRankAdapter.ItemHolder target = this.target;
    // target is cleared before the fields, so a repeated unbind reaches this null check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRankNum = null;
    target.mStudentName = null;
    target.mGoldCount = null;
  }
}
