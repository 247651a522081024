/*
 * Binds PickImageActivity's views and clicks. It finds the grid and the preview and commit labels
 * under a root view and assigns them to the activity's fields. Clicks on preview, commit and
 * cancel go to onViewClicked through debouncing listeners. unbind clears those fields and
 * listeners, and works only once.
 */
package com.garsalix.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lexuecloud.R;

public class PickImageActivity_ViewBinding implements Unbinder {
    private PickImageActivity target;

    private View tvPreviewView;
    private View tvCommitView;
    private View tvCancelView;

    @UiThread
    public PickImageActivity_ViewBinding(PickImageActivity target) {
        // The single-argument form searches from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PickImageActivity_ViewBinding(final PickImageActivity target, View source) {
        this.target = target;

        // The findRequired helpers fail if the id is missing or the view has the wrong type. The
        // description string names the field in that error.
        target.rv_photo = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rv_photo'", RecyclerView.class);
        View view;
        // One lookup serves both the field assignment and the click binding. The view is kept so
        // that unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.tv_preview, "field 'tv_preview' and method 'onViewClicked'");
        target.tv_preview = Utils.castView(view, R.id.tv_preview, "field 'tv_preview'", TextView.class);
        tvPreviewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tv_commit' and method 'onViewClicked'");
        target.tv_commit = Utils.castView(view, R.id.tv_commit, "field 'tv_commit'", TextView.class);
        tvCommitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Cancel has no field, so only its click is bound. The view is still kept for unbind.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        tvCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PickImageActivity target = this.target;
        // A second call throws, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_photo = null;
        target.tv_preview = null;
        target.tv_commit = null;

        tvPreviewView.setOnClickListener(null);
        tvPreviewView = null;
        tvCommitView.setOnClickListener(null);
        tvCommitView = null;
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
    }
}
