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

/**
 * Copies each view found by id into the matching field of the activity, and clears those fields
 * again in unbind.
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set
   * before this runs.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Delegates to the two-argument constructor with the decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fields are filled in declaration order; each id must exist in the layout under source with the
   * stated view type.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    this.target = target;

    // The string names the field so a missing or mistyped view can be reported against it.
    target.imgBack = Utils.c(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
    target.imgBackWhite = Utils.c(source, R.id.imgBackWhite, "field 'imgBackWhite'", ImageView.class);
    target.imgOrderStatus = Utils.c(source, R.id.imgOrderStatus, "field 'imgOrderStatus'", ImageView.class);
    target.llOrderPre = Utils.c(source, R.id.llOrderPre, "field 'llOrderPre'", LinearLayout.class);
    target.tvPreTime = Utils.c(source, R.id.tvPreTime, "field 'tvPreTime'", TextView.class);
    // The field name differs from the id here: titleInfo is bound to R.id.title_info.
    target.titleInfo = Utils.c(source, R.id.title_info, "field 'titleInfo'", ConstraintLayout.class);
    // Both tv_title and tvTitle are bound, to two different ids, so neither one can stand in for
    // the other.
    target.tv_title = Utils.c(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tvTitle = Utils.c(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.llAddress = Utils.c(source, R.id.llAddress, "field 'llAddress'", LinearLayout.class);
    target.tvAddressUserName = Utils.c(source, R.id.tvAddressUserName, "field 'tvAddressUserName'", TextView.class);
    target.tvPhone = Utils.c(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvAddressDetail = Utils.c(source, R.id.tvAddressDetail, "field 'tvAddressDetail'", TextView.class);
    target.llClassList = Utils.c(source, R.id.llClassList, "field 'llClassList'", LinearLayout.class);
    target.tvOrderCode = Utils.c(source, R.id.tvOrderCode, "field 'tvOrderCode'", TextView.class);
    target.tvCopy = Utils.c(source, R.id.tvCopy, "field 'tvCopy'", TextView.class);
    target.tvPayType = Utils.c(source, R.id.tvPayType, "field 'tvPayType'", TextView.class);
    target.tvTime = Utils.c(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.llPayType = Utils.c(source, R.id.llPayType, "field 'llPayType'", LinearLayout.class);
    target.llPayTime = Utils.c(source, R.id.llPayTime, "field 'llPayTime'", LinearLayout.class);
    target.tvPayTime = Utils.c(source, R.id.tvPayTime, "field 'tvPayTime'", TextView.class);
    target.llPayCourseNum = Utils.c(source, R.id.llPayCourseNum, "field 'llPayCourseNum'", LinearLayout.class);
    target.tvPayCourseNum = Utils.c(source, R.id.tvPayCourseNum, "field 'tvPayCourseNum'", TextView.class);
    target.tvTotlePay = Utils.c(source, R.id.tvTotlePay, "field 'tvTotlePay'", TextView.class);
    target.llBar = Utils.c(source, R.id.llBar, "field 'llBar'", LinearLayout.class);
    target.llPay = Utils.c(source, R.id.llPay, "field 'llPay'", LinearLayout.class);
    target.llToPay = Utils.c(source, R.id.llToPay, "field 'llToPay'", LinearLayout.class);
    target.btCancel = Utils.c(source, R.id.btCancel, "field 'btCancel'", Button.class);
    target.btPay = Utils.c(source, R.id.btPay, "field 'btPay'", Button.class);
    target.btToPay = Utils.c(source, R.id.btToPay, "field 'btToPay'", Button.class);
    target.defaultErrorView = Utils.c(source, R.id.defaultErrorView, "field 'defaultErrorView'", RelativeLayout.class);
    target.toolbar = Utils.c(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.c(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
  }

  /**
   * Subclasses overriding unbind must call through to this method.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second unbind is rejected instead of being ignored silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later call fails on the null check above.
    this.target = null;

    // Nulling every field drops the activity's references to its views once the bindings are
    // released.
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
