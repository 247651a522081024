/*
 * Looks up the three TextViews and the divider view of a ClassDateAdapter2 row holder by id,
 * assigns them to the holder's fields, and releases them in unbind.
 */
package com.garsalix.better.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lexuecloud.R;

public class ClassDateAdapter2$ClassDateViewHolder_ViewBinding implements Unbinder {

    private ClassDateAdapter2.ClassDateViewHolder target;

    @UiThread
    public ClassDateAdapter2$ClassDateViewHolder_ViewBinding(ClassDateAdapter2.ClassDateViewHolder target, View view) {
        this.target = target;

        // Each lookup throws with the quoted field name when the id is absent from the row layout
        // or, for the TextViews, when the view is of another type.
        target.classNumberTv = Utils.findRequiredViewAsType(view, R.id.tv_class_schedule_number, "field 'classNumberTv'", TextView.class);
        target.classTimeTv = Utils.findRequiredViewAsType(view, R.id.tv_class_time, "field 'classTimeTv'", TextView.class);
        target.teacherNameTv = Utils.findRequiredViewAsType(view, R.id.tv_class_teacher_name, "field 'teacherNameTv'", TextView.class);
        // The divider is looked up with findRequiredView rather than the typed variant, so a view
        // of any View type is accepted.
        target.bottomLineView = Utils.findRequiredView(view, R.id.view_bottom_line, "field 'bottomLineView'");
    }

    @CallSuper
    @Override
    public void unbind() {
        // The target is read into a local and nulled before its fields are cleared, so a repeated
        // unbind throws IllegalStateException.
        ClassDateAdapter2.ClassDateViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.classNumberTv = null;
        target.classTimeTv = null;
        target.teacherNameTv = null;
        target.bottomLineView = null;
    }
}
