/*
 * Connects ContinueBuyActivity's view fields and click handler to the inflated layout. The
 * constructor looks up each id under the source view, checks its type and assigns it to the
 * matching field. The four views that also take clicks get a DebouncingOnClickListener that
 * forwards to onViewClicked, and they are kept in fields of their own. unbind reverses this once
 * by clearing the activity's fields and removing those listeners.
 */
package com.garsalix.studycenter.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lexuecloud.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.garsalix.common.view.custom.CommonHeadBar;
import com.garsalix.common.view.filter.FilterView;
import com.garsalix.common.view.index.WaveSideBarAdjustLetter;

public class ContinueBuyActivity_ViewBinding implements Unbinder {
    private ContinueBuyActivity target;

    private View teacherListView;
    private View viewBottomEmptyView;
    private View teacherContainView;
    private View filterListContainView;

    @UiThread
    public ContinueBuyActivity_ViewBinding(ContinueBuyActivity target) {
        // With no source given, lookups search the activity window's decor view, so setContentView
        // must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ContinueBuyActivity_ViewBinding(final ContinueBuyActivity target, View source) {
        this.target = target;

        // Reused for each view that is both a field and a click target.
        View view;
        target.headBar = Utils.findRequiredViewAsType(source, R.id.headBar, "field 'headBar'", CommonHeadBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", SmartRefreshLayout.class);
        target.normalLayout = Utils.findRequiredViewAsType(source, R.id.normalLayout, "field 'normalLayout'", LinearLayout.class);
        target.errorLayout = Utils.findRequiredViewAsType(source, R.id.errorLayout, "field 'errorLayout'", RelativeLayout.class);
        target.mFilterView = Utils.findRequiredViewAsType(source, R.id.filterView, "field 'mFilterView'", FilterView.class);
        target.subjectList = Utils.findRequiredViewAsType(source, R.id.filter_list, "field 'subjectList'", RecyclerView.class);
        // Looked up as a plain View first, so the same instance can be cast for the field and also
        // get a click listener. A missing id or wrong type makes Utils throw with the quoted
        // description.
        view = Utils.findRequiredView(source, R.id.filter_list_contain, "field 'subjectContent' and method 'onViewClicked'");
        target.subjectContent = Utils.castView(view, R.id.filter_list_contain, "field 'subjectContent'", LinearLayout.class);
        filterListContainView = view;
        // Clicks pass through DebouncingOnClickListener, which drops rapid repeat clicks, before
        // reaching onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.teacher_contain, "field 'teacherContent' and method 'onViewClicked'");
        target.teacherContent = Utils.castView(view, R.id.teacher_contain, "field 'teacherContent'", RelativeLayout.class);
        teacherContainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.teacher_list, "field 'teacherList' and method 'onViewClicked'");
        target.teacherList = Utils.castView(view, R.id.teacher_list, "field 'teacherList'", RecyclerView.class);
        teacherListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.relWaveSideBar = Utils.findRequiredViewAsType(source, R.id.relWaveSideBar, "field 'relWaveSideBar'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.viewBottomEmpty, "field 'viewBottomEmpty' and method 'onViewClicked'");
        // No cast here, because the field is declared as a plain View.
        target.viewBottomEmpty = view;
        viewBottomEmptyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvLetter = Utils.findRequiredViewAsType(source, R.id.tvLetter, "field 'tvLetter'", TextView.class);
        target.mSideBar = Utils.findRequiredViewAsType(source, R.id.sideBar, "field 'mSideBar'", WaveSideBarAdjustLetter.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ContinueBuyActivity target = this.target;
        // A second unbind throws instead of repeating the clearing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headBar = null;
        target.recyclerView = null;
        target.refreshView = null;
        target.normalLayout = null;
        target.errorLayout = null;
        target.mFilterView = null;
        target.subjectList = null;
        target.subjectContent = null;
        target.teacherContent = null;
        target.teacherList = null;
        target.relWaveSideBar = null;
        target.viewBottomEmpty = null;
        target.tvLetter = null;
        target.mSideBar = null;

        // Removing the listeners drops the anonymous classes that capture target, so these views
        // no longer reference the activity.
        filterListContainView.setOnClickListener(null);
        filterListContainView = null;
        teacherContainView.setOnClickListener(null);
        teacherContainView = null;
        teacherListView.setOnClickListener(null);
        teacherListView = null;
        viewBottomEmptyView.setOnClickListener(null);
        viewBottomEmptyView = null;
    }
}
