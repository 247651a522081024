/*
 * Binds the four annotated view fields of FaceClassDetailFragment to views found by id in the
 * given root, and clears them again on unbind. The constructor fails if any id is missing or the
 * view has the wrong type. unbind may run only once: a second call throws IllegalStateException
 * because the target reference is already null.
 */
package com.garsalix.better.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lexuecloud.R;
import com.garsalix.better.weiget.ClassDetailSummaryView;
import com.garsalix.common.view.custom.CommonHeadBar;
import com.garsalix.common.view.recyclerview.RecyclerViewForScrollView;
import com.garsalix.common.view.title.NewCourseTeacherView;

public class FaceClassDetailFragment_ViewBinding implements Unbinder {
    private FaceClassDetailFragment target;

    @UiThread
    public FaceClassDetailFragment_ViewBinding(FaceClassDetailFragment target, View source) {
        this.target = target;

        // Each lookup passes its field name, so a missing or mistyped view reports which field
        // failed.
        target.mSummaryView = Utils.findRequiredViewAsType(source, R.id.view_class_summary, "field 'mSummaryView'", ClassDetailSummaryView.class);
        target.newCourseTeacherView = Utils.findRequiredViewAsType(source, R.id.teacher_data, "field 'newCourseTeacherView'", NewCourseTeacherView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerViewForScrollView.class);
        target.mHeadBar = Utils.findRequiredViewAsType(source, R.id.headBar, "field 'mHeadBar'", CommonHeadBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FaceClassDetailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a repeated unbind throws instead of touching
        // the fragment again.
        this.target = null;

        target.mSummaryView = null;
        target.newCourseTeacherView = null;
        target.mRecyclerView = null;
        target.mHeadBar = null;
    }
}
