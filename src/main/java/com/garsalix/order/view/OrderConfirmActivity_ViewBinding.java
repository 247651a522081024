/*
 * Fills the view fields of an OrderConfirmActivity with views looked up by resource id under a
 * root view, and sets those fields back to null on unbind. The target reference is the only state:
 * the constructor sets it, and unbind clears it, so a binding can be unbound once. The
 * one-argument constructor uses the activity's window decor view as the root.
 */
package com.garsalix.order.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lexuecloud.R;
import com.garsalix.common.view.custom.CommonHeadBar;

public class OrderConfirmActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats null as the sign that the bindings
     * were already cleared.
     */
    private OrderConfirmActivity target;

    @UiThread
    public OrderConfirmActivity_ViewBinding(OrderConfirmActivity target) {
        // The decor view is the top of the activity window, so the layout must already be set
        // there, or the lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderConfirmActivity_ViewBinding(OrderConfirmActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is not found under source or the view is not of the given
        // class; the quoted text names the field in that error. The lookups run in order, so a
        // failure partway leaves the earlier fields set.
        target.headBar = Utils.findRequiredViewAsType(source, R.id.headBar, "field 'headBar'", CommonHeadBar.class);
        target.llAddressContent = Utils.findRequiredViewAsType(source, R.id.llAddressContent, "field 'llAddressContent'", LinearLayout.class);
        target.llAddAddress = Utils.findRequiredViewAsType(source, R.id.llAddAddress, "field 'llAddAddress'", LinearLayout.class);
        target.llAddress = Utils.findRequiredViewAsType(source, R.id.llAddress, "field 'llAddress'", LinearLayout.class);
        target.tvAddressUserName = Utils.findRequiredViewAsType(source, R.id.tvAddressUserName, "field 'tvAddressUserName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
        target.tvAddressDetail = Utils.findRequiredViewAsType(source, R.id.tvAddressDetail, "field 'tvAddressDetail'", TextView.class);
        target.llClassList = Utils.findRequiredViewAsType(source, R.id.llClassList, "field 'llClassList'", LinearLayout.class);
        target.tvClassNum = Utils.findRequiredViewAsType(source, R.id.tvClassNum, "field 'tvClassNum'", TextView.class);
        target.tvOrderTotal = Utils.findRequiredViewAsType(source, R.id.tvOrderTotal, "field 'tvOrderTotal'", TextView.class);
        target.llYouHui = Utils.findRequiredViewAsType(source, R.id.llYouHui, "field 'llYouHui'", LinearLayout.class);
        target.tvBottomPrice = Utils.findRequiredViewAsType(source, R.id.tvBottomPrice, "field 'tvBottomPrice'", TextView.class);
        target.tvYouHuiTitle = Utils.findRequiredViewAsType(source, R.id.tvYouHuiTitle, "field 'tvYouHuiTitle'", TextView.class);
        target.tvYouHui = Utils.findRequiredViewAsType(source, R.id.tvYouHui, "field 'tvYouHui'", TextView.class);
        target.btPay = Utils.findRequiredViewAsType(source, R.id.btPay, "field 'btPay'", Button.class);
        target.defaultErrorView = Utils.findRequiredViewAsType(source, R.id.defaultErrorView, "field 'defaultErrorView'", RelativeLayout.class);
    }

    /**
     * Because of CallSuper, a subclass that overrides this must call super.unbind().
     */
    @Override
    @CallSuper
    public void unbind() {
        OrderConfirmActivity target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // These assignments mirror the constructor's list one to one, so a field added there must
        // also be cleared here.
        target.headBar = null;
        target.llAddressContent = null;
        target.llAddAddress = null;
        target.llAddress = null;
        target.tvAddressUserName = null;
        target.tvPhone = null;
        target.tvAddressDetail = null;
        target.llClassList = null;
        target.tvClassNum = null;
        target.tvOrderTotal = null;
        target.llYouHui = null;
        target.tvBottomPrice = null;
        target.tvYouHuiTitle = null;
        target.tvYouHui = null;
        target.btPay = null;
        target.defaultErrorView = null;
    }
}
