/*
 * Pairs full and compact student camera views as the larger-class group does, but uses one fixed
 * column arrangement for both orientations. Its toggle collapses or restores both layouts
 * together, and it also controls remote video reception. addCamera keeps full and compact views
 * index-aligned. muteRemoteVideos walks those pairs to refresh each view and mute or unmute each
 * student's stream on the given RtcEngine. toggleMainVideo, triggered from the switch view, sets
 * visibility and the switch background.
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

import io.agora.rtc.RtcEngine;

public class StudentSmallClassCameraViewGroup extends LinearLayout {
    LinearLayout rootLayout;
    LinearLayout contentLayout;
    LinearLayout mainLayout;
    LinearLayout smallLayout;
    SmallClassShowSwitchView switchView;

    public StudentSmallClassCameraViewGroup(Context context) {
        super(context);
        initView();
    }

    public StudentSmallClassCameraViewGroup(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public StudentSmallClassCameraViewGroup(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.view_student_small_class_camera_group, this, true);
        rootLayout = view.findViewById(R.id.llRoot);
        contentLayout = view.findViewById(R.id.llContent);
        mainLayout = view.findViewById(R.id.llStudentCameraViewGroupMain);
        smallLayout = view.findViewById(R.id.llStudentCameraViewGroupSmall);
        switchView = view.findViewById(R.id.showSwitchView);

        switchView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggle: if the full layout is visible, true collapses both layouts; otherwise
                // false restores them.
                boolean isMain = isMainVisible();
                if (isMain) {
                    toggleMainVideo(true);
                } else {
                    toggleMainVideo(false);
                }
            }
        });
    }

    public void addCamera(SmallClassStudentCameraView cameraViewMain, SmallClassStudentCameraViewSmall cameraViewSmall) {
        // Visible again on every add, undoing the GONE left by an emptied or cleared group.
        setVisibility(VISIBLE);
        mainLayout.addView(cameraViewMain);
        smallLayout.addView(cameraViewSmall);
    }

    public void removeCameraAt(int index) {
        mainLayout.removeViewAt(index);
        smallLayout.removeViewAt(index);
        // The count comes from the main layout only, so both layouts must be kept in step.
        if (getChildCameraCount() <= 0) {
            setVisibility(GONE);
        }
    }

    public void applyLayout(boolean isHorizontal) {
        // Only the switch label and arrow depend on the flag; everything below is the same for
        // both values.
        switchView.updateLabelAndArrow(isHorizontal);
        // 横竖屏使用同一布局
        rootLayout.setOrientation(LinearLayout.HORIZONTAL);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        smallLayout.setOrientation(LinearLayout.VERTICAL);

        rootLayout.setGravity(Gravity.RIGHT);
        contentLayout.setGravity(Gravity.TOP);
        contentLayout.setBackgroundResource(R.drawable.bg_leftbottom_12_shape);
        mainLayout.setGravity(Gravity.TOP);
        smallLayout.setGravity(Gravity.TOP);
        switchView.setVisibility(VISIBLE);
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

    /**
     * For each index i, the compact view's studentInfo.showVideo decides the state of the pair.
     * Both views are refreshed with that flag, and the full view's student is muted on the engine
     * when the flag is false and unmuted when it is true. le_id must parse as a decimal int, or
     * Integer.parseInt throws NumberFormatException. Example: showVideo false for the pair at
     * index 0 with le_id "1024" calls muteRemoteVideoStream(1024, true).
     */
    public void muteRemoteVideos(RtcEngine rtcEngine) {
        for (int i = 0; i < smallLayout.getChildCount(); i++) {
            SmallClassStudentCameraViewSmall cameraViewSmall = (SmallClassStudentCameraViewSmall) smallLayout.getChildAt(i);
            boolean enable = cameraViewSmall.studentInfo.showVideo;
            if (cameraViewSmall != null) {
                cameraViewSmall.refreshView(enable);
            }

            // The full view at the same index is taken to belong to the same student as the
            // compact view read above.
            SmallClassStudentCameraView cameraViewMain = (SmallClassStudentCameraView) mainLayout.getChildAt(i);
            if (cameraViewMain != null) {
                cameraViewMain.refreshView(enable);
                if (enable) {
                    rtcEngine.muteRemoteVideoStream(Integer.parseInt(cameraViewMain.studentInfo.le_id), false);
                } else {
                    rtcEngine.muteRemoteVideoStream(Integer.parseInt(cameraViewMain.studentInfo.le_id), true);
                }
            }
        }
    }

    public void clearCameras() {
        mainLayout.removeAllViews();
        smallLayout.removeAllViews();
        setVisibility(GONE);
        // Called after emptying, so its loops do nothing; it makes both layouts visible again and
        // sets the switch background to its not-collapsed state.
        toggleMainVideo(false);
    }

    /**
     * True collapses both layouts, hiding each full view's video before the layouts go GONE. False
     * shows the main layout, resumes each video, then shows the compact layout. Unlike the larger
     * group, the compact layout follows the main one instead of replacing it.
     */
    public void toggleMainVideo(boolean isHorizontal) {
        if (isHorizontal) {
            //隐藏大视图
            for (int i = 0; i < mainLayout.getChildCount(); i++) {
                // The cast holds while mainLayout is filled only through addCamera.
                SmallClassStudentCameraView cameraViewMain = (SmallClassStudentCameraView) mainLayout.getChildAt(i);
                if (cameraViewMain != null) {
                    cameraViewMain.hideVideo();
                }
            }
            mainLayout.setVisibility(View.GONE);
            smallLayout.setVisibility(View.GONE);
        } else {
            mainLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < mainLayout.getChildCount(); i++) {
                SmallClassStudentCameraView cameraViewMain = (SmallClassStudentCameraView) mainLayout.getChildAt(i);
                if (cameraViewMain != null) {
                    cameraViewMain.showVideo();
                }
            }
            smallLayout.setVisibility(View.VISIBLE);
        }
        switchView.updateBackground(isHorizontal);
    }
}
