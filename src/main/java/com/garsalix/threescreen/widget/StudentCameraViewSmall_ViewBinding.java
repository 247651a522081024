/*
 * Connects the compact camera tile's annotated fields to the views of its inflated layout and
 * later detaches them. The constructor resolves each id under source, so it must run after
 * inflation. unbind may be called once to null the fields again.
 */
package com.garsalix.threescreen.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lexuecloud.R;

public class StudentCameraViewSmall_ViewBinding implements Unbinder {
    private StudentCameraViewSmall target;

    @UiThread
    public StudentCameraViewSmall_ViewBinding(StudentCameraViewSmall target) {
        // Uses the tile itself as the root to search for its views.
        this(target, target);
    }

    @UiThread
    public StudentCameraViewSmall_ViewBinding(StudentCameraViewSmall target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent under source or the view found is not of the
        // requested class.
        target.rlStudentRoot = Utils.findRequiredViewAsType(source, R.id.rlStudentRoot, "field 'rlStudentRoot'", RelativeLayout.class);
        target.llStudentName = Utils.findRequiredViewAsType(source, R.id.llStudentName, "field 'llStudentName'", LinearLayout.class);
        target.tvStudentName = Utils.findRequiredViewAsType(source, R.id.tvStudentName, "field 'tvStudentName'", TextView.class);
        target.imgMic = Utils.findRequiredViewAsType(source, R.id.imgMic, "field 'imgMic'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StudentCameraViewSmall target = this.target;
        // Clearing target first means a second unbind is rejected instead of silently repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlStudentRoot = null;
        target.llStudentName = null;
        target.tvStudentName = null;
        target.imgMic = null;
    }
}
