/*
 * Looks up each view of the order detail screen under a root view, stores it in the matching field
 * of an OrderDetailActivity, and clears those fields again on unbind. The one-argument constructor
 * uses the activity window's decor view as that root, so it only works once the activity's content
 * view has been set. The two-argument form accepts any root that holds every listed id. One
 * binding object serves a single bind and unbind cycle, and the target reference it keeps is the
 * flag that unbind checks and then clears.
 */
package com.garsalix.order.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lexuecloud.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields were filled. It is set from construction until unbind, and null
   * afterwards marks this binding as spent.
   */
  private OrderDetailActivity target;

  /**
   * Delegates with the decor view, which holds the whole window hierarchy, so each id below may
   * sit anywhere in the activity's layout.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    // Stored before the lookups so unbind can later reach the same activity.
    this.target = target;

    // Each lookup throws an IllegalStateException quoting its description string if the id is
    // missing from source or the view is not of the given class. One failure aborts the rest of
    // the bind, and fields assigned before it stay set.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
    target.imgBackWhite = Utils.findRequiredViewAsType(source, R.id.imgBackWhite, "field 'imgBackWhite'", ImageView.class);
    target.imgOrderStatus = Utils.findRequiredViewAsType(source, R.id.imgOrderStatus, "field 'imgOrderStatus'", ImageView.class);
    target.llOrderPre = Utils.findRequiredViewAsType(source, R.id.llOrderPre, "field 'llOrderPre'", LinearLayout.class);
    target.tvPreTime = Utils.findRequiredViewAsType(source, R.id.tvPreTime, "field 'tvPreTime'", TextView.class);
    target.titleInfo = Utils.findRequiredViewAsType(source, R.id.title_info, "field 'titleInfo'", ConstraintLayout.class);
    // tv_title and tvTitle are two separate fields bound to the separate ids R.id.tv_title and
    // R.id.tvTitle, so keep them apart when renaming either one.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.llAddress, "field 'llAddress'", LinearLayout.class);
    target.tvAddressUserName = Utils.findRequiredViewAsType(source, R.id.tvAddressUserName, "field 'tvAddressUserName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvAddressDetail = Utils.findRequiredViewAsType(source, R.id.tvAddressDetail, "field 'tvAddressDetail'", TextView.class);
    target.llClassList = Utils.findRequiredViewAsType(source, R.id.llClassList, "field 'llClassList'", LinearLayout.class);
    target.tvOrderCode = Utils.findRequiredViewAsType(source, R.id.tvOrderCode, "field 'tvOrderCode'", TextView.class);
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tvCopy, "field 'tvCopy'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tvPayType, "field 'tvPayType'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.llPayType = Utils.findRequiredViewAsType(source, R.id.llPayType, "field 'llPayType'", LinearLayout.class);
    target.llPayTime = Utils.findRequiredViewAsType(source, R.id.llPayTime, "field 'llPayTime'", LinearLayout.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tvPayTime, "field 'tvPayTime'", TextView.class);
    target.llPayCourseNum = Utils.findRequiredViewAsType(source, R.id.llPayCourseNum, "field 'llPayCourseNum'", LinearLayout.class);
    target.tvPayCourseNum = Utils.findRequiredViewAsType(source, R.id.tvPayCourseNum, "field 'tvPayCourseNum'", TextView.class);
    target.tvTotlePay = Utils.findRequiredViewAsType(source, R.id.tvTotlePay, "field 'tvTotlePay'", TextView.class);
    target.llBar = Utils.findRequiredViewAsType(source, R.id.llBar, "field 'llBar'", LinearLayout.class);
    target.llPay = Utils.findRequiredViewAsType(source, R.id.llPay, "field 'llPay'", LinearLayout.class);
    target.llToPay = Utils.findRequiredViewAsType(source, R.id.llToPay, "field 'llToPay'", LinearLayout.class);
    target.btCancel = Utils.findRequiredViewAsType(source, R.id.btCancel, "field 'btCancel'", Button.class);
    target.btPay = Utils.findRequiredViewAsType(source, R.id.btPay, "field 'btPay'", Button.class);
    target.btToPay = Utils.findRequiredViewAsType(source, R.id.btToPay, "field 'btToPay'", Button.class);
    // The error container, toolbar and app bar are required like every other view, so the layout
    // must contain them too.
    target.defaultErrorView = Utils.findRequiredViewAsType(source, R.id.defaultErrorView, "field 'defaultErrorView'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is nulled, so the view fields can still be cleared
    // through it.
    OrderDetailActivity target = this.target;
    // A second unbind call reaches this line and throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops this binding's own hold on the activity; from here on the object cannot be used again.
    this.target = null;

    // Every field set in the constructor is nulled here in the same order. When a view is added or
    // removed, change both lists together so no reference to the old view tree is left on the
    // activity.
    target.imgBack = null;
    target.imgBackWhite = null;
    target.imgOrderStatus = null;
    target.llOrderPre = null;
    target.tvPreTime = null;
    target.titleInfo = null;
    target.tv_title = null;
    target.tvTitle = null;
    target.llAddress = null;
    target.tvAddressUserName = null;
    target.tvPhone = null;
    target.tvAddressDetail = null;
    target.llClassList = null;
    target.tvOrderCode = null;
    target.tvCopy = null;
    target.tvPayType = null;
    target.tvTime = null;
    target.llPayType = null;
    target.llPayTime = null;
    target.tvPayTime = null;
    target.llPayCourseNum = null;
    target.tvPayCourseNum = null;
    target.tvTotlePay = null;
    target.llBar = null;
    target.llPay = null;
    target.llToPay = null;
    target.btCancel = null;
    target.btPay = null;
    target.btToPay = null;
    target.defaultErrorView = null;
    target.toolbar = null;
    target.appBarLayout = null;
  }
}
