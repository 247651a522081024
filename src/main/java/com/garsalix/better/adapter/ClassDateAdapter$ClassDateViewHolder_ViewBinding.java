/*
 * Looks up the two TextViews of a ClassDateAdapter row holder by id when constructed, assigns them
 * to the holder's fields, and clears them again in unbind.
 */
package com.garsalix.better.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lexuecloud.R;

public class ClassDateAdapter$ClassDateViewHolder_ViewBinding implements Unbinder {

    private ClassDateAdapter.ClassDateViewHolder target;

    @UiThread
    public ClassDateAdapter$ClassDateViewHolder_ViewBinding(ClassDateAdapter.ClassDateViewHolder target, View view) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the quoted field when the id is
        // missing from the row layout or the view is not a TextView.
        target.mPartView = Utils.findRequiredViewAsType(view, R.id.tv_class_date_part, "field 'mPartView'", TextView.class);
        target.mDayView = Utils.findRequiredViewAsType(view, R.id.tv_class_date_day, "field 'mDayView'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // The target is copied to a local and the field nulled before anything is cleared, so a
        // second unbind call hits the IllegalStateException instead of clearing twice.
        ClassDateAdapter.ClassDateViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPartView = null;
        target.mDayView = null;
    }
}
