/*
 * Value is a boxed Boolean, so it can be null as well as true or false.
 */
package com.garsalix.bean.order;

import com.garsalix.common.base.BaseData;

public class FreePayData extends BaseData {
  public Boolean value;
}
