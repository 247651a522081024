/*
 * Extends BaseData with a TapedVideoAuth read from the JSON key "value".
 */
package com.garsalix.bean.player;

import com.google.gson.annotations.SerializedName;
import com.garsalix.common.base.BaseData;

public class AuthUserData extends BaseData {
  @SerializedName("value")
  public TapedVideoAuth value;
}
