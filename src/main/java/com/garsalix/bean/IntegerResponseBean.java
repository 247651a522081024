/*
 * Maps JSON key "value" to a boxed Integer, so an absent key leaves it null.
 */
package com.garsalix.bean;

import com.google.gson.annotations.SerializedName;
import com.garsalix.common.base.BaseData;

public class IntegerResponseBean extends BaseData{
  @SerializedName("value")
  public Integer value;
}
