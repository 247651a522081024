/*
 * Response bean that adds one boolean field, value, to BaseData.
 */
package com.garsalix.bean;

import com.garsalix.common.base.BaseData;

public class BooleanValueBean extends BaseData{
  public boolean value;
}
