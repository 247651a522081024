/*
 * Connects ShopCardActivity to its layout. The constructor looks up nineteen required views under
 * a root view and stores them in the activity's fields. It also attaches debounced click listeners
 * to three of those views, and all three call the activity's onViewClicked. Those three views are
 * kept in this object so that unbind can detach their listeners. unbind clears every field that
 * the constructor set, and it may succeed only once.
 */
package com.garsalix.my.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lexuecloud.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.garsalix.common.view.custom.CommonHeadBar;

/**
 * 购物车   View Binding
 */
public class ShopCardActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity, set to null by unbind; a null value here is how a repeated unbind is
     * detected.
     */
    private ShopCardActivity target;

    /**
     * Kept only so that unbind can remove the click listener attached in the constructor; the two
     * fields below serve the same purpose.
     */
    private View chooseAllView;

    private View submitLayoutView;

    private View loginOrLoadView;

    /**
     * Uses the window's decor view as the root, so it must run after setContentView has installed
     * the layout, or the required lookups below throw.
     */
    @UiThread
    public ShopCardActivity_ViewBinding(ShopCardActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopCardActivity_ViewBinding(final ShopCardActivity target, View source) {
        this.target = target;

        // Each required lookup throws IllegalStateException if the id is missing under source or
        // the view has another type; the quoted text only names the field in that message.
        target.headBar = Utils.findRequiredViewAsType(source, R.id.headBar, "field 'headBar'", CommonHeadBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", SmartRefreshLayout.class);
        target.allTextLabel = Utils.findRequiredViewAsType(source, R.id.all_text_label, "field 'allTextLabel'", TextView.class);
        target.normalLayout = Utils.findRequiredViewAsType(source, R.id.normalLayout, "field 'normalLayout'", LinearLayout.class);
        target.errorLayout = Utils.findRequiredViewAsType(source, R.id.errorLayout, "field 'errorLayout'", RelativeLayout.class);
        // Looked up untyped first because the same view feeds both the field and the click
        // listener; castView then checks that it is a TextView.
        View chooseAll = Utils.findRequiredView(source, R.id.choose_all, "field 'chooseAll' and method 'onViewClicked'");
        target.chooseAll = Utils.castView(chooseAll, R.id.choose_all, "field 'chooseAll'", TextView.class);

        chooseAllView = chooseAll;
        // DebouncingOnClickListener ignores further clicks on any debounced view until its
        // re-enable post runs on the main thread, so a quick double tap reaches onViewClicked
        // once.
        chooseAll.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // All three listeners share onViewClicked, so the activity must tell the sources
                // apart by the clicked view, for example by its id.
                target.onViewClicked(clickedView);
            }
        });

        target.allMoney = Utils.findRequiredViewAsType(source, R.id.all_money, "field 'allMoney'", TextView.class);
        View submitLayout = Utils.findRequiredView(source, R.id.submit_layout, "field 'submitLayout' and method 'onViewClicked'");
        target.submitLayout = Utils.castView(submitLayout, R.id.submit_layout, "field 'submitLayout'", LinearLayout.class);

        submitLayoutView = submitLayout;
        submitLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        target.submitPrice = Utils.findRequiredViewAsType(source, R.id.submit_price, "field 'submitPrice'", TextView.class);
        target.submitText = Utils.findRequiredViewAsType(source, R.id.submit_text, "field 'submitText'", TextView.class);
        target.emptypageIV = Utils.findRequiredViewAsType(source, R.id.emptypageIV, "field 'emptypageIV'", ImageView.class);
        target.remindHintTV = Utils.findRequiredViewAsType(source, R.id.remindHintTV, "field 'remindHintTV'", TextView.class);
        View loginOrLoad = Utils.findRequiredView(source, R.id.loginOrLoadTV, "field 'loginOrLoadTV' and method 'onViewClicked'");
        target.loginOrLoadTV = Utils.castView(loginOrLoad, R.id.loginOrLoadTV, "field 'loginOrLoadTV'", TextView.class);

        loginOrLoadView = loginOrLoad;
        loginOrLoad.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        target.llNoneLogin = Utils.findRequiredViewAsType(source, R.id.llNoneLogin, "field 'llNoneLogin'", RelativeLayout.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", RelativeLayout.class);
        target.llBottomOldPrice = Utils.findRequiredViewAsType(source, R.id.ll_bottom_old_price, "field 'llBottomOldPrice'", LinearLayout.class);
        target.oldPriceText = Utils.findRequiredViewAsType(source, R.id.old_price_text, "field 'oldPriceText'", TextView.class);
        target.discountPriceText = Utils.findRequiredViewAsType(source, R.id.discount_price_text, "field 'discountPriceText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopCardActivity target = this.target;
        // Reading target and then clearing it before anything else makes a second unbind fail here
        // instead of touching the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the activity's references are dropped; the views themselves are not changed.
        target.headBar = null;
        target.recyclerView = null;
        target.refreshView = null;
        target.allTextLabel = null;
        target.normalLayout = null;
        target.errorLayout = null;
        target.chooseAll = null;
        target.allMoney = null;
        target.submitLayout = null;
        target.submitPrice = null;
        target.submitText = null;
        target.emptypageIV = null;
        target.remindHintTV = null;
        target.loginOrLoadTV = null;
        target.llNoneLogin = null;
        target.emptyView = null;
        target.llBottomOldPrice = null;
        target.oldPriceText = null;
        target.discountPriceText = null;

        // The anonymous listeners capture the activity, so removing them stops these views from
        // keeping it reachable.
        chooseAllView.setOnClickListener(null);
        chooseAllView = null;

        submitLayoutView.setOnClickListener(null);
        submitLayoutView = null;

        loginOrLoadView.setOnClickListener(null);
        loginOrLoadView = null;
    }
}
