/*
 * Connects a SelectGradeAdapter.ViewHolder to the views of one grade row. The constructor looks up
 * each view by id in the row and stores it in the holder's fields, and unbind later sets those
 * fields back to null so the row views can be released.
 */
package com.garsalix.my.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lexuecloud.R;

public class SelectGradeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectGradeAdapter.ViewHolder target;

  @UiThread
  public SelectGradeAdapter$ViewHolder_ViewBinding(SelectGradeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.gradeTv = Utils.findRequiredViewAsType(source, R.id.grade_tv, "field 'gradeTv'", TextView.class);
    target.isGradeSelected = Utils.findRequiredViewAsType(source, R.id.is_grade_selected, "field 'isGradeSelected'", ImageView.class);
    target.splitLine = Utils.findRequiredView(source, R.id.split_line, "field 'splitLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectGradeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields are nulled means a second unbind call hits the check above
    // and throws.
    this.target = null;

    target.gradeTv = null;
    target.isGradeSelected = null;
    target.splitLine = null;
  }
}
