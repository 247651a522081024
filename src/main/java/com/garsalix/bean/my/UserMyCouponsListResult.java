/*
 * BaseData response whose value groups coupons into three MyCouponsListBean lists: coupon,
 * otherUsables and otherNotUsables.
 */
package com.garsalix.bean.my;

import com.garsalix.common.base.BaseData;

import java.util.List;

/**
 * 优惠券列表返回结果
 */
public class UserMyCouponsListResult extends BaseData {

  public UserMyCouponsListBean value;

  /**
   * Non-static inner class, so each instance belongs to an enclosing UserMyCouponsListResult.
   */
  public class UserMyCouponsListBean {
    public List<MyCouponsListBean> coupon;
    public List<MyCouponsListBean> otherNotUsables;
    public List<MyCouponsListBean> otherUsables;
  }
}
