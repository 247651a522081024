/*
 * Bottom-docked dialog listing all courses. The constructor inflates and binds the layout, anchors
 * the window to the bottom at full width, and sizes the list container to 61.8% of the real screen
 * height. The caller supplies the list adapter with setCourseAdapter and the header count with
 * setCourseCount, and the close button dismisses the dialog.
 */
package com.garsalix.better.weiget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lexuecloud.R;
import com.garsalix.common.util.DeviceUtils;

public class ClassShowAllCourseDialog extends Dialog {

    @BindView(R.id.tv_class_course_total)
    TextView     mCourseCountTv;
    @BindView(R.id.rv_class_course_all)
    RecyclerView mClassCourseRv;

    public ClassShowAllCourseDialog(@NonNull Context context) {
        super(context, R.style.DataSheet);
        setContentView(R.layout.dialog_class_show_all_course);
        ButterKnife.bind(this);

        Window window = getWindow();
        if (null != window) {
            window.setGravity(Gravity.BOTTOM);
            window.getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        adjustContainerHeight();
    }

    private void adjustContainerHeight() {
        View container = findViewById(R.id.rl_class_schedule_container);
        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
        Point point = DeviceUtils.getRealScreenSize(getContext());
        // For example, a real screen height of 2000 px gives 1236 px; the cast truncates any
        // fraction.
        int targetHeight = (int) (point.y * 0.618d);
        // A container with no layout params yet gets new FrameLayout params. Existing params keep
        // their type, and only their height changes.
        if (null == layoutParams) {
            layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, targetHeight);
        }
        layoutParams.height = targetHeight;
        container.setLayoutParams(layoutParams);

        // The list gets a vertical LinearLayoutManager here, so the caller only needs to supply an
        // adapter.
        mClassCourseRv.setLayoutManager(new LinearLayoutManager(getContext()));
    }


    @OnClick(R.id.btn_class_close_all_course)
    public void onClick(View view) {
        // The isShowing check makes a tap on an already closed dialog do nothing.
        if (isShowing()) {
            dismiss();
        }
    }

    public void setCourseAdapter(RecyclerView.Adapter adapter) {
        mClassCourseRv.setAdapter(adapter);
    }

    public void setCourseCount(int count) {
        // For example, a count of 12 gives "课程表（共12节课）".
        mCourseCountTv.setText(String.format("课程表（共%s节课）", count));
    }
}
