/*
 * Looks up 31 views in a HomeFragment's inflated layout by resource id and stores each one in a
 * field of that fragment, then clears those fields again on unbind. The constructor does every
 * lookup at once, so the fragment's fields are usable as soon as it returns. unbind detaches the
 * binding from the fragment and may run only once. No listeners are attached here, so unbind only
 * has references to drop.
 */
package com.garsalix.main.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lexuecloud.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.garsalix.common.view.main.BannerView;
import com.garsalix.common.view.recyclerview.RecyclerViewForScrollView;
import com.garsalix.common.view.widget.BannerIndicator;
import com.garsalix.videodisplay.view.LiveVideoDisplayView;

public class HomeFragment_ViewBinding implements Unbinder
{
    /**
     * The fragment whose fields are filled. It becomes null after unbind, and that null is what
     * marks the binding as spent.
     */
    private HomeFragment target;
    
    /**
     * Must run on the main thread, with source being the inflated root that contains every id
     * below. Each lookup is required, so a missing id or a view of another class makes ButterKnife
     * throw an IllegalStateException whose message quotes the "field '...'" text. Fields assigned
     * before the failing line stay set.
     */
    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, final View source) {
        this.target = target;
        target.homeRL = Utils.findRequiredViewAsType(source, R.id.homeRL, "field 'homeRL'", RelativeLayout.class);
        target.homeSRL = Utils.findRequiredViewAsType(source, R.id.homeSRL, "field 'homeSRL'", SmartRefreshLayout.class);
        target.remindNSV = Utils.findRequiredViewAsType(source, R.id.remindNSV, "field 'remindNSV'", NestedScrollView.class);
        target.messageIV = Utils.findRequiredViewAsType(source, R.id.messageIV, "field 'messageIV'", ImageView.class);
        target.placeIV = Utils.findRequiredViewAsType(source, R.id.placeIV, "field 'placeIV'", ImageView.class);
        target.placeTV = Utils.findRequiredViewAsType(source, R.id.placeTV, "field 'placeTV'", TextView.class);
        target.searchLL = Utils.findRequiredViewAsType(source, R.id.searchLL, "field 'searchLL'", LinearLayout.class);
        target.homeBanner = Utils.findRequiredViewAsType(source, R.id.homeBanner, "field 'homeBanner'", BannerView.class);
        target.bannerRL = Utils.findRequiredViewAsType(source, R.id.bannerRL, "field 'bannerRL'", RelativeLayout.class);
        target.bannerIndicator = Utils.findRequiredViewAsType(source, R.id.bannerIndicator, "field 'bannerIndicator'", BannerIndicator.class);
        target.gridLayout = Utils.findRequiredViewAsType(source, R.id.gridLayout, "field 'gridLayout'", GridLayout.class);
        target.fastVP = Utils.findRequiredViewAsType(source, R.id.fastVP, "field 'fastVP'", ViewPager.class);
        target.fastPB = Utils.findRequiredViewAsType(source, R.id.fastPB, "field 'fastPB'", ProgressBar.class);
        target.moreTV = Utils.findRequiredViewAsType(source, R.id.moreTV, "field 'moreTV'", TextView.class);
        target.moreIV = Utils.findRequiredViewAsType(source, R.id.moreIV, "field 'moreIV'", ImageView.class);
        // The field emptyLL is typed as RelativeLayout, so the view under R.id.emptyLL must be a
        // RelativeLayout or the type check fails.
        target.emptyLL = Utils.findRequiredViewAsType(source, R.id.emptyLL, "field 'emptyLL'", RelativeLayout.class);
        target.remindHintTV = Utils.findRequiredViewAsType(source, R.id.remindHintTV, "field 'remindHintTV'", TextView.class);
        target.loginOrLoadTV = Utils.findRequiredViewAsType(source, R.id.loginOrLoadTV, "field 'loginOrLoadTV'", TextView.class);
        target.remindRV = Utils.findRequiredViewAsType(source, R.id.remindRV, "field 'remindRV'", RecyclerViewForScrollView.class);
        target.llStories = Utils.findRequiredViewAsType(source, R.id.llStories, "field 'llStories'", LinearLayout.class);
        target.rlCourseList = Utils.findRequiredViewAsType(source, R.id.rlCourseList, "field 'rlCourseList'", RelativeLayout.class);
        target.classRemindCL = Utils.findRequiredViewAsType(source, R.id.classRemindCL, "field 'classRemindCL'", ConstraintLayout.class);
        target.classTV = Utils.findRequiredViewAsType(source, R.id.classTV, "field 'classTV'", TextView.class);
        target.aboutTV = Utils.findRequiredViewAsType(source, R.id.aboutTV, "field 'aboutTV'", TextView.class);
        target.buyTV = Utils.findRequiredViewAsType(source, R.id.buyTV, "field 'buyTV'", TextView.class);
        target.nearbyTV = Utils.findRequiredViewAsType(source, R.id.nearbyTV, "field 'nearbyTV'", TextView.class);
        target.placeSelectIV = Utils.findRequiredViewAsType(source, R.id.placeSelectIV, "field 'placeSelectIV'", ImageView.class);
        target.isNewMessageIV = Utils.findRequiredViewAsType(source, R.id.isNewMessageIV, "field 'isNewMessageIV'", ImageView.class);
        target.emptypageIV = Utils.findRequiredViewAsType(source, R.id.emptypageIV, "field 'emptypageIV'", ImageView.class);
        target.topCL = Utils.findRequiredViewAsType(source, R.id.topCL, "field 'topCL'", ConstraintLayout.class);
        // The id here is live_display_view rather than the field name, so renaming that layout id
        // means changing this line, not the field.
        target.liveVideoDisplayView = Utils.findRequiredViewAsType(source, R.id.live_display_view, "field 'liveVideoDisplayView'", LiveVideoDisplayView.class);
    }
    
    /**
     * Subclasses that override this must call super. A second call throws because target is
     * already null.
     */
    @CallSuper
    @Override
    public void unbind() {
        final HomeFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields means any repeat call hits the guard above instead of
        // running the nulling again.
        this.target = null;
        // Drops every view reference taken in the constructor, one line per binding, so the
        // fragment stops holding its old view tree. A field added to the constructor needs a
        // matching line here.
        target.homeRL = null;
        target.homeSRL = null;
        target.remindNSV = null;
        target.messageIV = null;
        target.placeIV = null;
        target.placeTV = null;
        target.searchLL = null;
        target.homeBanner = null;
        target.bannerRL = null;
        target.bannerIndicator = null;
        target.gridLayout = null;
        target.fastVP = null;
        target.fastPB = null;
        target.moreTV = null;
        target.moreIV = null;
        target.emptyLL = null;
        target.remindHintTV = null;
        target.loginOrLoadTV = null;
        target.remindRV = null;
        target.llStories = null;
        target.rlCourseList = null;
        target.classRemindCL = null;
        target.classTV = null;
        target.aboutTV = null;
        target.buyTV = null;
        target.nearbyTV = null;
        target.placeSelectIV = null;
        target.isNewMessageIV = null;
        target.emptypageIV = null;
        target.topCL = null;
        target.liveVideoDisplayView = null;
    }
}
