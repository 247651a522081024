/*
 * Connects a ChooseStudentAdapter.ChooseViewHolder to the views of one inflated item row. The
 * constructor finds each view by id inside source and writes it into the matching holder field,
 * and unbind later sets those fields back to null. A lookup throws, naming the field, if the id is
 * missing, or for the typed fields if the view has a different class.
 */
package com.garsalix.better.weiget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lexuecloud.R;

public class ChooseStudentAdapter$ChooseViewHolder_ViewBinding implements Unbinder {
    private ChooseStudentAdapter.ChooseViewHolder target;

    @UiThread
    public ChooseStudentAdapter$ChooseViewHolder_ViewBinding(ChooseStudentAdapter.ChooseViewHolder target,
                                                             View source) {
        this.target = target;

        target.rootView = Utils.findRequiredView(source, R.id.rl_class_choose_root_view, "field 'rootView'");
        target.avatarIv = Utils.findRequiredViewAsType(source, R.id.iv_class_student_avatar, "field 'avatarIv'", SimpleDraweeView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_class_student_name, "field 'nameTv'", TextView.class);
        target.schoolTv = Utils.findRequiredViewAsType(source, R.id.tv_class_student_school, "field 'schoolTv'", TextView.class);
        target.chooseCb = Utils.findRequiredViewAsType(source, R.id.cb_class_student_check, "field 'chooseCb'", RadioButton.class);
        target.gapLine = Utils.findRequiredView(source, R.id.view_gap_line, "field 'gapLine'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseStudentAdapter.ChooseViewHolder target = this.target;
        // unbind works only once per binding: clearing this.target first means a second call finds
        // null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootView = null;
        target.avatarIv = null;
        target.nameTv = null;
        target.schoolTv = null;
        target.chooseCb = null;
        target.gapLine = null;
    }
}
