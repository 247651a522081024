/*
 * Connects the activity's view fields to the views with matching ids. The constructors look up
 * each id in a source view and store the result in the target, and unbind clears the fields again.
 * ButterKnife.bind in the activity creates this binder, and the activity calls unbind from
 * onDestroy, after which the fields are null.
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

public class LectureOrderConfirmActivity_ViewBinding implements Unbinder {
  /**
   * Set to null once unbind has run, which marks the binder as used up.
   */
  private LectureOrderConfirmActivity target;

  /**
   * With no source given, the search runs over the window's decor view, which holds the content
   * set by setContentView, so the layout must be set before binding.
   */
  @UiThread
  public LectureOrderConfirmActivity_ViewBinding(LectureOrderConfirmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws an exception naming the field when the id is missing or the view has
   * another type, so the layout must contain all fourteen views.
   */
  @UiThread
  public LectureOrderConfirmActivity_ViewBinding(LectureOrderConfirmActivity target, View source) {
    this.target = target;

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
    target.btPay = Utils.findRequiredViewAsType(source, R.id.btPay, "field 'btPay'", Button.class);
    target.tvBottomPrice = Utils.findRequiredViewAsType(source, R.id.tvBottomPrice, "field 'tvBottomPrice'", TextView.class);
    target.tvYouHui = Utils.findRequiredViewAsType(source, R.id.tvYouHui, "field 'tvYouHui'", TextView.class);
    target.defaultErrorView = Utils.findRequiredViewAsType(source, R.id.defaultErrorView, "field 'defaultErrorView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LectureOrderConfirmActivity target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is reset to null so the views are no longer held; the
    // activity must not touch these fields after unbinding.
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
    target.btPay = null;
    target.tvBottomPrice = null;
    target.tvYouHui = null;
    target.defaultErrorView = null;
  }
}
