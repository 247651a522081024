/*
 * Connects the seven annotated view fields of the full student camera view, including its avatar
 * image and live video container, to the views found in its inflated layout, and clears them on
 * unbind. Construction must follow inflation because every id is resolved under source at that
 * moment. unbind is allowed only once.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.lexuecloud.R;

public class StudentCameraView_ViewBinding implements Unbinder {
    private StudentCameraView target;

    @UiThread
    public StudentCameraView_ViewBinding(StudentCameraView target) {
        // The target view doubles as the root searched for its child views.
        this(target, target);
    }

    @UiThread
    public StudentCameraView_ViewBinding(StudentCameraView target, View source) {
        this.target = target;

        target.rlStudentRoot = Utils.findRequiredViewAsType(source, R.id.rlStudentRoot, "field 'rlStudentRoot'", RelativeLayout.class);
        target.llStudentHead = Utils.findRequiredViewAsType(source, R.id.llStudentHead, "field 'llStudentHead'", LinearLayout.class);
        // The avatar is a Fresco SimpleDraweeView, so the layout must use that class at this id
        // for the typed lookup to succeed.
        target.imgStudentHead = Utils.findRequiredViewAsType(source, R.id.imgStudentHead, "field 'imgStudentHead'", SimpleDraweeView.class);
        // The video area must be a MultiLiveContainer; any other class at this id makes the lookup
        // throw.
        target.studentScreenContent = Utils.findRequiredViewAsType(source, R.id.studentScreenContent, "field 'studentScreenContent'", MultiLiveContainer.class);
        target.llStudentName = Utils.findRequiredViewAsType(source, R.id.llStudentName, "field 'llStudentName'", LinearLayout.class);
        target.tvStudentName = Utils.findRequiredViewAsType(source, R.id.tvStudentName, "field 'tvStudentName'", TextView.class);
        target.imgMic = Utils.findRequiredViewAsType(source, R.id.imgMic, "field 'imgMic'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StudentCameraView target = this.target;
        // Clearing target first makes a second call throw instead of repeating the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the target's references to its child views.
        target.rlStudentRoot = null;
        target.llStudentHead = null;
        target.imgStudentHead = null;
        target.studentScreenContent = null;
        target.llStudentName = null;
        target.tvStudentName = null;
        target.imgMic = null;
    }
}
