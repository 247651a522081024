/*
 * Extends BaseData with a primitive boolean value that reads false until set.
 */
package com.garsalix.bean.order;

import com.garsalix.common.base.BaseData;

/**
 * @desc 取消订单数据
 */
public class CancelData extends BaseData {
  public boolean value;
}
