/*
 * Connects the view fields of ClassAdapter.ItemHolder to the views inside an inflated row, and
 * later releases them. ButterKnife.bind reaches the constructor, which looks up each view by id
 * under the given root and assigns it to the matching holder field. unbind clears the same fields.
 * The holder reference is the only state: once unbind sets it to null, the bindings count as
 * released and cannot be released again.
 */
package com.garsalix.selectclass.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lexuecloud.R;
import com.garsalix.common.view.title.NewCourseItemTitle;
import com.garsalix.common.view.title.NewCourseTeacherView;
import com.garsalix.common.view.widget.SwipeMenuLayout;
import com.garsalix.common.view.custom.CommonCourseLabel;

public class ClassAdapter$ItemHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields get filled. unbind sets this to null, which is how a second unbind is
     * detected.
     */
    private ClassAdapter.ItemHolder target;

    /**
     * Must run on the UI thread because it touches views. Every lookup is required: if an id is
     * absent under source, or the view is not of the stated class, ButterKnife's Utils throws, and
     * the quoted field name appears in that error message.
     */
    @UiThread
    public ClassAdapter$ItemHolder_ViewBinding(ClassAdapter.ItemHolder target, View source) {
        this.target = target;

        target.newCourseItemTitle = Utils.findRequiredViewAsType(source, R.id.newCourseItemTitle, "field 'newCourseItemTitle'", NewCourseItemTitle.class);
        target.mIconDate = Utils.findRequiredViewAsType(source, R.id.icon_date, "field 'mIconDate'", ImageView.class);
        target.mClassDate = Utils.findRequiredViewAsType(source, R.id.class_date, "field 'mClassDate'", TextView.class);
        target.mIconTime = Utils.findRequiredViewAsType(source, R.id.icon_time, "field 'mIconTime'", ImageView.class);
        target.mClassTime = Utils.findRequiredViewAsType(source, R.id.class_time, "field 'mClassTime'", TextView.class);
        target.mIconCampus = Utils.findRequiredViewAsType(source, R.id.icon_campus, "field 'mIconCampus'", ImageView.class);
        target.mCampusName = Utils.findRequiredViewAsType(source, R.id.campus_name, "field 'mCampusName'", TextView.class);
        target.mTagLayout = Utils.findRequiredViewAsType(source, R.id.tagLayout, "field 'mTagLayout'", CommonCourseLabel.class);
        // mLine only needs the View type, so it uses the untyped lookup with no cast check.
        target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
        target.newCourseTeacherView = Utils.findRequiredViewAsType(source, R.id.teacher_data, "field 'newCourseTeacherView'", NewCourseTeacherView.class);
        target.mOriginPrice = Utils.findRequiredViewAsType(source, R.id.origin_price, "field 'mOriginPrice'", TextView.class);
        target.mSurplus = Utils.findRequiredViewAsType(source, R.id.surplus, "field 'mSurplus'", TextView.class);
        target.mFinalPrice = Utils.findRequiredViewAsType(source, R.id.final_price, "field 'mFinalPrice'", TextView.class);
        target.mStatusText = Utils.findRequiredViewAsType(source, R.id.status_text, "field 'mStatusText'", TextView.class);
        target.mTvAddShop = Utils.findRequiredViewAsType(source, R.id.tv_add_shop, "field 'mTvAddShop'", ImageView.class);
        target.finalPriceTag = Utils.findRequiredViewAsType(source, R.id.final_price_tag, "field 'finalPriceTag'", TextView.class);
        target.switchMenuLayout = Utils.findRequiredViewAsType(source, R.id.switch_menu_layout, "field 'switchMenuLayout'", SwipeMenuLayout.class);
        target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", Button.class);
        target.relContentRoot = Utils.findRequiredViewAsType(source, R.id.rel_content_root, "field 'relContentRoot'", RelativeLayout.class);
    }

    /**
     * Any subclass that overrides this must call it, as CallSuper marks.
     */
    @Override
    @CallSuper
    public void unbind() {
        ClassAdapter.ItemHolder target = this.target;
        // A second call finds target already null and throws, so each binding can be released at
        // most once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the holder's references to the row's views. This list must
        // match the fields assigned in the constructor, or a view stays referenced after
        // unbinding.
        target.newCourseItemTitle = null;
        target.mIconDate = null;
        target.mClassDate = null;
        target.mIconTime = null;
        target.mClassTime = null;
        target.mIconCampus = null;
        target.mCampusName = null;
        target.mTagLayout = null;
        target.mLine = null;
        target.newCourseTeacherView = null;
        target.mOriginPrice = null;
        target.mSurplus = null;
        target.mFinalPrice = null;
        target.mStatusText = null;
        target.mTvAddShop = null;
        target.finalPriceTag = null;
        target.switchMenuLayout = null;
        target.delete = null;
        target.relContentRoot = null;
    }
}
