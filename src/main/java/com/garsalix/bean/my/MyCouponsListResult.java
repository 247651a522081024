/*
 * value holds a list of MyCouponsListBean with pageNum, pageSize, total and hasNextPage, but no
 * page count.
 */
package com.garsalix.bean.my;

import com.garsalix.common.base.BaseData;

import java.util.List;

/**
 * One page of the user's coupons of one use status.
 */
public class MyCouponsListResult extends BaseData {

  public ValueBean value;

  public class ValueBean {
    public List<MyCouponsListBean> list;
    public int pageNum;
    public int pageSize;
    public int total;
    public boolean hasNextPage;
  }
}
