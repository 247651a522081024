/*
 * BaseData response whose value field holds a single string.
 */
package com.garsalix.bean.my;

import com.garsalix.common.base.BaseData;

public class UpdatePicBean extends BaseData {

  public String value;

}
