/*
 * Binds the coupon selection activity's four required views from a root view into its fields, and
 * unbind clears them again.
 */
package com.garsalix.my.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lexuecloud.R;
import com.garsalix.common.view.custom.CommonHeadBar;

/**
 * 选择优惠券  View Binding
 */
public class UsedMyCouponsActivity_ViewBinding implements Unbinder {
    private UsedMyCouponsActivity target;

    @UiThread
    public UsedMyCouponsActivity_ViewBinding(UsedMyCouponsActivity target) {
        // Uses the decor view as the root, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UsedMyCouponsActivity_ViewBinding(UsedMyCouponsActivity target, View source) {
        this.target = target;

        // A missing id or a view of the wrong type makes the lookup throw with the quoted field
        // name.
        target.headBar = Utils.findRequiredViewAsType(source, R.id.head_bar, "field 'headBar'", CommonHeadBar.class);
        target.couponsRecyclerView = Utils.findRequiredViewAsType(source, R.id.coupons_recycler_view, "field 'couponsRecyclerView'", RecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", RelativeLayout.class);
        target.bottomConfirmButton = Utils.findRequiredViewAsType(source, R.id.login_ok, "field 'bottomConfirmButton'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UsedMyCouponsActivity target = this.target;
        // target is set to null before the fields are cleared, so a second unbind throws instead
        // of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headBar = null;
        target.couponsRecyclerView = null;
        target.emptyView = null;
        target.bottomConfirmButton = null;
    }
}
