/*
 * Binds the class detail activity to its layout with ButterKnife. The constructor finds each view
 * by id under a root view, stores it in the activity's fields, and sends clicks on five views to
 * the activity's onClick through debouncing listeners. References to those five views are kept
 * here so unbind can detach the listeners and null every field it filled, and unbind may run only
 * once. The add-to-cart view is checked as a Button and the cart container is both a field and a
 * click target. Only the attention container is bound for clicks alone.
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

public class ClassDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first in unbind; null means the bindings are gone.
     */
    private ClassDetailActivity target;

    /**
     * Held only so unbind can clear the listener set on this view; the four fields below serve the
     * same purpose.
     */
    private View signUpView;

    private View cartContainerView;

    private View addToCartView;

    private View showAllCourseView;

    private View attentionContainerView;

    @UiThread
    public ClassDetailActivity_ViewBinding(ClassDetailActivity target) {
        // Uses the decor view as the search root, so the content view must be set before this runs
        // or the first lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ClassDetailActivity_ViewBinding(final ClassDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws IllegalStateException when the id is missing, naming the
        // field from the quoted description; the AsType form also fails on a wrong view class.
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
        // castView throws if the view found for btn_class_add_to_cart is not a Button.
        target.mAddToCartBtn = Utils.castView(view, R.id.btn_class_add_to_cart,  "field 'mAddToCartBtn'", Button.class);
        addToCartView = view;
        // The anonymous listener captures the final target, keeping the activity reachable until
        // unbind clears it. The debouncing base drops a click that arrives while a previous one is
        // still pending.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The cart container is stored as mCartContain and also wired to onClick, so one view
        // serves both roles.
        view = Utils.findRequiredView(source, R.id.ll_class_cart_container, "field 'mCartContain' and method 'onClick'");
        target.mCartContain  = view;
        cartContainerView = view;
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
        // The cover, video and discount views are bound without listeners, so clicks on them are
        // not routed to onClick here.
        target.rl_cover_container = Utils.findRequiredViewAsType(source, R.id.rl_cover_container, "field 'rl_cover_container'", RelativeLayout.class);
        target.productDetailPlayLay = Utils.findRequiredViewAsType(source, R.id.productDetailPlayLay, "field 'productDetailPlayLay'", ProductVideoViewControl.class);
        target.discountView = Utils.findRequiredViewAsType(source, R.id.discountView, "field 'discountView'", DiscountView.class);
        // Bound only for clicks, with no activity field; the activity sees it only as the View
        // passed to onClick.
        view = Utils.findRequiredView(source, R.id.ll_class_attention_container, "method 'onClick'");
        attentionContainerView = view;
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
        ClassDetailActivity target = this.target;
        // Calling unbind twice throws here, so the caller must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field filled in the constructor is nulled, so code that uses them after unbind
        // fails with a NullPointerException.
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
        // mCartContain refers to the same view as cartContainerView, whose listener is removed
        // below.
        target.mCartContain = null;
        target.mCartRedDotTv = null;
        target.mAttentionTv = null;
        target.mAttentionIv = null;
        target.mSignUpBtn = null;
        target.mShowAllCourseBtn = null;
        target.rl_cover_container = null;
        target.productDetailPlayLay = null;
        target.discountView = null;

        // Detaching the listeners breaks their captured reference to the activity before the view
        // references are dropped.
        addToCartView.setOnClickListener(null);
        addToCartView = null;
        cartContainerView.setOnClickListener(null);
        cartContainerView = null;
        signUpView.setOnClickListener(null);
        signUpView = null;
        showAllCourseView.setOnClickListener(null);
        showAllCourseView = null;
        attentionContainerView.setOnClickListener(null);
        attentionContainerView = null;
    }
}
