/*
 * Binds the cover image and title views of a story row holder by resource id and clears them
 * again. The constructor fills the holder's fields from the source view, and unbind nulls them and
 * drops the holder reference, so each binding can be unbound once.
 */
package com.garsalix.main.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lexuecloud.R;

public class StoryAdapter$ItemHolder_ViewBinding implements Unbinder {
    private StoryAdapter.ItemHolder holder;

    @UiThread
    public StoryAdapter$ItemHolder_ViewBinding(StoryAdapter.ItemHolder holder, View source) {
        this.holder = holder;

        holder.imgCover = Utils.findRequiredViewAsType(source, R.id.imgCover, "field 'imgCover'", SimpleDraweeView.class);
        holder.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StoryAdapter.ItemHolder holder = this.holder;
        // A second unbind finds the reference already cleared and throws, rather than nulling
        // fields twice.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;

        holder.imgCover = null;
        holder.tvTitle = null;
    }
}
