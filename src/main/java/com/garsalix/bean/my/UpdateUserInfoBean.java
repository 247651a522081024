/*
 * BaseData response whose value field holds a single boolean.
 */
package com.garsalix.bean.my;

import com.garsalix.common.base.BaseData;

public class UpdateUserInfoBean extends BaseData {

  public boolean value;

}
