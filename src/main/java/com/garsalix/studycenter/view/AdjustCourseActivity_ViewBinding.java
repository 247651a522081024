/*
 * Looks up the views of AdjustCourseActivity by id and stores them in its fields, then clears them
 * again on unbind. The one-argument constructor uses the window's decor view as the search root,
 * so the activity's content view must already be set. Unbind works only once: the target reference
 * is dropped before its fields are nulled, and a second call throws.
 */
package com.garsalix.studycenter.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lexuecloud.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.garsalix.common.view.custom.CommonHeadBar;
import com.garsalix.common.view.filter.FilterView;
import com.garsalix.common.view.index.WaveSideBarAdjustLetter;

public class AdjustCourseActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between binding and unbind; unbind uses null here to detect a repeated call.
     */
    private AdjustCourseActivity target;

    @UiThread
    public AdjustCourseActivity_ViewBinding(AdjustCourseActivity target) {
        // The lookups below only find views already inflated into the window, so this must run
        // after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AdjustCourseActivity_ViewBinding(AdjustCourseActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type; the quoted field
        // text is used in that error message.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonHeadBar.class);
        target.filterView = Utils.findRequiredViewAsType(source, R.id.filterView, "field 'filterView'", FilterView.class);
        target.tvAdjustMessage = Utils.findRequiredViewAsType(source, R.id.tvAdjustMessage, "field 'tvAdjustMessage'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.btnAdjustCourse = Utils.findRequiredViewAsType(source, R.id.btnAdjustCourse, "field 'btnAdjustCourse'", TextView.class);
        target.filterList = Utils.findRequiredViewAsType(source, R.id.filter_list, "field 'filterList'", RecyclerView.class);
        target.filterListContain = Utils.findRequiredViewAsType(source, R.id.filter_list_contain, "field 'filterListContain'", RelativeLayout.class);
        target.subFragmentRefreshLayout = Utils.findRequiredViewAsType(source, R.id.subFragmentRefreshLayout, "field 'subFragmentRefreshLayout'", SmartRefreshLayout.class);
        target.defaultErrorView = Utils.findRequiredViewAsType(source, R.id.defaultErrorView, "field 'defaultErrorView'", RelativeLayout.class);
        target.mSideBar = Utils.findRequiredViewAsType(source, R.id.sideBar, "field 'mSideBar'", WaveSideBarAdjustLetter.class);
        target.teacherList = Utils.findRequiredViewAsType(source, R.id.teacher_list, "field 'teacherList'", RecyclerView.class);
        target.teacherRelative = Utils.findRequiredViewAsType(source, R.id.teacher_relative, "field 'teacherRelative'", RelativeLayout.class);
        target.relWaveSideBar = Utils.findRequiredViewAsType(source, R.id.relWaveSideBar, "field 'relWaveSideBar'", RelativeLayout.class);
        // This field is bound as a plain View, so no type check is made.
        target.viewBottomEmpty = Utils.findRequiredView(source, R.id.viewBottomEmpty, "field 'viewBottomEmpty'");
        target.tvLetter = Utils.findRequiredViewAsType(source, R.id.tvLetter, "field 'tvLetter'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the field can be cleared first while the activity's fields can
        // still be reached.
        AdjustCourseActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field lets these views be freed even if the activity object lives
        // on.
        target.titleBar = null;
        target.filterView = null;
        target.tvAdjustMessage = null;
        target.recyclerView = null;
        target.btnAdjustCourse = null;
        target.filterList = null;
        target.filterListContain = null;
        target.subFragmentRefreshLayout = null;
        target.defaultErrorView = null;
        target.mSideBar = null;
        target.teacherList = null;
        target.teacherRelative = null;
        target.relWaveSideBar = null;
        target.viewBottomEmpty = null;
        target.tvLetter = null;
    }
}
