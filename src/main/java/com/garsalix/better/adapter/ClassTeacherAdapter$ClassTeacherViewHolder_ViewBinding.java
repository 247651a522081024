/*
 * Looks up the avatar and three TextViews of a ClassTeacherAdapter row holder by id, assigns them
 * to the holder's fields, and releases them in unbind.
 */
package com.garsalix.better.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lexuecloud.R;

public class ClassTeacherAdapter$ClassTeacherViewHolder_ViewBinding implements Unbinder {

    private ClassTeacherAdapter.ClassTeacherViewHolder target;

    @UiThread
    public ClassTeacherAdapter$ClassTeacherViewHolder_ViewBinding(ClassTeacherAdapter.ClassTeacherViewHolder target, View view) {
        this.target = target;

        // The avatar must be a SimpleDraweeView and the other three must be TextViews; a missing
        // id or a view of another type makes the lookup throw with the quoted field name in the
        // message.
        target.teacherAvatarIv = Utils.findRequiredViewAsType(view, R.id.iv_teacher_avatar, "field 'teacherAvatarIv'", SimpleDraweeView.class);
        target.teacherNameTv = Utils.findRequiredViewAsType(view, R.id.tv_teacher_name, "field 'teacherNameTv'", TextView.class);
        target.teacherDescTv = Utils.findRequiredViewAsType(view, R.id.tv_teacher_desc, "field 'teacherDescTv'", TextView.class);
        target.tvTeacherTitle = Utils.findRequiredViewAsType(view, R.id.tv_teacher_title, "field 'tvTeacherTitle'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // Reading the target into a local and nulling the field first means a second unbind throws
        // IllegalStateException rather than clearing twice.
        ClassTeacherAdapter.ClassTeacherViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the holder's view fields are null, so the holder must not touch them again
        // until it is bound anew.
        target.teacherAvatarIv = null;
        target.teacherNameTv = null;
        target.teacherDescTv = null;
        target.tvTeacherTitle = null;
    }
}
