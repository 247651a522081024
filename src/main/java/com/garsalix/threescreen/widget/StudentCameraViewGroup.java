/*
 * Hosts pairs of student camera views, a full view and a compact view per student, in two parallel
 * child layouts, and switches between showing the full set or the compact set. addCamera appends
 * to both layouts at once, so index i in each layout refers to the same pair, and removeCameraAt
 * and the getters rely on that alignment. applyLayout rearranges orientation, gravity and
 * background for landscape or portrait. toggleMainVideo, driven by the switch view's click
 * handler, decides which of the two layouts is visible, and the group hides itself when it holds
 * no cameras.
 */
package com.garsalix.threescreen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.lexuecloud.R;

public class StudentCameraViewGroup extends LinearLayout {
    LinearLayout rootLayout;
    LinearLayout contentLayout;
    LinearLayout mainLayout;
    LinearLayout smallLayout;
    ShowSwitchView switchView;

    public StudentCameraViewGroup(Context context) {
        super(context);
        initView();
    }

    public StudentCameraViewGroup(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public StudentCameraViewGroup(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // With a non-null root and attachToRoot true, inflate returns this group itself, so the
        // lookups below search the inflated children.
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.view_student_camera_group, this, true);
        rootLayout = view.findViewById(R.id.llRoot);
        contentLayout = view.findViewById(R.id.llContent);
        mainLayout = view.findViewById(R.id.llStudentCameraViewGroupMain);
        smallLayout = view.findViewById(R.id.llStudentCameraViewGroupSmall);
        switchView = view.findViewById(R.id.showSwitchView);

        switchView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Acts as a toggle: while the full views are showing, passing true collapses to
                // the compact views; otherwise false restores the full views.
                boolean isMain = isMainVisible();
                if (isMain) {
                    toggleMainVideo(true);
                } else {
                    toggleMainVideo(false);
                }
            }
        });
    }

    public void addCamera(StudentCameraView cameraViewMain, StudentCameraViewSmall cameraViewSmall) {
        // Making the group visible on each add undoes the GONE set when the last camera was
        // removed or the group was cleared.
        setVisibility(VISIBLE);
        mainLayout.addView(cameraViewMain);
        smallLayout.addView(cameraViewSmall);
    }

    public void removeCameraAt(int index) {
        // The index must be valid in both layouts; removing from both keeps each full view at the
        // same index as its compact view.
        mainLayout.removeViewAt(index);
        smallLayout.removeViewAt(index);
        // The count comes from the main layout only, which matches the small layout as long as the
        // two are changed together.
        if (getChildCameraCount() <= 0) {
            setVisibility(GONE);
        }
    }

    public void applyLayout(boolean isHorizontal) {
        switchView.updateLabelAndArrow(isHorizontal);
        if (isHorizontal == true) {
            //横屏
            rootLayout.setOrientation(LinearLayout.HORIZONTAL);
            contentLayout.setOrientation(LinearLayout.HORIZONTAL);
            mainLayout.setOrientation(LinearLayout.VERTICAL);
            smallLayout.setOrientation(LinearLayout.VERTICAL);

            rootLayout.setGravity(Gravity.BOTTOM);
            contentLayout.setGravity(Gravity.BOTTOM);
            contentLayout.setBackgroundResource(R.drawable.bg_righttop_12_shape);
            mainLayout.setGravity(Gravity.BOTTOM);
            smallLayout.setGravity(Gravity.BOTTOM);
            // In landscape the switch is hidden, so whichever layout toggleMainVideo last made
            // visible stays as it is.
            switchView.setVisibility(GONE);
        } else {
            //竖屏
            rootLayout.setOrientation(LinearLayout.VERTICAL);
            contentLayout.setOrientation(LinearLayout.VERTICAL);
            mainLayout.setOrientation(LinearLayout.HORIZONTAL);
            smallLayout.setOrientation(LinearLayout.HORIZONTAL);
            rootLayout.setGravity(Gravity.RIGHT);
            contentLayout.setGravity(Gravity.RIGHT);
            contentLayout.setBackgroundResource(R.drawable.bg_leftbottom_12_shape);
            mainLayout.setGravity(Gravity.RIGHT);
            smallLayout.setGravity(Gravity.RIGHT);
            switchView.setVisibility(VISIBLE);
        }
    }

    public View getMainViewAt(int index) {
        return mainLayout.getChildAt(index);
    }

    public View getSmallViewAt(int index) {
        return smallLayout.getChildAt(index);
    }

    public int getChildCameraCount() {
        return mainLayout.getChildCount();
    }

    public boolean isMainVisible() {
        return mainLayout.getVisibility() == View.VISIBLE;
    }

    public void clearCameras() {
        mainLayout.removeAllViews();
        smallLayout.removeAllViews();
        setVisibility(GONE);
        // With no children left, the loops in toggleMainVideo do nothing; the call only resets the
        // state to main layout visible, compact layout gone and the switch not expanded.
        toggleMainVideo(false);
    }

    /**
     * A true flag collapses: each full view's video is hidden before the main layout goes GONE,
     * and the compact layout is shown. False shows the main layout first, then resumes each video
     * and hides the compact layout. The same flag is passed to the switch view as its expanded
     * state.
     */
    public void toggleMainVideo(boolean isHorizontal) {
        if (isHorizontal) {
            //隐藏大视图
            for (int i = 0; i < mainLayout.getChildCount(); i++) {
                // The cast holds while mainLayout is filled only through addCamera, which adds
                // StudentCameraView instances.
                StudentCameraView cameraViewMain = (StudentCameraView) mainLayout.getChildAt(i);
                if (cameraViewMain != null) {
                    cameraViewMain.hideVideo();
                }
            }
            mainLayout.setVisibility(View.GONE);
            smallLayout.setVisibility(View.VISIBLE);
        } else {
            //隐藏小视图
            mainLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < mainLayout.getChildCount(); i++) {
                StudentCameraView cameraViewMain = (StudentCameraView) mainLayout.getChildAt(i);
                if (cameraViewMain != null) {
                    cameraViewMain.showVideo();
                }
            }
            smallLayout.setVisibility(View.GONE);
        }
        switchView.setExpanded(isHorizontal);
    }
}
