/*
 * Fills and clears the two view fields of an AdjustSelectTimeAdapter.ItemHolder. The constructor
 * looks up the text and icon views by id in the row view and stores them on the holder, and unbind
 * sets them to null.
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
 * AdjustSelectTimeAdapter ItemHolder_ViewBinding
 *
 */

public class AdjustSelectTimeAdapter$ItemHolder_ViewBinding implements Unbinder {
    private AdjustSelectTimeAdapter.ItemHolder target;

    @UiThread
    public AdjustSelectTimeAdapter$ItemHolder_ViewBinding(AdjustSelectTimeAdapter.ItemHolder target, View source) {
        this.target = target;

        target.mFilterText = Utils.findRequiredViewAsType(source, R.id.filter_text, "field 'mFilterText'", TextView.class);
        target.mSelectionIcon = Utils.findRequiredViewAsType(source, R.id.selection_icon, "field 'mSelectionIcon'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AdjustSelectTimeAdapter.ItemHolder target = this.target;
        // A repeated unbind fails here, because the target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFilterText = null;
        target.mSelectionIcon = null;
    }
}
