/*
 * Wires a ClassShowAllCourseDialog to its views. It finds the count text and the course list by
 * id, stores them in the dialog's fields, and routes the close button to the dialog's onClick.
 * unbind clears those fields and the button's listener, and it may run only once per binding.
 */
package com.garsalix.better.weiget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lexuecloud.R;

public class ClassShowAllCourseDialog_ViewBinding implements Unbinder {
    private ClassShowAllCourseDialog target;

    private View closeButtonView;

    @UiThread
    public ClassShowAllCourseDialog_ViewBinding(ClassShowAllCourseDialog target) {
        // The window's decor view is the search root, so setContentView must run before binding,
        // as the dialog's constructor does.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ClassShowAllCourseDialog_ViewBinding(final ClassShowAllCourseDialog target,
                                                 View source) {
        this.target = target;

        target.mCourseCountTv = Utils.findRequiredViewAsType(source
                , R.id.tv_class_course_total, "field 'mCourseCountTv'", TextView.class);
        target.mClassCourseRv = Utils.findRequiredViewAsType(source
                , R.id.rv_class_course_all, "field 'mClassCourseRv'", RecyclerView.class);

        closeButtonView = Utils.findRequiredView(source, R.id.btn_class_close_all_course, "method 'onClick'");
        // The debouncing listener filters out rapid repeated taps before they reach onClick.
        closeButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ClassShowAllCourseDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCourseCountTv = null;
        target.mClassCourseRv = null;
        // The button's listener is removed as well, because its anonymous class holds the dialog.
        closeButtonView.setOnClickListener(null);
        closeButtonView = null;
    }
}
