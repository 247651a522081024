/*
 * Fills and clears the two view fields of an AdjustSelectTeacherAdapter.ItemHolder. The
 * constructor finds the text and icon views by id in the row view and assigns them to the holder,
 * and unbind nulls them again.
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

/**
 * AdjustSelectTeacherAdapter ItemHolder_ViewBinding
 *
 */

public class AdjustSelectTeacherAdapter$ItemHolder_ViewBinding implements Unbinder {
    private AdjustSelectTeacherAdapter.ItemHolder target;

    @UiThread
    public AdjustSelectTeacherAdapter$ItemHolder_ViewBinding(AdjustSelectTeacherAdapter.ItemHolder target, View source) {
        this.target = target;

        // If no view has this id, or the view is not of the stated class, the lookup throws, and
        // the quoted field name appears in its message.
        target.mFilterText = Utils.findRequiredViewAsType(source, R.id.filter_text, "field 'mFilterText'", TextView.class);
        target.mSelectionIcon = Utils.findRequiredViewAsType(source, R.id.selection_icon, "field 'mSelectionIcon'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AdjustSelectTeacherAdapter.ItemHolder target = this.target;
        // Calling unbind twice fails here, because the first call cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFilterText = null;
        target.mSelectionIcon = null;
    }
}
