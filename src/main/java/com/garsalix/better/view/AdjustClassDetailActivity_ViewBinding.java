/*
 * Binds an adjusted class detail activity to its layout with ButterKnife. The constructor looks up
 * each view by id under a root view, stores it in the activity's fields, and routes clicks on five
 * views to the activity's onClick through debouncing listeners. It keeps its own references to
 * those five clickable views so that unbind can detach their listeners and null every field it
 * filled; unbind may run only once. The add-to-cart view is stored as a plain View without a type
 * check, and the attention and cart containers are bound for clicks only, with no activity field.
 */
package com.garsalix.better.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lexuecloud.R;
import com.garsalix.better.weiget.ClassActivityAndPriceView;
import com.garsalix.better.weiget.ClassDetailSummaryView;
import com.garsalix.common.view.custom.CommonHeadBar;
import com.garsalix.common.view.tab.tablayout.CommonTabLayout;
import com.garsalix.threescreen.widget.videoPlay.ProductVideoViewControl;

public class AdjustClassDetailActivity_ViewBinding implements Unbinder {
    /**
     * Cleared first in unbind and used as the marker that the bindings are still live.
     */
    private AdjustClassDetailActivity target;

    /**
     * This and the four view fields below are kept only so unbind can remove the click listeners
     * set in the constructor.
     */
    private View attentionContainerView;

    private View showAllCourseView;

    private View signUpView;

    private View addToCartView;

    private View cartContainerView;

    @UiThread
    public AdjustClassDetailActivity_ViewBinding(AdjustClassDetailActivity target) {
        // Searches the window's decor view, so the activity's content view must already be set;
        // otherwise the first required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AdjustClassDetailActivity_ViewBinding(final AdjustClassDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException if the id is absent or the view has
        // another type; the quoted description names the field in that message.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.head_bar, "field 'mTitleBar'", CommonHeadBar.class);
        target.mViewIndicator = Utils.findRequiredViewAsType(source, R.id.tab_class_view_indicator, "field 'mViewIndicator'", CommonTabLayout.class);
        target.mSummaryView = Utils.findRequiredViewAsType(source, R.id.view_class_summary, "field 'mSummaryView'", ClassDetailSummaryView.class);
        target.mActivityAndPriceContainer = Utils.findRequiredViewAsType(source, R.id.view_class_count_and_activity, "field 'mActivityAndPriceContainer'", ClassActivityAndPriceView.class);
        target.mTeacherContainer = Utils.findRequiredView(source, R.id.ll_class_teacher_container, "field 'mTeacherContainer'");
        target.mTeacherRv = Utils.findRequiredViewAsType(source, R.id.rv_class_teacher, "field 'mTeacherRv'", RecyclerView.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'mScrollView'", NestedScrollView.class);
        target.mClassScheduleRv = Utils.findRequiredViewAsType(source, R.id.rv_class_class_schedule, "field 'mClassScheduleRv'", RecyclerView.class);
        target.mClassScheduleContainer = Utils.findRequiredView(source, R.id.rl_class_schedule_container, "field 'mClassScheduleContainer'");
        target.mDetailContainerView = Utils.findRequiredView(source, R.id.rl_class_desc_container, "field 'mDetailContainerView'");
        target.mClassDetailDescTv = Utils.findRequiredViewAsType(source, R.id.tv_class_detail_desc, "field 'mClassDetailDescTv'", TextView.class);
        target.mClassDetailPicRv = Utils.findRequiredViewAsType(source, R.id.rv_class_detail_pic, "field 'mClassDetailPicRv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_class_add_to_cart, "field 'mAddToCartBtn' and method 'onClick'");
        // Assigned as a plain View, unlike mSignUpBtn below, which goes through castView and its
        // type check.
        target.mAddToCartBtn = view;
        addToCartView = view;
        // Each click listener captures the final target, so it holds the activity until unbind
        // removes it. The debouncing base ignores a further click that arrives before the previous
        // one has been re-enabled on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mCartRedDotTv = Utils.findRequiredViewAsType(source, R.id.tv_class_cart_count, "field 'mCartRedDotTv'", TextView.class);
        target.mAttentionTv = Utils.findRequiredViewAsType(source, R.id.tv_class_attention, "field 'mAttentionTv'", TextView.class);
        target.mAttentionIv = Utils.findRequiredViewAsType(source, R.id.iv_class_attention, "field 'mAttentionIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_class_to_buy, "field 'mSignUpBtn' and method 'onClick'");
        // castView checks that the found view is a Button and reports 'mSignUpBtn' in the
        // exception if it is not.
        target.mSignUpBtn = Utils.castView(view, R.id.btn_class_to_buy,  "field 'mSignUpBtn'", Button.class);
        signUpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_class_show_all_course, "field 'mShowAllCourseBtn' and method 'onClick'");
        target.mShowAllCourseBtn = Utils.castView(view, R.id.btn_class_show_all_course,  "field 'mShowAllCourseBtn'", Button.class);
        showAllCourseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.discountView = Utils.findRequiredViewAsType(source, R.id.discountView, "field 'discountView'", DiscountView.class);
        target.rl_cover_container = Utils.findRequiredViewAsType(source, R.id.rl_cover_container, "field 'rl_cover_container'", RelativeLayout.class);
        target.productDetailPlayLay = Utils.findRequiredViewAsType(source, R.id.productDetailPlayLay, "field 'productDetailPlayLay'", ProductVideoViewControl.class);
        // Bound only for its click, with no activity field, so the activity reaches it only
        // through the View passed to onClick.
        view = Utils.findRequiredView(source, R.id.ll_class_attention_container, "method 'onClick'");
        attentionContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_class_cart_container, "method 'onClick'");
        cartContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AdjustClassDetailActivity target = this.target;
        // A second unbind finds target already null and throws, so callers must unbind exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are null, so any code touching them after unbind
        // hits a NullPointerException.
        target.mTitleBar = null;
        target.mViewIndicator = null;
        target.mSummaryView = null;
        target.mActivityAndPriceContainer = null;
        target.mTeacherContainer = null;
        target.mTeacherRv = null;
        target.mScrollView = null;
        target.mClassScheduleRv = null;
        target.mClassScheduleContainer = null;
        target.mDetailContainerView = null;
        target.mClassDetailDescTv = null;
        target.mClassDetailPicRv = null;
        target.mAddToCartBtn = null;
        target.mCartRedDotTv = null;
        target.mAttentionTv = null;
        target.mAttentionIv = null;
        target.mSignUpBtn = null;
        target.mShowAllCourseBtn = null;
        target.discountView = null;
        target.rl_cover_container = null;
        target.productDetailPlayLay = null;

        // Removing the listeners drops the references they hold to the activity; the views are
        // then released from this binding as well.
        addToCartView.setOnClickListener(null);
        addToCartView = null;
        signUpView.setOnClickListener(null);
        signUpView = null;
        showAllCourseView.setOnClickListener(null);
        showAllCourseView = null;
        attentionContainerView.setOnClickListener(null);
        attentionContainerView = null;
        cartContainerView.setOnClickListener(null);
        cartContainerView = null;
    }
}
