/*
 * Looks up each view of one coupon list row by its layout id and stores it in the matching field
 * of a MyCouponsAdapter.MyViewHolder, then clears those fields again on unbind. The constructor
 * fills all 28 fields in one pass. unbind reverses that and can succeed only once, because it
 * drops its own target reference before nulling the fields. The holder's constructor starts this
 * binding through ButterKnife.bind, so the fields are set before the adapter's onBindViewHolder
 * reads them.
 */
package com.garsalix.my.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lexuecloud.R;

/**
 * Implementing Unbinder gives whoever called ButterKnife.bind a handle to release the views held
 * by this one holder.
 */
public class MyCouponsAdapter$MyViewHolder_ViewBinding implements Unbinder
{
  /**
   * Set by the constructor and nulled by unbind; a null value is how a repeated unbind is
   * detected.
   */
  private MyCouponsAdapter.MyViewHolder target;
  
  @UiThread
  public MyCouponsAdapter$MyViewHolder_ViewBinding(MyCouponsAdapter.MyViewHolder target, View source)
  {
    this.target = target;
    target.tvCouponsPrice = Utils.findRequiredViewAsType(source, R.id.tv_coupons_price, "field 'tvCouponsPrice'", TextView.class);
    target.tvCouponsDescribe = Utils.findRequiredViewAsType(source, R.id.tv_coupons_describe, "field 'tvCouponsDescribe'", TextView.class);
    target.tvCouponsTitle = Utils.findRequiredViewAsType(source, R.id.tv_coupons_title, "field 'tvCouponsTitle'", TextView.class);
    target.checkCouponsRuleArrow = Utils.findRequiredViewAsType(source, R.id.check_coupons_rule_arrow, "field 'checkCouponsRuleArrow'", ImageView.class);
    target.imgCouponsUseType = Utils.findRequiredViewAsType(source, R.id.img_coupons_use_type, "field 'imgCouponsUseType'", ImageView.class);
    target.imgCouponsSelect = Utils.findRequiredViewAsType(source, R.id.img_coupons_select, "field 'imgCouponsSelect'", ImageView.class);
    target.tvCouponsRuleSchool = Utils.findRequiredViewAsType(source, R.id.tv_coupons_rule_school, "field 'tvCouponsRuleSchool'", TextView.class);
    target.tvCouponsRuleGrade = Utils.findRequiredViewAsType(source, R.id.tv_coupons_rule_grade, "field 'tvCouponsRuleGrade'", TextView.class);
    target.tvCouponsRuleSeason = Utils.findRequiredViewAsType(source, R.id.tv_coupons_rule_season, "field 'tvCouponsRuleSeason'", TextView.class);
    target.tvCouponsRuleSubject = Utils.findRequiredViewAsType(source, R.id.tv_coupons_rule_subject, "field 'tvCouponsRuleSubject'", TextView.class);
    target.llCouponsDescribe = Utils.findRequiredViewAsType(source, R.id.ll_coupons_describe, "field 'llCouponsDescribe'", LinearLayout.class);
    target.llCouponsRuleSchool = Utils.findRequiredViewAsType(source, R.id.ll_coupons_rule_school, "field 'llCouponsRuleSchool'", LinearLayout.class);
    target.llCouponsRuleGrade = Utils.findRequiredViewAsType(source, R.id.ll_coupons_rule_grade, "field 'llCouponsRuleGrade'", LinearLayout.class);
    target.llCouponsRuleSeason = Utils.findRequiredViewAsType(source, R.id.ll_coupons_rule_season, "field 'llCouponsRuleSeason'", LinearLayout.class);
    target.llCouponsRuleSubject = Utils.findRequiredViewAsType(source, R.id.ll_coupons_rule_subject, "field 'llCouponsRuleSubject'", LinearLayout.class);
    target.tvCouponsValidTime = Utils.findRequiredViewAsType(source, R.id.tv_coupons_valid_time, "field 'tvCouponsValidTime'", TextView.class);
    target.tvCouponsRule = Utils.findRequiredViewAsType(source, R.id.tv_coupons_rule, "field 'tvCouponsRule'", TextView.class);
    target.relUnusedCoupons = Utils.findRequiredViewAsType(source, R.id.rel_unused_coupons, "field 'relUnusedCoupons'", RelativeLayout.class);
    target.imgCouponsUnusedCoupons = Utils.findRequiredViewAsType(source, R.id.img_coupons_unused_coupons, "field 'imgCouponsUnusedCoupons'", ImageView.class);
    target.llCouponsDescribeValidTime = Utils.findRequiredViewAsType(source, R.id.ll_coupons_describe_valid_time, "field 'llCouponsDescribeValidTime'", LinearLayout.class);
    target.tvCouponsDescribeValidTime = Utils.findRequiredViewAsType(source, R.id.tv_coupons_describe_valid_time, "field 'tvCouponsDescribeValidTime'", TextView.class);
    target.llCouponsTopBg = Utils.findRequiredViewAsType(source, R.id.ll_coupons_top_bg, "field 'llCouponsTopBg'", LinearLayout.class);
    // The holder declares this field as a plain View, so no type check or cast is needed here.
    target.viewBottomEmpty = Utils.findRequiredView(source, R.id.view_bottom_empty, "field 'viewBottomEmpty'");
    target.llCouponsRootView = Utils.findRequiredViewAsType(source, R.id.ll_coupons_root_view, "field 'llCouponsRootView'", LinearLayout.class);
    target.tvCouponsPriceTag = Utils.findRequiredViewAsType(source, R.id.tv_coupons_price_tag, "field 'tvCouponsPriceTag'", TextView.class);
    target.tvCouponsTag = Utils.findRequiredViewAsType(source, R.id.tv_coupons_tag, "field 'tvCouponsTag'", TextView.class);
    target.tvCouponsCourseType = Utils.findRequiredViewAsType(source, R.id.tv_coupons_course_type, "field 'tvCouponsCourseType'", TextView.class);
    target.llCouponsCourseType = Utils.findRequiredViewAsType(source, R.id.ll_coupons_course_type, "field 'llCouponsCourseType'", LinearLayout.class);
  }
  
  @Override
  @CallSuper
  public void unbind()
  {
    // Keeps a local copy so the fields can still be cleared after the member reference is dropped.
    MyCouponsAdapter.MyViewHolder target = this.target;
    // A second unbind, or one after the first has finished, lands here and throws instead of
    // silently doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first, so even if the field clearing below were interrupted, a later unbind still
    // reports the bindings as already cleared.
    this.target = null;
    // Nulling every field drops the holder's references to the row's views; the holder must not
    // touch them again after this.
    target.tvCouponsPrice = null;
    target.tvCouponsDescribe = null;
    target.tvCouponsTitle = null;
    target.checkCouponsRuleArrow = null;
    target.imgCouponsUseType = null;
    target.imgCouponsSelect = null;
    target.tvCouponsRuleSchool = null;
    target.tvCouponsRuleGrade = null;
    target.tvCouponsRuleSeason = null;
    target.tvCouponsRuleSubject = null;
    target.llCouponsDescribe = null;
    target.llCouponsRuleSchool = null;
    target.llCouponsRuleGrade = null;
    target.llCouponsRuleSeason = null;
    target.llCouponsRuleSubject = null;
    target.tvCouponsValidTime = null;
    target.tvCouponsRule = null;
    target.relUnusedCoupons = null;
    target.imgCouponsUnusedCoupons = null;
    target.llCouponsDescribeValidTime = null;
    target.tvCouponsDescribeValidTime = null;
    target.llCouponsTopBg = null;
    target.viewBottomEmpty = null;
    target.llCouponsRootView = null;
    target.tvCouponsPriceTag = null;
    target.tvCouponsTag = null;
    target.tvCouponsCourseType = null;
    target.llCouponsCourseType = null;
  }
}
