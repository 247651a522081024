/*
 * Binds the two views of a city row holder by resource id and clears them again. The constructor
 * fills the holder's fields from the source view, and unbind nulls them and drops the holder
 * reference, so each binding can be unbound once.
 */
package com.garsalix.main.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lexuecloud.R;

public class CityAdapterV2$ItemHolder_ViewBinding implements Unbinder {
    private CityAdapterV2.ItemHolder holder;

    @UiThread
    public CityAdapterV2$ItemHolder_ViewBinding(CityAdapterV2.ItemHolder holder, View source) {
        this.holder = holder;

        holder.mTeacherName = Utils.findRequiredViewAsType(source, R.id.teacher_name, "field 'mTeacherName'", TextView.class);
        holder.mSelectIcon = Utils.findRequiredViewAsType(source, R.id.selectIcon, "field 'mSelectIcon'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CityAdapterV2.ItemHolder holder = this.holder;
        // A second unbind finds the reference already cleared and throws, rather than nulling
        // fields twice.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;

        holder.mTeacherName = null;
        holder.mSelectIcon = null;
    }
}
