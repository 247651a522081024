/*
 * Binds the @BindView fields of ClassActivityAndPriceView to the views in its inflated layout, and
 * clears them again on unbind. The constructor looks up each id under the source view and assigns
 * the typed result to the matching field. unbind then nulls every field and the stored target, so
 * it can succeed only once.
 */
package com.garsalix.better.weiget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lexuecloud.R;

/**
 * ButterKnife.bind in ClassActivityAndPriceView.initViews ends up here, and the returned Unbinder
 * is the one stored in that view.
 */
public class ClassActivityAndPriceView_ViewBinding implements Unbinder{
    private ClassActivityAndPriceView target;

    @UiThread
    public ClassActivityAndPriceView_ViewBinding(ClassActivityAndPriceView target) {
        // The layout is inflated into the view itself, so the view is both the target and the
        // search root.
        this(target, target);
    }

    @UiThread
    public ClassActivityAndPriceView_ViewBinding(ClassActivityAndPriceView target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the id is absent or, for typed
        // lookups, has a different class.
        target.mRootView = Utils.findRequiredView(source, R.id.rl_class_activity_price_container, "field 'mRootView'");
        target.mRealPriceContainer = Utils.findRequiredViewAsType(source, R.id.ll_class_real_price_container, "field 'mRealPriceContainer'", LinearLayout.class);
        target.mRealPriceTipTv = Utils.findRequiredViewAsType(source, R.id.tv_class_real_price_tip, "field 'mRealPriceTipTv'", TextView.class);
        target.mRealPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_class_real_price, "field 'mRealPriceTv'", TextView.class);
        target.mOriginPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_class_origin_price, "field 'mOriginPriceTv'", TextView.class);
        target.mOriginPriceTipTv = Utils.findRequiredViewAsType(source, R.id.tv_class_origin_price_tip, "field 'mOriginPriceTipTv'", TextView.class);
        target.mActivityProcessContainer = Utils.findRequiredViewAsType(source, R.id.ll_class_activity_process_container, "field 'mActivityProcessContainer'", LinearLayout.class);
        target.mActivityProcessTv = Utils.findRequiredViewAsType(source, R.id.tv_class_activity_process, "field 'mActivityProcessTv'", TextView.class);
        target.mActivityTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_class_activity_time, "field 'mActivityTimeTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClassActivityAndPriceView target = this.target;
        // Calling unbind a second time throws, because the target is cleared below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any code in the target that touches these fields gets null.
        target.mRootView = null;
        target.mRealPriceContainer = null;
        target.mRealPriceTipTv = null;
        target.mRealPriceTv = null;
        target.mOriginPriceTv = null;
        target.mOriginPriceTipTv = null;
        target.mActivityProcessContainer = null;
        target.mActivityProcessTv = null;
        target.mActivityTimeTv = null;
    }
}
