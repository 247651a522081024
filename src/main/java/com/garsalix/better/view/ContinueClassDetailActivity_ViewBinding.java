/*
 * Finds the views of ContinueClassDetailActivity's layout, stores them in the activity's fields
 * and sends clicks on five of them to the activity's single onClick method. unbind undoes all of
 * this. The one-argument constructor uses the window's decor view as the root. The two-argument
 * constructor looks up each id under the given root, casts the view to the field's type and
 * assigns it to the target. The clickable views are also kept in this binding's own fields. unbind
 * may run only once: it clears the target's fields and detaches the listeners, and a second call
 * throws.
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

/**
 * 连报课详情 ViewBinding类
 */
public class ContinueClassDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value here is how unbind detects that
     * the bindings were already cleared.
     */
    private ContinueClassDetailActivity target;

    /**
     * Views that received click listeners, kept so unbind can detach them; the attention container
     * is held only here and has no field on the activity.
     */
    private View addToCartView;
    private View signUpView;
    private View showAllCourseView;
    private View cartContainerView;
    private View attentionContainerView;

    @UiThread
    public ContinueClassDetailActivity_ViewBinding(ContinueClassDetailActivity target){
        // The decor view is the lookup root, so the activity's content must already be set before
        // this runs, or the required lookups below will throw.
        this(target,target.getWindow().getDecorView());
    }

    @UiThread
    public ContinueClassDetailActivity_ViewBinding(final ContinueClassDetailActivity target, View view){
        this.target = target;

        // Each required lookup throws IllegalStateException if the id is missing under the root,
        // and the typed variants also throw if the view is not of the given class. The quoted
        // description is used only in that error message.
        target.mTitleBar = Utils.findRequiredViewAsType(view, R.id.head_bar, "field 'mTitleBar'", CommonHeadBar.class);
        target.mViewIndicator=Utils.findRequiredViewAsType(view,R.id.tab_class_view_indicator,"field 'mViewIndicator'",CommonTabLayout.class);
        target.mSummaryView=Utils.findRequiredViewAsType(view,R.id.view_class_summary,"field 'mSummaryView'",ClassDetailSummaryView.class);
        target.mActivityAndPriceContainer=Utils.findRequiredViewAsType(view,R.id.view_class_count_and_activity,"field 'mActivityAndPriceContainer'",ClassActivityAndPriceView.class);
        target.mTeacherContainer=Utils.findRequiredView(view,R.id.ll_class_teacher_container,"field 'mTeacherContainer'");
        target.mTeacherRv=Utils.findRequiredViewAsType(view,R.id.rv_class_teacher,"field 'mTeacherRv'",RecyclerView.class);
        target.mScrollView=Utils.findRequiredViewAsType(view,R.id.sv_content,"field 'mScrollView'",NestedScrollView.class);
        target.mClassScheduleRv=Utils.findRequiredViewAsType(view,R.id.rv_class_class_schedule,"field 'mClassScheduleRv'",RecyclerView.class);
        target.mClassScheduleContainer=Utils.findRequiredView(view,R.id.rl_class_schedule_container,"field 'mClassScheduleContainer'");
        target.mDetailContainerView=Utils.findRequiredView(view,R.id.rl_class_desc_container,"field 'mDetailContainerView'");
        target.mClassDetailDescTv=Utils.findRequiredViewAsType(view,R.id.tv_class_detail_desc,"field 'mClassDetailDescTv'",TextView.class);
        target.mClassDetailPicRv=Utils.findRequiredViewAsType(view,R.id.rv_class_detail_pic,"field 'mClassDetailPicRv'",RecyclerView.class);
        // Each clickable view is found once as a plain View and then cast, so one instance serves
        // both the activity's field and the listener registration.
        View addToCart=Utils.findRequiredView(view,R.id.btn_class_add_to_cart,"field 'mAddToCartBtn' and method 'onClick'");
        target.mAddToCartBtn=Utils.castView(addToCart,R.id.btn_class_add_to_cart,"field 'mAddToCartBtn'",Button.class);
        addToCartView=addToCart;
        // The debouncing listener drops repeat clicks that arrive in quick succession. All five
        // listeners call the same target.onClick, so the activity has to tell them apart by the
        // clicked view's id.
        addToCartView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mCartRedDotTv=Utils.findRequiredViewAsType(view,R.id.tv_class_cart_count,"field 'mCartRedDotTv'",TextView.class);
        target.mAttentionTv=Utils.findRequiredViewAsType(view,R.id.tv_class_attention,"field 'mAttentionTv'",TextView.class);
        target.mAttentionIv=Utils.findRequiredViewAsType(view,R.id.iv_class_attention,"field 'mAttentionIv'",ImageView.class);

        View signUp=Utils.findRequiredView(view,R.id.btn_class_to_buy,"field 'mSignUpBtn' and method 'onClick'");
        target.mSignUpBtn=Utils.castView(signUp,R.id.btn_class_to_buy,"field 'mSignUpBtn'",Button.class);
        signUpView=signUp;
        signUpView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View showAllCourse=Utils.findRequiredView(view,R.id.btn_class_show_all_course,"field 'mShowAllCourseBtn' and method 'onClick'");
        target.mShowAllCourseBtn=Utils.castView(showAllCourse,R.id.btn_class_show_all_course,"field 'mShowAllCourseBtn'",Button.class);
        showAllCourseView=showAllCourse;
        showAllCourseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.discountView = Utils.findRequiredViewAsType(view, R.id.discountView, "field 'discountView'", DiscountView.class);
        View cartContainer=Utils.findRequiredView(view,R.id.ll_class_cart_container,"field 'll_class_cart_container' and method 'onClick'");
        target.ll_class_cart_container = Utils.castView(cartContainer,R.id.ll_class_cart_container,"field 'll_class_cart_container'", RelativeLayout.class);
        cartContainerView=cartContainer;
        cartContainerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.rl_cover_container = Utils.findRequiredViewAsType(view, R.id.rl_cover_container, "field 'rl_cover_container'", RelativeLayout.class);
        target.productDetailPlayLay = Utils.findRequiredViewAsType(view, R.id.productDetailPlayLay, "field 'productDetailPlayLay'", ProductVideoViewControl.class);

        // Only a click handler is bound for the attention container; the attention text and icon
        // inside it are the fields the activity uses.
        attentionContainerView=Utils.findRequiredView(view,R.id.ll_class_attention_container,"method 'onClick'");
        attentionContainerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind(){
        // Copying the target to a local lets this.target be nulled first, so a later unbind sees
        // null and fails fast, while the fields below are still cleared.
        ContinueClassDetailActivity target = this.target;
        if(target==null) throw new IllegalStateException("Bindings already cleared.");
        this.target=null;
        // Clearing every field drops the activity's references to the view tree, and each one set
        // in the constructor is nulled here.
        target.mTitleBar=null;
        target.mViewIndicator=null;
        target.mSummaryView=null;
        target.mActivityAndPriceContainer=null;
        target.mTeacherContainer=null;
        target.mTeacherRv=null;
        target.mScrollView=null;
        target.mClassScheduleRv=null;
        target.mClassScheduleContainer=null;
        target.mDetailContainerView=null;
        target.mClassDetailDescTv=null;
        target.mClassDetailPicRv=null;
        target.mAddToCartBtn=null;
        target.mCartRedDotTv=null;
        target.mAttentionTv=null;
        target.mAttentionIv=null;
        target.mSignUpBtn=null;
        target.mShowAllCourseBtn=null;
        target.discountView=null;
        target.ll_class_cart_container=null;
        target.rl_cover_container=null;
        target.productDetailPlayLay=null;

        // Detaching the listeners stops the views from holding anonymous listeners that still
        // reference the activity.
        addToCartView.setOnClickListener(null);
        addToCartView=null;
        signUpView.setOnClickListener(null);
        signUpView = null;
        showAllCourseView.setOnClickListener(null);
        showAllCourseView=null;
        cartContainerView.setOnClickListener(null);
        cartContainerView=null;
        attentionContainerView.setOnClickListener(null);
        attentionContainerView=null;
    }


}
